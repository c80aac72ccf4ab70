/*
 * Walks the string by code point instead of by char, so an emoji stored as a surrogate pair
 * becomes one four-byte UTF-8 sequence rather than two broken halves.
 */
package garlavan.com.monitorplatform.comment;

import java.nio.charset.StandardCharsets;

/**
 * 只对网址里的非 ASCII 字符（如中文）做 UTF-8 百分号编码，ASCII 字符（: / ? & = 等）保持原样。
 */
public class UrlEncodeUtil {

    public static String toUtf8String(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            if (cp < 0x80) {
                sb.append((char) cp);
            } else {
                for (byte b : new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8)) {
                    // Each byte becomes %XX in uppercase hex, so "中" gives %E4%B8%AD. A '%'
                    // already in the URL is ASCII and stays as it is, so encoded input is not
                    // encoded twice.
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
