/*
 * Builds the user worklist screen's presenter, which binds itself to the view and creates the data
 * sources behind the worklist grid and its saved-filter lists. All three data sources share the
 * reminder business service and the event bus. The presenter listens on the bus for completed and
 * saved reminders, and for each non-null reminder it invalidates the view's grid cache so the grid
 * fetches fresh rows. Saved sort/filter lookups are requested asynchronously, and the returned
 * list is turned into a sorted id-to-description map for a drop-down. Permission to edit reminders
 * is read once, at construction.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.CompleteReminderEvent;
import com.cyvaro.common.client.event.CompleteReminderHandler;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterRequest;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Presenter implementation for the User Worklist.
 */
public class WorklistPresenterImpl extends AbstractPresenter<WorklistView, UserProfileDTO> implements WorklistPresenter, CompleteReminderHandler, ReminderSavedHandler {

	/**
	 * Returned by getAutomationIdPrefix as this presenter's automation id prefix.
	 */
	public static final String ID_PREFIX = "WorklistPresenter";
	private WorklistReminderDS worklistDataSource;
	private WorklistManageFiltersDS worklistMyFiltersDataSource;
	private WorklistManageFiltersDS worklistSharedFiltersDataSource;
	private boolean userCanEditReminders;
	
	/**
	 * The view is bound before the data sources are built and the handlers registered, and layout
	 * comes last so it runs with everything the view may ask for already in place.
	 */
	public WorklistPresenterImpl(EventBus eventBus, WorklistView view, UserProfileDTO userProfileDTO, DataSourceFactory dataSourceFactory) {
		super(eventBus, view, userProfileDTO, dataSourceFactory);
		
		// bind the view up with the presenter
		view.setPresenter(this);
		
		this.worklistDataSource = new WorklistReminderDS(BusinessServiceFactory.getReminderBusinessService(), eventBus);
		// The two filter data sources differ only in their last flag: false here and true for the
		// shared instance below.
		this.worklistMyFiltersDataSource = new WorklistManageFiltersDS(BusinessServiceFactory.getReminderBusinessService(), eventBus, false);
		this.worklistSharedFiltersDataSource = new WorklistManageFiltersDS(BusinessServiceFactory.getReminderBusinessService(), eventBus, true);
		
		// Registering with the bus means every completion or save of a reminder anywhere on the
		// bus reaches this presenter, not only those made from this screen.
		eventBus.addHandler(CompleteReminderEvent.getType(), this);
		eventBus.addHandler(ReminderSavedEvent.getType(), this);
		
		// Read once here; a change to the user's activities after construction is not seen by
		// canUserEditReminders.
		this.userCanEditReminders = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMINDEDIT);
		
		// only run layout in the browser, not in the JVM
		if (GWT.isClient()) {
			view.layout();
		}
	}
	
	@Override	
	public void issueGetWorklistResultsSortFilterList() {
		// The request carries the callback class name next to the callback instance that handles
		// its reply.
		GetWorklistResultsSavedSortFilterListRequest request = new GetWorklistResultsSavedSortFilterListRequest(
				GetWorklistResultsSavedSortFilterListAsyncCallback.class.getName());
		
		BusinessServiceFactory.getReminderBusinessService().execute(request,
				new GetWorklistResultsSavedSortFilterListAsyncCallback(this, request, true, false));
	}
	
	@Override	
	public void issueGetWorklistResultsSortFilterDTO(Integer worklistResultsSortFilterDTOId) {
		// A null id is passed through to the request unchanged.
		GetWorklistResultsSavedSortFilterRequest request = new GetWorklistResultsSavedSortFilterRequest(
				worklistResultsSortFilterDTOId, GetWorklistResultsSavedSortFilterAsyncCallback.class.getName());
		
		BusinessServiceFactory.getReminderBusinessService().execute(request,
				new GetWorklistResultsSavedSortFilterAsyncCallback(this, request, true, false));
	}
	
	@Override
	public void setSavedWorklistResultsSortFilterListt(ArrayList<WorklistResultsSortFilterLookupDTO> savedSortFilterList) {
		// Keys are the lookup ids as strings and values their descriptions; a repeated id keeps
		// its first position and the last description.
		LinkedHashMap<String, String> savedSortFilterListMap = new LinkedHashMap<String, String>();
		
		// A null list leaves the map empty, and the empty map is still sent so the drop-down is
		// cleared.
		if (savedSortFilterList != null) { 
			for (WorklistResultsSortFilterLookupDTO savedSortFilter : savedSortFilterList) {
				savedSortFilterListMap.put(((Integer) savedSortFilter.getId()).toString(), savedSortFilter.getDescription());
			}
		}
		
		getView().setSavedSortFiltersSelectItemMap(DropDownValueSorter.sort(savedSortFilterListMap));
	}
	
	@Override
	public void onCompleteReminder(CompleteReminderEvent event) {
		refreshListgridsPerReminderDTO(event.getCompleteReminder());
	}
	
	/**
	 * A null reminder on either event does nothing; any non-null reminder drops the whole grid
	 * cache rather than a single row.
	 */
	private void refreshListgridsPerReminderDTO(ReminderDTO reminderDTO) {
		if (reminderDTO != null) {
			getView().invalidateListGridCache();
		}
	}

	@Override
	public void onReminderSaved(ReminderSavedEvent event) {
		refreshListgridsPerReminderDTO(event.getReminderDTO());
	}

	/**
	 * Unlike the event handler, this overload invalidates the cache unconditionally.
	 */
	@Override
	public void onReminderSaved() {
		getView().invalidateListGridCache();		
	}

	public WorklistReminderDS getWorklistDataSource() {
		return this.worklistDataSource;
	}
	public WorklistManageFiltersDS getWorklistMyFiltersDataSource() {
		return this.worklistMyFiltersDataSource;
	}
	public WorklistManageFiltersDS getWorklistSharedFiltersDataSource() {
		return this.worklistSharedFiltersDataSource;
	}
	
	public boolean canUserEditReminders() {
		return this.userCanEditReminders; 
	}
	
	@Override
	public void destroyView() {
		getView().destroy();
	}
	
	@Override
	public void hideView() {
		getView().hide();
	}
	
	@Override
	public void showView() {
		getView().show();		
	}
	
	@Override
	public void renderView() {		
		getView().render();
	}

	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}
}
