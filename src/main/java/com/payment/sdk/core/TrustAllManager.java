/*
 * X509TrustManager whose client and server checks return without throwing for any chain and whose
 * accepted-issuer list is null; it keeps a reference to a TlsSocketFactory.
 */
package com.payment.sdk.core;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

//一个简单的X509TrustManager类来信任所有证书
final class TrustAllManager implements X509TrustManager {
	final TlsSocketFactory owner;
	
	TrustAllManager(TlsSocketFactory tlsSocketFactory) {
		owner = tlsSocketFactory;
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}
	
	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) {
	}
	
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
