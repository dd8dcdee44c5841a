/*
 * Grid-record form of ConditionDescSearchResult: each getter and setter reads or writes one
 * attribute, the condition name under "description", its code under "code" and the search text
 * under "search".
 */
package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.search.ConditionDescSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class ConditionDescSuggestionRecord extends ListGridRecord implements ConditionDescSearchResult {
    public static final String DESCRIPTION = "description";	
    public static final String SEARCH = "search";
    public static final String CODE = "code";
    public String getSearch() {
        return getAttributeAsString(SEARCH);
    }
    public void setSearch(String search) {
        setAttribute(SEARCH, search);
    }
    /**
     * The condition name is kept under the "description" key, not under a name key.
     */
    public String getConditionName() {
        return getAttributeAsString(DESCRIPTION);
    }
    public void setConditionName(String code_desc) {
        setAttribute(DESCRIPTION, code_desc);
    }
    public String getConditionCode() {
        return getAttributeAsString(CODE);
    }
    public void setConditionCode(String conditionCode) {
        setAttribute(CODE, conditionCode);
    }
}
