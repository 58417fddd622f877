package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an implementation of {@link Parcelable.Creator} that will be used to create {@link BankCard} instances. 
 *
 */
final class BankCardParcelCreator implements Parcelable.Creator {
	public BankCard createFromParcel(Parcel in) {
		// The byte argument only selects BankCard's package-visible parcel constructor.
		return new BankCard(in, (byte) 0);
	}
	
	public BankCard[] newArray(int size) {
		return new BankCard[size];
	}
}
