/*
 * A reminder list grid that builds detail hover panels and colors overdue rows red. Hovers are
 * made only in the first column and only for ReminderQueueRecord and WorklistReminderRecord rows.
 * Each such row is converted to a reminder search result and given to a detail hover presenter
 * along with the application event bus and data source factory. A failure is shown through the
 * member log presenter's view and logged. Cell styling compares each record's due date, truncated
 * to the day, with the cached current database date. The mode constructor argument is not stored.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ReminderDetailHoverPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderDetailHoverView;
import com.cyvaro.common.client.mvp.widget.ReminderDetailHoverViewImpl;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Grid used to display a list of reminders, with overdue ones highlighted.
 */
public class ReminderListGrid extends ManagedListGrid implements SupportsTerminology
{
	/**
	 * Inline CSS returned for overdue cells.
	 */
	private static final String COLOR = "color:#FF0000";
	private static final String ERROR = "Error";
	private static final String ERROR_HOVER = "caught error trying to show hover:";
	private static final String ERROR_REMINDER = "Reminder hover could not be displayed.";
	private static final String ERROR_WORKLIST = "Worklist reminder hover could not be displayed.";
	/**
	 * Used only to reach the view that shows an error message when a hover fails.
	 */
	private final MemberLogPresenter _presenter;

	/**
	 * Constructor.
	 * @param presenter The presenter used to report errors.
	 * @param mode The reminder list type.
	 */
	public ReminderListGrid(final MemberLogPresenter presenter, final ReminderListType mode)
	{
		super();
		_presenter = presenter;
	}

	/**
	 * Gets the reminder result set.
	 * @return The reminder result set.
	 */
	@Override	
	public ResultSet getResultSet()
	{
		// Returns the parent's result set when there is one, otherwise null.
		if (super.getResultSet() != null && super.getResultSet() instanceof ResultSet)
		{
			return super.getResultSet();
		}

		return null;
	}
	
	@Override
	public Canvas getCellHoverComponent(Record record, Integer rowNum, Integer colNum)
	{
		// Only column 0 gets a hover; other columns and other record types fall through to null.
		if (record instanceof ReminderQueueRecord && colNum == 0)
		{
			Canvas hover = null;
			try
			{
				final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
				final ReminderDetailHoverView reminderDetailView = new ReminderDetailHoverViewImpl();
				// The canvas is taken before the conversion and presenter steps, so a throw after
				// this line still returns this canvas, while a throw while building the view
				// returns null.
				hover = reminderDetailView.getRootCanvas();
				final ReminderQueueRecord reminderRecord = (ReminderQueueRecord)record;
				ReminderSearchResultDTO reminder;
				reminder = reminderRecord.toReminderSearchResult();
				// The presenter is created with the view, the converted reminder and the
				// factories; the local reference is never read afterwards.
				@SuppressWarnings("unused")
				ReminderDetailHoverPresenterImpl presenter = new ReminderDetailHoverPresenterImpl(Application.getInstance().getEventBus(),
																								   reminderDetailView, 
																								   reminder, 
																								   dataSourceFactory);
			}
			catch (Throwable t)
			{
				// Catching Throwable means any failure in the steps above shows a message and
				// falls through to return whatever hover was set.
				_presenter.getView().say(ERROR, ERROR_REMINDER);
				GwtLogger.debug(ERROR_HOVER + t.getMessage());
			}
			return hover;
		}
		else if (record instanceof WorklistReminderRecord && colNum == 0)
		{
			// Same steps as the queue branch, with a different error message.
			Canvas hover = null;
			try
			{
				final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
				final ReminderDetailHoverView reminderDetailView = new ReminderDetailHoverViewImpl();
				hover = reminderDetailView.getRootCanvas();
				final WorklistReminderRecord worklistRecord = (WorklistReminderRecord)record;
				ReminderSearchResultDTO reminder;
				reminder = worklistRecord.toReminderSearchResult();
				@SuppressWarnings("unused")
				ReminderDetailHoverPresenterImpl presenter = new ReminderDetailHoverPresenterImpl(Application.getInstance().getEventBus(),
																								   reminderDetailView, 
																								   reminder, 
																								   dataSourceFactory);
			}
			catch (Throwable t)
			{
				_presenter.getView().say(ERROR, ERROR_WORKLIST);
				GwtLogger.debug(ERROR_HOVER + t.getMessage());
			}
			return hover;
		}
		return null;
	}
	
	/**
	 * Get the CSS text to be applied to the grid cell.
	 * @param target the record
	 * @param rowNum the row number
	 * @param colNum the column number
	 */
	@Override
	protected String getCellCSSText(ListGridRecord target, int rowNum, int colNum) 
	{
		// Each record type keeps its due date under its own attribute key; any other record type
		// leaves the date null.
		Date currentRecordsDueDate = null;
		if( target instanceof ReminderQueueRecord )
		{
			ReminderQueueRecord reminderQueueRecord = (ReminderQueueRecord)target;
			currentRecordsDueDate = reminderQueueRecord.getAttributeAsDate("myWorkRemindersDueDate");
		}
		else 
		{
			if( target instanceof WorklistReminderRecord )
			{
				WorklistReminderRecord worklistReminderRecord = (WorklistReminderRecord)target;
				currentRecordsDueDate = worklistReminderRecord.getAttributeAsDate("worklistReminderDueDate");
			}
		}
		// With no due date the result is an empty string, so the superclass styling is skipped as
		// well.
		if (currentRecordsDueDate != null)
		{
			// The "configSettings" cache entry must hold a ConfigSettingsDTO for the cast to
			// succeed.
			final ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
			final Date dueDate = CalendarUtil.truncateToDay(currentRecordsDueDate);
			// Both dates are truncated to the day and "today" comes from the database time, not
			// the client clock. For example, a reminder due yesterday at 23:59 is before today and
			// turns red, while one due today at 08:00 is the same day and is not overdue.
			final Date today = CalendarUtil.truncateToDay(configSettings.getCurrentDatabaseDateTime());
			if (dueDate != null && dueDate.before(today)) 
			{
				return COLOR; // red
			}
			// A due date that is not overdue gets the superclass styling.
			return (super.getCellCSSText(target, rowNum, colNum)); 
		}
		return ""; 
	}
	
	@Override
	public void applyTerminology()
	{
		// Delegates to the helper, which applies terminology to this grid's columns.
		TerminologyHelper.replaceTerminologyForListGridColumns(this);
	}
}
