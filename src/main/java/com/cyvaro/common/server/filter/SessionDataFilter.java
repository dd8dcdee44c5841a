package com.cyvaro.common.server.filter;

import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * SessionDataFilter will place session id, thread id and user id in MDC(Mapped Diagnostic Context)
 * to log and trace user request along its way of getting processed by the server
 *
 */
public class SessionDataFilter implements Filter {

    private final String LOG_KEY_FOR_USER = "User";
    private final String LOG_KEY_FOR_SESSION = "Session";
    private final String LOG_KEY_FOR_THREAD = "Thread";
    private static final Logger _log = LoggerFactory.getLogger(SessionDataFilter.class);

    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    @Override
    public void destroy() {

    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
        
        // Non-HTTP requests get no MDC entries but still pass down the chain.
        if( request instanceof HttpServletRequest){
            HttpServletRequest httpRequest = (HttpServletRequest)request;
            // getSession() creates a session if none exists, so every HTTP request gets a session
            // ID to log.
            MDC.put(LOG_KEY_FOR_SESSION, httpRequest.getSession().getId());
            MDC.put(LOG_KEY_FOR_THREAD, String.valueOf(Thread.currentThread().getId()));
            // The user key is set only once a profile is in the session, so log lines before login
            // carry session and thread but no user.
            UserProfile userProfile = (UserProfile) httpRequest.getSession().getAttribute("userProfile");
            if( userProfile != null )
                MDC.put(LOG_KEY_FOR_USER, userProfile == null ? "" : "" + userProfile.getUserId());
        }

        // The finally block removes the keys even when the chain throws, because pooled threads
        // would otherwise carry this request's IDs into the next one.
        try {
            filterChain.doFilter(request, response);  
        }
        finally{
            // clear the entries so they do not leak to the next request on this thread
            MDC.remove(LOG_KEY_FOR_SESSION);
            MDC.remove(LOG_KEY_FOR_THREAD);
            MDC.remove(LOG_KEY_FOR_USER);
        }// end of finally block
    }// end of doFilter() method
    
    /* (non-Javadoc)
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
 

    }

}
