/*
 * Shows reminder rows in a list grid that accepts two record kinds, ReminderQueueRecord and
 * ReminderListRecord, and handles both in its hover and cell-style hooks. Hovering the first
 * column turns the row into a ReminderSearchResultDTO and shows it in a reminder detail hover view
 * driven by its own presenter. Any failure there is reported through the owning presenter's view
 * and the debug log. Cell styling compares each row's due date, cut to the day, with the current
 * database date from the cached config settings, and returns COLOR for rows that are overdue. The
 * presenter given to the constructor is kept only to reach its view for those error messages.
 */
package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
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

public class ReminderListGrid extends ManagedListGrid implements SupportsTerminology
{
	/**
	 * getCellCSSText returns this text in place of the superclass styling for overdue rows, so
	 * overdue cells lose any other style the superclass would give them.
	 */
	private static final String COLOR = "color:#FF0000";
	private static final String ERROR = "Error";
	/**
	 * This prefix is joined with the throwable's message in the debug log. The user only sees the
	 * shorter ERROR_REMINDER or ERROR_WORKLIST text.
	 */
	private static final String ERROR_HOVER = "caught error trying to show hover:";
	private static final String ERROR_REMINDER = "Reminder hover could not be displayed.";
	private static final String ERROR_WORKLIST = "Worklist reminder hover could not be displayed.";
	private final ReminderListPresenter _presenter;

	public ReminderListGrid(ReminderListPresenter presenter, ReminderListType mode)
	{
		_presenter = presenter;

	}

	@Override
	public ResultSet getResultSet()
	{
		// Hands back the superclass result set when there is one, and null when the superclass has
		// none.
		if (super.getResultSet() != null && super.getResultSet() instanceof ResultSet)
		{
			return super.getResultSet();
		}
		return null;
	}

	/**
	 * Builds a reminder detail hover for the first column of a reminder row.
	 */
	/* (non-Javadoc)
	 * @see com.smartgwt.client.widgets.grid.ListGrid#getCellHoverComponent(com.smartgwt.client.data.Record, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public Canvas getCellHoverComponent(Record record, Integer rowNum, Integer colNum)
	{
		// Only the first column gets a hover, and only for the two reminder record kinds. Every
		// other cell falls through to the final null, which means no hover.
		if (record instanceof ReminderQueueRecord && colNum == 0)
		{
			Canvas hover = null;
			try
			{
				DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
				ReminderDetailHoverView reminderDetailView = new ReminderDetailHoverViewImpl();
				// The canvas is taken before the record is converted. If the conversion or the
				// presenter constructor throws, this canvas is still returned; a failure on the
				// two lines above returns null.
				hover = reminderDetailView.getRootCanvas();
				ReminderQueueRecord reminderRecord = (ReminderQueueRecord) record;
				ReminderSearchResultDTO reminder = reminderRecord.toReminderSearchResult();
				// The new presenter is not stored; the hover shows the view's canvas, which the
				// presenter was built with.
				new ReminderDetailHoverPresenterImpl(Application.getInstance().getEventBus(), reminderDetailView, reminder, dataSourceFactory);
			}
			catch (Throwable t)
			{
				// Errors are caught as Throwable so that a failed hover shows a message rather
				// than breaking the grid.
				_presenter.getView().say(ERROR, ERROR_REMINDER);
				GwtLogger.debug(ERROR_HOVER + t.getMessage());
			}
			return hover;
		}
		else if (record instanceof ReminderListRecord && colNum == 0)
		{
			Canvas hover = null;
			try
			{
				DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
				ReminderDetailHoverView reminderDetailView = new ReminderDetailHoverViewImpl();
				hover = reminderDetailView.getRootCanvas();
				ReminderListRecord worklistRecord = (ReminderListRecord) record;
				ReminderSearchResultDTO reminder = worklistRecord.toReminderSearchResult();
				new ReminderDetailHoverPresenterImpl(Application.getInstance().getEventBus(), reminderDetailView, reminder, dataSourceFactory);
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
	 * Makes the text of a record red if its due date is before the current
	 * database date. Records without a due date get no style.
	 */
	/* (non-Javadoc)
	 * @see com.smartgwt.client.widgets.grid.ListGrid#getCellCSSText(com.smartgwt.client.widgets.grid.ListGridRecord, int, int)
	 */
	@Override
	protected String getCellCSSText(ListGridRecord record, int rowNum, int colNum)
	{
		// A record of any other kind keeps this null, so it is styled like a row with no due date.
		Date currentRecordsDueDate = null;
		if (record instanceof ReminderQueueRecord)
		{
			// General and My Work Reminders
			currentRecordsDueDate = ((ReminderQueueRecord) record).getAttributeAsDate("myWorkRemindersDueDate");
		}
		else if (record instanceof ReminderListRecord)
		{
			// Worklist Reminders
			currentRecordsDueDate = ((ReminderListRecord) record).getAttributeAsDate(ReminderListRecord.REMINDER_DUE_DATE);
		}
		if (currentRecordsDueDate != null)
		{
			// Needs a ConfigSettingsDTO cached under "configSettings" whenever a row has a due
			// date. The database date is used instead of the browser clock.
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			Date dueDate = CalendarUtil.truncateToDay(currentRecordsDueDate);
			Date today = CalendarUtil.truncateToDay(configSettings.getCurrentDatabaseDateTime());
			// Both dates are cut to the day before they are compared. A row due on day 3 at 17:00
			// against a database time of day 4 at 09:00 gets COLOR. A row due on day 4 at 08:00
			// against day 4 at 23:00 gets the superclass styling.
			if (dueDate != null && dueDate.before(today))
			{
				return COLOR;
			}
			else
			{
				return super.getCellCSSText(record, rowNum, colNum);
			}
		}
		// Rows without a due date get an empty CSS string, so they skip the superclass styling.
		return "";
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.SupportsTerminology#applyTerminology()
	 */
	@Override
	public void applyTerminology()
	{
		// Passes this grid to TerminologyHelper, which does the column terminology replacement.
		TerminologyHelper.replaceTerminologyForListGridColumns(this);

	}

}
