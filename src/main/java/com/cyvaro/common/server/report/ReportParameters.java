/*
 * Names of request and report parameters, all lower case because ReportingServlet lowercases
 * request keys before matching them.
 */
package com.cyvaro.common.server.report;

/**
 * Define the parameter names supported here.
 * 
 * 
 */
public interface ReportParameters {

  public final static String REPORT_NAME = "reportname";
  public final static String REPORT_GENERATION_FORMAT = "reportgenerationformat";

  public final static String MEMBER_ID = "memberid";

  public final static String ACTIVITY_FROM_DATE = "activityfromdate";

  /**
   * Report parameters with these four names get BirtReportEngine's connection values rather than
   * request values.
   */
  public final static String DRIVER = "driver";
  public final static String DATASOURCE = "datasource";
  public final static String USERNAME = "username";
  public final static String PASSWORD = "password";

}
