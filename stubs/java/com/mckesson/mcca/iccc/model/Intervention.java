/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Intervention, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Intervention.
 */
public class Intervention {
}
