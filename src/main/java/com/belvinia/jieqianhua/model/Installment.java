/*
 * Models one scheduled repayment with its amounts, dates, status and attached coupons. It is built
 * from JSON by fromJson or listFromJson and moved between components through a Parcel in a fixed
 * field order. It is compared by equals, which ApplicationStatus uses when it compares installment
 * lists.
 */
package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分期款项信息
 *
 */
public class Installment implements Parcelable {

    /**
     * Parcelable entry that rebuilds instances through the package-visible byte-tagged
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new InstallmentParcelCreator();

    /**
     * 分期款项 ID。
     */
    public double installmentId;

    /**
     * 分期款项编号
     */
    public int number;

    /**
     * 付款截止日期时间。
     */
    public String paymentDueDate;

    /**
     * 还款提示时间。
     */
    public String promptDate;

    /**
     * 逾期金额。
     */
    public double penalty;

    /**
     * 服务费用。
     */
    public double fee;

    /**
     * 本金。
     */
    public double principal;

    /**
     * 利息。
     */
    public double interest;

    /**
     * 状态。
     */
    public int status;

    /**
     * 合计
     */
    public double total;

    /**
     * 抵用券
     */
    public ArrayList<Coupon> envelopes;

    /**
     * Reads in the same order writeToParcel writes. envelopes comes back through readArrayList
     * with Coupon's class loader so the Coupon elements can be recreated.
     */
    private Installment(Parcel in) {
        installmentId = in.readDouble();
        number = in.readInt();
        paymentDueDate = in.readString();
        promptDate = in.readString();
        penalty = in.readDouble();
        fee = in.readDouble();
        principal = in.readDouble();
        interest = in.readDouble();
        status = in.readInt();
        total = in.readDouble();
        envelopes = in.readArrayList(Coupon.class.getClassLoader());
    }

    Installment(Parcel in, byte unused) {
        this(in);
    }

    /**
     * Maps JSON "id" to installmentId, "no" to number and lowercase "promptdate" to promptDate.
     * envelopes stays null unless "envelopes" is a non-empty array, and then each element becomes
     * a Coupon in array order.
     */
    public final static Installment fromJson(JSONObject json) {
        Installment i = new Installment();
        i.installmentId = json.optDouble("id");
        i.number = json.optInt("no");
        i.paymentDueDate = json.optString("paymentDueDate");
        i.promptDate = json.optString("promptdate");
        i.penalty = json.optDouble("penalty");
        i.principal = json.optDouble("principal");
        i.interest = json.optDouble("interest");
        i.status = json.optInt("status");
        i.total = json.optDouble("total");
        i.fee = json.optDouble("fee");

        JSONArray envelopeArray = json.optJSONArray("envelopes");
        if (envelopeArray != null && envelopeArray.length() > 0) {
            i.envelopes = new ArrayList();
            for (int j = 0; j < envelopeArray.length(); j++) {
                i.envelopes.add(Coupon.fromJson(envelopeArray.optJSONObject(j)));
            }
        }

        return i;
    }

    /**
     * Returns a raw list of Installment in array order, one per element; an empty array gives an
     * empty list.
     */
    public final static ArrayList listFromJson(JSONArray array) {
        ArrayList installments = new ArrayList();

        for (int i = 0; i < array.length(); i++) {
            installments.add(Installment.fromJson(array.optJSONObject(i)));
        }

        return installments;
    }

    public Installment() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Equality uses only number, paymentDueDate, promptDate and status. Amounts, id and envelopes
     * are ignored, so two installments that differ only in total still compare equal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Installment)) return false;
        Installment installment2 = (Installment) o;

        if (installment2.number != number ||
                !installment2.paymentDueDate.equals(paymentDueDate) ||
                !installment2.promptDate.equals(promptDate) ||
                installment2.status != status)
            return false;

        return true;
    }

    /**
     * Field order must stay aligned with the Parcel constructor; writeList also accepts a null
     * envelopes list.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(installmentId);
        out.writeInt(number);
        out.writeString(paymentDueDate);
        out.writeString(promptDate);
        out.writeDouble(penalty);
        out.writeDouble(fee);
        out.writeDouble(principal);
        out.writeDouble(interest);
        out.writeInt(status);
        out.writeDouble(total);
        out.writeList(envelopes);
    }
    
}
