/*
 * Keeps the actual admission date and time the same on the pre-auth, review and discharge tabs,
 * and adjusts the review detail lines to match. onChanged treats the tab that fired the change, or
 * the source given through setSource, as primary. It copies that tab's time and date to the other
 * tab, writes a formatted string to the discharge tab, and fills an empty authorized admission
 * date. When the date was cleared, it either warns and resets or offers to move the single review
 * line; when a date is set and the first review line starts on another day, it opens a
 * confirmation window. It always ends by asking the view to re-evaluate the review detail state.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenter;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenterImpl;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowViewImpl;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class AdmissionEventActualAdmissionDateTimeChangedHandler implements ChangedHandler
{

	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;
	/**
	 * onChanged reads the event's source only while this is null, so a caller passing a null event
	 * must call setSource first.
	 */
	private Object _sourceControl = null;

	/**
	 * 
	 * 
	 * Constructor with Admission view and presenter references
	 * 
	 * @param view
	 * @param presenter
	 */
	public AdmissionEventActualAdmissionDateTimeChangedHandler(AdmissionEventView view, AdmissionEventPresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	public void setSource(Object sourceControl)
	{
		_sourceControl = sourceControl;
	}

	@Override
	public void onChanged(ChangedEvent event)
	{
		if (_sourceControl == null)
		{
			_sourceControl = event.getSource();
		}

		RelativeDateItem primaryDate;
		TimeItem primaryTime;
		RelativeDateItem secondaryDate;
		TimeItem secondaryTime;
		// A pre-auth source makes the pre-auth items primary and the review tab items secondary;
		// any other source gives the reverse.
		if (_sourceControl == _view.getPreAuthTabActualAdmissionDateItem()
				|| _sourceControl == _view.getPreAuthTabActualAdmissionTimeItem())
		{
			primaryDate = _view.getPreAuthTabActualAdmissionDateItem();
			primaryTime = _view.getPreAuthTabActualAdmissionTimeItem();
			secondaryDate = _view.getReviewTabActualAdmissionDateItem();
			secondaryTime = _view.getReviewTabActualAdmissionTimeItem();
		}
		else
		{
			primaryDate = _view.getReviewTabActualAdmissionDateItem();
			primaryTime = _view.getReviewTabActualAdmissionTimeItem();
			secondaryDate = _view.getPreAuthTabActualAdmissionDateItem();
			secondaryTime = _view.getPreAuthTabActualAdmissionTimeItem();
		}

		Date actualAdmissionDate = CalendarUtil.getRelativeDateItemValue(primaryDate);

		if (actualAdmissionDate != null)
		{
			// when an Actual Admission Date is entered, prepare the first
			// Review Detail grid line for entry
			setupForReviewLineEntry();
		}

		// A non-empty time display is applied to the date and copied to the secondary time item;
		// an empty one sets the date to midnight and clears the secondary time.
		String actualAdmissionTimeString = primaryTime.getDisplayValue();
		if (actualAdmissionTimeString != null && !actualAdmissionTimeString.isEmpty())
		{
			actualAdmissionDate = CalendarUtil.setTime(actualAdmissionDate, actualAdmissionTimeString);
			secondaryTime.setValue(actualAdmissionTimeString);
		}
		else
		{
			actualAdmissionDate = CalendarUtil.setTime(actualAdmissionDate, "00:00:00");
			secondaryTime.clearValue();
		}

		// sync the date values
		secondaryDate.setValue(actualAdmissionDate);

		// sync the discharge tab
		_view.getDischargeTabActualAdmissionDateItem().setValue(
				CalendarUtil.convertDateToMMddyyyyhhmmaString(actualAdmissionDate));

		// need to run after field values set so actualAdmissionDate is set
		if (_view.getActualAdmissionDate() != null
				&& Math.abs(CalendarUtil.dayDiff(_view.getActualAdmissionDate(), _view.getAuthorizedAdmissionDate())) > 0)
		{
			// Only an empty authorized admission date is filled, from the pre-auth date item, and
			// then validated; an existing authorized date is left as it is even when the days
			// differ.
			if (_view.getAuthorizedAdmissionDate() == null)
			{
				_view.setAuthorizedAdmissionDate(CalendarUtil.getRelativeDateItemValue(_view
						.getPreAuthTabActualAdmissionDateItem()));
				_view.validateAuthorizedAdmissionDate();
			}
		}

		// With no actual admission date, review lines block the change. If the configuration does
		// not allow reviews without an actual admission date, any line triggers the warning; if it
		// does allow them, more than one line does. For example, with the setting on and exactly
		// one line, the else-if branch runs instead.
		if (actualAdmissionDate == null)
		{
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get(
					"configSettings");

			// first line handling
			if ((!configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate() && _view
					.getReviewDetailGrid().getRecords().length > 0) // existing
																	// reviews
					|| (configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate() && _view
							.getReviewDetailGrid().getRecords().length > 1))
			{
				// Acknowledging the warning resets the actual admission date fields and hides the
				// review line message.
				_view.say("Date Required", "An Actual Admission Date must be entered when there are reviews.",
						new BooleanCallback()
						{
							@Override
							public void execute(Boolean value)
							{
								AdmissionEventHelper.resetActualAdmissionDateValues(_view, _presenter);
								_view.showReviewLineMoreMessage(false);
							}
						});
			}
			else if (configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate()
					&& _view.getReviewDetailGrid().getRecords().length == 1)
			{
				// Compares the model's stored actual admission date with the authorized admission
				// date; here only a positive dayDiff opens the confirmation window, unlike the
				// other branch, which accepts a difference in either direction.
				Date previousActualAdmissionDate = CalendarUtil
						.getDateWithTimeFromMMddyyyyhhmmaDateString(_presenter.getModel()
								.getActualAdmissionDateAndTimeAsString());
				Date newActualAdmissionDate = _view.getAuthorizedAdmissionDate();
				if (CalendarUtil.dayDiff(previousActualAdmissionDate, newActualAdmissionDate) > 0)
				{
					showAdmissionDateConfirmationView(newActualAdmissionDate, previousActualAdmissionDate);
				}
			}
		}
		else
		{
			ReviewDetailGrid reviewDetailGrid = _view.getReviewDetailGrid();
			ListGridRecord[] listGridRecordArray = reviewDetailGrid.getRecords();
			Date previousActualAdmissionDate = null;
			Date newActualAdmissionDate = null;

			// The first review line's fromDate is compared with the pre-auth date, or with the
			// authorized date when the pre-auth date is empty; any non-zero dayDiff, in either
			// direction, opens the confirmation window.
			if (listGridRecordArray != null && listGridRecordArray.length > 0)
			{
				ListGridRecord initialRecord = listGridRecordArray[0];
				previousActualAdmissionDate = initialRecord.getAttributeAsDate("fromDate");
				newActualAdmissionDate = CalendarUtil.getRelativeDateItemValue(_view
						.getPreAuthTabActualAdmissionDateItem());

				if (newActualAdmissionDate == null)
					newActualAdmissionDate = _view.getAuthorizedAdmissionDate();

				if (Math.abs(CalendarUtil.dayDiff(previousActualAdmissionDate, newActualAdmissionDate)) > 0)
				{
					showAdmissionDateConfirmationView(newActualAdmissionDate, previousActualAdmissionDate);
				}
			}

		}

		// Runs on every path, including when a dialog or window has only just been opened, so the
		// review detail state reflects the field values set above.
		_view.evaluateReviewDetailState();
	}

	/**
	 * Builds a new confirmation window presenter and view from both dates on each call, then shows
	 * it.
	 */
	private void showAdmissionDateConfirmationView(Date newActualAdmissionDate, Date previousActualAdmissionDate)
	{
		ModifyAdmissionDateConfirmationWindowPresenter presenter = new ModifyAdmissionDateConfirmationWindowPresenterImpl(
				_presenter.getEventBus(), new ModifyAdmissionDateConfirmationWindowViewImpl(_view, _presenter,
						newActualAdmissionDate, previousActualAdmissionDate));
		presenter.show();
	}

	/**
	 * Called only when a date is present: hides the review line message and, if the grid has a
	 * first record, sets its add and delete actions back to allowed, then refreshes that row's
	 * cell at column index 11 so the change is redrawn.
	 */
	private void setupForReviewLineEntry()
	{
		_view.showReviewLineMoreMessage(false);

		// If first line record exists, set it back to add mode
		ListGridRecord record = _view.getReviewDetailGrid().getRecord(0);
		if (record != null)
		{
			record.setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_ADD);
			record.setAttribute("deleteAction", ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW);
			_view.getReviewDetailGrid().refreshCell(0, 11);
		}
	}

}
