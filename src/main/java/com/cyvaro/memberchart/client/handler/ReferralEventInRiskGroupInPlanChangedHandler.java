/*
 * Re-runs the in-plan and in-risk-group check whenever a watched field changes. It gathers the
 * member id, the refer-to provider id, the referring facility id and the referral start date, and
 * hands them to EventUtil together with the view.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class ReferralEventInRiskGroupInPlanChangedHandler implements ChangedHandler {

	private final ReferralEventView _view;
	private ReferralEventPresenterImpl _presenter;

	public ReferralEventInRiskGroupInPlanChangedHandler(ReferralEventView view,
			ReferralEventPresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {
		String memberId = _presenter.getMemberId();
		String providerId = _view.getReferToProviderId();
		String facilityId = _view.getReferringFacilityID();
		// The date is null when the start date is empty, and it is passed on unchanged.
		Date eventDate = CalendarUtil.getRelativeDateItemValue(_view.getReferralStartDate());
		EventUtil.inPlanInRiskGroupCheck(_view, memberId, eventDate, facilityId, providerId);
	}
}
