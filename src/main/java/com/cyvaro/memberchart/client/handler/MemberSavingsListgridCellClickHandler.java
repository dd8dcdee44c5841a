/*
 * Turns a click on the source column of the member savings grid into a view of where that savings
 * came from. The record's source type picks the target. Admission, service and referral sources
 * fetch their event through the event business service. A case source fetches the case through the
 * case business service. A care-plan source switches to the member's care plan tab. Each branch
 * runs only when the user passes the activity check for that view, and clicks on other columns or
 * on non-savings rows do nothing.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetCaseRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.memberchart.client.callback.GetAdmissionEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetCaseAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReferralEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetServiceEventAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsType;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;

/**
 * This handler just checks to see if a cell on the member savings grid was clicked. If its a cell related to
 * viewing the savings source (ex: an event), dispatch the request to view the source.
 *
 */
public final class MemberSavingsListgridCellClickHandler implements CellClickHandler {

	private final MemberTabView parentView;
	
	/**
	 * Pairs the current user's id with the member id; built once in the constructor and handed to
	 * every fetch callback this handler creates.
	 */
	private final SimpleFilterItem userFilter;
	
	public MemberSavingsListgridCellClickHandler(MemberTabView parentView) {
		this.parentView = parentView;
		// The user profile must already be in the cache under "userProfile", since its user id is
		// dereferenced at once.
		String ccmsUserId = ((UserProfile) CacheManager.getInstance().get(
				"userProfile")).getUserId().toString();
		// The presenter and its model must already be set when the handler is constructed, because
		// the member id is read here.
		userFilter = new SimpleFilterItem(ccmsUserId, this.parentView.getPresenter().getModel().getMemberId());
	}
	
	@Override
	public void onCellClick(CellClickEvent event) {
		ListGridRecord record = event.getRecord();

		// The instanceof check guards the cast below, so rows of other record types fall through
		// and do nothing.
		if (record instanceof MemberSavingsRecord) {
			MemberSavingsRecord selected = (MemberSavingsRecord) event.getRecord();

			// only if the hit cell is that of the source column
			if (event.getColNum() == 4) {
				// if an admission savings item, show the source admission
				if (SavingsType.ADMISSION.getKey().equals(selected.getSavingsSourceTypeId())) {
					// Without the admission-view activity the click is silently ignored; the
					// request carries the member id, the event sequence and the callback's class
					// name.
					if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW)) {
						GetAdmissionEventRequest request = new GetAdmissionEventRequest(selected.getMemberId(),
								selected.getEventSeq(), GetAdmissionEventAsyncCallback.class.getName());
						// The callback gets the user filter, presenter, view and the request
						// itself, with the same true/false flags used in every fetch branch.
						BusinessServiceFactory.getEventBusinessService().execute(request,
								new GetAdmissionEventAsyncCallback(userFilter, parentView.getPresenter(),
										parentView, request, true, false, BusinessServiceType.EVENT));
					}
				} else if (SavingsType.SERVICE.getKey().equals(selected.getSavingsSourceTypeId())) {
					// Same pattern as the admission branch, gated by the service-event view
					// activity.
					if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW)) {
						GetServiceEventRequest request = new GetServiceEventRequest(selected.getMemberId(), selected
								.getEventSeq(), GetServiceEventAsyncCallback.class.getName());
						BusinessServiceFactory.getEventBusinessService().execute(request,
								new GetServiceEventAsyncCallback(userFilter, parentView.getPresenter(),
										parentView, request, true, false, BusinessServiceType.EVENT));
					}
				} else if (SavingsType.REFERRAL.getKey().equals(selected.getSavingsSourceTypeId())) {
					// Referral sources follow the same pattern under the referral-event view
					// activity.
					if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)) {
						GetReferralEventRequest request = new GetReferralEventRequest(selected.getMemberId(), selected
								.getEventSeq(), GetReferralEventAsyncCallback.class.getName());
						BusinessServiceFactory.getEventBusinessService().execute(request,
								new GetReferralEventAsyncCallback(userFilter, parentView.getPresenter(),
										parentView, request, true, false, BusinessServiceType.EVENT));
					}
				} else if (SavingsType.CASE.getKey().equals(selected.getSavingsSourceTypeId())) {
					// Case sources use the case business service, and the request is keyed by
					// member id and case sequence rather than event sequence.
					if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW)) {
						GetCaseRequest caseRequest = new GetCaseRequest(GetCaseAsyncCallback.class.getName());
						caseRequest.setMemberId(selected.getMemberId());
						caseRequest.setCaseSeq(selected.getCaseSeq());
						BusinessServiceFactory.getCaseBusinessService().execute(caseRequest,
								new GetCaseAsyncCallback(userFilter,
										parentView.getPresenter(), parentView, caseRequest, true, false,
										BusinessServiceType.CASE));
					}
				} else if (SavingsType.CAREPLAN.getKey().equals(selected.getSavingsSourceTypeId())) {
					if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLININVW)) {
						
						// No fetch is needed here: the presenter navigates straight to the
						// member's care plan tab by member id.
						parentView.getPresenter().navigateToMemberCarePlanTab(selected.getMemberId());
					}
				}
			}
		}

	}

}
