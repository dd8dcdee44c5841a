/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.ParseHelper, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

/**
 * Text helpers for content read from the content files.
 */
public class ParseHelper
{
	/**
	 * The text without its markup tags; null stays null.
	 */
	public static String stripTags(String text)
	{
		return text == null ? null : text.replaceAll("<[^>]*>", "").trim();
	}
}
