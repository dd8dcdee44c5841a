package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.widget.ReminderDetailHoverPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderDetailHoverView;
import com.cyvaro.common.client.mvp.widget.ReminderDetailHoverViewImpl;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Grid of the worklist reminders: overdue reminders show in red, and the first column shows the
 * reminder's details on hover.
 */
public class WorklistListGrid extends ManagedListGrid
{
	/**
	 * Inline CSS text for overdue rows, not a style class name.
	 */
	private static final String COLOR = "color:#FF0000";
	private final WorklistPresenter _presenter;

	/**
	 * @param presenter The presenter whose view reports hover errors.
	 * @param mode The reminder list type; the grid shows worklist reminders whatever it is.
	 */
	public WorklistListGrid(final WorklistPresenter presenter, final ReminderListType mode)
	{
		super();
		_presenter = presenter;
	}

	@Override
	public Canvas getCellHoverComponent(Record record, Integer rowNum, Integer colNum)
	{
		// Only the first column of reminder rows has a hover; null means no hover for every other
		// cell.
		if (!(record instanceof WorklistReminderRecord) || colNum != 0)
		{
			return null;
		}
		Canvas hover = null;
		try
		{
			final ReminderDetailHoverView reminderDetailView = new ReminderDetailHoverViewImpl();
			// Taken before the presenter is created, so an error there still returns this canvas
			// along with the error message.
			hover = reminderDetailView.getRootCanvas();
			// The presenter is not kept in a field; creating it is what ties the reminder to the
			// view.
			new ReminderDetailHoverPresenterImpl(Application.getInstance().getEventBus(), reminderDetailView,
					((WorklistReminderRecord) record).toReminderSearchResult(), Application.getInstance().getDataSourceFactory());
		}
		catch (Throwable t)
		{
			_presenter.getView().say("Error", "Worklist reminder hover could not be displayed.");
			GwtLogger.debug("caught error trying to show hover:" + t.getMessage());
		}
		return hover;
	}

	/**
	 * Red text for a reminder due before today's database date; rows without a due date get no
	 * style.
	 */
	@Override
	protected String getCellCSSText(ListGridRecord record, int rowNum, int colNum)
	{
		// Both dates are cut to the day, so a reminder due today, at any hour, is not overdue.
		final Date dueDate = CalendarUtil.truncateToDay(record.getAttributeAsDate(WorklistReminderRecord.REMINDER_DUE_DATE));
		if (dueDate == null)
		{
			// Rows without a due date get empty text, not the parent's style.
			return "";
		}
		// Compares with the cached database date, so the browser's own clock plays no part.
		final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if (dueDate.before(CalendarUtil.truncateToDay(configSettings.getCurrentDatabaseDateTime())))
		{
			return COLOR;
		}
		// Rows due today or later keep the grid's usual styling.
		return super.getCellCSSText(record, rowNum, colNum);
	}
}
