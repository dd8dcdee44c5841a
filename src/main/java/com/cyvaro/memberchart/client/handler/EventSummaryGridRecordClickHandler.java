/*
 * Opens a member's event when a row in the event summary grid is clicked; openEvent can also be
 * called directly with a record. It picks the request type from the record's event type, checks
 * that the user holds the matching view activity, and sends a Get request with the member id and
 * event sequence to the event business service. Each per-type async callback receives the view,
 * the presenter, the request and a filter built from the current user id and the member shown in
 * the view, and handles the response.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.memberchart.client.callback.GetAdmissionEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetBirthEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetPrenatalEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetQAEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReferralEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetServiceEventAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * <code>EventSummaryGridRecordClickHandler</code> handles Record Click Event on
 * Event Summary Grid.
 * 
 */
public class EventSummaryGridRecordClickHandler implements
		RecordClickHandler {

	/**
	 * View and presenter handed to each async callback; the view also supplies the member id for
	 * the filter and shows errors.
	 */
	private final MemberTabView _view;
	private final MemberTabPresenter _presenter;

	/**
	 * Constructor for the EventSummaryGridRecordClickHandler class.
	 * 
	 * @param view
	 * @param presenter
	 * @param eventBus
	 */
	public EventSummaryGridRecordClickHandler(final MemberTabView view,
			final MemberTabPresenter presenter,
			final EventBus eventBus) {
		super();
		_view = view;
		_presenter = presenter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.smartgwt.client.widgets.grid.events.RecordClickHandler#
	 * onRecordClick(com.smartgwt.client.widgets.grid.events.RecordClickEvent)
	 */
	@Override
	public void onRecordClick(RecordClickEvent event) {
		// The clicked record must be a MemberSummaryEventRecord; the cast throws otherwise.
		openEvent((MemberSummaryEventRecord) event.getRecord());
	}

	/**
	 * Opens the event by its type, loading it from the event business service; the module's
	 * start also calls this for an event handed over by another module.
	 */
	public void openEvent(MemberSummaryEventRecord selected) {
		// Expects a UserProfile cached under "userProfile"; its user id is turned into a string
		// for the filter.
		String ccmsUserId = ((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId().toString();
		// The filter's member id comes from the view's presenter model, not from the clicked
		// record, while each request below uses the record's member id.
		final SimpleFilterItem _userFilter = new SimpleFilterItem(ccmsUserId, _view.getPresenter().getModel().getMemberId());
		
		// Every branch repeats one pattern: match the type key, check the view activity, build the
		// request and send it with its own callback; the first matching key wins.
		if (EventType.PRENATAL.getKey().equals(selected.getEventType())){
			// VIEW EVENT PRENATAL
			if(!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW)) {
				// Without the prenatal view activity the method returns and no request is sent.
				return;
			}
			
			// The third argument is the callback's class name as a string, matching the callback
			// created on the next line.
			GetPrenatalEventRequest request = new GetPrenatalEventRequest(selected.getMemberId(), selected.getEventSeq(), GetPrenatalEventAsyncCallback.class.getName());
			// The two boolean flags and BusinessServiceType.EVENT are passed the same way in every
			// branch.
			BusinessServiceFactory.getEventBusinessService().execute(request, new GetPrenatalEventAsyncCallback(_userFilter, _presenter, _view, request, true, false, BusinessServiceType.EVENT));
			
		} else if (EventType.ADMISSION.getKey().equals(selected.getEventType())){
			// VIEW EVENT ADMISSION
			if(!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW)) {
				// As above: without the admission view activity no request is sent.
				return;
			}
			
			GetAdmissionEventRequest request = new GetAdmissionEventRequest(selected.getMemberId(), selected.getEventSeq(), GetAdmissionEventAsyncCallback.class.getName());
			BusinessServiceFactory.getEventBusinessService().execute(request, new GetAdmissionEventAsyncCallback(_userFilter, _presenter, _view, request, true, false, BusinessServiceType.EVENT));
			
		} else if (EventType.QA_EVENT.getKey().equals(selected.getEventType())){
			// VIEW EVENT QA EVENT
			if(!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW)) {
				return;
			}
			
			GetQAEventRequest request = new GetQAEventRequest(selected.getMemberId(), selected.getEventSeq(), GetQAEventAsyncCallback.class.getName());
			BusinessServiceFactory.getEventBusinessService().execute(request, new GetQAEventAsyncCallback(_userFilter, _presenter, _view, request, true, false, BusinessServiceType.EVENT));
			
		} else if (EventType.SERVICE.getKey().equals(selected.getEventType())){
			// VIEW EVENT SERVICE
			if(!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW)) {
				return;
			}
			
			GetServiceEventRequest request = new GetServiceEventRequest(selected.getMemberId(), selected.getEventSeq(), GetServiceEventAsyncCallback.class.getName());
			BusinessServiceFactory.getEventBusinessService().execute(request, new GetServiceEventAsyncCallback(_userFilter, _presenter, _view, request, true, false, BusinessServiceType.EVENT));
			
		} else if (EventType.REFERRAL.getKey().equals(selected.getEventType())){
			// VIEW EVENT REFERRAL
			if(!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)) {
				return;
			}
			
			GetReferralEventRequest request = new GetReferralEventRequest(selected.getMemberId(), selected.getEventSeq(), GetReferralEventAsyncCallback.class.getName());
			BusinessServiceFactory.getEventBusinessService().execute(request, new GetReferralEventAsyncCallback(_userFilter, _presenter, _view, request, true, false, BusinessServiceType.EVENT));
			
		} else if (EventType.BIRTH.getKey().equals(selected.getEventType())){
			// VIEW EVENT BIRTH
			if(!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW)) {
				// Birth events need the birth view activity; without it no request is sent.
				return;
			}
			
			GetBirthEventRequest request = new GetBirthEventRequest(selected.getMemberId(), selected.getEventSeq(), GetBirthEventAsyncCallback.class.getName());
			BusinessServiceFactory.getEventBusinessService().execute(request, new GetBirthEventAsyncCallback(_userFilter, _presenter, _view, request, true, false, BusinessServiceType.EVENT));
			
		} else {
			// Reached for an event type matching none of the six keys, including a null type;
			// nothing is requested.
			_view.say("Error", "Could not load existing Event : ");
		}
	}

}
