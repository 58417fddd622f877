package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an implementation of {@link Parcelable.Creator} that will be used to create {@link Installment} instances. 
 *
 */
final class InstallmentParcelCreator implements Parcelable.Creator {
	public Installment createFromParcel(Parcel in) {
		// The byte is ignored. Installment's two-argument constructor only delegates to the
		// private one.
		return new Installment(in, (byte) 0);
	}
	
	public Installment[] newArray(int size) {
		return new Installment[size];
	}
}
