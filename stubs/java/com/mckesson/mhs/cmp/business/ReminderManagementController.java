/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ReminderManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * ReminderManagementController.
 */
public class ReminderManagementController {
}
