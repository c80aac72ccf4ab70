/*
 * Checks a password against the rule in the class comment with one regular expression.
 */
package garlavan.com.monitorplatform.comment;

/**
 * 密码规则：6-16 位，只有字母和数字，且两者都有（"请输入6-16位数字字母混合密码"）。
 */
public class PasswordUtil {

    public static boolean isLetterDigit(String password) {
        // The two lookaheads demand at least one digit and one letter, e.g. abc123 passes while
        // abcdef and 1234567 fail.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");
    }
}
