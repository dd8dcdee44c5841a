package com.cyvaro.memberchart.client.util;

/**
 * EventTypeDescriptionComparator.
 */
public class EventTypeDescriptionComparator {
}
