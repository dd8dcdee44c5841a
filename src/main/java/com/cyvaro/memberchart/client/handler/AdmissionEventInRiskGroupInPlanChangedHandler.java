/*
 * Runs the in-plan and in-risk-group check again whenever a watched field changes. It passes the
 * view, the presenter's member id, the view's facility id and an event date to EventUtil, and the
 * provider id is always null.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

/**
 * The Class AdmissionEventInRiskGroupInPlanChangedHandler.
 */
public class AdmissionEventInRiskGroupInPlanChangedHandler implements
		ChangedHandler {

	/** The view. */
	private final AdmissionEventView _view;

	private AdmissionEventPresenter _presenter;

	/**
	 * Instantiates a new admission event in risk group in plan changed handler.
	 * 
	 * @param view
	 *            the view
	 * @param presenter
	 *            the presenter
	 */
	public AdmissionEventInRiskGroupInPlanChangedHandler(
			AdmissionEventView view, AdmissionEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	/** {@inheritDoc} */
	public void onChanged(ChangedEvent event) {
		String memberId = _presenter.getMemberId();
		String providerId = null;
		String facilityId = _view.getFacilityId();
		Date eventDate = null;
		// The actual admission date on the pre-authorization tab takes priority. Only when it is
		// empty does the authorized admission date serve as the event date.
		if (CalendarUtil.getRelativeDateItemValue(_view
				.getPreAuthTabActualAdmissionDateItem()) != null) {
			eventDate = CalendarUtil
					.getRelativeDateItemValue(_view
							.getPreAuthTabActualAdmissionDateItem());
		} else {
			eventDate = _view.getAuthorizedAdmissionDate();
		}
		// The view itself is handed to the check, and nothing is taken back from the call.
		EventUtil.inPlanInRiskGroupCheck(_view, memberId, eventDate,
				facilityId, providerId);
	}

}
