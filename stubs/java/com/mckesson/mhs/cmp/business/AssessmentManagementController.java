/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.AssessmentManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * AssessmentManagementController.
 */
public class AssessmentManagementController {
}
