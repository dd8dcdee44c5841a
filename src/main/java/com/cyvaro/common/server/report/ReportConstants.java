package com.cyvaro.common.server.report;

/**
 * Report constants.
 * 
 */
public interface ReportConstants {

  // Separator strings
  public static final String UNDERSCORE = "_";

  // Windows path separator, also accepted when checking that a report path is inside the reports folder
  public static final String BACKSLASH = "\\";

  // Folder location within the application for reports
  public static final String FOLDER_REPORTS = "/reports";

  // Folder location within the application for report logs
  public static final String FOLDER_REPORT_LOGS = "/report_logs";

  // Content types
  public static final String CONTENT_TYPE_HTML = "text/html";
  public static final String CONTENT_TYPE_PDF = "application/pdf";

  // Generation types
  public static final String GENERATION_TYPE_PDF = "pdf";

  // File extensions
  public static final String EXTENSION_PDF = ".pdf";
  /**
   * Appended to the reportname parameter to build the design path, e.g. "summary" becomes "<real
   * path of /reports>/summary.rptdesign".
   */
  public static final String EXTENSION_REPORT_DESIGN = ".rptdesign";

  // Headers
  public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";

  // Property names of the configuration files
  public static final String PROPERTY_LOG_LEVEL = "logLevel";
  public static final String PROPERTY_LOG_DIRECTORY = "logDirectory";
  /**
   * Keys in the persistence-unit properties whose values are passed to getBirtReportId to obtain
   * the password and URL.
   */
  public static final String PROPERTY_ENCRYPTED_PASSWORD = "PASSWORD";
  public static final String PROPERTY_ENCRYPTED_URL = "URL";
}
