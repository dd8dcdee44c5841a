/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * Settings a module needs before it draws its first screen: timeouts, retries, build number and
 * whether the database can be reached.
 */
public class ApplicationPreRenderConfigDTO implements Serializable
{
	private boolean dbConnection;
	private String databaseConnectionErrorMessage;
	private String buildNumber;
	private String cptCopyrightYear;
	private int defaultNumberOfRetries;
	private String nameOfUserAttemptingAuthentication;
	private long callbackTimeout;
	private int monitorRecurring;
	private long inactivityTimeout;
	private long preWarnInactivityTimeout;
	private String timezoneOffset;

	public boolean hasDbConnection()
	{
		return dbConnection;
	}

	public void setDbConnection(boolean dbConnection)
	{
		this.dbConnection = dbConnection;
	}

	public String getDatabaseConnectionErrorMessage()
	{
		return databaseConnectionErrorMessage;
	}

	public void setDatabaseConnectionErrorMessage(String databaseConnectionErrorMessage)
	{
		this.databaseConnectionErrorMessage = databaseConnectionErrorMessage;
	}

	public String getBuildNumber()
	{
		return buildNumber;
	}

	public void setBuildNumber(String buildNumber)
	{
		this.buildNumber = buildNumber;
	}

	public String getCptCopyrightYear()
	{
		return cptCopyrightYear;
	}

	public void setCptCopyrightYear(String cptCopyrightYear)
	{
		this.cptCopyrightYear = cptCopyrightYear;
	}

	public int getDefaultNumberOfRetries()
	{
		return defaultNumberOfRetries;
	}

	public void setDefaultNumberOfRetries(int defaultNumberOfRetries)
	{
		this.defaultNumberOfRetries = defaultNumberOfRetries;
	}

	public String getNameOfUserAttemptingAuthentication()
	{
		return nameOfUserAttemptingAuthentication;
	}

	public void setNameOfUserAttemptingAuthentication(String nameOfUserAttemptingAuthentication)
	{
		this.nameOfUserAttemptingAuthentication = nameOfUserAttemptingAuthentication;
	}

	public long getCallbackTimeout()
	{
		return callbackTimeout;
	}

	public void setCallbackTimeout(long callbackTimeout)
	{
		this.callbackTimeout = callbackTimeout;
	}

	public int getMonitorRecurring()
	{
		return monitorRecurring;
	}

	public void setMonitorRecurring(int monitorRecurring)
	{
		this.monitorRecurring = monitorRecurring;
	}

	public long getInactivityTimeout()
	{
		return inactivityTimeout;
	}

	public void setInactivityTimeout(long inactivityTimeout)
	{
		this.inactivityTimeout = inactivityTimeout;
	}

	public long getPreWarnInactivityTimeout()
	{
		return preWarnInactivityTimeout;
	}

	public void setPreWarnInactivityTimeout(long preWarnInactivityTimeout)
	{
		this.preWarnInactivityTimeout = preWarnInactivityTimeout;
	}

	public String getTimezoneOffset()
	{
		return timezoneOffset;
	}

	public void setTimezoneOffset(String timezoneOffset)
	{
		this.timezoneOffset = timezoneOffset;
	}
}
