/*
 * Contract for the presenter behind the member all-providers view. It exposes the member ID,
 * whether the current user holds the member lock, the parent tab presenter, and a
 * provider-suggestion data source that can be read or replaced.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.data.ProviderSuggestionDS;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberAllProvidersModelDTO;

/**
 * The presenter for the member profile all providers view 
 */
public interface MemberAllProvidersPresenter extends Presenter<MemberAllProvidersView, MemberAllProvidersModelDTO> {
	public void disableHistoryButton();
	
	public ProviderSuggestionDS getProviderSuggestionDS();

	public void setProviderSuggestionDS(ProviderSuggestionDS providerSuggestionDS);
	
	public String  getMemberId();
	
	public boolean memberIsLockedByTheCurrentUser();
	
	MemberTabPresenter getMemberTabPresenter();
}
