/*
 * Holds one bank card, filled from JSON by parseList or from a Parcel by the constructors. The
 * Parcel constructor and writeToParcel must keep the same field order, an int, three strings and
 * an int, or the fields read back shifted.
 */
package com.belvinia.jieqianhua.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行卡
 */
public class BankCard implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BankCardParcelCreator();

    public int id;
    public String cardNumber;
    public String bankName;
    public String logoUrl;
    /** 1 marks the default card. */
    public int defaultFlag;

    public BankCard() {}

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    private BankCard(Parcel in) {
        id = in.readInt();
        cardNumber = in.readString();
        bankName = in.readString();
        logoUrl = in.readString();
        defaultFlag = in.readInt();
    }

    /**
     * Lets other classes in this package reach the private parcel constructor; the byte only makes
     * the signature differ and is ignored.
     */
    BankCard(Parcel in, byte unused) {
        this(in);
    }

    /**
     * One card per element of body.bankCards; missing keys become 0 or "".
     */
    public static ArrayList parseList(JSONArray array) {
        ArrayList cards = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // The array must hold only objects: a null element here would throw at the optInt
            // below.
            JSONObject object = array.optJSONObject(i);
            BankCard card = new BankCard();
            card.id = object.optInt("id");
            card.cardNumber = object.optString("cardNumber");
            card.bankName = object.optString("bankName");
            card.logoUrl = object.optString("logoUrl");
            card.defaultFlag = object.optInt("defaultFlag");
            cards.add(card);
        }
        return cards;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(cardNumber);
        out.writeString(bankName);
        out.writeString(logoUrl);
        out.writeInt(defaultFlag);
    }
}
