/*
 * Defines the error record shared by the error-reporting classes: session id, message, code,
 * callback id, browser, description, time and version. Each is a String with a getter and setter,
 * and ErrorDTO implements it.
 */
package com.cyvaro.common.client.core.error;

public interface Error
{
    String getJsessionId();

    void setJsessionId(String sessionId);

    String getMessage();

    void setMessage(String message);

    String getCode();

    void setCode(String code);

    String getAsyncCallbackId();

    void setAsyncCallbackId(String asyncCallbackId);

    String getBrowserId();

    void setBrowserId(String browserId);

    String getHumanReadableDescription();

    void setHumanReadableDescription(String humanReadableDescription);

    String getDateTime();

    void setDateTime(String date);

    String getApplicationVersion();

    void setApplicationVersion(String applicationVersion);

    String toString();

}
