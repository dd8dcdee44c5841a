package com.cyvaro.userworklist.client;

/**
 * WorklistCriteriaRecord.
 */
public class WorklistCriteriaRecord {
}
