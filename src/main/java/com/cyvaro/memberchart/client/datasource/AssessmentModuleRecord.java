package com.cyvaro.memberchart.client.datasource;

/**
 * AssessmentModuleRecord.
 */
public class AssessmentModuleRecord {
}
