package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.google.gwt.i18n.client.NumberFormat;
import com.mckesson.mhs.cmp.dto.shared.lookups.HasAddress;

import java.math.BigDecimal;

/**
 * Strips and lays out phone, SSN and zip strings for display, and formats addresses and decimals.
 */
public class FormattingHelper {

	/**
	 * Maximum length of a raw phone string.
	 */
    private static final int MAX_PHONE_LENGTH = 25;
    private final static int RAW_SSN_LENGTH = 9;
    private final static int MAX_SSN_LENGTH = RAW_SSN_LENGTH+2;
    private final static int RAW_ZIP_LENGTH = 9;

	/**
     * <pre>
     * Format phone string for GUI display. Non-digits are removed up to the tenth digit.
     *
     * Format: (field1)field2-field3
     *
     * Examples:
     *  9785551212
     *  978-555-1212
     *  (978) 555 1212
     *
     * will show up as:
     * (978)555-1212
     *
     * If more than 10 characters remain, the extra text is separated by a space.
     * </pre>
     * @param value
     * @return phone string
     */
    public static String displayPhoneFormat(String value)
    {
    	// Null input returns null; input with no digits also ends up null after trimming.
    	String displayPhone = null;


    	if (value == null)
    	{
    		return null;
    	}

    	// start with raw phone
    	value = rawPhoneFormat(value);

    	StringBuilder buf;
    	if (value == null)
    	{
    		buf = new StringBuilder();
    	}
    	else
    	{
    		buf = new StringBuilder(value);
    	}

    	// length before padding
    	int j = buf.length();


    	// if less than 10 chars, pad with enough trailing spaces
    	if (j<10)
    	{
        	while (j<10) {
            	buf.append(" ");
            	j++;
        	}
    	}

		// Positions assume ten characters: "9785551212" becomes "(978)555-1212"; the hyphen goes
		// at 8 because the brackets shift the digits by two.
		buf.insert(0, "(");

		buf.insert(4, ")");

		//index of '-' from where it is inserted
		buf.insert(8, "-");

		//If there are more than 10 chars and the character at index 13 is not space ' '
		//then insert a space
		if (j>10 && buf.charAt(13) != ' ')
		{
			buf.insert(13, " ");
		}


		// Trailing padding is trimmed away, so "555" shows as "(555)" plus separators with no
		// digits after.
		displayPhone = trimEmptyToNull(buf);
    	return displayPhone;
    }

    /**
     * <pre>
     * Format phone string for GUI display. Non-digits are removed up to the tenth digit.
     *
     * Format: (field1)field2-field3
     *
     * Examples:
     *  9785551212
     *  978-555-1212
     *  (978) 555 1212
     *
     * will show up as:
     * (978)555-1212
     *
     * Unlike displayPhoneFormat, no space is inserted before text beyond 10 characters.
     * </pre>
     * @param value phone string
     * @return phone string
     */
    public static String displayPhoneFormatForMemberProfile(String value)
    {

    	String displayPhone = null;


    	if (value == null)
    	{
    		return null;
    	}

    	// start with raw phone
    	value = rawPhoneFormat(value);

    	StringBuilder buf;
    	if (value == null)
    	{
    		buf = new StringBuilder();
    	}
    	else
    	{
    		buf = new StringBuilder(value);
    	}

    	// length before padding
    	int j = buf.length();


    	// if less than 10 chars, pad with enough trailing spaces
    	if (j<10)
    	{
        	while (j<10) {
            	buf.append(" ");
            	j++;
        	}
    	}

		// Same layout as displayPhoneFormat but text after the tenth digit follows with no space.
		buf.insert(0, "(");

		buf.insert(4, ")");

		//index of '-' from where it is inserted
		buf.insert(8, "-");

		displayPhone = trimEmptyToNull(buf);
    	return displayPhone;
    }


    /**
     * Non-digits are removed up to the tenth digit; a space right after it is dropped.
     * Output is trimmed and max length is 25.
     *
     * @param value
     * @return phone string
     */
    public static String rawPhoneFormat(String value)
    {
		if (value == null)
		{
			return null;
		}

		StringBuilder buf = new StringBuilder(value);
		// index of the tenth digit, if reached
		int j = buf.length();
		char ch;

		// look for non-digits and remove them until ten digits are found
    	for (int i = 0; i < buf.length(); i++) {
    		ch = buf.charAt(i);
    		if (! Character.isDigit(ch))
    		{
    			// delete the character in the position, fix up counter
    			buf.deleteCharAt(i--);
    		}
    		else if (i>=9)
    		{
    			// No more than 10 digits are needed
    			//
    			j = i;
    			break;
    		}
    	}

		// Moves to the character just after the tenth digit.
		j++;
		if (j<buf.length())
		{
			ch = buf.charAt(j);
			// get rid of a space following the tenth digit
			if (ch == ' ')
			{
				buf.deleteCharAt(j);
			}
		}


		// postcondition
		if (buf.length()>MAX_PHONE_LENGTH)
		{
			buf.setLength(MAX_PHONE_LENGTH);
		}

		return trimEmptyToNull(buf);
    }

    /**
     * <pre>
     * Format SSN string for GUI display. Non-digits are removed up to the ninth digit.
     *
     * Desired format: field1-field2-field3
     *
     * Examples:
     *  123456789
     *  123-45-6789
     *
     * will show up as:
     * 123-45-6789
     *
     * </pre>
     * @param value
     * @return formatted SSN
     */
    public static String displaySSNFormat(String value) {

    	String sValue = null;

    	if (value == null) {
    		return null;
    	}

    	//raw format SSN
    	value = rawSSNFormat(value);
    	if (value == null) {
    		return null;
    	}

    	StringBuilder buf = new StringBuilder(value);

    	//if SSN consists of more than three characters , insert '-' after the 3rd digit
    	if (value.length()>3) {
    		// "123456789" becomes "123-45-6789"; shorter input gets only the hyphens its length
    		// allows.
    		buf.insert(3, "-");
    	}

    	//if SSN consists of more than five characters , insert '-' after the 5th digit
    	if (value.length()>5) {
    		// shifted by the first '-'
    		buf.insert(6, "-");
    	}

    	sValue = buf.toString();
    	return sValue;

    }

	/**
	 * Non-digits are removed up to the ninth digit, maximum length is 11.
	 *
	 * @param value
	 * @return SSN number
	 */
    public static String rawSSNFormat(String value) {

    	if (value == null) {
    		return null;
    	}

    	StringBuilder buf = new StringBuilder(value);
    	char ch;

    	for (int i = 0; i < buf.length(); i++) {
    		ch = buf.charAt(i);
    		if (! Character.isDigit(ch))
    		{
    			// delete the character in the position, fix up counter
    			buf.deleteCharAt(i--);
    		}
    		else if (i>=(RAW_SSN_LENGTH-1)) {
    			// No more than 9 digits are needed
    			break;
    		}
    	}


		// postcondition
		if (buf.length()>MAX_SSN_LENGTH) {
			buf.setLength(MAX_SSN_LENGTH);
		}

		return trimEmptyToNull(buf);
    }


    /**
     * <pre>
     * Format Zip string for GUI display. Uses maximum of 9 digits (non-digits are removed).
     *
     * Desired format: field1-field2 with a maximum of 9 digits
     * field1 should contain 5 digits and field2 four digits
     *
     * Examples:
     *  123456789
     *  12345-6789
     *
     * will show up as:
     * 12345-6789
     *
     * if the string length is > 11:
     * 123456789456 -- will show up as 12345-6789
     * 111-222333444 -- will show up as 11122-2333
     *
     * </pre>
     * @param value
     * @return zip code string
     */
    public static String displayZipFormat(String value) {

    	if (value == null) {
    		return null;
    	}

    	//raw format Zip Code
    	value = rawZipFormat(value);
    	if (value == null) {
    		return null;
    	}

    	StringBuilder buf = new StringBuilder(value);

    	//if Zip code consists of more than five characters , insert '-' at 5th position
    	if (value.length()>5) {
    		//insert '-' at 5th position
    		buf.insert(5, "-");
    	}

    	return buf.toString();

    }

    /**
     * Only digits are permitted. Maximum length is 9. Return value is trimmed without spaces.
     *
     * @param value
     * @return zip code string
     */
    public static String rawZipFormat(String value) {

    	if (value == null) {
    		return null;
    	}

    	StringBuilder buf = new StringBuilder(value);
    	char ch;

    	for (int i = 0; i < buf.length(); i++) {
    		ch = buf.charAt(i);
    		if (! Character.isDigit(ch))
    		{
    			// delete the character in the position, fix up counter
    			buf.deleteCharAt(i--);
    		}
    		else if (i>=(RAW_ZIP_LENGTH-1)) {
    			// No more than 9 digits are needed
    			break;
    		}
    	}


		// postcondition
		if (buf.length()>RAW_ZIP_LENGTH) {
			buf.setLength(RAW_ZIP_LENGTH);
		}

		return trimEmptyToNull(buf);
    }


    /**
     * <pre>
     * Returns the string representation of the StringBuilder buff
     * trimmed of leading and trailing whitespace.
     * If the resultant String is empty, return null.
     * @param buf StringBuilder
     * @return trimmed string
     * @precondition non-null StringBuilder
     * @postcondition trimmed string or null
     * </pre>
     */
    public static String trimEmptyToNull(StringBuilder buf) {
        // Precondition: buf is non-null; whitespace-only content yields null.
        String result = buf.toString().trim();
        if (result.isEmpty()) {
            result = null;
        }

        return result;
    }

    /**
     * Used to show HTML address formatted for email, letters, etc.
     * @param address1
     * @param address2
     * @param city
     * @param stateId
     * @param zip
     * @param county
     * @return One of following formats:
     * <br/><br/>blank (no address on file) ""
     * <br/>"street&lt;BR&gt;city, state zip, county"
     * <br/>"street, line2&lt;BR&gt;city, state zip, county"
     */
    public static String displayAddressFormat(String address1, String address2, String city, String stateId, String zip, String county) {

    	// Blank parts are turned to null first so the separator logic below only sees real values.
    	address1 = trimmedAndEmptyToNull(address1);
    	address2 = trimmedAndEmptyToNull(address2);
    	city     = trimmedAndEmptyToNull(city);
    	stateId      = trimmedAndEmptyToNull(stateId);
    	zip      = trimmedAndEmptyToNull(zip);
    	county   = trimmedAndEmptyToNull(county);

    	// return empty string if all attributes are null or empty
    	if (address1 == null &&
    		address2 == null &&
    		city     == null &&
    		stateId      == null &&
    		zip      == null &&
    		county   == null)
    	{
    		return "";
    	}

    	StringBuilder displayAddress = new StringBuilder();

    	// Street lines as a comma separated list, followed by <BR>
    	// and the city, state, zip and county line.

    	if (address1 != null)
    	{
			displayAddress.append(address1);

			// The comma is written only when a second line follows.
			if (address2 != null)
			{
				displayAddress.append(", ");
			}
    	}

		if (address2 != null)
		{
			displayAddress.append(address2);
		}


		// city line always starts on new line
		if ( city    != null ||
			 stateId     != null ||
			 zip     != null ||
			 county  != null)
		{
			 // The break goes in only when something follows it, so a street-only address has no
			 // trailing "<BR>".
			 displayAddress.append("<BR>");
		}

		if (city != null)
		{
			displayAddress.append(city);
			displayAddress.append(", ");
		}

		if (stateId != null)
		{
			displayAddress.append(stateId);
			displayAddress.append(" ");
		}

		if (zip != null)
		{
			// Zips with no digits format to null and are skipped rather than printed.
			String displayZip = displayZipFormat(zip);

			// handle illegal format zip by only printing if valid
			if (displayZip != null)
			{
				displayAddress.append(displayZip);
			}
		}

		if (county != null)
		{
			displayAddress.append(", ");
			displayAddress.append(county);
		}

		return displayAddress.toString();
    }


    /**
     * Used to show HTML address formatted for email, letters, etc.
     * <br/><br/>The address object can be any DTO that implements the HasAddress interface.
     * @param address
     * @return formatted address, or "" if the address is null
     */
    public static String displayAddressFormat(HasAddress address)
    {
    	if (address== null)
    	{
    		return "";
    	}

    	return displayAddressFormat(address.getAddress1(), address.getAddress2(),
    			address.getCity(), address.getStateId(), address.getZip(),
    			address.getCounty());
    }


	/** returns null if trim returns an empty string */
	public static String trimmedAndEmptyToNull(String string) {
        if (string == null)
            return string;

        string = string.trim();
        if (string.isEmpty())
            string = null;

        return string;
    }

	/**
	 * Converts the string passed in to a currency amount having two decimal points
	 * @param stringToFormat
	 * @return formatted currency amount
	 */
	public static String convertToDecimalFormat(String stringToFormat) {

		// Always two decimals, e.g. "5" gives "5.00"; a null input formats as "0.00".
		NumberFormat _formatter = NumberFormat.getFormat("0.00");

		String _formattedDecimal = null;

		try {
			BigDecimal _price = new BigDecimal(0);

			if (stringToFormat != null) {
				_price = NumberUtil.parseBigDecimalFromString(stringToFormat);
			}

			if (_price != null) {
				_formattedDecimal = _formatter.format(_price);

			}
		}
		catch (NumberFormatException nf) {
			GwtLogger.debug(nf.getMessage());
		}
		catch (Exception e) {
			GwtLogger.debug(e.getMessage());
		}

		return _formattedDecimal;
	}

	 public static String formatDoubleWIthThreeDecimalPoints(BigDecimal bigDecimal)
	    {
	        String result=null;

	        if(bigDecimal != null)
	        {
	            NumberFormat numberFormat = NumberFormat.getFormat("###0.000");
	            try
	            {
	                // Goes through double, so very large or very precise values may lose digits
	                // before formatting.
	                result = numberFormat.format(bigDecimal.doubleValue());
	            }
	            catch(Exception e)
	            {
	            	GwtLogger.debug(e.getMessage());
	            }
	        }
	        return result;
	    }


	/**
	 * If the weight unit is not pounds, strip off the fractional component of the decimal string.
	 * @param decimalAsString String representing decimal
	 * @param weightUnit weight unit, "Lbs." for pounds
	 * @return If the weight unit is not pounds, the decimal without its fractional component,
	 *  otherwise the decimal as is.
	 */
	public static String displayDecimalStringInGramsOrPounds(String decimalAsString, String weightUnit) {

        if (decimalAsString == null) {
        	GwtLogger.debug("displayDecimalStringInGramsOrPounds null decimal");
            return null;
        }

        if (weightUnit == null)
        {
        	GwtLogger.debug("displayDecimalStringInGramsOrPounds null weight unit, returning " + decimalAsString);
        	// cannot make a decision as to Lbs. or Gm., so return raw decimal
        	//
        	return decimalAsString;
        }

        // chop off decimal point for Gm.
        //
        if (! "Lbs.".equalsIgnoreCase(weightUnit))
        {
            int decimalPointLocation = decimalAsString.indexOf(".");
            if (decimalPointLocation>-1)
            {
                return decimalAsString.substring(0, decimalPointLocation);
            }
        }
        return decimalAsString;
	}

}
