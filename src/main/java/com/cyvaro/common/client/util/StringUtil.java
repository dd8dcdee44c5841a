package com.cyvaro.common.client.util;

import java.math.BigDecimal;

public final class StringUtil {

    private static final String HTML_LESS_THAN = "&lt;";
    private static final String HTML_GREATER_THAN = "&gt;";
    private static final String NBSP = "&nbsp;";
    private static final String NO_HTML = "\\<.*?\\>";
    private static final String HEX_COMMA = "%2C";
    private static final String NUMERICS = "[^\\d]";
    private static final String SPLIT_DECIMAL = "\\.";
    private static final String DOUBLE_STAR = "**";

    private StringUtil() {
    }

    /**
     * Replace "<" and ">" in a string with "&lt;" and "&gt;".
     *
     * @param value - String to be encoded
     * @return Encoded String
     */
    public static String encodeHtml(String value) {
        if (value == null) return value;

        // Ampersands are not encoded, so an existing "&lt;" in the input cannot be told apart
        // after unEncodeHtml.
        value = value.replaceAll("<", HTML_LESS_THAN);
        value = value.replaceAll(">", HTML_GREATER_THAN);

        return value;
    }

    /**
     * Replace "&lt;" and "&gt;" in a string with "<" and ">".
     *
     * @param value - String to be decoded
     * @return decoded String
     */
    public static String unEncodeHtml(String value) {
        if (value == null) return value;

        value = value.replaceAll(HTML_LESS_THAN, "<");
        value = value.replaceAll(HTML_GREATER_THAN, ">");
        // Decoding also turns "&nbsp;" into a plain space, which encodeHtml never produces, so
        // encode then decode is not a strict round trip.
        value = value.replaceAll(NBSP, " ");

        return value;
    }

    /**
     * Replace "<" and ">" in a string with "&lt;" and "&gt;" for url.
     *
     * @param value - String to be encoded
     * @return Encoded String
     */
    public static String encodeURL(String value) {
        if (value == null) return value;

        value = value.replaceAll("<", HTML_LESS_THAN);
        value = value.replaceAll(">", HTML_GREATER_THAN);
        // Only commas and spaces are URL-style escaped; other reserved characters pass through
        // unchanged.
        value = value.replaceAll(",", HEX_COMMA);
        value = value.replaceAll(" ", "+");

        return value;
    }

    /**
     * Replace "<" and ">" in a string with "**".
     *
     * @param value - String to be encoded
     * @return Encoded String
     */
    public static String bracketsToDoubleStarsEncode(String value) {
        if (value == null) return value;

        value = value.replaceAll("<", DOUBLE_STAR);
        value = value.replaceAll(">", DOUBLE_STAR);

        return value;
    }

    /**
     * Return a string without HTML characters.
     *
     * @param htmlString
     * @return non HTML string
     */
    public static String removeHTML(String htmlString) {
        if (htmlString == null) return htmlString;

        // Tags are removed before entities are decoded; in the other order decoded "&lt;b&gt;"
        // text would be stripped as a tag too.
        String noHTMLString = htmlString.replaceAll(NO_HTML, "");
        noHTMLString = unEncodeHtml(noHTMLString);
        return noHTMLString;
    }

    /**
     * Clean the HTML.
     *
     * @param htmlString html
     * @return clean html
     */
    public static String cleanHTML(String htmlString) {
        if (htmlString == null) return htmlString;

        // Entities become the bare letters, e.g. "&lt;b&gt;" becomes "ltbgt", not the bracket
        // characters.
        htmlString = htmlString.replaceAll(HTML_LESS_THAN, "lt");
        htmlString = htmlString.replaceAll(HTML_GREATER_THAN, "gt");
        htmlString = htmlString.replaceAll("&amp;", "&");
        return htmlString;
    }

    /**
     * method to determine whether a particular string is empty after trimming.
     * Either a <code>null</code> or empty string will return <code>true</code>
     *
     * @param value - a string to be tested
     * @return <code> true</code> in case the string is empty (including 'null')
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
    
    
    /**
     * method to determine whether a particular string is not empty after trimming.
     * Either a <code>null</code> or empty string will return <code>false</code>
     *
     * @param str - a string to be tested
     * @return <code> true</code> in case the string is not empty
     */
    public static boolean isNotEmpty(final String str) {
        return !isEmpty( str );
    }

    /**
     * method to determine whether a particular string is empty without trimming.
     * Either a <code>null</code> or non-empty string will return <code>false</code>
     *
     * @param value - a string to be tested
     * @return <code> true</code> in case the string is blank
     */
    public static boolean isBlank(String value) {
        return value != null && value.length() == 0;
    }

    /**
     * method to nullify string will convert null does not handle white space.
     *
     * @param str - a string to be tested
     * @return empty string if null
     */
    public static String defaultString(final String str) {
        return str == null ? "" : str;
    }

    public static String stripNonNumeric(String value) {
        if (value != null) {
            return value.replaceAll(NUMERICS, "").trim();
        }
        return null;
    }

    /**
     * <p>Compares two Strings, returning the index at which the
     * Strings begin to differ.</p>
     *
     * <p>For example,
     * <code>indexOfDifference("i am a machine", "i am a robot") -&gt; 7</code></p>
     *
     * <pre>
     * StringUtil.indexOfDifference(null, null) = 0
     * StringUtil.indexOfDifference("", "") = -1
     * StringUtil.indexOfDifference("", "abc") = 0
     * StringUtil.indexOfDifference("abc", "") = 0
     * StringUtil.indexOfDifference("abc", "abc") = -1
     * StringUtil.indexOfDifference("ab", "abxyz") = 2
     * StringUtil.indexOfDifference("abcde", "abxyz") = 2
     * StringUtil.indexOfDifference("abcde", "xyz") = 0
     * </pre>
     *
     * @param str1  the first String, may be null
     * @param str2  the second String, may be null
     * @return the index where str1 and str2 begin to differ; -1 if they are equal
     */
    public static int indexOfDifference(String str1, String str2) {
        // Either null returns 0, even when both are null.
        if (str1 == null || str2 == null) {
            return 0;
        }
        if (str1.equals(str2)) {
            return -1;
        }
        int len1 = str1.length();
        int len2 = str2.length();
        int i = 0;
        while (i < len1 && i < len2 && str1.charAt(i) == str2.charAt(i)) {
            i++;
        }
        // A true prefix returns its length, e.g. "ab" vs "abxyz" gives 2.
        if (i < len2 || i < len1) {
            return i;
        }
        return -1;
    }

    public static String formatToCurrency(BigDecimal val) {
        if (val == null) {
            return null;
        }
        return formatToCurrency(val.toString());
    }

    public static String formatToCurrency(String inputStr) {
        if (isNotEmpty( inputStr )) {
            // Commas are removed first so already formatted input such as "1,234.5" is regrouped
            // instead of doubled.
            inputStr = stripCommas(inputStr);

            int radixIdx = inputStr.indexOf(".");
            int valLen = inputStr.length();

            // A leading dot gets a zero, so ".5" becomes "0.5" and the indexes shift by one.
            if (radixIdx == 0) {
                inputStr = "0" + inputStr;
                radixIdx++;
                valLen++;
            }

            // Pads to two decimals: "12" gives "12.00", "12.5" gives "12.50", "12." gives "12.00";
            // more than two decimals are kept, not rounded.
            if (radixIdx < 0) {
                inputStr = inputStr + ".00";
            } else if (valLen - radixIdx == 2) {
                // ensure 2 decimal places
                inputStr = inputStr + "0";
            } else if (valLen - radixIdx == 1) {
                inputStr = inputStr + "00";
            }

            String[] splitValue = inputStr.split(SPLIT_DECIMAL);
            char[] valueChars = splitValue[0].toCharArray();
            int len = valueChars.length;

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < len; i++) {
                // Inserts a comma before each group of three from the right, e.g. "1234567"
                // becomes "1,234,567".
                if (((len - i) % 3) == 0 && (i != 0) && !sb.substring(sb.length() - 1).equals(",")) {
                    sb.append(",");
                }
                sb.append(valueChars[i]);
            }
            sb.append(".").append(splitValue[1]);
            // A minus sign counts as a digit when grouping, so "-123" first becomes "-,123"; this
            // removes that stray comma.
            if (sb.indexOf("-,") > -1) {
                sb.replace(sb.indexOf("-,"), 2, "-");
            } else if (sb.indexOf("- ,") > -1) {
                sb.replace(sb.indexOf("- ,"), 3, "-");
            } else if (sb.substring(0, 1).equals(",")) { // remove leading comma
                sb.replace(0, 1, "");
            }

            if (sb.indexOf("-.") > -1) {
                // A value such as "-.32" reaches here as "-.32" because the leading-dot fix only
                // applies at index 0; this turns it into "-0.32".
                sb.replace(sb.indexOf("-."), 2, "-0.");  // case when user types in something like "-.32"
            }

            return sb.toString();
        }
        return null;
    }

    public static String getComboBoxIdKludge(String value) {
        // Non-placeholder values get a leading space; the five-space placeholder is left alone so
        // emptiness checks still match it.
        if (value != null && !value.equals(                                "     ")) {
            // prefix the id with a space; the empty placeholder is left as is
            return " " + value;
        }
        return value;
    }

    public static String getComboBoxIdUnkludge(String value) {
        if (value != null && !value.equals(                                "     ")) {
            // strip the leading space added by getComboBoxIdKludge
            if (value.startsWith(" ")) {
                return value.substring(1);
            }
            return value;
        }
        return value;
    }

    public static String stripCommas(String value) {
        if (value != null) {
            return value.replace(",", "");
        }
        return null;
    }
    
    /**
     * Inserts a space at camel-case boundaries and between letters and non-letters.
     *
     * @param s the String to split
     * @return the String with spaces inserted
     */
    public static String splitCamelCase(String s) {
        // Spaces go before capitals after lower case, before the last capital of a run followed by
        // lower case, and between letters and non-letters; "parseXMLFile2" gives "parse XML File
        // 2".
        return s.replaceAll(
            "(?<=[A-Z])(?=[A-Z][a-z])|(?<=[^A-Z])(?=[A-Z])|(?<=[A-Za-z])(?=[^A-Za-z])",
            " "
        );
    }
}
