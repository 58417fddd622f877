/*
 * Holds one loan's amount, duration, status, lent time and suffix. It is built from JSON or passed
 * through a Parcel, and matches gives a field-by-field comparison that equals also uses.
 */
package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Loan implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LoanParcelCreator();

    public double amount;
    public int duration;
    public String lentTime;
    public int status;
    public String suffix;
    public int id;

    public Loan() {}

    /**
     * Reads id first, then the other fields, in the exact order writeToParcel writes them.
     */
    private Loan(Parcel in) {
    	id = in.readInt();
        amount = in.readDouble();
        duration = in.readInt();
        status = in.readInt();
        lentTime = in.readString();
        suffix = in.readString();
    }

    Loan(Parcel in, byte unused) {
        this(in);
    }

    /**
     * Keys map one to one onto fields. A missing numeric key gives 0, except amount, where the
     * optDouble default is NaN; a missing string gives an empty string.
     */
    public final static Loan fromJson(JSONObject loanJson) {
        Loan loan = new Loan();
        loan.id = loanJson.optInt("id");
        loan.amount = loanJson.optDouble("amount");
        loan.duration = loanJson.optInt("duration");
        loan.status = loanJson.optInt("status");
        loan.lentTime = loanJson.optString("lentTime");
        loan.suffix = loanJson.optString("suffix");

        return loan;
    }

    /**
     * True only when all six fields are equal, with the strings compared by equals and the amount
     * as a plain double.
     */
    public final boolean matches(Loan loan2) {
        return !(loan2.id!=id ||
                loan2.amount != amount ||
                loan2.duration != duration ||
                loan2.status != status ||
                !loan2.lentTime.equals(lentTime) ||
                !loan2.suffix.equals(suffix));
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        return o instanceof Loan ? matches((Loan) o) : false;
    }

    public void writeToParcel(Parcel out, int flags) {
    	out.writeInt(id);
        out.writeDouble(amount);
        out.writeInt(duration);
        out.writeInt(status);
        out.writeString(lentTime);
        out.writeString(suffix);
    }
}
