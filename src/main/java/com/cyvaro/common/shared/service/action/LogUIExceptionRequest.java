package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Carries the text of an exception the client caught so the server writes it to its log.
 */
public class LogUIExceptionRequest extends AbstractRequest<LogUIExceptionResponse> implements Serializable {

    private String message;

    public LogUIExceptionRequest() {
    }

    /**
     * @param message the exception text, with its stack trace
     */
    public LogUIExceptionRequest(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Prints the full message with its stack trace, so one log entry can run to many lines.
     */
    public String toString() {
        return "LogUIExceptionRequest [message=" + message + "]";
    }
}
