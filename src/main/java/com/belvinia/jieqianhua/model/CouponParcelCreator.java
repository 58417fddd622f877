package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an implementation of {@link Parcelable.Creator} that will be used to create {@link Coupon} instances. 
 *
 */
final class CouponParcelCreator implements Parcelable.Creator {
	public Coupon createFromParcel(Parcel in) {
		// The byte argument only selects Coupon's package-visible parcel constructor.
		return new Coupon(in, (byte) 0);
	}
	
	public Coupon[] newArray(int size) {
		return new Coupon[size];
	}
}
