/*
 * Decides whether a risk group search result matches a set of field filters, for use as a Commons
 * Collections Predicate. The constructor turns the filter list into a field-to-value map. evaluate
 * checks the code and description against the entries keyed CODE and description,
 * case-insensitively, under the chosen text match style. A missing or blank filter entry matches
 * any value.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;

public class RiskGroupFilter implements Predicate
{
    private Map<String, String> _filters = new HashMap<String, String>();
    private TextMatchStyle _matchStyle = TextMatchStyle.STARTS_WITH;

    public RiskGroupFilter(TextMatchStyle matchStyle, ArrayList<Filter> filterList)
    {
        _matchStyle = matchStyle;
        // A field listed twice keeps its last value, since put replaces the earlier one.
        for (Filter filter : filterList)
        {
            _filters.put(filter.getField(), filter.getValue());
        }
    }

    @Override
    public String toString()
    {
        return "RiskGroupFilter [_filters=" + _filters + "]";
    }

    @Override
    public boolean evaluate(Object object)
    {
        // Objects of any other type never match.
        if((object instanceof RiskGroupSearchResultDTO))
        {
            RiskGroupSearchResultDTO dto = (RiskGroupSearchResultDTO) object;

            boolean result = isMatch(_filters.get("CODE"), dto.getCode())
                    && isMatch(_filters.get("description"), dto.getDescription());

            return result;
        }

        return false;
    }

    /**
     * For example, with filter ab and value XAB, EXACT fails, STARTS_WITH fails because the match
     * is at index 1, and any other style passes; a null value fails every non-blank filter.
     */
    private boolean isMatch(String filter, String value)
    {
        boolean result = true;
        switch (_matchStyle)
        {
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
