package com.cyvaro.common.server.filter;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Reads the single sign-on settings from SSO.properties on the classpath: RedirectTo is where a
 * request without a session is sent.
 */
public class SSOConfigurationUtil
{
    private String _redirectTo;

    /**
     * Loads the settings of an identity provider.
     *
     * @param idp the identity provider; only the default one (null) is configured, so its settings
     *            are the ones read
     * @throws ConfigurationException when SSO.properties cannot be read
     */
    public void getConfigIdP(String idp) throws ConfigurationException
    {
        // The file is read again on every call, so an edit to SSO.properties applies at the next
        // load, whatever idp is passed.
        Configuration ssoConfig = new PropertiesConfiguration("SSO.properties");
        // If RedirectTo is absent, getString returns null and getRedirectTo passes that null on.
        _redirectTo = ssoConfig.getString("RedirectTo");
    }

    /**
     * @return the RedirectTo setting, or null before getConfigIdP has loaded it
     */
    public String getRedirectTo()
    {
        return _redirectTo;
    }
}
