/*
 * Builds a SOAP envelope that calls a Get operation with four arguments, and pulls the text of a
 * return element out of a reply. The two ints are written as they are, and the two strings are
 * XML-escaped before they are embedded.
 */
package com.welvorix.webservice;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public  class SoapObject {

    /**
     * Declared with a String return type, so this is an ordinary method that shares the class
     * name, not a constructor; callers need an instance and use the returned string.
     */
    public  String SoapObject(int arg0,int arg1,String arg2,String arg3){
        StringBuffer sb=new StringBuffer();
        sb.append("<soap:Envelope\n");
        sb.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n");
        sb.append("xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n");
        sb.append("xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"");
        sb.append(">\n");
        sb.append("<soap:Body>\n");
        sb.append("<Get ");
        sb.append("xmlns=\"http://webservice.api.mvsp.symetia/\"");
        sb.append(">\n");
        sb.append("<arg0 ");
        sb.append("xmlns=\"\"");
        sb.append(">");
        sb.append(arg0);
        sb.append("</arg0>\n");
        sb.append("<arg1 ");
        sb.append("xmlns=\"\"");
        sb.append(">");
        sb.append(arg1);
        sb.append("</arg1>\n");
        sb.append("<arg2 ");
        sb.append("xmlns=\"\"");
        sb.append(">");
        sb.append(escapeXml(arg2));
        sb.append("</arg2>\n");
        sb.append("<arg3 ");
        sb.append("xmlns=\"\"");
        sb.append(">");
        sb.append(escapeXml(arg3));
        sb.append("</arg3>\n");
        sb.append("</Get>\n");
        sb.append("</soap:Body>\n");
        sb.append("</soap:Envelope>\n");
        return sb.toString();
    }

    // null stays null so StringBuffer still appends "null"
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Ampersands are replaced first so the entities added by later steps are not escaped
        // again; for example, a<b&c becomes a&lt;b&amp;c.
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    //服务器返回的结果分析
    public String getReturn(String context) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(context));
        String result = "";
        // next() moves past the start of the document, so the loop sees only tags and text. If
        // several return elements appear, the last one wins, and with none the result stays empty.
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    //如果为结果码开始的节点就接着读下一个节点的内容
                    if ("return".equals(parser.getName())) {
                        // nextText requires text-only content and throws if the element holds
                        // child tags; getReturn passes that exception on to its caller.
                        result = parser.nextText();
                    }
                    break;

                default:
                    break;
            }
            event = parser.next();
        }
        Log.d("getReturn: ",result);
        return result;
    }
}
