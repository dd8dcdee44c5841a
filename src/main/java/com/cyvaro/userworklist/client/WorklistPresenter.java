/*
 * The presenter contract for the worklist tab over WorklistView and UserProfileDTO. It covers the
 * view's lifecycle, the reminder data source, loading saved sort filters as a list or by id, the
 * two data sources that the Manage Filters window binds to its grids, and whether the user may
 * edit reminders.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.Presenter;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

import java.util.ArrayList;

public interface WorklistPresenter extends Presenter<WorklistView, UserProfileDTO> {
	
	void destroyView();
    void hideView();
    void showView();
	void renderView();	
	WorklistReminderDS getWorklistDataSource();
	
	String getAutomationIdPrefix();
	
	void issueGetWorklistResultsSortFilterList();
	void issueGetWorklistResultsSortFilterDTO(Integer sortFilterId);
	void setSavedWorklistResultsSortFilterListt(ArrayList<WorklistResultsSortFilterLookupDTO> sortFilterList);

	/**
	 * WorklistManageFiltersWindowImpl builds its my-filters grid from this data source and its
	 * shared-filters grid from the one below.
	 */
	WorklistManageFiltersDS getWorklistMyFiltersDataSource();
	WorklistManageFiltersDS getWorklistSharedFiltersDataSource();
    
    boolean canUserEditReminders();
}
