/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.AlertsParser, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

/**
 * AlertsParser.
 */
public class AlertsParser {
}
