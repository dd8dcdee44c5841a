/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.program.ProgramManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.program;

/**
 * ProgramManagementController.
 */
public class ProgramManagementController {
}
