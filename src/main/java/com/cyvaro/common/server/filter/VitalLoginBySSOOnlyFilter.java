/*
 * Lets a request through only when its session holds a user profile or a SAML user ID; otherwise
 * it redirects to a target URL and stops the chain. The target URL comes from the FORWARD init
 * parameter read in init. If that parameter was not set, the URL is fetched from
 * SSOConfigurationUtil on the first redirect and kept in _targetURL for later ones. When a SAML
 * user ID is present, the chain gets an SSOLoginServletRequest built from it and the attribute is
 * cleared from the session, as in SSOLoginFilter.
 */
package com.cyvaro.common.server.filter;

import com.cyvaro.common.server.SSOLoginServletRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * VitalLoginBySSOOnlyFilter intercepts http request & checks for SAMLTokenUserID and existing UserProfile.
 * If both of these items are missing, redirects to the configured target URL.
 * If SAMLTokenUserID exists, wraps the httpRequest to SSOLoginServletRequest request class.
 * 
 *
 */
public class VitalLoginBySSOOnlyFilter
    implements Filter
{
    private final Logger log = LoggerFactory.getLogger(getClass());
    private FilterConfig filterConfig = null;
    /**
     * Null until init finds FORWARD or the first redirect loads it from configuration. It stays
     * null if that load fails, so the next redirect tries again.
     */
    private String _targetURL;


    public VitalLoginBySSOOnlyFilter()
    {
    }


    public void doFilter(ServletRequest request, ServletResponse response,
        FilterChain chain)
        throws IOException, ServletException
    {   
        // Make no distinction between GET and POST

        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        
        ServletRequest sslrequest = request;


        // getSession() creates a session when none exists, so a first visit reaches the check
        // below with both values null and is redirected.
        String samlUserID = (String)httpServletRequest.getSession().getAttribute("SAMLTokenUserID");
        UserProfile userProfile =(UserProfile) httpServletRequest.getSession().getAttribute("userProfile");

        if (userProfile == null && samlUserID == null)
        {
            // There is no active session.  Redirect to the error page
            if(_targetURL == null){ // read from security configuration service
                try{
                    SSOConfigurationUtil securityConfigService = new SSOConfigurationUtil();
                    securityConfigService.getConfigIdP(null);
                    _targetURL = securityConfigService.getRedirectTo();
                } catch(Exception e) {log.error(e.getMessage());}
            }
            
            String redirectURL = _targetURL;
            log.info(" --------- No Session.  Redirect to error page: ");
            try{
                ((HttpServletResponse)response).sendRedirect(redirectURL);
            } catch(Exception e) {
                log.error(e.getMessage());
            }
            
            // Returning here keeps the chain from running for a request with neither a profile nor
            // a SAML ID.
            return;
        }
        
        if (samlUserID != null)
        {
            log.info("VitalLoginBySSOOnlyFilter: Found SAML user ID: " + samlUserID);


            sslrequest = new SSOLoginServletRequest(samlUserID, null, (HttpServletRequest)request);
            
            // Cleared so only this request gets the wrapper; a later request with no profile and
            // no ID is then redirected.
            httpServletRequest.getSession().removeAttribute("SAMLTokenUserID");
            
        }
        
        chain.doFilter(sslrequest, response);

    }

    public FilterConfig getFilterConfig()
    {
        return this.filterConfig;
    }

    public void setFilterConfig(FilterConfig filterConfig)
    {
        this.filterConfig = filterConfig;
    }


    public String toString()
    {
        if (filterConfig == null)
        {
            return ("VitalLoginBySSOOnlyFilter()");
        }
        StringBuilder sb = new StringBuilder("VitalLoginBySSOOnlyFilter(");
        sb.append(filterConfig);
        sb.append(")");
        return (sb.toString());
    }

    public void destroy()
    {
    }

    public void init(FilterConfig filterConfig) throws ServletException
    {   
        this.filterConfig = filterConfig;
        // filterConfig must not be null here. The loop stops at the first FORWARD parameter, so
        // names after it are not logged. Without that parameter, _targetURL stays null until the
        // first redirect.
        Enumeration<String> e = filterConfig.getInitParameterNames();

        while ( e.hasMoreElements() )
        {
            String name = e.nextElement();
            log.info(" name: {}", name );
            if(name != null && name.equals("FORWARD")) { // define in web.xml
                _targetURL = filterConfig.getInitParameter(name); 
                log.info(" targetURL: {}", _targetURL);
                break;
            }
        }
    }
}
