/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ReminderManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * ReminderManagement.
 */
public class ReminderManagement {
}
