package com.cyvaro.userworklist.client;

/**
 * WorklistCriteriaDoubleClickHandler.
 */
public class WorklistCriteriaDoubleClickHandler {
}
