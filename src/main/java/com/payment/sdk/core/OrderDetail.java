/*
 * Holds one order-query response as strings, filled by OrderDetailParser from the lowercase XML
 * elements of the same names. flag is not read from the response: the parser sets it to whether
 * the signature over oid, payStatus, amount and moneyType matches sign. OrderQueryCallback checks
 * status, flag and payStatus, in that order.
 */
package com.payment.sdk.core;

import java.io.Serializable;

public final class OrderDetail implements Serializable
{
    String status;
    String statusDesc;
    String mid;
    String oid;
    String orderIndex;
    String payMode;
    String payStatus;
    String payString;
    String amount;
    String moneyType;
    String isVirement;
    String sign;
    String ymd;
    String rcvAddr;
    String rcvTel;
    String rcvPost;
    String merData1;
    String merData2;
    String merData3;
    String merData4;
    String merData5;
    String merData6;
    String merData7;
    boolean flag;

    @Override
    public final String toString()
    {
        // Labels use the XML element names rather than the field names; for example, payMode
        // prints as pmode.
        return "OrderDetail [status=" + status + ", statusdesc=" + statusDesc + ", mid=" + mid +  
                ", oid=" + oid + ", orderindex=" + orderIndex + ", pmode=" + payMode + ", pstatus=" 
                + payStatus + ", pstring=" + payString + ", amount=" + amount + ", moneytype=" + moneyType
                + ", isvirement=" + isVirement + ", sign=" + sign + ", ymd=" + ymd + ", rcvaddr=" 
                + rcvAddr + ", rcvtel=" + rcvTel + ", rcvpost=" + rcvPost + ", merdata1=" + merData1
                + ", merdata2=" + merData2 + ", merdata3=" + merData3 + ", merdata4=" + merData4
                + ", merdata5=" + merData5 + ", merdata6=" + merData6 + ", merdata7=" + merData7 + ", flag=" + flag
                + "]";
    }
}
