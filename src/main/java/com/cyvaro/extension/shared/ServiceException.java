package com.cyvaro.extension.shared;

/**
 * ServiceException.
 */
public class ServiceException extends Exception {
}
