/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.program.ProgramManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.program;

/**
 * ProgramManagement.
 */
public class ProgramManagement {
}
