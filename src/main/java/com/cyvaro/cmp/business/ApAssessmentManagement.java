package com.cyvaro.cmp.business;

/**
 * ApAssessmentManagement.
 */
public class ApAssessmentManagement {
}
