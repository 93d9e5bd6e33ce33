/*
 * Static helpers that turn doubles into display strings, mostly through DecimalFormat followed by
 * a comma-to-dot swap, so a comma decimal separator from the default locale comes out as a dot.
 * Each method is independent and picks its own pattern, rounding and grouping.
 */
package ru.sybeto.android.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {

    public static String format(double vol) {
        DecimalFormat mediaFormatting;
        // Non-negative values drop a zero fraction (3.0 gives "3" and 2.5 gives "2.5"), while
        // negative ones always keep one decimal (-3.0 gives "-3.0").
        if (vol >= 0) {
            mediaFormatting = new DecimalFormat("0.#");
        } else {
            mediaFormatting = new DecimalFormat("0.0");
        }
        return mediaFormatting.format(vol).replace(",", ".");
    }
    public static String formatEditCargoSetupValues(double vol) {
        return String.valueOf(vol).replace(",", ".");
    }

    public static String formatPrice(double price) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        // Uses US symbols with a space as the grouping separator: 1234.5 becomes "1 234.50" and
        // then "1 234,50", while 1234.0 ends as "1 234" once ",00" is removed.
        return formatter.format(price).replace(".", ",").replace(",00", "");
    }

    public static String formatInsurancePrice(double price) {
        BigDecimal bigDecimal = new BigDecimal(price);
        BigDecimal bd = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        // Rounds the exact binary value half-up to cents; toPlainString avoids exponent form, so
        // 100.0 gives "100" rather than "1E+2", and 10.5 gives "10.5".
        return bd.stripTrailingZeros().toPlainString().replace(".00", "");
    }

    public static String formatInsurance(double insuranceValue) {
        DecimalFormat f = new DecimalFormat();
        f.setMaximumFractionDigits(2);
        String insuranceValueResult = f.format(insuranceValue).replace(",", ".");

        // Strips whitespace, including grouping spaces such as the no-break space of the Russian
        // locale, which \s does not match.
        return insuranceValueResult.replaceAll("[\\s\\p{Zs}]", "");
    }

    public static String formatCargoValues(double insuranceValue) {
        DecimalFormat f = new DecimalFormat();
        DecimalFormatSymbols symbols = f.getDecimalFormatSymbols();
        f.setDecimalFormatSymbols(symbols);
        f.setMaximumFractionDigits(2);
        return f.format(insuranceValue).replace(",", ".");
    }

    public static String formatVolume(double vol) {
        DecimalFormat mediaFormatting;
        mediaFormatting = new DecimalFormat();
        return mediaFormatting.format(vol).replace(",", ".");
    }
}
