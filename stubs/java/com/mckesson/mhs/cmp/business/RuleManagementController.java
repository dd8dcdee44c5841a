/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.RuleManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * RuleManagementController.
 */
public class RuleManagementController {
}
