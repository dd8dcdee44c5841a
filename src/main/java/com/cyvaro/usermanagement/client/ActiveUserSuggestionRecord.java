/*
 * Wraps one active-user suggestion as a grid record. Its attributes use the same keys as the
 * fields of ActiveUsersSuggestionDS, so the grid can show the record directly. The
 * UserSearchResult getters read those attributes back as strings, and the second constructor fills
 * them from any UserSearchResult plus the search term.
 */
package com.cyvaro.usermanagement.client;

import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ActiveUserSuggestionRecord extends ListGridRecord implements
        UserSearchResult {

    /**
     * These keys are the datasource field names "id", "userName", "active", "team" and "search". A
     * record's attribute and the grid column with the same name share one value.
     */
    public static final String ID = "id";
    public static final String USER_NAME = "userName";
    public static final String ACTIVE = "active";
    public static final String TEAM = "team";
    public static final String SEARCH = "search";

    @Override
    public String getUserId() {
        return getAttributeAsString(ID);
    }

    @Override
    public String getUserName() {
        return getAttributeAsString(USER_NAME);
    }

    @Override
    public String getActive() {
        return getAttributeAsString(ACTIVE);
    }

    public String getSearch() {
        return getAttributeAsString(SEARCH);
    }

    public void setUserId(String id) {
        setAttribute(ID, id);
    }

    public void setUserName(String userName) {
        setAttribute(USER_NAME, userName);
    }

    public void setActive(String active) {
        setAttribute(ACTIVE, active);
    }

    public void setSearch(String search) {
        setAttribute(SEARCH, search);
    }

    public ActiveUserSuggestionRecord() {
        super();
    }

    /**
     * Copies the user id, name and active flag from the result, then stores the term that produced
     * it. Each row therefore also records which search returned it.
     */
    public ActiveUserSuggestionRecord(UserSearchResult result, String searchTerm) {
        super();
        setUserId(result.getUserId());
        setUserName(result.getUserName());
        setActive(result.getActive());
        setSearch(searchTerm);
    }

    public String getUserTimeZone() {
        return null;
    }

    public void setUserTimeZone(String userTimeZone) {

    }
}
