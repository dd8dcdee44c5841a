/*
 * Drives the general reminder list. It binds itself to the view, builds a ReminderQueueDS for
 * general reminders and registers on the event bus for delete, complete and save events. Each of
 * those events ends with the view invalidating its list grid cache. Complete events and
 * event-carrying save events do so only when the event holds a reminder DTO. Edit and delete
 * permissions are read once in the constructor, and the getters return those stored values. Show,
 * hide, render and destroy are passed straight to the view.
 */
package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.ReminderQueueDS;
import com.cyvaro.common.client.event.CompleteReminderEvent;
import com.cyvaro.common.client.event.CompleteReminderHandler;
import com.cyvaro.common.client.event.DeleteReminderEvent;
import com.cyvaro.common.client.event.DeleteReminderHandler;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;

/**
 * <p>
 * The Presenter for the ReminderList View
 * </p>
 */
public class ReminderListPresenterImpl extends AbstractPresenter<ReminderListView, UserProfileDTO> implements DeleteReminderHandler, ReminderListPresenter,
		CompleteReminderHandler, ReminderSavedHandler
{
	/**
	 * getAutomationIdPrefix returns this value.
	 */
	public final static String ID_PREFIX = "ReminderListPresenter";
	private ReminderQueueDS reminderDataSource;
	private boolean userCanEditReminders;
	private boolean userCanDeleteReminders;

	/**
	 * Order matters here. The view gets this presenter, and the data source is created, before
	 * layout runs, so layout can already reach both.
	 */
	public ReminderListPresenterImpl(EventBus eventBus, ReminderListView view, UserProfileDTO model, DataSourceFactory dataSourceFactory)
	{
		super(eventBus, view, model, dataSourceFactory);
		view.setPresenter(this);
		// The data source is always built for GeneralReminders with the reminder business service
		// and this event bus.
		reminderDataSource = new ReminderQueueDS(BusinessServiceFactory.getReminderBusinessService(), eventBus, ReminderListType.GeneralReminders);
		// One registration per event type for each presenter instance. Every instance created adds
		// its own handlers to the bus.
		eventBus.addHandler(DeleteReminderEvent.getType(), this);
		eventBus.addHandler(CompleteReminderEvent.getType(), this);
		eventBus.addHandler(ReminderSavedEvent.getType(), this);
		// The activity checks happen only here, so a permission change later in the session does
		// not reach canUserEditReminders or canUserDeleteReminders.
		userCanEditReminders = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMINDEDIT);
		userCanDeleteReminders = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMDLETE);
		// GWT.isClient() is false when the code runs as plain JVM code, so layout is skipped
		// there.
		if (GWT.isClient())
		{
			view.layout();
		}
	}

	/**
	 * @return the reminderDataSource
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#getReminderDataSource()
	 */
	@Override
	public ReminderQueueDS getReminderDataSource()
	{
		return reminderDataSource;
	}

	/**
	 * Reminder was deleted. Refresh the Reminder list grid
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#onReminderDeleted(com.cyvaro.common.client.event.DeleteReminderEvent)
	 */
	@Override
	public void onReminderDeleted(DeleteReminderEvent reminderDeletedEvent)
	{
		// Refreshes whatever the event carries, with no check on its contents.
		getView().invalidateListGridCache();
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}

	@Override
	public void onCompleteReminder(CompleteReminderEvent completeReminderEvent)
	{
		// A complete event that has no reminder DTO leaves the grid as it is.
		refreshListgridsPerReminderDTO(completeReminderEvent.getCompleteReminder());
	}

	/**
	 * Refreshes the list grid when the event carries a reminder.
	 */
	private void refreshListgridsPerReminderDTO(ReminderDTO reminderDTO)
	{
		// A null DTO skips the refresh. For example, a ReminderSavedEvent whose getReminderDTO()
		// is null leaves the cached rows in place.
		if (reminderDTO != null)
		{
			getView().invalidateListGridCache();
		}
	}

	@Override
	public void onReminderSaved(ReminderSavedEvent reminderSavedEvent)
	{
		refreshListgridsPerReminderDTO(reminderSavedEvent.getReminderDTO());
	}

	/**
	 * This overload with no arguments refreshes every time, unlike the event overload, which needs
	 * a DTO.
	 */
	@Override
	public void onReminderSaved()
	{
		getView().invalidateListGridCache();
	}

	/**
	 * Checks to see if the user has the REMINDEDIT activity
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#canUserEditReminders()
	 */
	@Override
	public boolean canUserEditReminders()
	{
		// Returns the REMINDEDIT result taken in the constructor.
		return userCanEditReminders;
	}

	/**
	 * Checks to see if the user has the REMDLETE activity
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#canUserDeleteReminders()
	 */
	@Override
	public boolean canUserDeleteReminders()
	{
		// Returns the REMDLETE result taken in the constructor.
		return userCanDeleteReminders;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.Presenter#destroyView()
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#destroyView()
	 */
	@Override
	public void destroyView()
	{
		// Destroys only the view; the event bus registrations made in the constructor are not
		// touched here.
		getView().destroy();
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.Presenter#hideView()
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#hideView()
	 */
	@Override
	public void hideView()
	{
		getView().hide();
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.Presenter#showView()
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#showView()
	 */
	@Override
	public void showView()
	{
		getView().show();
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.Presenter#renderView()
	 */
	/* (non-Javadoc)
	 * @see com.cyvaro.userreminders.client.ReminderListPresenter#renderView()
	 */
	@Override
	public void renderView()
	{
		getView().render();
	}

}
