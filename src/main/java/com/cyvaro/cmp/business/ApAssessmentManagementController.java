package com.cyvaro.cmp.business;

/**
 * ApAssessmentManagementController.
 */
public class ApAssessmentManagementController {
}
