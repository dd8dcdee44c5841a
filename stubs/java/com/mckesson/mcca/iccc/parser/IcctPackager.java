/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.IcctPackager, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

/**
 * IcctPackager.
 */
public class IcctPackager {
}
