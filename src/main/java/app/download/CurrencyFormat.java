/*
 * Formats a numeric string in Indonesian style, with '.' grouping thousands and ',' before
 * decimals. Any failure gives "0".
 */
package app.download;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class CurrencyFormat {
    public static String formatRupiah(String val) {
        // With up to 3 decimals and default rounding, "1234567.891" becomes "1.234.567,891" and
        // "1500" becomes "1.500".
        return formatNumber(val, 3, Boolean.FALSE);
    }

    public static String formatNumber(String text, int decimalCount, Boolean useHalfUp) {
        String numberAsString = "0";
        try {
            Locale ID = new Locale("id", "ID");
            DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(ID);
            formatSymbols.setDecimalSeparator(',');
            formatSymbols.setGroupingSeparator('.');

            String grouping = "###,###";
            if (decimalCount > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < decimalCount; i++) sb.append("#");
                // With a decimalCount of 2 the pattern is "###,###.##"; optional '#' digits drop
                // trailing zeros, so 1.50 prints as "1,5".
                grouping = "###,###." + sb;
            }

            DecimalFormat formatter = new DecimalFormat(grouping, formatSymbols);
            // Without this, DecimalFormat rounds half-even: with 3 decimals, 0.0625 gives "0,062",
            // while half-up gives "0,063".
            if (useHalfUp) formatter.setRoundingMode(RoundingMode.HALF_UP);

            String base = "" + formatter.format(Double.parseDouble(text));
            numberAsString = base;
        } catch (Exception ignored) {}
        return numberAsString;
    }
}
