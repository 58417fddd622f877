/*
 * Holds one application-state snapshot whose meaningful fields depend on the integer status.
 * fromJson reads only the keys that belong to that status, and equals compares only those same
 * fields. The Parcel constructor and writeToParcel move every field in one fixed order, so a
 * snapshot can pass between Android components through CREATOR. In status 5 the embedded Loan and
 * Installment list are built by their own fromJson methods, and the current installment number is
 * derived from the repayment statuses.
 */
package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请状态
 * 
 */
public final class ApplicationStatus implements Parcelable {
	/**
	 * Parcelable entry that Android looks up by this exact name; it rebuilds instances through the
	 * byte-tagged constructor below.
	 */
	public static final Parcelable.Creator CREATOR = new StatusParcelCreator();

	public int status;

	public int idCardVerified;
	public int gravatarWithIdCardUploaded;
	public int bankCardVerified;
	public int contactsUploaded;
	public int carrierDataCollected;

	public double monthlyRate;
	public int maxLoanDuration;
	public int minLoanDuration;

	public String name;
	public String verifyTime;
	public String note;
	public String summary;
	public int estimatedMinutes;
	public double creditLine;
	public double usedCreditLine;
	public String verifiedTime;
	public String reason;
	public int currentInstallmentNo;// 当前 installment_no
	public Loan loan;
	public ArrayList<Installment> installments;
	public int minLoanAmount;

	public ApplicationStatus() {
	}

	/**
	 * Reads fields in exactly the sequence writeToParcel writes them. A Parcel carries no field
	 * names, so moving or adding a read here without the matching write shifts every later value.
	 */
	private ApplicationStatus(Parcel in) {
		status = in.readInt();

		idCardVerified = in.readInt();
		gravatarWithIdCardUploaded = in.readInt();
		bankCardVerified = in.readInt();
		contactsUploaded = in.readInt();
		carrierDataCollected = in.readInt();

		monthlyRate = in.readDouble();
		maxLoanDuration = in.readInt();
		minLoanAmount = in.readInt();
		minLoanDuration = in.readInt();

		name = in.readString();
		verifyTime = in.readString();
		note = in.readString();
		summary = in.readString();

		estimatedMinutes = in.readInt();

		creditLine = in.readDouble();
		usedCreditLine = in.readDouble();

		verifiedTime = in.readString();
		reason = in.readString();

		currentInstallmentNo = in.readInt();
		loan = in.readParcelable(Loan.class.getClassLoader());
		installments = in.readArrayList(Installment.class.getClassLoader());
	}

	/**
	 * Package-visible entry so StatusParcelCreator can reach the private Parcel constructor; the
	 * byte argument only selects this overload.
	 */
	ApplicationStatus(Parcel in, byte unused) {
		this(in);
	}

	/**
	 * Fields outside the branch for the given status stay at their Java defaults (0, 0.0, null). A
	 * status with no case, such as 3, yields an object with only status set.
	 */
	public static ApplicationStatus fromJson(JSONObject object) {
		ApplicationStatus status = new ApplicationStatus();
		status.status = object.optInt("status");

		switch (status.status) {
		case 0:
			status.idCardVerified = object.optInt("idCardVerified");
			status.gravatarWithIdCardUploaded = object.optInt("gravatarWithIdCardUploaded");
			status.bankCardVerified = object.optInt("bankCardVerified");
			status.contactsUploaded = object.optInt("contactsUploaded");
			status.carrierDataCollected = object.optInt("carrierDataCollected");

			break;
		case 1:
			status.verifyTime = object.optString("verifyTime");
			status.estimatedMinutes = object.optInt("estimatedMinutes");

			break;
		case 2:
			status.creditLine = object.optDouble("creditLine");
			status.usedCreditLine = object.optDouble("usedCreditLine");
			status.verifiedTime = object.optString("verifiedTime");
			status.monthlyRate = object.optDouble("monthlyRate");
			status.name = object.optString("name");
			status.maxLoanDuration = object.optInt("maxLoanDuration");
			status.minLoanAmount = object.optInt("minLoanAmount");
			status.minLoanDuration = object.optInt("minLoanDuration");

			break;
		case 4:
		case 6:
			status.summary = object.optString("summary");
			status.reason = object.optString("reason");
			status.note = object.optString("note");

			break;
		case 5:
			status.loan = Loan.fromJson(object.optJSONObject("loan"));
			status.name = object.optString("name");

			// Stays 0 when no repayment qualifies or when "repayments" is absent or empty; in the
			// last two cases installments also stays null.
			status.currentInstallmentNo = 0;

			JSONArray installmentArray = object.optJSONArray("repayments");

			if (installmentArray != null && installmentArray.length() > 0) {
				status.installments = Installment.listFromJson(installmentArray);

				// 取第一个状态为 0 或 2 的分期编号；先遇到状态 3 则为 -1
				for (Installment i : status.installments) {
					// Example: statuses 1, 1, 0 on numbers 1, 2, 3 give 3, while statuses 1, 3, 0
					// give -1 because the 3 is reached first.
					if (i.status == 3) {
						status.currentInstallmentNo = -1;
						break;
					} else if (i.status == 0 || i.status == 2) {
						status.currentInstallmentNo = i.number;
						break;
					}
				}
			}
			break;
		case 7:
			status.status = object.optInt("status");
			status.note = object.optString("note");
			status.reason = object.optString("reason");
			status.summary = object.optString("summary");
			break;
		}

		return status;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Two snapshots are equal when their status matches and the fields that fromJson fills for
	 * that status match. Other statuses, such as 7, compare on status alone.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ApplicationStatus))
			return false;

		ApplicationStatus status2 = (ApplicationStatus) o;
		if (status2 == null || status2.status != status) {
			return false;
		}

		switch (status) {
		case 0:
			if (idCardVerified != status2.idCardVerified || bankCardVerified != status2.bankCardVerified
					|| gravatarWithIdCardUploaded != status2.gravatarWithIdCardUploaded
					|| contactsUploaded != status2.contactsUploaded
					|| carrierDataCollected != status2.carrierDataCollected)
				return false;
			break;
		case 1:
			if (!status2.verifyTime.equals(verifyTime) || status2.estimatedMinutes != estimatedMinutes)
				return false;
			break;
		case 2:
			if (status2.creditLine != creditLine || status2.usedCreditLine != usedCreditLine
					|| !status2.verifiedTime.equals(verifiedTime) || status2.monthlyRate != monthlyRate
					|| !status2.name.equals(name) || status2.maxLoanDuration != maxLoanDuration
					|| status2.minLoanAmount != minLoanAmount || status2.minLoanDuration != minLoanDuration)
				return false;
			break;
		case 4:
		case 6:
			if (!status2.summary.equals(summary) || !status2.reason.equals(reason) || !status2.note.equals(note))
				return false;
			break;
		case 5:
			// Loan is compared field by field through matches, and the installment lists through
			// List.equals, which relies on Installment.equals for each element.
			if (!status2.loan.matches(loan) || !status2.name.equals(name)
					|| status2.currentInstallmentNo != currentInstallmentNo
					|| !status2.installments.equals(installments))
				return false;
			break;
		}

		return true;
	}

	/**
	 * This order is the contract the Parcel constructor reads back. loan is written as a nested
	 * Parcelable, and installments goes through writeList, so each element is written as its own
	 * Parcelable.
	 */
	public final void writeToParcel(Parcel out, int flags) {
		out.writeInt(status);
		out.writeInt(idCardVerified);
		out.writeInt(gravatarWithIdCardUploaded);
		out.writeInt(bankCardVerified);
		out.writeInt(contactsUploaded);
		out.writeInt(carrierDataCollected);
		out.writeDouble(monthlyRate);
		out.writeInt(maxLoanDuration);
		out.writeInt(minLoanAmount);
		out.writeInt(minLoanDuration);
		out.writeString(name);
		out.writeString(verifyTime);
		out.writeString(note);
		out.writeString(summary);
		out.writeInt(estimatedMinutes);
		out.writeDouble(creditLine);
		out.writeDouble(usedCreditLine);
		out.writeString(verifiedTime);
		out.writeString(reason);
		out.writeInt(currentInstallmentNo);
		out.writeParcelable(loan, flags);
		out.writeList(installments);
	}
}
