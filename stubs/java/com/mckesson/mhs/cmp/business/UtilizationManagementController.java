/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.UtilizationManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * UtilizationManagementController.
 */
public class UtilizationManagementController {
}
