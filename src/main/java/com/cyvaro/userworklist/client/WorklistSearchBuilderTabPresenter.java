/*
 * Contract through which the search builder tab's handlers and callbacks reach the view, event
 * bus, data sources, parent view and user id, and push the loaded profile and saved-filter data
 * into the view.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile;
import com.smartgwt.client.data.DataSource;

import java.util.ArrayList;

public interface WorklistSearchBuilderTabPresenter {
	
	public void show();

	public EventBus getEventBus();
	public WorklistSearchBuilderTabView getView();
	public String getAutomationIdPrefix();
	public String getUserId();
	public void setProfile(WorklistSearchBuilderProfile profile);
	public DataSourceFactory getDataSourceFactory();
	public DataSource getRecipientsDataSource();
	/**
	 * Both issue methods only send a request and return; the reply is handled later by the
	 * callback sent along with it.
	 */
	public void issueGetWorklistSearchFilterList();
	public void issueGetWorklistSearchFilterDTO(Integer filterId);
	public WorklistView getParentView();
	public void setParentView(WorklistView parentView);
	public void setSavedWorklistSearchFilterList(ArrayList<WorklistSearchSavedFilterLookupDTO> savedFilterList);
}
