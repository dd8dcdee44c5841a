/*
 * Empty acknowledgement for logging a UI exception; it carries no data of its own.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class LogUIExceptionResponse extends AbstractResponse implements Serializable {
    public String toString() {
        return "LogUIExceptionResponse []";
    }
}
