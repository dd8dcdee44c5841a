/*
 * Decides whether a change to an actual admission date or time can go straight through, or must
 * first be confirmed because the member already has an open admission event. onChanged works out
 * which tab's date item the change belongs to and skips the check when the event is already
 * discharged or closed, only a time changed, or the date was cleared. Otherwise it asks the event
 * business service for the member's count of open admission events: a count above zero shows a
 * confirmation dialog, and declining it resets the actual admission date values. Continuing, or a
 * zero or null count, runs callSecondLevelHandlers, which runs four follow-up handlers in a fixed
 * order.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.GetCountOfOpenAdmissionEventsForMemberRequest;
import com.cyvaro.common.shared.service.action.GetCountOfOpenAdmissionEventsForMemberResponse;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

/**
 * Holds only the view and presenter between changes; which item fired each change is read from the
 * event itself.
 */
public class AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler implements ChangedHandler
{

	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;

	/**
	 * 
	 * 
	 * Constructor with Admission view and presenter references
	 * 
	 * @param view
	 * @param presenter
	 */
	public AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler(AdmissionEventView view,
			AdmissionEventPresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onChanged(final ChangedEvent event)
	{
		// Source, name and value are captured as finals here because the service callback and the
		// dialog callback use them after onChanged has already returned.
		final Object eventSource = event.getSource();
		final String eventItemName = event.getItem().getName();
		final Object eventItemValue = event.getItem().getValue();
		RelativeDateItem currentActualAdmissionDateItem;
		Date currentDate;

		// A change from either pre-auth item works on the pre-auth date item; any other source,
		// including the review tab time item, works on the review tab date item.
		if (eventSource == _view.getPreAuthTabActualAdmissionDateItem()
				|| eventSource == _view.getPreAuthTabActualAdmissionTimeItem())
		{
			currentActualAdmissionDateItem = _view.getPreAuthTabActualAdmissionDateItem();
		}
		else
		{
			currentActualAdmissionDateItem = _view.getReviewTabActualAdmissionDateItem();
		}

		// Null when the chosen date item is empty, which makes the "date was cleared" case of the
		// check below true.
		currentDate = CalendarUtil.getRelativeDateItemValue(currentActualAdmissionDateItem);

		// A change to either tab's time item never needs the open-admission check, since the date
		// itself did not change.
		Boolean eventSourceIsATimeField = false;
		if (eventSource == _view.getPreAuthTabActualAdmissionTimeItem()
				|| eventSource == _view.getReviewTabActualAdmissionTimeItem())
		{
			eventSourceIsATimeField = true;
		}

		// Skip the open-admission check when the event is already discharged or closed, when only
		// a time changed, or when the date was cleared. The check only matters when a new
		// admission date is being set. A close date shown as "&nbsp;" counts as empty.
		if ((_view.getActualDischargeDateItem() != null && CalendarUtil
				.getRelativeDateItemValue(_view.getActualDischargeDateItem()) != null)
				|| (_view.getCloseDateItem() != null && _view.getCloseDateItem().getDisplayValue() != null && !_view
						.getCloseDateItem().getDisplayValue().equalsIgnoreCase("&nbsp;"))
				|| eventSourceIsATimeField || (currentActualAdmissionDateItem != null && currentDate == null))
		{
			// Goes straight to the follow-up handlers without contacting the service.
			callSecondLevelHandlers(eventSource, eventItemName, eventItemValue);
		}
		else
		{

			// The second argument is the same string that getAsyncClass returns below.
			final GetCountOfOpenAdmissionEventsForMemberRequest request = new GetCountOfOpenAdmissionEventsForMemberRequest(
					_presenter.getMemberId(),
					"com.cyvaro.common.client.mvp.handlers.AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler.GetCountOfOpenAdmissionEventsForMember");

			// The call is asynchronous: onChanged returns at once, and the follow-up handlers run
			// only once a response arrives, or not at all if the call fails and no retry is made.
			BusinessServiceFactory.getEventBusinessService().execute(
					request,
					new BaseAsyncCallback<GetCountOfOpenAdmissionEventsForMemberResponse>(
							new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.EVENT)
					{

						@Override
						public String getHumanDescription()
						{
							return "Get Count Of Open Admission Events For Member";
						}

						@Override
						public String getAsyncClass()
						{
							return "com.cyvaro.common.client.mvp.handlers.AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler.GetCountOfOpenAdmissionEventsForMember";
						}

						@Override
						public void onSuccess(GetCountOfOpenAdmissionEventsForMemberResponse result)
						{
							super.onSuccess(result);
							// A null count is treated like zero, so the change proceeds without
							// asking.
							if (result.getNumberOfOpenAdmissionEventsForMember() != null
									&& result.getNumberOfOpenAdmissionEventsForMember() > 0)
							{
								// the member already has an open admission
								// event, so ask before setting the date
								final int CONFIRMATION_DIALOG_HEIGHT = 180;
								final int CONFIRMATION_DIALOG_WIDTH = 290;

								// The BooleanCallback receives the user's choice; a null answer
								// counts as declining.
								ConfirmationDialog
										.confirm(
												Constants.PLEASE_CONFIRM,
												TerminologyHelper
														.adjustForTerminology("The member is currently admitted to a facility.<br/><br/>Are you sure you want to set the Actual Admission Date?"),
												new BooleanCallback()
												{
													public void execute(Boolean continueSelected)
													{
														if (continueSelected != null && continueSelected)
														{
															callSecondLevelHandlers(eventSource, eventItemName,
																	eventItemValue);
														}
														else
														{
															// Declining undoes the entry: the actual admission
															// date values are reset, an empty authorized
															// admission date is filled from the date item's
															// value at that moment, and focus returns to the
															// date item so another date can be chosen.
															AdmissionEventHelper.resetActualAdmissionDateValues(_view,
																	_presenter);
															if (_view.getAuthorizedAdmissionDate() == null)
															{
																_view.setAuthorizedAdmissionDate(CalendarUtil
																		.getRelativeDateItemValue(currentActualAdmissionDateItem));
															}
															if (currentActualAdmissionDateItem != null)
															{
																currentActualAdmissionDateItem.focusInItem();
															}
														}

													}
												}, CONFIRMATION_DIALOG_HEIGHT, CONFIRMATION_DIALOG_WIDTH);

							}
							else
							{
								// no open admission events, continue as normal
								callSecondLevelHandlers(eventSource, eventItemName, eventItemValue);
							}
						}

						@Override
						public void onFailure(Throwable caught)
						{
							super.onFailure(caught);
							// The base callback decides whether a retry is allowed; onRetry
							// receives the same request and this callback, so a successful retry
							// takes the same success path.
							if (super.canRetry())
							{
								super.onRetry(caught, request, this,
										"Could not get count of open Admission Events for Member: " + caught.getMessage());
							}
						}
					});
		}
	}

	/**
	 * Runs the dependent updates in order: member coverage list, target discharge date, the actual
	 * admission date/time sync handler, then risk group in plan. Each is a new handler invoked
	 * with a null event, so the handlers that need to know which item changed are given it through
	 * setSource first. Configuration comes from the cached "configSettings" entry, which must
	 * already be in the cache.
	 */
	private void callSecondLevelHandlers(Object source, String itemName, Object itemValue)
	{
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		AdmissionEventGetMemberCoverageListAdmissionChangedHandler memberCoverageSelectChangedHandler = new AdmissionEventGetMemberCoverageListAdmissionChangedHandler(
				_view, _presenter);
		memberCoverageSelectChangedHandler.setSource(source);
		memberCoverageSelectChangedHandler.onChanged(null);

		// Prepopulate Target Discharge Date
		TargetDischargeDateCalculationHandler calculateTargetDischargeDateHandler = new TargetDischargeDateCalculationHandler(
				_view.getAuthorizedAdmissionDateItem(), _view.getPreAuthTabActualAdmissionDateItem(),
				_view.getTargetDischargeDateItem(), _view.getTargetLosItem(), _presenter);

		if (calculateTargetDischargeDateHandler != null)
		{
			// The LOS flags from the event appeal configuration are set before onChanged so the
			// target discharge date is calculated with them.
			calculateTargetDischargeDateHandler
					.setIncludeDischargeDateinLOS(eventAppealConfig.getUseDischargeDateInLOS());
			calculateTargetDischargeDateHandler.setOneDayLOS(eventAppealConfig.getOneDayLOS());
		}

		calculateTargetDischargeDateHandler.onChanged(null);

		// Runs after the coverage and target discharge updates; this handler copies the date and
		// time across tabs and may open a confirmation window for the review lines.
		AdmissionEventActualAdmissionDateTimeChangedHandler actualAdmissionDateTimeChangedHanlder = new AdmissionEventActualAdmissionDateTimeChangedHandler(
				_view, _presenter);
		actualAdmissionDateTimeChangedHanlder.setSource(source);
		actualAdmissionDateTimeChangedHanlder.onChanged(null);

		AdmissionEventInRiskGroupInPlanChangedHandler riskGroupInPlanChangedHandler = new AdmissionEventInRiskGroupInPlanChangedHandler(
				_view, _presenter);

		riskGroupInPlanChangedHandler.onChanged(null);

	}

}
