/*
 * Converts between data formats. It currently holds only the byte-to-hex conversion.
 */
package garlavan.com.monitorplatform.util;

/**
 * 数据转换。
 */
public class DataUtils {

    /** 字节转大写十六进制文字，如 {0x01, 0xAB} -> "01AB"；null 为 "" */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Two characters per byte, so the builder never grows.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns a negative byte into 0..255 as an int, so -1 prints as "FF" and not
            // as eight digits.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
