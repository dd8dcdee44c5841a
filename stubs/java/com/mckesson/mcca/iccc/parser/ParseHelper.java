/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.ParseHelper, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

/**
 * ParseHelper.
 */
public class ParseHelper {
}
