/*
 * Presenter for the user management tab that builds and owns the tab's data sources. The
 * constructor registers itself with the view and creates five data sources, each bound to a
 * service from BusinessServiceFactory and the shared event bus. Only then does it lay out the
 * view. The lifecycle methods forward straight to the view, and the getters hand out the data
 * sources created at construction.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.CaseQueueDS;
import com.cyvaro.common.client.data.EventQueueDS;
import com.cyvaro.common.client.data.ReminderQueueDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;

/**
 * 
 * <code>UserManagementTabPresenterImpl</code>
 * Presenter for the user management tab
 */
public class UserManagementTabPresenterImpl
		extends AbstractPresenter<UserManagementTabView, UserProfileDTO>
		implements UserManagementTabPresenter {

	/**
	 * Returned by getAutomationIdPrefix as the automation id prefix for this tab.
	 */
	public static final String ID_PREFIX = "UserManagement";
	private UserSearchDS userSearchDataSource;
	private ActiveUsersSuggestionDS activeUsersDataSource;
	private ReminderQueueDS reminderDataSource;
	private EventQueueDS eventDataSource;
	private CaseQueueDS caseDataSource;

	/**
	 * Constructor
	 * 
	 * @param eventBus - {@link EventBus}
	 * @param view - {@link UserManagementTabViewImpl}
	 * @param model - {@link UserProfileDTO}
	 * @param dataSourceFactory - {@link DataSourceFactory}
	 */
	public UserManagementTabPresenterImpl(EventBus eventBus,
			UserManagementTabViewImpl view, UserProfileDTO model,
			DataSourceFactory dataSourceFactory) {
		super(eventBus, view, model, dataSourceFactory);

		// The presenter is registered on the view before the data sources exist and before layout,
		// so the view holds its presenter from the start.
		view.setPresenter(this);

		userSearchDataSource = new UserSearchDS(BusinessServiceFactory.getAdminBusinessService(),
				eventBus);
		activeUsersDataSource = new ActiveUsersSuggestionDS(BusinessServiceFactory.getAdminBusinessService(),
				eventBus);
		// Built for ReminderListType.Both, the same enum that keys the view's
		// getSelectedReminderList map.
		reminderDataSource = new ReminderQueueDS(BusinessServiceFactory.getReminderBusinessService(),
				eventBus, ReminderListType.Both);
		eventDataSource = new EventQueueDS(BusinessServiceFactory.getEventBusinessService(),
				eventBus);
		caseDataSource = new CaseQueueDS(BusinessServiceFactory.getCaseBusinessService(),
				eventBus);


		// Runs last, after all five data source fields are assigned, so none of them is still null
		// when layout runs.
		view.layout();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void destroyView() {
		getView().destroy();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void hideView() {
		getView().hide();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void showView() {
		getView().show();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void renderView() {
		getView().render();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public UserSearchDS getUserSearchDataSource() {
		// Each data source field is assigned only in the constructor, so this getter and the
		// others return the same instance on every call.
		return userSearchDataSource;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public ActiveUsersSuggestionDS getActiveUsersDataSource() {
		return activeUsersDataSource;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public ReminderQueueDS getReminderDataSource() {
		return reminderDataSource;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public EventQueueDS getEventDataSource() {
    	return eventDataSource;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CaseQueueDS getCaseDataSource() {
    	return caseDataSource;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}
}
