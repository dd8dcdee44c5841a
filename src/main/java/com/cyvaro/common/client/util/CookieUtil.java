package com.cyvaro.common.client.util;

import com.google.gwt.user.client.Cookies;

/**
 * Browser cookie helpers.
 */
public final class CookieUtil {

    private static final String SESSION_ID_COOKIE = "JSESSIONID";

    /**
     * Drops the server session cookie, set at the page's path or the site root, so the next call
     * starts a new session.
     */
    public static void removeSessionIdCookie() {
        // A cookie is removed only at the path it was set with, so the page path and the root path
        // are both cleared.
        Cookies.removeCookie(SESSION_ID_COOKIE);
        Cookies.removeCookie(SESSION_ID_COOKIE, "/");
    }

    private CookieUtil() {
    }
}
