package com.cyvaro.common.client.data;

/**
 * VarianceReasonRecord.
 */
public class VarianceReasonRecord {
}
