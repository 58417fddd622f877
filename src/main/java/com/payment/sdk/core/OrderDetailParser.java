/*
 * Turns an order-query XML response into an OrderDetail by stepping through the pull events and
 * copying the text of each known element into the matching field. When the closing ordermessage
 * tag arrives, it builds the signature input and records in flag whether the signature matches the
 * response's sign element. HttpUtil.sendRequest calls parse with the response stream and charset.
 * Any exception thrown here is caught there and becomes a null result.
 */
package com.payment.sdk.core;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class OrderDetailParser extends ResponseParser
{
    @Override
    public final Object parse(InputStream in, String encoding) throws IOException, XmlPullParserException
    {
        // A new parser comes from the factory on each call, so parse keeps no state between
        // responses.
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // A null encoding, which sendRequest passes when the response declares no charset, lets
        // the parser detect the encoding itself.
        parser.setInput(in, encoding);
        int eventType = parser.getEventType();
        
        // The object is created only at the ordermessage start tag, so the document must open
        // ordermessage before any field element; a document with no ordermessage returns null.
        OrderDetail od = null;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("ordermessage".equals(parser.getName()))
                    {
                        // A repeated ordermessage element replaces the object, so only the last
                        // one is returned.
                        od = new OrderDetail();
                    }
                    else if ("status".equals(parser.getName()))
                    {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() at the bottom of the loop moves past that tag.
                        od.status = parser.nextText();
                    }
                    else if ("statusdesc".equals(parser.getName()))
                    {
                        od.statusDesc = parser.nextText();
                    }
                    else if ("mid".equals(parser.getName()))
                    {
                        od.mid = parser.nextText();
                    }
                    else if ("oid".equals(parser.getName()))
                    {
                        od.oid = parser.nextText();
                    }
                    else if ("orderindex".equals(parser.getName()))
                    {
                        od.orderIndex = parser.nextText();
                    }
                    else if ("pmode".equals(parser.getName()))
                    {
                        od.payMode = parser.nextText();
                    }
                    else if ("pstatus".equals(parser.getName()))
                    {
                        od.payStatus = parser.nextText();
                    }
                    else if ("pstring".equals(parser.getName()))
                    {
                        od.payString = parser.nextText();
                    }
                    else if ("amount".equals(parser.getName()))
                    {
                        od.amount = parser.nextText();
                    }
                    else if ("moneytype".equals(parser.getName()))
                    {
                        od.moneyType = parser.nextText();
                    }
                    else if ("isvirement".equals(parser.getName()))
                    {
                        od.isVirement = parser.nextText();
                    }
                    else if ("sign".equals(parser.getName()))
                    {
                        od.sign= parser.nextText();
                    }
                    else if ("ymd".equals(parser.getName()))
                    {
                        od.ymd = parser.nextText();
                    }
                    else if ("rcvaddr".equals(parser.getName()))
                    {
                        od.rcvAddr = parser.nextText();
                    }
                    else if ("rcvtel".equals(parser.getName()))
                    {
                        od.rcvTel = parser.nextText();
                    }
                    else if ("rcvpost".equals(parser.getName()))
                    {
                    	od.rcvPost = parser.nextText();
                    }
                    else if ("merdata1".equals(parser.getName()))
                    {
                    	od.merData1 = parser.nextText();
                    }
                    else if ("merdata2".equals(parser.getName()))
                    {
                    	od.merData2 = parser.nextText();
                    }
                    else if ("merdata3".equals(parser.getName()))
                    {
                    	od.merData3= parser.nextText();
                    }
                    else if ("merdata4".equals(parser.getName()))
                    {
                        od.merData4 = parser.nextText();
                    }
                    else if ("merdata5".equals(parser.getName()))
                    {
                    	od.merData5 = parser.nextText();
                    }
                    else if ("merdata6".equals(parser.getName()))
                    {
                    	od.merData6 = parser.nextText();
                    }
                    else if ("merdata7".equals(parser.getName()))
                    {
                    	od.merData7 = parser.nextText();
                    }
                    // Element names with no matching branch fall through without changing
                    // anything.
                    break;
                case XmlPullParser.END_TAG:
                    if ("ordermessage".equals(parser.getName()))
                    {
                        // String.valueOf and append both write a null field as the text "null".
                        // With oid "123", pstatus "0", amount "10.00" and moneytype "0", the input
                        // is "123010.000".
                        String signData = new StringBuilder(String.valueOf(od.oid)).append(od.payStatus).append(od.amount).append(od.moneyType).toString();
                        SignUtil.checkSign();
                        // flag is true only when the computed signature equals sign; with no sign
                        // element, od.sign stays null and equals returns false.
                        od.flag = SignUtil.sign(signData, PaymentManager.signKey).equals(od.sign);
                    }
                    break;
                case XmlPullParser.TEXT:
                    break;
            }
            eventType = parser.next();
        }
        // Returns the last OrderDetail built, or null when no ordermessage tag was seen.
        return od;
    }
}
