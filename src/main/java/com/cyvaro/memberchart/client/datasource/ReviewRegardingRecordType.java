package com.cyvaro.memberchart.client.datasource;

/**
 * <p>
 * Enumeration for the "regarding record" type combo box items
 * </p>
 */
public enum ReviewRegardingRecordType
{
  /**
   * <code>Event</code> record type
   */
  Event,

  /**
   * <code>Case</code> record type
   */
  Case;

}
