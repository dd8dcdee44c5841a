/*
 * Refreshes the member coverage list when the referral start date changes. Changes from any other
 * item are ignored. The view's selected coverage is saved first. The member service is then asked
 * for coverage on the new date, provided the date falls between 01/01/1753 and 12/31/9999, and
 * GetReferralMemberCoverageListAsyncCallback handles the reply.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.memberchart.client.callback.GetReferralMemberCoverageListAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class ReferralEventGetMemberCoverageListStartDateChangedHandler implements ChangedHandler {
	private ReferralEventView _view;
	private ReferralEventPresenter _presenter;
	
	public ReferralEventGetMemberCoverageListStartDateChangedHandler(ReferralEventView view, ReferralEventPresenter presenter){
		this._view = view;		
		this._presenter = presenter;
	}
	@Override
	public void onChanged(ChangedEvent event) {
		Object source = event.getSource();
		RelativeDateItem eventDateItem = null;
		
		// The source is checked by identity, so other items sharing this handler return without
		// effect.
		if (source == _view.getReferralStartDate()){
			eventDateItem = _view.getReferralStartDate();
		} else {
			return;
		}
		
		// Saved before the date is checked, so the current selection is kept even when no request
		// follows.
		_view.saveSelectedMemberCoverage();
		
		Date eventDate = CalendarUtil.getRelativeDateItemValue(eventDateItem);
		Date startDateRange = CalendarUtil.getDateFromMMddyyyyDateString("01/01/1753");
		Date endDateRange = CalendarUtil.getDateFromMMddyyyyDateString("12/31/9999");
		// The bounds are inclusive, because before and after are strict; a date of exactly
		// 01/01/1753 passes, while an empty date stops here.
		if (eventDate == null || eventDate.before(startDateRange) || eventDate.after(endDateRange)){
			return;
		}
		
		// The request is tagged with the callback's class name.
		GetMemberCoverageListRequest request = new GetMemberCoverageListRequest(GetReferralMemberCoverageListAsyncCallback.class.getName());
		request.setMemberId(_presenter.getMemberId());
		request.setEventDate(eventDate);
		BusinessServiceFactory.getMemberBusinessService().execute(request,
				new GetReferralMemberCoverageListAsyncCallback
				(_view, _presenter, request, true, false, BusinessServiceType.MEMBER));		
	}
}
