/*
 * Reacts to a change of the actual discharge date or time by enabling or clearing the
 * discharge-dependent fields and deciding whether target LOS can be edited. The combined date and
 * time decide the state: a discharge in the past enables the discharge status and LOS variance
 * reason fields. A future or empty discharge clears and disables those fields and clears the
 * actual LOS text. When the presenter's use-LOS checkbox is selected, the target fields are
 * disabled. Otherwise a set discharge date may lock them, depending on the event appeal
 * configuration, and recalculates the review day values; an empty date enables them.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class AdmissionEventActualDischargeDateTimeChangedHandler implements ChangedHandler
{

	private AdmissionEventView view;
	private AdmissionEventPresenterImpl presenter;

	/**
	 * 
	 * 
	 * Constructor with Admission view and presenter references
	 * 
	 * @param view
	 * @param presenter
	 */
	public AdmissionEventActualDischargeDateTimeChangedHandler(AdmissionEventView view,
			AdmissionEventPresenterImpl presenter)
	{
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event)
	{

		Date actualDischargeDate = CalendarUtil.getRelativeDateItemValue(view.getActualDischargeDateItem());
		String actualDischargeTimeString = view.getActualDischargeTimeItem().getDisplayValue();

		// A date with an empty or null time enables the time item and clears it, so the discharge
		// is taken as midnight of that day.
		if (actualDischargeDate != null
				&& ((actualDischargeTimeString != null && actualDischargeTimeString.isEmpty()) || actualDischargeTimeString == null))
		{
			view.getActualDischargeTimeItem().enable();

			actualDischargeDate = CalendarUtil.setTime(actualDischargeDate, "00:00:00");
			view.getActualDischargeTimeItem().clearValue();
		}

		actualDischargeDate = CalendarUtil.setTime(actualDischargeDate, actualDischargeTimeString);

		// Compared with the client's current time: for example, a discharge at midnight today
		// already counts as past, while one later today does not.
		if (actualDischargeDate != null && new Date().after(actualDischargeDate))
		{
			view.getDischargeStatusSelect().enable();
			view.getLOSVarianceReasonSelect().enable();
		}
		else
		{
			if (actualDischargeDate == null)
			{
				view.getActualDischargeTimeItem().clearValue();
				view.getActualDischargeTimeItem().disable();
			}

			view.getDischargeStatusSelect().clearValue();
			view.getLOSVarianceReasonSelect().clearValue();

			view.getDischargeStatusSelect().disable();
			view.getLOSVarianceReasonSelect().disable();

			view.getActualLOSText().clearValue();
		}

		if (presenter.isUseLosCheckboxSelected())
		{
			view.disableTargetLos();
			view.disableDischargeTabTargetLos();
			view.getTargetDischargeDateItem().disable();
		}
		else
		{
			// @formatter:off
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
			boolean protectAdmissionUseColumn = eventAppealConfig.getProtectAdmissionUseColumn();
			
			if (actualDischargeDate != null)
			{
				// The target fields are locked only when the configuration protects the admission
				// use column and the presenter reports that target LOS cannot be edited.
				if (protectAdmissionUseColumn   
						&& (!presenter.canEditTargetLos()) ) 
				{
					view.disableTargetLos();
					view.disableDischargeTabTargetLos();
					
					view.getTargetDischargeDateItem().disable();
				}
				
				// Review day values are recalculated for any set discharge date, whether or not
				// the target fields were locked.
				AdmissionEventHelper.calculateReviewDayValues(view, presenter);
			}
			else
			{
				// enable
				view.enableTargetLos();
				view.getTargetDischargeDateItem().enable();
			}
			// @formatter:on
		}
	}

}
