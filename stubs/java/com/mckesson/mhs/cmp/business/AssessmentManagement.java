/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.AssessmentManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * AssessmentManagement.
 */
public class AssessmentManagement {
}
