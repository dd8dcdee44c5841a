/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Instruction, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Instruction.
 */
public class Instruction {
}
