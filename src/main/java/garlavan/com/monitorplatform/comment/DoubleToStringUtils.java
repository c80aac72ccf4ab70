/*
 * Formats a double with exactly one decimal digit using DecimalFormat's default half-even
 * rounding, so 3.14159 gives "3.1" and 2 gives "2.0".
 */
package garlavan.com.monitorplatform.comment;

import java.text.DecimalFormat;

public class DoubleToStringUtils {
    /**
     * double转String类型，保留一位小数
     *
     */
    public static String getNum(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String dStr = decimalFormat.format(d);
        return dStr;
    }

}
