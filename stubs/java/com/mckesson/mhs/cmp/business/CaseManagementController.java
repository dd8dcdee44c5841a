/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.CaseManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * CaseManagementController.
 */
public class CaseManagementController {
}
