package com.cyvaro.common.client.core.orchestration;

/**
 * 
 * Thrown when an operation fails
 *
 */

public class OperationException extends Exception {

}
