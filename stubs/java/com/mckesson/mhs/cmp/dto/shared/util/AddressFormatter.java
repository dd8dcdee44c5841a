/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.util.AddressFormatter, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.util;

/**
 * Writes an address on one line.
 */
public final class AddressFormatter
{
	private AddressFormatter()
	{
	}

	/**
	 * "address1, address2, city, state zip", leaving out empty parts, e.g.
	 * "1 Main St, Springfield, IL 62701".
	 */
	public static String buildStandardDescription(String address1, String address2, String city, String state,
			String zip)
	{
		StringBuilder result = new StringBuilder();
		append(result, address1, ", ");
		append(result, address2, ", ");
		append(result, city, ", ");
		append(result, state, ", ");
		append(result, zip, " ");
		return result.toString();
	}

	private static void append(StringBuilder result, String part, String separator)
	{
		if (part != null && part.trim().length() > 0)
		{
			if (result.length() > 0)
			{
				result.append(separator);
			}
			result.append(part.trim());
		}
	}
}
