/*
 * A commons-collections Predicate that accepts benefit group search results whose code and
 * description both match text filters under one match style.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;

public class BenefitGroupFilter implements Predicate {
    /**
     * Field name to filter value; a field repeated in the filter list keeps its last value.
     */
    private Map<String, String> _filters = new HashMap<String, String>();

    private TextMatchStyle _matchStyle = TextMatchStyle.STARTS_WITH;

    public BenefitGroupFilter(TextMatchStyle matchStyle, ArrayList<Filter> filterList) {
        _matchStyle = matchStyle;
        for (Filter filter : filterList) {
            _filters.put(filter.getField(), filter.getValue());
        }
    }

    @Override
    public String toString() {
        return "BenefitGroupFilter [_filters=" + _filters + "]";
    }

    public boolean evaluate(Object object) {
        if (object instanceof BenefitGroupSearchResultDTO) {
            BenefitGroupSearchResultDTO dto = (BenefitGroupSearchResultDTO) object;
            // Only the "CODE" and "description" keys are read; a missing or blank filter matches
            // any value.
            boolean result = isMatch(_filters.get("CODE"), dto.getCode())
                    && isMatch(_filters.get("description"), dto.getDescription());
            return result;
        }
        // don't allow unsupported objects
        return false;
    }

    private boolean isMatch(String filter, String value) {
        boolean result = true;
        // EXACT compares ignoring case; STARTS_WITH needs the filter at index 0; any other style
        // accepts it anywhere. E.g. filter "ab" on "XAB": STARTS_WITH fails (index 1), other
        // styles pass. A null value matches only a blank filter.
        switch (_matchStyle) {
        case EXACT:
            result = StringUtils.isBlank(filter) || StringUtils.equalsIgnoreCase(value, filter);
            break;
        case STARTS_WITH:
            result = StringUtils.isBlank(filter) || StringUtils.indexOfIgnoreCase(value, filter) == 0;
            break;
        default:
            result = StringUtils.isBlank(filter) || StringUtils.indexOfIgnoreCase(value, filter) > -1;
            break;
        }
        return result;
    }
}
