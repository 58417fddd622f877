/*
 * Carries one coupon between a JSON reply, list adapters and Parcels. fromJson fills a coupon from
 * one item object, and the private Parcel constructor, reached through the package-private byte
 * overload, reads back what writeToParcel wrote: an int, a double, then three strings.
 */
package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 红包（抵用券）信息
 *
 */
public class Coupon implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CouponParcelCreator();

    /**
     * 红包 ID。
     */
    public int id;

    /**
     * 金额。
     */
    public double amount;

    /**
     * 名称。
     */
    public String title;

    /**
     * 有效期开始日期。
     */
    public String startDate;

    /**
     * 有效期截止日期。
     */
    public String endDate;

    /**
     * Must mirror the order in writeToParcel.
     */
    private Coupon(Parcel in) {
        id = in.readInt();
        amount = in.readDouble();
        title = in.readString();
        startDate = in.readString();
        endDate = in.readString();
    }

    /**
     * The byte parameter only gives a separate signature and is never read.
     */
    Coupon(Parcel in, byte unused) {
        this(in);
    }

    public Coupon() {
    }

    /**
     * Missing strings become empty, a missing amount NaN.
     */
    public final static Coupon fromJson(JSONObject json) {
        Coupon c = new Coupon();
        // An absent id reads as 0, so several such coupons would share that id.
        c.id = json.optInt("id");
        c.amount = json.optDouble("amount");
        c.title = json.optString("title");
        c.startDate = json.optString("startDate");
        c.endDate = json.optString("endDate");
        return c;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the read order in the parcel constructor.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeDouble(amount);
        out.writeString(title);
        out.writeString(startDate);
        out.writeString(endDate);
    }
}
