package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an implementation of {@link Parcelable.Creator} that will be used to create
 * {@link ApplicationStatus} instances.
 * 
 */
final class StatusParcelCreator implements Parcelable.Creator {

	public ApplicationStatus createFromParcel(Parcel in) {
		// The byte is ignored. The two-argument constructor only delegates to the private parcel
		// constructor.
		return new ApplicationStatus(in, (byte) 0);
	}

	public ApplicationStatus[] newArray(int size) {
		return new ApplicationStatus[size];
	}
}
