/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.AdminManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * AdminManagementController.
 */
public class AdminManagementController {
}
