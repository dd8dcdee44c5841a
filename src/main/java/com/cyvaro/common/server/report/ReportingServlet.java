package com.cyvaro.common.server.report;

import com.mckesson.mhs.cmp.business.MemberManagement;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.Guard;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IGetParameterDefinitionTask;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.engine.api.impl.ScalarParameterDefn;
import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.IntrusionException;
import org.owasp.esapi.errors.ValidationException;

/**
 * The servlet for generating BIRT reports. Reports are requested using GET and rendered as HTML
 * or, when requested, as PDF. POST is not supported.
 * 
 * This servlet is invoked when a report is to be generated and presented to the user. This class
 * obtains the name of the report to be generated from the request along with any associated query
 * parameter values to be used to generate the report. The report design file is located within the
 * installation directory of the application. The CCMS connection information is obtained from
 * HIBERNATE.
 * 
 */
public class ReportingServlet extends HttpServlet {

  /**
   * Identify this version of this serializable object.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The logger.
   */
  protected static Logger _logger = Logger.getLogger("com.cyvaro.report");

  /** The current database connection. */
  private Connection _databaseConnection = null;

  /**
   * Overridden GET method to create the report request and generate the given report processing any
   * parameters that are supplied.
   * 
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // First check to make sure the user initiating the request is logged
    // into the application.
    // Otherwise the user should not have access to the report
    // returned.
    UserProfile userProfile = this.getUserProfile(request);
    // The profile comes from the session. Without one, a plain HTML page is written and no report
    // work happens.
    if (userProfile == null) {
      redirectToSecurityPage(response);
      return;
    }

    try {

      // Map parameters
      HashMap<String, Object> parameterMap = getParametersFromRequest(request);

      // Validate the supplied parameters.
      validateParameters(parameterMap);

      // Setup the content type of the response.
      response.setContentType(getContentType(parameterMap));

      // Obtain the report engine from the BirtEngine and use its report design to render the report
      ServletContext servletContext = request.getSession().getServletContext();
      // The first request builds the engine inside a synchronized call, so it carries the startup
      // cost.
      IReportEngine birtReportEngine = BirtReportEngine.getBirtEngine(servletContext);

      // Open the report design from BIRT repository using specified report name
      String reportsFolder = servletContext.getRealPath(ReportConstants.FOLDER_REPORTS);
      // reportname comes straight from the request and may contain "../" segments. The check below
      // rejects any path that resolves outside the reports folder, e.g. "../x" resolves beside the
      // folder and is refused.
      String reportPath = reportsFolder
          + File.separator + parameterMap.get(ReportParameters.REPORT_NAME)
          + ReportConstants.EXTENSION_REPORT_DESIGN;

      Guard.against(
          ReportException.class,
          !isInsideFolder(String.valueOf(reportsFolder), reportPath),
          "The requested report is not available.");

      // The design is opened only after the containment check. setRenderOptions must run before
      // run(), because it binds the response stream. The audit happens only after run and close
      // return without throwing.
      IReportRunnable report = birtReportEngine.openReportDesign(reportPath);

      // Create a new IRunAndRenderTask to run and present the report
      IRunAndRenderTask renderTask = birtReportEngine.createRunAndRenderTask(report);

      // Place the request in the application
      // context so it can be used if necessary by application image handlers
      renderTask.getAppContext().put("BIRT_VIEWER_HTTPSERVLET_REQUEST", request);

      // set render options
      setRenderOptions(response, request, renderTask, parameterMap);

      // Setup the report design parameters if any
      setReportParameters(birtReportEngine, report, parameterMap, renderTask);

      // Generate the report.
      renderTask.run();

      // Close the render task for clean up
      renderTask.close();

      // create audit record for activity
      auditReportViewingActivity(userProfile, birtReportEngine, report, parameterMap, renderTask);

    } catch (Exception e) {

      // Log the error.
      _logger.log(Level.SEVERE, e.getMessage());

      // Throw the exception.
      throw new ServletException(e);
    }
  }

  /**
   * Both paths are made canonical, so ".", ".." and links are resolved before comparing. The
   * trailing separator keeps a sibling such as "/reportsX" from matching "/reports", and the
   * folder itself does not count as inside. The backslash form covers Windows paths.
   */
  private static boolean isInsideFolder(String folder, String path) throws IOException {
    String folderPath = new File(folder).getCanonicalPath();
    String filePath = new File(path).getCanonicalPath();
    return filePath.startsWith(folderPath + File.separator)
        || filePath.startsWith(folderPath + ReportConstants.BACKSLASH);
  }

  /**
   * Creates one audit per report parameter whose lowercased name starts with "show" and whose
   * request value is "Y" in either case. A failed audit is logged and does not stop the remaining
   * sections or the response.
   */
  private void auditReportViewingActivity(UserProfile userProfile,
      IReportEngine birtReportEngine,
      IReportRunnable report,
      HashMap<String, Object> parameterMap, IRunAndRenderTask renderTask) {

    // Obtain all the defined report parameters defined for the current report.
    // If report parameter defined begins with show, ie "showReportSummary", then
    // this is a report "section" and will create an audit
    // if the value of the parameter is 'Y'
    IGetParameterDefinitionTask task = birtReportEngine.createGetParameterDefinitionTask(report);
    Collection parameters = task.getParameterDefns(false);

    MemberManagement memberService = new MemberManagementController();
    String memberId = (String) parameterMap.get(ReportParameters.MEMBER_ID);

    Iterator i = parameters.iterator();
    while (i.hasNext()) {
      Object object = i.next();
      // Every definition is cast to ScalarParameterDefn; any other kind throws ClassCastException.
      ScalarParameterDefn parameter = (ScalarParameterDefn) object;
      String paramName = parameter.getName().toLowerCase();

      if (paramName.startsWith("show")) {
        // The lowercased name matches the map, whose keys getParametersFromRequest lowercases.
        String paramValue = (String) parameterMap.get(paramName);

        if ("Y".equalsIgnoreCase(paramValue)) {
          try {
            memberService.createReportAudit(userProfile, memberId, paramName);

          } catch (BusinessException ex) {
            _logger.log(Level.SEVERE, "error occurred creating audit for report section " + paramName, ex);

          }

          _logger.log(Level.INFO, "created audit for report section " + paramName);
        }
      }
    }
  }

  /**
   * Sets every parameter the design declares. Datasource, driver, username and password, in any
   * case, always come from BirtReportEngine, so the request cannot override them. Every other
   * parameter takes the request value, or null when the request lacks it.
   */
  private void setReportParameters(
      IReportEngine birtReportEngine,
      IReportRunnable report,
      HashMap<String, Object> parameterMap,
      IRunAndRenderTask renderTask) {

    // Obtain all the defined report parameters defined for the current
    // report.
    IGetParameterDefinitionTask task = birtReportEngine.createGetParameterDefinitionTask(report);

    _logger.log(Level.INFO, "Parameters for report " + report.getReportName() + ":");
    Collection parameters = task.getParameterDefns(false);

    Iterator i = parameters.iterator();
    while (i.hasNext()) {
      Object object = i.next();
      ScalarParameterDefn parameter = (ScalarParameterDefn) object;

      _logger.log(Level.INFO, "report parameter found ==> " + parameter.getName());

      // Special case: connection parameters are taken from the CCMS
      // configuration loaded at startup.
      if (parameter.getName().equalsIgnoreCase(ReportParameters.DATASOURCE)) {
        renderTask.setParameterValue(parameter.getName(), BirtReportEngine.getDatasource());
        _logger.log(Level.INFO, "setting datasource to ==> " + BirtReportEngine.getDatasource());
      } else if (parameter.getName().equalsIgnoreCase(ReportParameters.DRIVER)) {
        renderTask.setParameterValue(parameter.getName(), BirtReportEngine.getDriver());
        _logger.log(Level.INFO, "setting driver to ==> " + BirtReportEngine.getDriver());
      } else if (parameter.getName().equalsIgnoreCase(ReportParameters.USERNAME)) {
        // The username and password are set without being logged.
        renderTask.setParameterValue(parameter.getName(), BirtReportEngine.getUsername());
      } else if (parameter.getName().equalsIgnoreCase(ReportParameters.PASSWORD)) {
        renderTask.setParameterValue(parameter.getName(), BirtReportEngine.getPassword());
      } else {

        // Otherwise, use from parameter map; its keys are lower case.
        renderTask.setParameterValue(parameter.getName(), parameterMap.get(parameter.getName().toLowerCase()));
      }

    }

  }

  /**
   * Renders PDF only when reportgenerationformat equals "pdf" ignoring case; any other value, or
   * none, gives HTML. getContentType applies the same test, and the two must stay in step.
   */
  private void setRenderOptions(
      HttpServletResponse response,
      HttpServletRequest request,
      IRunAndRenderTask renderTask,
      HashMap<String, Object> parameterMap)
      throws IOException {

    // If the report generation format equals PDF
    if (parameterMap != null &&
        parameterMap.containsKey(ReportParameters.REPORT_GENERATION_FORMAT) &&
        ((String) parameterMap.get(ReportParameters.REPORT_GENERATION_FORMAT)).equalsIgnoreCase(ReportConstants.GENERATION_TYPE_PDF)) {

      // Setup the time based name of the pdf.
      String persistenceName = parameterMap.get(ReportParameters.REPORT_NAME) + ReportConstants.UNDERSCORE
          + parameterMap.get(ReportParameters.MEMBER_ID) + ReportConstants.UNDERSCORE
          + new Date().getTime() + ReportConstants.EXTENSION_PDF;

      // Setup the render option and stream
      PDFRenderOption options = new PDFRenderOption();

      // Validate the filename
      String cleanedFilename = null;
      try {
        // The name joins report name, member id and current epoch milliseconds with underscores,
        // e.g. "summary_42_<millis>.pdf". It is checked against the ESAPI FileName rule with a
        // maximum of 254 characters and null allowed.
        cleanedFilename = ESAPI.validator().getValidInput("ReportFileName", persistenceName, "FileName", 254, true);
      } catch (ValidationException e) {
        _logger.log(Level.SEVERE, "Error validating report filename.", e);
      } catch (IntrusionException e) {
        _logger.log(Level.SEVERE, "Intrusion detection exception for report filename.", e);
      }

      options.setOutputFormat(ReportConstants.GENERATION_TYPE_PDF);

      // "inline" asks the browser to display the PDF rather than save it.
      response.setHeader(ReportConstants.HEADER_CONTENT_DISPOSITION, "inline; filename=\"" + cleanedFilename + "\"");
      // "private" keeps shared caches from storing the member's report. "none" tells the client
      // that range requests are not served.
      response.setHeader("cache-control", "private");
      response.setHeader("accept-ranges", "none");

      // For pdf reports, the returned stream is the same as the servlet
      // response stream.
      options.setOutputStream(response.getOutputStream());

      renderTask.setRenderOption(options);

      // Log the report rendering type.
      _logger.log(Level.INFO, "Report rendering will be PDF.");
    }
    // Render as html by default
    else {

      // Setup the render option and stream
      HTMLRenderOption options = new HTMLRenderOption();
      options.setOutputStream(response.getOutputStream());
      renderTask.setRenderOption(options);

      // Log the report rendering type.
      _logger.log(Level.INFO, "Report rendering will be HTML.");
    }
  }

  /**
   * Keys are lowercased so that lookups with ReportParameters constants match whatever case the
   * client sent. If two names differ only in case, the one enumerated last wins. getParameter
   * keeps only the first value of a repeated parameter. activityfromdate becomes a Date or null;
   * every other value stays a String.
   */
  private HashMap<String, Object> getParametersFromRequest(HttpServletRequest request) {

    HashMap<String, Object> parameterMap = new HashMap<String, Object>();

    // Get the parameter names passed in the request.
    Enumeration<String> parameters = request.getParameterNames();

    // Log the parameters.
    _logger.log(Level.INFO, "Servlet Request parameters: ");

    while (parameters.hasMoreElements()) {

      // Obtain the key of the current parameter to be added.
      String key = parameters.nextElement();

      // The activity from date is stored as a Date.
      if (key.toLowerCase().equals(ReportParameters.ACTIVITY_FROM_DATE)) {
        // Obtain the value assigned to the parameter identified by the
        // key.
        Date fromDate = parseDateFromString(request.getParameter(key));
        parameterMap.put(key.toLowerCase(), fromDate);
      } else {

        parameterMap.put(key.toLowerCase(), request.getParameter(key));
      }

    }

    return parameterMap;
  }

  private String getContentType(HashMap<String, Object> parameterMap) {

    // Setup the default response content type.
    String contentType = ReportConstants.CONTENT_TYPE_HTML;

    // If the report generation format equals PDF
    if (parameterMap != null &&
        parameterMap.containsKey(ReportParameters.REPORT_GENERATION_FORMAT) &&
        ((String) parameterMap.get(ReportParameters.REPORT_GENERATION_FORMAT)).equalsIgnoreCase(ReportConstants.GENERATION_TYPE_PDF)) {

      // Use the pdf content type.
      contentType = ReportConstants.CONTENT_TYPE_PDF;
    }

    return contentType;
  }

  /**
   * Rejects a missing or empty map and a missing reportname. Any report name containing "member",
   * in any case, also needs memberid.
   */
  private void validateParameters(HashMap<String, Object> parameterMap) throws ReportException {

    // If no parameters were supplied.
    Guard.against(
        ReportException.class,
        parameterMap == null || parameterMap.size() == 0,
        "No Report Parameters were supplied. A minimum of report name is required.");

    // Must contain at a minimum, the report name.
    String reportName = (String) parameterMap.get(ReportParameters.REPORT_NAME);

    Guard.against(ReportException.class, reportName == null, "A report name is required.");

    // Finally, make sure all the required parameters are present
    Guard.against(
        ReportException.class,
        reportName != null && reportName.toLowerCase().contains("member") && parameterMap.get(ReportParameters.MEMBER_ID) == null,
        "Reports identified as Member reports require the MemberId parameter to be populated.");
  }

  /**
   * The POST method for the servlet. POST is not supported; the response is an HTML page saying so.
   * 
   */
  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // Setup the response.
    response.setContentType(ReportConstants.CONTENT_TYPE_HTML);
    PrintWriter out = response.getWriter();

    // Content
    out.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
    out.println("<HTML>");
    out.println("  <HEAD><TITLE>CCMS Report Servlet</TITLE></HEAD>");
    out.println("  <BODY>");
    out.println(" Post is not supported for the CCMS Report Server.");
    out.println("  </BODY>");
    out.println("</HTML>");

    // Flush the output buffer and close it.
    out.flush();
    out.close();
  }

  /**
   * Redirects to the security page.
   * 
   * @param response The response.
   * @throws IOException
   */
  private void redirectToSecurityPage(HttpServletResponse response) throws IOException {

    // Setup the response.
    response.setContentType(ReportConstants.CONTENT_TYPE_HTML);
    PrintWriter out = response.getWriter();

    // Content
    out.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
    out.println("<HTML>");
    out.println("  <HEAD><TITLE>CCMS Report Servlet</TITLE></HEAD>");
    out.println("  <BODY>");
    out.println(" User is not logged in.  Please return to CCMS and login.");
    out.println("  </BODY>");
    out.println("</HTML>");

    // Flush the output buffer and close it.
    out.flush();
    out.close();
  }

  /**
   * Initialize the birt configuration.
   * 
   * @see BirtReportEngine#initBirtConfig()
   */
  @Override
  public void init(ServletConfig sc) throws ServletException {
    // Only configuration is loaded at init; the engine itself is built lazily on the first GET.
    BirtReportEngine.initBirtConfig();
  }

  /**
   * Closes all resources accessed during the life of this servlet.
   * 
   * @see BirtReportEngine#destroyBirtEngine()
   */
  @Override
  public void destroy() {

    super.destroy();

    // Close the database connection.
    try {

      if (_databaseConnection != null) {
        _databaseConnection.close();
      }

    } catch (Exception ex) {
      _logger.log(Level.WARNING, "An error occurred closing the database connection.");
    }

    // Destroy the report engine.
    BirtReportEngine.destroyBirtEngine();
  }

  /**
   * Creates a Date object from string.
   * <p>
   * Uses the standard format MM/dd/yyyy.
   * 
   * @return Date, or null if the string is blank or cannot be parsed.
   */
  private Date parseDateFromString(String dateString) {

    // standard date format
    final String DateFormat = "MM/dd/yyyy";

    // Blank or unparseable input yields null rather than an error, so a bad activityfromdate
    // reaches the report as a null value.
    if (StringUtils.isBlank(dateString)) {
      return null;
    }

    // parse date to standard date format
    SimpleDateFormat standardFormat = new SimpleDateFormat(DateFormat);
    // Strict parsing rejects values such as month 13 or day 32 instead of rolling them into the
    // next month or year. A new formatter is made per call because SimpleDateFormat is not
    // thread-safe.
    standardFormat.setLenient(false);
    try {
      return standardFormat.parse(dateString);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Retrieves the user profile from client session.
   * 
   * @param req
   * @return User profile or null.
   */
  private UserProfile getUserProfile(HttpServletRequest req) {

    // Obtain the user profile object that has been placed in the session object.
    UserProfile userProfile = (UserProfile) req.getSession().getAttribute("userProfile");

    // Null when the session has no userProfile attribute. getSession() creates a session if none
    // exists.
    return userProfile;
  }
}
