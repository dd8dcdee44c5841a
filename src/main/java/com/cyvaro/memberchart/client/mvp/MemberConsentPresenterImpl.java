/*
 * Drives the member consent screen. On construction it builds a consent data source, registers it
 * with the member tab view and sets up the view's grids and layout. It then applies a supplied
 * profile or requests one asynchronously from the member business service. Lifecycle and
 * visibility calls are passed on to the view, while the consent history button lives on the member
 * tab view and is reached through the member tab presenter.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberConsentProfileRequest;
import com.cyvaro.memberchart.client.callback.MemberConsentPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.cyvaro.memberchart.client.handler.MemberConsentHistoryButtonClickHandler;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;

import java.util.ArrayList;

public class MemberConsentPresenterImpl extends AbstractProfilePresenter<MemberConsentView, MemberConsentListDTO, MemberConsentProfileDTO> implements MemberConsentPresenter {
	public static final String ID_PREFIX = "MemberConsent";
	private final String memberId;
	private MemberTabPresenter _memberTabPresenter;
	private MemberConsentProfileDTO _profile;
	private MemberConsentView _view;
	private boolean renderReadOnly = false;

	 /**
	  * The member tab presenter must be non-null because its view is used right away. The grids
	  * are initialised before the presenter is attached and the view is laid out, and the profile
	  * step comes last so it acts on a view that is already set up.
	  */
	 public MemberConsentPresenterImpl(EventBus eventBus, MemberConsentView view, DataSourceFactory dataSourceFactory, String memberId, MemberConsentProfileDTO profile, MemberTabPresenter memberTab, Boolean renderReadOnly) {
		super(eventBus, view, null, dataSourceFactory);
		this.memberId = memberId;
		_view = view;
		_profile = profile;
		this.renderReadOnly = renderReadOnly;
		_memberTabPresenter = memberTab;
		MemberConsentDS dataSource = new MemberConsentDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, memberId, view);
		_memberTabPresenter.getView().addManagedItem(dataSource);
		_view.initializeGrids(dataSource, renderReadOnly);
		view.setPresenter(this);
		view.layout();
		// A null profile starts an asynchronous fetch for this member instead of leaving the view
		// empty.
		if(profile == null) {
			issueGetProfileRequest(_view);
		} else {
			this.setProfile(profile);
		}
	}

	/**
	 * The request is keyed by memberId and tagged with the callback's class name. The callback
	 * receives this presenter, the view and the request itself, together with the two flags and
	 * the MEMBER service type.
	 */
	private void issueGetProfileRequest(MemberConsentView view) {
		GetMemberConsentProfileRequest request = new GetMemberConsentProfileRequest(MemberConsentPresenterProfileAsyncCallback.class.getName());
		request.setMemberId(memberId);

		BusinessServiceFactory.getMemberBusinessService().execute(request, new MemberConsentPresenterProfileAsyncCallback(this, view, request, true, false, BusinessServiceType.MEMBER));
	}

	/**
	 * Pushes the profile into the view, then attaches a new history click handler to the member
	 * tab view on every call.
	 */
	public void setProfile(MemberConsentProfileDTO profileDTO){
		getView().setProfile(profileDTO);
		_memberTabPresenter.getView().addConsentHistoryButtonClickHandler(new MemberConsentHistoryButtonClickHandler(this.getView(), this));
	}

	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	public void renderView() {
		getView().render();
	}

	public void destroyView() {
		getView().destroy();
	}

	@Override
	public void hideView() {
		getView().hide();
	}

	@Override
	public void showView() {
		getView().show();
	}

	@Override
	public String getMemberId() {
		return memberId;
	}

	public MemberTabPresenter getMemberTabPresenter() { return  _memberTabPresenter; }

	@Override
	public void refreshMemberConsentList(ArrayList<MemberConsentDTO> memberConsentList) {

	}

	@Override
	public void disableHistoryButton() {
		// The button is hidden and also disabled, whereas enableHistoryButton only makes it
		// visible again.
		_memberTabPresenter.getView().setInvisibleConsentHistoryButton();
		_memberTabPresenter.getView().disableHistoryButton();
	}

	@Override
	public boolean renderReadOnly() {
		return renderReadOnly;
	}

	public void enableHistoryButton() {
		_memberTabPresenter.getView().setVisibleConsentHistoryButton();
	}
}
