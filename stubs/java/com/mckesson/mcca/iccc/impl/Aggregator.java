/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.impl.Aggregator, which cannot be had.
 */
package com.mckesson.mcca.iccc.impl;

/**
 * Aggregator.
 */
public class Aggregator {
}
