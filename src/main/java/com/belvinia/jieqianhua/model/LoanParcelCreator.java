package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an implementation of {@link Parcelable.Creator} that will be used to create {@link Loan} instances. 
 *
 */
final class LoanParcelCreator implements Parcelable.Creator {
	public Loan createFromParcel(Parcel in) {
		// The byte is ignored. Loan's two-argument constructor just delegates to the private one.
		return new Loan(in, (byte) 0);
	}
	
	public Loan[] newArray(int size) {
		return new Loan[size];
	}
}
