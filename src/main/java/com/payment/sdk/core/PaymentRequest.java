/*
 * Plain holder for one POST: the target url, the form params, the parser for the response and a
 * context.
 */
package com.payment.sdk.core;

import android.content.Context;

import java.util.HashMap;

public final class PaymentRequest {
	public String url;
	public HashMap params;
	public ResponseParser parser;
	public Context context;
}
