/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Choice, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Choice.
 */
public class Choice {
}
