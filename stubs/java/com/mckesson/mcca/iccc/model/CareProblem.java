/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.CareProblem, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * CareProblem.
 */
public class CareProblem {
}
