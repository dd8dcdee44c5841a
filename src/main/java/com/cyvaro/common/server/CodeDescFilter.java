/*
 * Commons Collections predicate that accepts code/description search results only when both the
 * code and the description match the filter values given for the fields CODE and description. The
 * match style picks exact, prefix or substring comparison, all ignoring case, and a blank filter
 * value matches anything.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;

public class CodeDescFilter implements Predicate {
	/**
	 * Maps field name to filter value; if a field repeats in the list, its last value wins.
	 */
	private Map<String, String> _filters = new HashMap<String, String>();
	private TextMatchStyle _matchStyle = TextMatchStyle.STARTS_WITH;

	public CodeDescFilter(final TextMatchStyle matchStyle, final ArrayList<Filter> filterList) {
		_matchStyle = matchStyle;
		for (Filter filter : filterList) {
			_filters.put(filter.getField(), filter.getValue());
		}

	}

	@Override
	public String toString() {
		return "CodeDescFilter [_filters=" + _filters + "]";
	}

	@Override
	public boolean evaluate(Object object) {

		boolean result = false;
		// Objects of any other type are rejected.
		if (object instanceof CodeDescSearchResultDTO) {
			CodeDescSearchResultDTO dto = (CodeDescSearchResultDTO) object;
			result = false;
			result = isMatch(_filters.get("CODE"), dto.getCode());
			result = result && isMatch(_filters.get("description"), dto.getDescription());
		}
		return result;

	}

	private boolean isMatch(final String filter, final String value) {
		boolean result = true;
		switch (_matchStyle) {
		case EXACT:
			result = StringUtils.isBlank(filter) || StringUtils.equalsIgnoreCase(value, filter);
			break;
		case STARTS_WITH:
			// For example, filter ab accepts ABC (index 0) but not XAB (index 1); a null value
			// gives -1 and fails unless the filter is blank.
			result = (StringUtils.isBlank(filter)) || (StringUtils.indexOfIgnoreCase(value, filter) == 0);
			break;
		default:
			// Any style other than EXACT and STARTS_WITH falls back to a substring test.
			result = (StringUtils.isBlank(filter) || StringUtils.indexOfIgnoreCase(value, filter) > -1);
			break;
		}
		return result;

	}

}
