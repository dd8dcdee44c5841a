/*
 * Joins name parts into one display string in "Last, First Middle Suffix" order and splits a
 * full-name string back into parts. Each part is trimmed and blanks become null first, so missing
 * parts add no separators. parseName returns a four-slot array indexed by the FIRST, MIDDLE, LAST
 * and SUFFIX constants, which getFirstMiddleSuffix reads back.
 */
package com.cyvaro.common.client.mvp.helpers;

public class NameFormatter {

	/**
	 * Slot positions in the array that parseName returns; parseName never fills SUFFIX, so that
	 * slot stays null.
	 */
	public static final int FIRST = 0;
	public static final int MIDDLE = 1;
	public static final int LAST = 2;
	public static final int SUFFIX = 3;

	public static String getFullName(String firstName, String lastName) {
		return getFullName(firstName, null, lastName, null);
	}

	public static String getFullName(String firstName, String middle,
			String lastName) {
		return getFullName(firstName, middle, lastName, null);
	}

	/**
	 * Example: "Smith", "John", "A", "Jr" give "Smith, John A Jr"; with no last name the comma is
	 * left out, giving "John A Jr".
	 */
	public static String getFullName(String firstName, String middleName,
			String lastName, String suffix) {
		firstName = trimmedAndEmptyToNull(firstName);
		middleName = trimmedAndEmptyToNull(middleName);
		lastName = trimmedAndEmptyToNull(lastName);
		suffix = trimmedAndEmptyToNull(suffix);

		StringBuilder buf = new StringBuilder();

		if (lastName != null) {
			buf.append(lastName);
		}

		if (lastName != null && (firstName != null || middleName != null)) {
			buf.append(", ");
		}

		if (firstName != null) {
			buf.append(firstName);
		}

		if (middleName != null) {
			if (firstName != null) {
				buf.append(" ");
			}
			buf.append(middleName);
		}
		if (suffix != null) {
			if (firstName != null || middleName != null) {
				buf.append(" ");
			}
			buf.append(suffix);
		}

		return buf.toString();
	}

	/**
	 * " Ann " becomes "Ann", and "   " becomes null.
	 */
	public static String trimmedAndEmptyToNull(String string) {
		if (string == null) {
			return string;
		}
		string = string.trim();
		if (string.isEmpty()) {
			string = null;
		}
		return string;
	}

	// Recognizes "first last", "first middle last", "last, first" and "last, first middle".
	public static String[] parseName(String full) {
		String[] name = new String[4];
		if (full == null) {
			return name;
		}

		int commaPos = full.indexOf(',');
		if (commaPos < 0) { // No comma. Expect "first ... last" format.
			int spacePos = full.indexOf(' ');
			if (spacePos < 0) { // If neither comma nor space then assume last
				name[LAST] = full.trim();
			} else {
				name[FIRST] = full.substring(0, spacePos);
				// The text after the first space is trimmed and split at its last space, so
				// everything in between goes to MIDDLE: "Mary Ann Lee Smith" gives middle "Ann
				// Lee" and last "Smith".
				String middleLast = full.substring(spacePos + 1).trim();
				int lastSpace = middleLast.lastIndexOf(' ');
				if (lastSpace < 0) {
					name[LAST] = middleLast;
				} else {
					name[MIDDLE] = middleLast.substring(0, lastSpace).trim();
					name[LAST] = middleLast.substring(lastSpace + 1).trim();
				}
			}
		} else { // Comma exists. Expect "last, first middle" format.
			name[LAST] = full.substring(0, commaPos).trim();
			String firstMiddle = full.substring(commaPos + 1).trim();
			// Only the first space separates first from middle, so "Public, John Q R" gives first
			// "John" and middle "Q R".
			int spacePos = firstMiddle.indexOf(" ");
			if (spacePos < 0) {
				name[FIRST] = firstMiddle;
			} else {
				name[FIRST] = firstMiddle.substring(0, spacePos).trim();
				name[MIDDLE] = firstMiddle.substring(spacePos + 1).trim();
			}
		}

		return name;
	}

	public static String getFirstMiddleSuffix(String first, String middle,
			String suffix) {
		return getFullName(first, middle, null, suffix);
	}

	public static String getFirstMiddleSuffix(String[] name) {
		return getFirstMiddleSuffix(name[FIRST], name[MIDDLE], name[SUFFIX]);
	}
}
