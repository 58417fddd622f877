/*
 * Holds the fixed base addresses; ApiRequests prefixes each request path with apiHost, while
 * webHost is exposed through getWebHost.
 */
package com.belvinia.jieqianhua.config;

public final class ApiUrls {
	public static final String apiHost = "https://api.lendapp.example";
	public final static String webHost = "https://www.lendapp.example";
	
	public static final String MOBILE_HOST = "http://www.lendapp.example/mobile";
	
	public static String getWebHost() {
		return webHost;
	}
}
