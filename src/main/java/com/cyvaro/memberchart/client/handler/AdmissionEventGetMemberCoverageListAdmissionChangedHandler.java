/*
 * Fetches the member's coverage list again when one of two admission date items changes: the
 * pre-authorization tab's actual admission date or the authorized admission date. It first saves
 * the current coverage selection in the view and reads the date from the matching item. If that
 * date lies within a fixed range, it sends a coverage list request for the presenter's member on
 * that date. The reply goes to a coverage list callback that is given the view and the presenter.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.memberchart.client.callback.GetAdmissionMemberCoverageListAsyncCallback;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

/**
 * The Class AdmissionEventGetMemberCoverageListAdmissionChangedHandler.
 * 
 */
public class AdmissionEventGetMemberCoverageListAdmissionChangedHandler implements
		ChangedHandler {

	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;
	/**
	 * Holds the item this handler serves. Once set through setSource or by the first event, later
	 * events are matched against it rather than against their own source.
	 */
	private Object _source = null;

	public AdmissionEventGetMemberCoverageListAdmissionChangedHandler(
			AdmissionEventView view, AdmissionEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	public void setSource(Object source){
		_source = source;
	}

	/** {@inheritDoc} */
	public void onChanged(ChangedEvent event) {
		// Only the first event fills in the source, so after that one instance keeps serving the
		// same item.
		if (_source == null) {
			_source = event.getSource();
		}
	
		RelativeDateItem eventDateItem = null;
		
		if(_source == _view.getPreAuthTabActualAdmissionDateItem())
		{
			eventDateItem = _view.getPreAuthTabActualAdmissionDateItem();
		}
		else if (_source == _view.getAuthorizedAdmissionDateItem())
		{
			eventDateItem = _view.getAuthorizedAdmissionDateItem();
		}
		else
		{
			// Any other source stops here, before the current coverage selection is saved.
			return;
		}
		
		_view.saveSelectedMemberCoverage();
		
		Date eventDate = CalendarUtil.getRelativeDateItemValue(eventDateItem);

		// A null date, or one before 01/01/1753 or after 12/31/9999, sends no request; for
		// example, a date of 06/15/1700 fails the first bound and nothing is fetched.
		Date startDateRange = CalendarUtil
				.getDateFromMMddyyyyDateString("01/01/1753");

		Date endDateRange = CalendarUtil
				.getDateFromMMddyyyyDateString("12/31/9999");

		if ((eventDate != null) && (!eventDate.before(startDateRange))
				&& (!eventDate.after(endDateRange))) {
			// The request is named after the callback class, which handles the member service
			// reply.
			final GetMemberCoverageListRequest request = new GetMemberCoverageListRequest(
					GetAdmissionMemberCoverageListAsyncCallback.class.getName());

			request.setMemberId(_presenter.getMemberId());
			request.setEventDate(eventDate);

			BusinessServiceFactory.getMemberBusinessService()
					.execute(
							request,
							new GetAdmissionMemberCoverageListAsyncCallback(
									_view, _presenter, request, true, false,
									BusinessServiceType.MEMBER));
		}
	}

}
