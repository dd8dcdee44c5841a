package com.cyvaro.common.server.report;

/**
 * Represents an exception while generating a report.
 * 
 * 
 */
public class ReportException extends Exception {

}
