/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Goal, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Goal.
 */
public class Goal {
}
