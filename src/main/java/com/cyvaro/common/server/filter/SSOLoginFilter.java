/*
 * Checks each request's session for a SAML user ID. When one is present, the rest of the filter
 * chain gets an SSOLoginServletRequest built from that ID in place of the original request. The
 * session attribute is removed once used, so only the first request after it is stored gets the
 * wrapper, and later requests pass through unchanged. Logging goes through the servlet context
 * held in the FilterConfig, so init must have run with a non-null config before any message is
 * logged.
 */
package com.cyvaro.common.server.filter;

import com.cyvaro.common.server.SSOLoginServletRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * SSOLoginFilter intercepting http request & wraps it in a SSOLoginServletRequest request class
 * when a SAML user ID is found in the session.
 *
 */
public class SSOLoginFilter
    implements Filter
{
    private static final Logger log = LoggerFactory.getLogger(SSOLoginFilter.class);
    private static final boolean debug = true;

    private FilterConfig filterConfig = null;

    public SSOLoginFilter()
    {
    }


    public void doFilter(ServletRequest request, ServletResponse response,
        FilterChain chain)
        throws IOException, ServletException
    {   
        // Make no distinction between GET and POST

        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        
        // Defaults to the unwrapped request, so the chain still runs when no SAML ID is found.
        ServletRequest sslrequest = request;


        String samlUserID = null;

        if (httpServletRequest.getSession() != null)
        {
            samlUserID = (String)httpServletRequest.getSession().getAttribute("SAMLTokenUserID");

            if (samlUserID != null)
            {
                log("SSOLoginFilter: Found SAML user ID: " + samlUserID);


                sslrequest = new SSOLoginServletRequest(samlUserID, null, (HttpServletRequest)request);
                
                // Removed after wrapping so the same ID is not applied again on the next request
                // in this session.
                httpServletRequest.getSession().removeAttribute("SAMLTokenUserID");
                
            }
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


    public void destroy()
    {
    }

    public void init(FilterConfig filterConfig)
    {   
        // The config is stored before logging, since log reads the servlet context from it.
        this.filterConfig = filterConfig;
        if (filterConfig != null)
        {
            log("SSOLoginFilter:Initializing filter");

        }
    }


    public String toString()
    {
        if (filterConfig == null)
        {
            return ("SSOLoginFilter()");
        }
        StringBuilder sb = new StringBuilder("SSOLoginFilter(");
        sb.append(filterConfig);
        sb.append(")");
        return (sb.toString());
    }


    /**
     * Returns the printed stack trace as a string, or null if writing it throws; that error is
     * logged, not rethrown.
     */
    public static String getStackTrace(Throwable t)
    {
        String stackTrace = null;
        try
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.close();
            sw.close();
            stackTrace = sw.getBuffer().toString();
        }
        catch (Exception ex)
        {
            log.error(ex.getMessage());
        }
        return stackTrace;
    }


    public void log(String msg)
    {
        filterConfig.getServletContext().log(msg);
    }

}
