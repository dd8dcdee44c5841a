/*
 * Opens a new case tab for the member shown in the member tab when the button is clicked, after
 * writing a navigation audit entry. The current user is read from the cached user profile. The
 * user id and the member id are paired in a filter that is passed to createCaseTab.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenterImpl;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberCaseButtonClickHandler implements ClickHandler
{
	private final MemberTabView _memberTabView;
	private MemberTabPresenterImpl _memberTabPresenter;

	public MemberCaseButtonClickHandler(final MemberTabView memberTabView, final MemberTabPresenterImpl memberTabPresenter)
	{
		_memberTabView = memberTabView;
		_memberTabPresenter = memberTabPresenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		// Create Case Tab
		final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

		// Assumes a profile is cached under the key userProfile. If it is absent, the dereference
		// throws before any audit is logged or any tab is created.
		final String ccmsId = userProfile.getUserId().toString();
		final String memberId = _memberTabPresenter.getMemberId();
		// The audit entry is written before the tab is created, so it is recorded even if tab
		// creation later fails.
		NavigationAuditHelper.logNavigationAudit(memberId, "Opened new Case");

		final SimpleFilterItem userFilter = new SimpleFilterItem(ccmsId, memberId);
		_memberTabPresenter.createCaseTab(userFilter);
	}
}
