/*
 * Carries a string, an index and three flags through a Parcel alongside a View's superclass state.
 * writeToParcel and the parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through WidgetSavedStateCreator.
 */
package com.belvinia.jieqianhua.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

final class WidgetSavedState extends View.BaseSavedState {

	public static final Parcelable.Creator CREATOR = new WidgetSavedStateCreator();
	final String text;
	final int index;
	final boolean checked;
	final boolean expanded;
	final boolean visible;

	WidgetSavedState(Parcel parcel) {
		super(parcel);
		text = parcel.readString();
		index = parcel.readInt();
		// The flags travel as boxed Boolean values through writeValue, so each read unboxes what
		// readValue returns, in write order.
		checked = ((Boolean) parcel.readValue(null)).booleanValue();
		expanded = ((Boolean) parcel.readValue(null)).booleanValue();
		visible = ((Boolean) parcel.readValue(null)).booleanValue();
	}

	WidgetSavedState(Parcelable superState, String text, int index, boolean checked, boolean expanded, boolean visible) {
		super(superState);
		this.text = text;
		this.index = index;
		this.checked = checked;
		this.expanded = expanded;
		this.visible = visible;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(text);
		parcel.writeInt(index);
		parcel.writeValue(Boolean.valueOf(checked));
		parcel.writeValue(Boolean.valueOf(expanded));
		parcel.writeValue(Boolean.valueOf(visible));
	}
}
