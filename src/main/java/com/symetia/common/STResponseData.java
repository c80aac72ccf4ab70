/*
 * Carries an error code with a response string, and can build one from a byte buffer decoded as
 * UTF-8 up to a given length.
 */
package com.symetia.common;

import com.symetia.netdevice.WrapLong;

import java.io.UnsupportedEncodingException;

public class STResponseData {
    private int mError = -1;
    private String mResponseStr = "";
    public STResponseData(int error, String responseStr) {
        mError = error;
        mResponseStr = responseStr;
    }

    public int getError() {
        return mError;
    }

    public String getResponseStr() {
        return mResponseStr;
    }

    /**
     * Decodes size.intValue() bytes from the start of buffer; when size is 0 the text stays empty,
     * and the long error is narrowed to int by a cast.
     */
    public static STResponseData composeResStr(long error, byte[] buffer, WrapLong size) {
        String info = "";
        if (0 != size.value) {
            try {
                info = new String(buffer, 0, size.intValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return  new STResponseData((int)error, info);
    }
}
