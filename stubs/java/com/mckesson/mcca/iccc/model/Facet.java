/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Facet, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Facet.
 */
public class Facet {
}
