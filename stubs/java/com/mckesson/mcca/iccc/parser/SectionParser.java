/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.SectionParser, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

/**
 * SectionParser.
 */
public class SectionParser {
}
