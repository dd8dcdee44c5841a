/*
 * Keeps a single BIRT report engine and the database connection values that reports receive as
 * parameters. initBirtConfig loads two classpath property files and then reads the Hibernate
 * settings, filling an empty password or URL from entries in the second file. getBirtEngine builds
 * the engine lazily, using the first file's logging settings. destroyBirtEngine tears the engine
 * down, so a later call builds a new one. All state is static; the synchronized methods lock on
 * the class, while the getters read without locking.
 */
package com.cyvaro.common.server.report;

import com.mckesson.mhs.cmp.business.AdminManagementController;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.IPlatformContext;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.core.framework.PlatformServletContext;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.hibernate.cfg.Configuration;

public class BirtReportEngine {

  // The singleton report engine.
  private static IReportEngine _birtEngine = null;

  // The logger.
  protected static Logger _logger = Logger.getLogger("com.cyvaro.report");

  // Configuration properties.
  private static Properties _configurationProperties = new Properties();
  /**
   * Holds the PASSWORD and URL entries that are consulted when Hibernate leaves the password or
   * connection URL empty.
   */
  private static Properties _persistenceUnitProperties = new Properties();

  // Configuration file location.
  private static final String _configurationFile = "BirtConfig.properties";
  private static final String _persistenceUnitConfigurationFile = "CCMS-SqlServer.properties";

  // Hibernate configuration values
  private static String _datasource = null;
  /**
   * These fields, like the datasource, stay null until initBirtConfig runs, or if it fails before
   * reaching them.
   */
  private static String _driver = null;
  private static String _username = null;
  private static String _password = null;

  /**
   * Initialize values needed from CCMS to supply to dynamic BIRT reports.
   * 
   */
  public static synchronized void initBirtConfig() {
    loadEngineProps();
    // Must run after loadEngineProps, because the fallback lookup reads the PASSWORD and URL
    // entries that loadEngineProps loads.
    loadHibernateConfigValues();
  }

  /**
   * Initializes a new BIRT report engine or retrieves the current report engine. Note: Be sure to
   * call close on each IRunAndRenderTask instance created with the report engine.
   * 
   * @return An IReportEngine instance.
   */
  public static synchronized IReportEngine getBirtEngine(ServletContext servletContext) {

    // Only the first call builds the engine; later calls return the cached instance and ignore
    // their servlet context until destroyBirtEngine clears it.
    if (_birtEngine == null) {

      // Create the report engine.
      EngineConfig config = new EngineConfig();

      // Setup logging.
      if (_configurationProperties != null) {

        // Setup the logger.
        String logLevel = _configurationProperties.getProperty("logLevel");
        // A missing or unrecognized logLevel leaves logging OFF; matching ignores case, so
        // "warning" yields Level.WARNING.
        Level level = Level.OFF;

        if ("SEVERE".equalsIgnoreCase(logLevel)) {
          level = Level.SEVERE;
        } else if ("WARNING".equalsIgnoreCase(logLevel)) {
          level = Level.WARNING;
        } else if ("INFO".equalsIgnoreCase(logLevel)) {
          level = Level.INFO;
        } else if ("CONFIG".equalsIgnoreCase(logLevel)) {
          level = Level.CONFIG;
        } else if ("FINE".equalsIgnoreCase(logLevel)) {
          level = Level.FINE;
        } else if ("FINER".equalsIgnoreCase(logLevel)) {
          level = Level.FINER;
        } else if ("FINEST".equalsIgnoreCase(logLevel)) {
          level = Level.FINEST;
        } else if ("OFF".equalsIgnoreCase(logLevel)) {
          level = Level.OFF;
        }

        String logDirectory = _configurationProperties.getProperty("logDirectory");

        // With no logDirectory configured, logs go under the application's report_logs folder; per
        // the Servlet API, getRealPath returns null when that path cannot be mapped to the file
        // system.
        if (StringUtils.isEmpty(logDirectory)) {
          logDirectory = servletContext.getRealPath(ReportConstants.FOLDER_REPORT_LOGS);
        }

        config.setLogConfig(logDirectory, level);
      }

      config.setEngineHome("");

      // Use this class's class loader as the parent class loader of the engine.
      config.getAppContext().put("PARENT_CLASSLOADER", BirtReportEngine.class.getClassLoader());

      // Setup the platform context.
      IPlatformContext context = new PlatformServletContext(servletContext);
      config.setPlatformContext(context);

      try {

        // A startup failure is only logged, and the method goes on to create the factory and the
        // engine.
        Platform.startup(config);

      } catch (BirtException e) {
        _logger.log(Level.SEVERE, e.getMessage());
        e.printStackTrace();
      }

      // Create the engine factory.
      IReportEngineFactory factory = (IReportEngineFactory) Platform
          .createFactoryObject("org.eclipse.birt.report.engine.ReportEngineFactory");

      // Initialize the report engine.
      _birtEngine = factory.createReportEngine(config);
    }

    return _birtEngine;
  }

  /**
   * Destroys the report engine and releases platform resources.
   */
  public static synchronized void destroyBirtEngine() {

    if (_birtEngine == null) {
      return;
    }

    // The engine is destroyed before the platform is shut down, and the field is cleared last so
    // that a later getBirtEngine starts the platform again.
    _birtEngine.destroy();
    Platform.shutdown();
    _birtEngine = null;
  }

  /**
   * Prevent copies of this singleton.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    throw new CloneNotSupportedException();
  }

  /**
   * The configuration properties.
   * 
   * @return The configuration properites.
   */
  public static Properties getConfiguration() {
    // Returns the shared instance itself, so a caller's changes are seen by every later reader,
    // including getBirtEngine.
    return _configurationProperties;
  }

  /**
   * Loads the engine properties.
   */
  private static void loadEngineProps() {

    InputStream inputStream = null;

    try {

      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // Both files are looked up through the thread's context class loader, not this class's
      // loader.
      inputStream = classLoader.getResourceAsStream(_configurationFile);
      _configurationProperties.load(inputStream);

    } catch (IOException e) {
      // An IOException is only logged; the properties keep any entries they already held, and the
      // second file is still read.
      _logger.log(Level.SEVERE, e.getMessage());

    } finally {
      IOUtils.closeQuietly(inputStream);
    }

    try {

      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      inputStream = classLoader.getResourceAsStream(_persistenceUnitConfigurationFile);
      _persistenceUnitProperties.load(inputStream);

    } catch (IOException e) {
      _logger.log(Level.SEVERE, e.getMessage());

      return;
    } finally {
      IOUtils.closeQuietly(inputStream);
    }

  }

  private static void loadHibernateConfigValues() {
    try {
      Configuration cfg = new Configuration();
      // Called with no argument, configure() reads hibernate.cfg.xml from the classpath, which is
      // the standard Hibernate default.
      cfg.configure();

      _password = cfg.getProperty("hibernate.connection.password");

      _datasource = cfg.getProperty("hibernate.connection.url");
      _driver = cfg.getProperty("hibernate.connection.driver_class");
      _username = cfg.getProperty("hibernate.connection.username");

      // Each field falls back separately: only the empty one of password and URL is replaced, and
      // both lookups use the username read above.
      if (StringUtils.isEmpty(_password) || StringUtils.isEmpty(_datasource)) {

        AdminManagementController adminManagementController = new AdminManagementController();

        if (StringUtils.isEmpty(_password)) {
          _password = adminManagementController.getBirtReportId(_username,
              _persistenceUnitProperties.getProperty(ReportConstants.PROPERTY_ENCRYPTED_PASSWORD));
        }

        if (StringUtils.isEmpty(_datasource)) {
          _datasource = adminManagementController.getBirtReportId(_username,
              _persistenceUnitProperties.getProperty(ReportConstants.PROPERTY_ENCRYPTED_URL));
          _logger.log(Level.FINER, "BirtReportEngine DataSource: " + _datasource);
        }

      }

    } catch (Exception e) {
      // Any failure, including one in the fallback lookup, is logged and leaves the fields holding
      // whatever was assigned before it.
      _logger.log(Level.SEVERE, "Hibernate Config Error:" + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * @return the datasource
   */
  public static String getDatasource() {
    // ReportingServlet reads this for a report parameter named datasource, matched ignoring case;
    // the other getters supply driver, username and password the same way.
    return _datasource;
  }

  /**
   * @return the driver
   */
  public static String getDriver() {
    return _driver;
  }

  /**
   * @return the username
   */
  public static String getUsername() {
    return _username;
  }

  /**
   * @return the password
   */
  public static String getPassword() {
    return _password;
  }

  /**
   * @param password
   */
  public static void setPassword(String password) {
    // Replaces the value that ReportingServlet passes to any report declaring a password
    // parameter, until initBirtConfig runs again.
    BirtReportEngine._password = password;
  }
}
