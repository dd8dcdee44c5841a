/*
 * Re-queries the member's coverage list whenever the service start date changes, using the new
 * date as the event date. The view first saves its currently selected coverage, then the date is
 * read and checked against fixed bounds. Only a date inside those bounds produces a request.
 * GetServiceMemberCoverageListAsyncCallback, built with the view and presenter, handles the
 * response.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.memberchart.client.callback.GetServiceMemberCoverageListAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class ServiceEventGetMemberCoverageListStartDateChangedHandler implements ChangedHandler {
	
	private ServiceEventView _view;
	private ServiceEventPresenter _presenter;
	
	public ServiceEventGetMemberCoverageListStartDateChangedHandler(final ServiceEventView view,
			final ServiceEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	@Override
	public void onChanged(ChangedEvent event) {
		
		// Runs before the date check, so the selection is saved even when no query follows,
		// including when the date was cleared.
		_view.saveSelectedMemberCoverage();
		
		Date eventDate = _view.getServiceStartDateValue();
		// Both bounds are parsed from MMddyyyy strings on every change.
		Date startDateRange = CalendarUtil.getDateFromMMddyyyyDateString("01/01/1753");
		Date endDateRange = CalendarUtil.getDateFromMMddyyyyDateString("12/31/9999");
		
		// Only query coverage when the date lies within the supported range.
		if (eventDate == null || eventDate.before(startDateRange) || eventDate.after(endDateRange)) {
			return;
		}
		// The callback class name serves as the request's identifier.
		GetMemberCoverageListRequest request = new GetMemberCoverageListRequest(GetServiceMemberCoverageListAsyncCallback.class.getName());
		request.setMemberId(_presenter.getMemberId());
		request.setEventDate(eventDate);
		BusinessServiceFactory.getMemberBusinessService().execute(
				request,
				new GetServiceMemberCoverageListAsyncCallback(_view,
						_presenter, request, true, // Display Busy Dialog
						false, // Display Exception Details
						BusinessServiceType.MEMBER));
		
	}
}
