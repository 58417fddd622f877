/*
 * Serves as WidgetSavedState's CREATOR, rebuilding one from a Parcel and allocating
 * WidgetSavedState arrays of the requested size.
 */
package com.belvinia.jieqianhua.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class WidgetSavedStateCreator implements Parcelable.Creator {

	WidgetSavedStateCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new WidgetSavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new WidgetSavedState[size];
	}
}
