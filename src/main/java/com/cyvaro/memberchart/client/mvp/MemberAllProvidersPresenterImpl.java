/*
 * Presenter for a member's all-providers view, whose constructor does all the wiring in a fixed
 * order. It takes the member ID from the tab presenter, binds itself to the view and sets the
 * view's provider-access flag. It then creates the suggestion data source and calls layout(), and
 * only after that adds click handlers. The provider-ID handler is added only when that flag allows
 * it. Lock state and history-button control are handed to the parent tab presenter, and the
 * lifecycle hooks do nothing.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.ProviderSuggestionDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.handlers.ProviderSearchRecordClickHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.handler.MemberProviderRecordClickHandler;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberAllProvidersModelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

/**
 * All providers presenter
 */
public class MemberAllProvidersPresenterImpl extends AbstractPresenter<MemberAllProvidersView,MemberAllProvidersModelDTO> implements MemberAllProvidersPresenter {
	
	public static final String ID_PREFIX = "MemberProfileAllProviders";
	private String _memberId;
	private MemberTabPresenter _memberTabPresenter;
	private ProviderSuggestionDS providerSuggestionDS;
	
	public MemberAllProvidersPresenterImpl(EventBus eventBus, MemberAllProvidersView view, MemberAllProvidersModelDTO model, DataSourceFactory dataSourceFactory, MemberTabPresenter memberTabPresenter) {
		super(eventBus, view, model, dataSourceFactory);
		
		// memberTabPresenter must be non-null, since it is used here and kept for later
		// delegation.
		_memberId = memberTabPresenter.getMemberId();
		_memberTabPresenter = memberTabPresenter;
		
		getView().setPresenter(this);
		// Must run before the handler check below, which reads the flag set here.
		setPermissionsToView();
		
		setProviderSuggestionDS(new ProviderSuggestionDS(BusinessServiceFactory.getProvFacBusinessService(),eventBus));
		
		// Layout runs after the presenter, permission flag and suggestion data source are set on
		// the view, and before any handler is added.
		getView().layout();
		
		if(getView().isAllowViewAccessForProvider()){
			getView().addProviderIdRecordClickHandler(new ProviderSearchRecordClickHandler(view));
		}
		getView().addEventRecordClickHandler(new MemberProviderRecordClickHandler(_memberTabPresenter.getView(),_memberTabPresenter));
	}
	
	private void setPermissionsToView() {
		// The view flag is true only when the current user's configured activities include PRVVW.
		getView().setAllowViewAccessForProvider(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.PRVVW));
	}

	public void disableHistoryButton() {
		_memberTabPresenter.getView().disableHistoryButton();
	}
	
	@Override
	public String getMemberId(){
		return _memberId;
	}
	@Override
	public void destroyView() {
		
		
	}

	@Override
	public void hideView() {
		
		
	}

	@Override
	public void showView() {
		
		
	}

	@Override
	public String getAutomationIdPrefix() {
		
		// This presenter has no automation prefix of its own.
		return null;
	}

	@Override
	public void renderView() {
		
		

	}

	/**
	 * @return the providerSuggestionDS
	 */
	@Override
	public ProviderSuggestionDS getProviderSuggestionDS() {
		return providerSuggestionDS;
	}
	/**
	 * @param providerSuggestionDS the providerSuggestionDS to set
	 */
	@Override
	public void setProviderSuggestionDS(ProviderSuggestionDS providerSuggestionDS) {
		this.providerSuggestionDS = providerSuggestionDS;
	}
	
	@Override
	public boolean memberIsLockedByTheCurrentUser() {
		// The lock belongs to the member tab, so this presenter only passes on the tab presenter's
		// answer.
		return _memberTabPresenter.isLockedByCurrentUser();
	}

	@Override public MemberTabPresenter getMemberTabPresenter() {
		return _memberTabPresenter;
	}
}
