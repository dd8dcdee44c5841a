package com.cyvaro.common.client.util;

import com.google.gwt.core.client.GWT;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GwtLogger {
    private static Logger logger = Logger.getLogger(GwtLogger.class.getName());

    /**
     * Logs a message using the built-in {@link GWT#log(String)}.
     *
     * @param message message to log
     */
    public void log(String message) {
        GWT.log(message);
        // Also sent to java.util.logging at FINE, so it only appears if that level is enabled.
        logger.log(java.util.logging.Level.FINE, message);
    }

    /**
     * Logs a message and exception using the built-in {@link GWT#log(String, Throwable)}.
     *
     * @param message message to log
     * @param cause exception cause
     */
    public void log(String message, Throwable cause) {
        GWT.log(message, cause);
        logger.log(java.util.logging.Level.FINE, message, cause);
    }

    /**
     * Logs a message using {@link GWT#log(String)} and
     * {@link Logger#log(java.util.logging.Level, String)} (with
     * level {@link Level#WARNING}).
     *
     * @param message message to log
     */
    public static void debug(String message) {
        GWT.log(message);
        // Unlike the other methods, this one logs at WARNING, so debug messages without a cause
        // show even when FINE is filtered out.
        logger.log(java.util.logging.Level.WARNING, message);
    }

    /**
     * Logs a message and exception using {@link GWT#log(String, Throwable)} and
     * {@link Logger#log(java.util.logging.Level, String, Throwable)} (with
     * level {@link Level#FINE}).
     *
     * @param message message to log
     * @param cause exception cause
     */
    public static void debug(String message, Throwable cause) {
        GWT.log(message, cause);
        // With a cause the level drops to FINE, so the same call with a Throwable may be hidden
        // where the plain one is shown.
        logger.log(java.util.logging.Level.FINE, message, cause);
    }
}
