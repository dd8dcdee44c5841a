/*
 * Converts user-entered text into Integer, Double or BigDecimal values, returning null rather than
 * throwing when the input is null or cannot be parsed, and converts weights between grams and
 * pounds. The ...FromString variants first strip unwanted characters with a regex and then parse
 * whatever is left.
 */
package com.cyvaro.common.client.util;

import java.math.BigDecimal;

public class NumberUtil {

    public static Integer parseInteger(String input) {
        if (input == null)
            return null;

        try {
            return new Integer(input);
        } catch(NumberFormatException nfe) {
            return null;
        }
    }

    public static Integer parseIntegerFromString(String val) {
        if (val == null)
            return null;

        // Keeps digits only, so "1,234 lbs" parses as 1234; a minus sign is stripped too, so "-5"
        // yields 5, and text with no digits becomes "" and yields null.
        String strToParse = val.replaceAll("[^\\d]", "").trim();
        return NumberUtil.parseInteger(strToParse);
    }

    public static BigDecimal parseBigDecimalFromString(String val) {

        if (val != null) {
            // Keeps digits and dots, so "$1,234.50" becomes "1234.50"; "1.2.3" keeps both dots,
            // fails to parse and returns null.
            String strToParse = val.replaceAll("[^\\d\\.]", "").trim();
            try {
                return new BigDecimal(strToParse);
            } catch(NumberFormatException nfe) {
                return null;
            }
        }
        return null;
    }

    public static Double convertGramsToPounds(double grams) {
        // Pounds per gram: 1000 grams gives about 2.2046 pounds, and this factor is the reciprocal
        // of the one below.
        double factor = 0.00220462262184878;
        double pounds = (grams * factor);
        return pounds;
    }

    public static Double convertPoundsToGrams(double pounds) {
        double factor = 453.59237;
        double grams = (pounds * factor);
        return grams;
    }

    public static Double parseDouble(String input) {

        if(input == null) {
            return null;
        }

        try {
            return new Double(input);
        } catch(NumberFormatException nfe) {
            return null;
        }
    }

    public static Double parseDoubleFromString(String val) {

        if (val == null)
            return null;

        // Returns null for a null val, like the other parsers.
        String strToParse = val.replaceAll("[^\\d\\.]", "").trim();
        return NumberUtil.parseDouble(strToParse);
    }
}
