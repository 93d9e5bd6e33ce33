/*
 * Input checks: a checksum test for 10- and 12-digit ИНН numbers using the weights in checkArr, an
 * email check, a lenient number parse, and Cyrillic name patterns.
 */
package ru.sybeto.android.helper;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class Validator {

    private static final Pattern innPatter = Pattern.compile("\\d{10}|\\d{12}");
    private static final int[] checkArr = {3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8};

    /**
     * Проверка ИНН
     */
    public static boolean isValidINN(String str) {
        int n = str.length();
        if (n == 12) {
            // Twelve digits carry two check digits: the 11th is checked against the first ten
            // digits with weights starting at index 1 of checkArr, and the 12th against the first
            // eleven with the full array. Ten digits use weights from index 2 over the first nine.
            return INNStep(str, 2, 1) && INNStep(str, 1, 0);
        } else if (n == 10) {
            return INNStep(str, 1, 2);
        }
        return false;
    }

    private static boolean INNStep(String str, int step, int pos) {
        int sum = 0, n = str.length();
        for (int i = 0; i < n - step; i++) {
            sum += ((int) str.charAt(i) - 48) * checkArr[i + pos];
        }
        // Subtracting 48 turns '0' through '9' into 0 through 9; a sum of 136 gives 136 % 11 = 4,
        // so the check digit must be 4, and a remainder of 10 maps to 0.
        return (sum % 11) % 10 == (int) str.charAt(n - step) - 48;
    }

    /**
     * Проверяет, является ли данный String валидным e-mail адресом. Пустая строка считается невалидным адресом
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static Double isDoubleOrInt(String value) {
        if (value != null && value.length() > 0) {
            try {
                // parseDouble trims surrounding whitespace and also accepts forms such as "1e3"
                // and "NaN"; null, empty or unparseable input returns null.
                return Double.parseDouble(value);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static boolean isValidFullName(String str) {

        Pattern patternFull = Pattern.compile("([А-ЯЁ][а-яё]+[\\-\\s]?){3,}");
        Pattern patternNS = Pattern.compile("([А-ЯЁ][а-яё]+[\\-\\s]?){2,}");

        return patternFull.matcher(str).matches() || patternNS.matcher(str).matches();
    }

    public static boolean isValidName(String str) {

        Pattern patternFull = Pattern.compile("([А-ЯЁ][а-яё]+[\\-\\s]?){3,}");
        Pattern patternNS = Pattern.compile("([А-ЯЁ][а-яё]+[\\-\\s]?){2,}");
        Pattern patternON = Pattern.compile("([А-ЯЁ][а-яё]+[\\-\\s]?){1,}");

        return patternFull.matcher(str).matches()
                || patternNS.matcher(str).matches()
                || patternON.matcher(str).matches();
    }
}
