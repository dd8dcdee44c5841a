/*
 * An editable grid over WorklistManageFiltersDS that loads rows as soon as it is created and saves
 * each cell edit at once through the data source's update. Its columns mirror the data source
 * fields. Only Share and Enabled are editable, and both are hidden when the grid shows shared
 * filters. Changing Share rewrites the row's userId, which is how a filter's sharing is carried to
 * the server.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.ChangedEvent;
import com.smartgwt.client.widgets.grid.events.ChangedHandler;

public class WorklistManageFiltersListGrid extends ManagedListGrid {

	private boolean _sharedFilters;
	
    public WorklistManageFiltersListGrid(WorklistManageFiltersDS dataSource, Boolean sharedFilters) {
    	super();
        
    	_sharedFilters = sharedFilters;
    	
    	// With auto-save on, every finished cell edit becomes an update request, handled by
    	// WorklistManageFiltersDS.executeUpdate.
    	setAutoSaveEdits(true);
        setAutoFetchAsFilter(true);
        setAutoFetchData(true);
        setDataSource(dataSource);
        configFields();
        setWidth100();
        setHeight100();
        setEditMode(true);
        // Edit-by-cell with a click event means a single click on a checkbox starts and finishes
        // an edit of just that cell.
        setEditByCell(true);
        setEditEvent(ListGridEditEvent.CLICK);
    }

    private void configFields() {
        final ListGridField filterIdField = new ListGridField(WorklistManageFiltersRecord.FILTER_ID);
        filterIdField.setHidden(false);
        filterIdField.setCanEdit(false);
        filterIdField.setAlign(Alignment.LEFT);

        final ListGridField filterNameField = new ListGridField(WorklistManageFiltersRecord.FILTER_NAME);
       
        filterNameField.setHidden(false);
        filterNameField.setCanEdit(false);

        final ListGridField filterSharedField = new ListGridField(WorklistManageFiltersRecord.SHARED);
        filterSharedField.setType(ListGridFieldType.BOOLEAN);
        filterSharedField.setCanEdit(true);
        filterSharedField.setCanHide(false);

        // Checking "Share" clears the user id, because a record with no user id is treated as
        // shared; unchecking it gives the filter back to the signed-in user, its owner.
        manageHandler(filterSharedField.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				boolean shared = (Boolean)event.getValue();
				int rowNum = event.getRowNum();

				ListGridRecord worklistManageFilterRecord = getRecord(rowNum);

				if (shared) {
					worklistManageFilterRecord.setAttribute("userId", (Integer)null);
				} else {
					// This relies on a UserProfileDTO having already been cached under
					// "userProfile"; its user id makes the filter private again.
					UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
					worklistManageFilterRecord.setAttribute("userId", userProfile.getUserId());
				}
			}
        }));
        
        final ListGridField filterEnabledField = new ListGridField(WorklistManageFiltersRecord.FILTER_ENABLED);
        filterEnabledField.setType(ListGridFieldType.BOOLEAN);
        filterEnabledField.setCanEdit(true);
        filterEnabledField.setCanHide(false);

        // In the shared grid only the id and name columns stay visible, so sharing and enabling
        // are toggled from the my-filters grid alone.
        if (_sharedFilters) {
        	filterSharedField.setHidden(true);
        	filterEnabledField.setHidden(true);
        } else {
        	filterSharedField.setHidden(false);
        	filterEnabledField.setHidden(false);
        }

        final ListGridField searchFilterField = new ListGridField(WorklistManageFiltersRecord.SEARCH_FILTER);
        searchFilterField.setHidden(true);
        searchFilterField.setCanEdit(false);

        final ListGridField userIdField = new ListGridField(WorklistManageFiltersRecord.USER_ID);
        userIdField.setHidden(true);
        userIdField.setCanEdit(false);

        setFields(filterIdField, filterNameField, filterSharedField, filterEnabledField, 
        		searchFilterField, userIdField);
    }
    
    /**
     * Turns editing on or off for the whole grid; the constructor passes true.
     */
    public void setEditMode(boolean canEdit) {
    	setCanEdit(canEdit);
   	}
}
