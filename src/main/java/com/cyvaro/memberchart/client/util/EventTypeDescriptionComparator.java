package com.cyvaro.memberchart.client.util;

import com.mckesson.mhs.cmp.dto.shared.types.EventType;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders event types by their descriptions in the given map, ignoring case; types with the same
 * description are ordered by the type itself, so a TreeMap keeps them both.
 */
public class EventTypeDescriptionComparator implements Comparator<EventType> {

	private final Map<EventType, String> base;

	public EventTypeDescriptionComparator(Map<EventType, String> base) {
		this.base = base;
	}

	@Override
	public int compare(EventType type1, EventType type2) {
		String description1 = base.get(type1);
		String description2 = base.get(type2);
		int result = 0;
		// A type missing from the map is never compared by description, only by the type itself.
		if (description1 != null && description2 != null) {
			result = description1.compareToIgnoreCase(description2);
		}
		if (result == 0) {
			// Equal descriptions fall back to the types' own order, so two different types are
			// told apart.
			result = type1.compareTo(type2);
		}
		return result;
	}
}
