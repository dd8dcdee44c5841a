/*
 * Reorders a map from event type to description by description and returns an insertion-ordered
 * copy, so callers iterate in that sorted order.
 */
package com.cyvaro.memberchart.client.util;

import com.mckesson.mhs.cmp.dto.shared.types.EventType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class EventListSorter {
	
	public static LinkedHashMap<EventType,String> sort(Map<EventType,String> base){
		// sort the events types by their description
    	TreeMap<EventType,String> sorted = new TreeMap<EventType,String>(new EventTypeDescriptionComparator(base));
    	sorted.putAll(base);
    	// The LinkedHashMap copy keeps the sorted order, so later puts are appended at the end
    	// rather than re-sorted.
    	return new LinkedHashMap<EventType, String>(sorted);
	}

}
