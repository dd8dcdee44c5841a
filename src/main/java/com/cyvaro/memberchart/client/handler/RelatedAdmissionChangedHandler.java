/*
 * Fills a prenatal event's admission and discharge fields from a chosen related admission. A
 * selected id is looked up in the presenter's member admission list through a
 * RelatedAdmissionChangedValidator. The found entry's dates, times and admitting provider are
 * copied into the view. Those fields are then locked, and the admission/discharge handler is run.
 * Clearing the selection unlocks and empties the fields instead.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

public class RelatedAdmissionChangedHandler implements ChangedHandler {
	private final PrenatalEventView view;
	private final PrenatalEventPresenterImpl presenter;

	public RelatedAdmissionChangedHandler(PrenatalEventView view, PrenatalEventPresenterImpl presenter) {
		super();
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {

		String admissionIdValue = null;
		// A null event means the handler was called directly, so the id comes from the view's
		// current value.
		if (event == null) {
			admissionIdValue = view.getRelatedAdmission();
		} else {
			SelectItem relatedAdmissionItem = (SelectItem)event.getItem();
			admissionIdValue = relatedAdmissionItem.getValueAsString();
		}
		if (StringUtil.isNotEmpty(admissionIdValue)) {
			
			// Any non-blank value that is not an integer throws NumberFormatException here.
			Integer admissionId = Integer.parseInt(admissionIdValue);
			ArrayList<RelatedAdmissionEventLookupDTO> admissions = presenter.getMemberAdmissionEventsList();
			RelatedAdmissionChangedValidator validator = new RelatedAdmissionChangedValidator(admissions);
			validator.validate(admissionId);
			// If no admission has this id, nothing is copied, but the fields below are still
			// locked and the length of stay is cleared.
			if (validator.getSelectedRelatedAdmissionLookup() != null) {
				RelatedAdmissionEventLookupDTO relatedAdmissionEventLookupDTO = validator
						.getSelectedRelatedAdmissionLookup();
				String admissionDateAsString = CalendarUtil.getDateStringFromMMddyyyyhhmmaDateString(relatedAdmissionEventLookupDTO
				    		.getAdmissionDateAndTimeAsString());
				String admissionTimeAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(relatedAdmissionEventLookupDTO
				    		.getAdmissionDateAndTimeAsString());

				if (StringUtil.isNotEmpty(admissionDateAsString)) {
					view.setAdmissionDateValue(admissionDateAsString);
				} else {
					view.clearAdmissionDateValue();
				}

				// A time of exactly "12:00am" clears the field, the same as an empty time; for
				// example, "08:30pm" is shown and "12:00am" is not.
				if (StringUtil.isNotEmpty(admissionTimeAsString) && !admissionTimeAsString.equals("12:00am")) {
					view.setAdmissionTime(admissionTimeAsString);
				} else {
					view.clearAdmissionTimeValue();
				}

				String dischargeDateAsString = CalendarUtil.getDateStringFromMMddyyyyhhmmaDateString(relatedAdmissionEventLookupDTO
				    		.getDischargeDateAndTimeAsString());
				String dischargeTimeAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(relatedAdmissionEventLookupDTO
				    		.getDischargeDateAndTimeAsString());

				if (StringUtil.isNotEmpty(dischargeDateAsString)) {
					view.setDischargeDate(dischargeDateAsString);
				} else {
					view.clearDischargeDateItem();
				}
				// The discharge time follows the same rule: "12:00am" or an empty string clears
				// the item.
				if (StringUtil.isNotEmpty(dischargeTimeAsString) && !dischargeTimeAsString.equals("12:00am")) {
					view.setDischargeTime(dischargeTimeAsString);
				} else {
					view.clearDischargeTimeItem();
				}

				view.clearAdmittingProviderProviderId();
				view.setAdmittingProviderProviderId(validator.getSelectedRelatedAdmissionLookup()
				    .getAdmittingProviderId());
			}
			view.clearLengthOfStayItem();
			view.disableAdmissionDate();
			view.disableAdmissionTime();
			view.setDischargeDateItemDisabled(true);
			view.setDischargeTimeItemDisabled(true);
			view.setAdmittingProviderDisabled(true);
			// Runs directly with no event, once the admission and discharge values above are set
			// or cleared.
			AdmissionDischargeChangedHandler adch = new AdmissionDischargeChangedHandler(view, presenter);
			adch.onChanged(null);
		} 
		else if (event != null) {
			view.enableAdmissionDate();
			view.clearAdmissionDateValue();
			view.setAdmissionTimeDisabled(false);
			view.clearAdmissionTimeValue();
			view.setDischargeDateItemDisabled(false);
			view.clearDischargeDateItem();
			view.setDischargeTimeItemDisabled(false);
			view.clearDischargeTimeItem();
			view.setAdmittingProviderDisabled(false);
			view.clearAdmittingProviderValue();
			view.clearLengthOfStayItem();
		}
	}

}
