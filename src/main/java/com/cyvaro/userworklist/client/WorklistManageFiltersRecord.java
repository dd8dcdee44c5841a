/*
 * A grid record for one worklist filter, stored as attributes under the same keys that the data
 * source and the grid use. The DTO constructor is the reverse of the data source's update. It
 * turns activeCode "Y" into true and any other code into false, and it turns the boolean
 * searchFilter into "Y" or "N". It also sets shared when the DTO has no user id.
 */
package com.cyvaro.userworklist.client;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class WorklistManageFiltersRecord extends ListGridRecord {
    /**
     * These keys must match the field names in WorklistManageFiltersDS and
     * WorklistManageFiltersListGrid, or the columns will not find their values.
     */
    public static final String FILTER_ID = "filterId";
    public static final String FILTER_NAME = "filterName";
    public static final String SHARED = "shared";
    public static final String FILTER_ENABLED = "filterEnabled";
    public static final String SEARCH_FILTER = "searchFilter";
    public static final String USER_ID = "userId";

    public WorklistManageFiltersRecord() {
        super();
    }

    public WorklistManageFiltersRecord(WorklistManageFiltersDTO dto) {
        super();

        setFilterId(dto.getFilterId());
        setFilterName(dto.getFilterName());
        setFilterEnabled(dto.getActiveCode().equals("Y"));
        setSearchFilter(dto.getSearchFilter() ? "Y" : "N");
        setUserId(dto.getUserId());
        // Runs after setUserId, so a DTO with a null user id gives shared=true and one with, say,
        // user id 42 gives shared=false.
        setShared(getUserId() == null);
    }

    public Integer getFilterId() {
        return getAttributeAsInt(FILTER_ID);
    }

    public void setFilterId(Integer filterId) {
        setAttribute(FILTER_ID, filterId);
    }

    public String getFilterName() {
        return getAttributeAsString(FILTER_NAME);
    }

    public void setFilterName(String filterName) {
        setAttribute(FILTER_NAME, filterName);
    }

    public Boolean getShared() {
        return getAttributeAsBoolean(SHARED);
    }

    public void setShared(Boolean shared) {
        setAttribute(SHARED, shared);
    }

    public Boolean getFilterEnabled() {
        return getAttributeAsBoolean(FILTER_ENABLED);
    }

    public void setFilterEnabled(Boolean isEnabled) {
        setAttribute(FILTER_ENABLED, isEnabled);
    }

    public String getSearchFilter() {
        return getAttributeAsString(SEARCH_FILTER);
    }

    public void setSearchFilter(String searchFilter) {
        setAttribute(SEARCH_FILTER, searchFilter);
    }

    public Integer getUserId() {
        return getAttributeAsInt(USER_ID);
    }

    public void setUserId(Integer userId) {
        setAttribute(USER_ID, userId);
    }
}
