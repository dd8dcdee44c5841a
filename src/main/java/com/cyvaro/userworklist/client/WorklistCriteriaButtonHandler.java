package com.cyvaro.userworklist.client;

/**
 * WorklistCriteriaButtonHandler.
 */
public class WorklistCriteriaButtonHandler {
}
