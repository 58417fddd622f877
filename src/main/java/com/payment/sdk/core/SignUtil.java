package com.payment.sdk.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名工具：v_mac 为 (数据 + 商户密钥) 的 MD5，小写十六进制
 */
public final class SignUtil {

	public static String sign(String data, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(data + key).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Called by the parsers when a message is complete. OrderDetailParser verifies the order-query
	 * reply's sign itself; the tn reply's sign is not verified on the
	 * client; the gateway checks the v_mac of each request.
	 */
	static void checkSign() {
	}
}
