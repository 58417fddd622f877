/*
 * Holds a tn response. TnResultCallback reads status, statusDesc and flag, which it treats as the
 * signature result, and forwards bankRefNumber to PaymentHandler as the tn.
 */
package com.payment.sdk.core;

/**
 * 交易流水号 结果封装
 */
public final class TnMessage {

	String status;

	String statusDesc;

	String mid;

	String oid;

	String bankRefNumber;

	String sign;

	boolean flag;

	public final String toString() {
		return "TnMessage [status=" + status + ", statusdesc=" + statusDesc
				+ ", mid=" + mid + ", oid=" + oid + ", bankrefnumber="
				+ bankRefNumber + ", sign=" + sign + ", flag=" + flag + "]";
	}

}
