package com.payment.sdk.core;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 网关应答解析器，HttpUtil 用它把应答流转成结果对象
 */
public abstract class ResponseParser {
	public abstract Object parse(InputStream in, String encoding) throws IOException, XmlPullParserException;
}
