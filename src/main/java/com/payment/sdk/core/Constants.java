package com.payment.sdk.core;

/**
 * 支付网关地址
 */
public final class Constants {
	/** 订单查询，应答 &lt;ordermessage&gt; */
	public static final String orderQueryUrl = "https://api.lendapp.example/gateway/order/query";
	/** 获取交易流水号，应答 &lt;tnmessage&gt; */
	public static final String tnUrl = "https://api.lendapp.example/gateway/tn";
}
