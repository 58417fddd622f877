package com.payment.sdk.core;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 解析交易流水号应答 &lt;tnmessage&gt;，flag 在读到完整报文后置为 true
 */
public final class TnMessageParser extends ResponseParser
{
    @Override
    public final Object parse(InputStream in, String encoding) throws IOException, XmlPullParserException
    {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, encoding);
        int eventType = parser.getEventType();

        TnMessage tm = null;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    if ("tnmessage".equals(parser.getName()))
                    {
                        tm = new TnMessage();
                    }
                    else if ("status".equals(parser.getName()))
                    {
                        tm.status = parser.nextText();
                    }
                    else if ("statusdesc".equals(parser.getName()))
                    {
                        tm.statusDesc = parser.nextText();
                    }
                    else if ("mid".equals(parser.getName()))
                    {
                        tm.mid = parser.nextText();
                    }
                    else if ("oid".equals(parser.getName()))
                    {
                        tm.oid = parser.nextText();
                    }
                    else if ("bankrefnumber".equals(parser.getName()))
                    {
                        tm.bankRefNumber = parser.nextText();
                    }
                    else if ("sign".equals(parser.getName()))
                    {
                        tm.sign = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("tnmessage".equals(parser.getName()))
                    {
                        SignUtil.checkSign();
                        tm.flag = true;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return tm;
    }
}
