/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.logging.SensitiveFieldFormatter, which cannot be had.
 */
package com.mckesson.mhs.cmp.logging;

/**
 * SensitiveFieldFormatter.
 */
public class SensitiveFieldFormatter {
}
