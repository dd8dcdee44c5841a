/*
 * Routes clicks on the member log toolbar buttons by matching each button's ID prefix against the
 * constants in MemberLogView. Refresh asks the view to reload, add opens a member search window,
 * and remove sends a follow-member REMOVE request for the selected member and the cached user,
 * with an async callback that receives the same view and presenter. Any other IButton gets a
 * placeholder message.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ActionType;
import com.cyvaro.common.shared.service.action.FollowMemberActionRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberLogTabButtonClickHandler implements ClickHandler
{
	final MemberLogView myWorkTabView;
	final MemberLogPresenter myWorkTabPresenter;
	final EventBus eventBus;
	
	public MemberLogTabButtonClickHandler(MemberLogView view, MemberLogPresenter presenter, final EventBus eventBus)
	{
		this.eventBus = eventBus;
		this.myWorkTabView = view;	
		this.myWorkTabPresenter = presenter;	
	}

	@Override
	public void onClick(ClickEvent event) 
	{
		// Only IButton sources are handled; clicks from any other source do nothing.
		if( event.getSource() instanceof IButton)
		{
			IButton button = (IButton)event.getSource();
			
			// Matching uses startsWith, so an ID that extends a constant with a suffix still
			// matches. The checks run in the order refresh, add, remove.
			if( button.getID().startsWith(MemberLogView.MEMBER_LOG_REFRESH_BUTTON))
			{
				this.myWorkTabView.refreshMemberLog();
			}
			else if( button.getID().startsWith(MemberLogView.MEMBER_LOG_ADD_MEMBER_BUTTON))
			{				
				// The record click handler is built inside the constructor call, before the
				// assignment, so the window reference passed to it is null.
				AddMemberSearchWindow addMemberWindow = null;
				addMemberWindow = new AddMemberSearchWindowImpl(
								eventBus, myWorkTabView,
						    	myWorkTabPresenter, 
						    	Application.getInstance().getDataSourceFactory(), 
						    	new AddMemberSearchRecordClickHandler(this.myWorkTabView, this.myWorkTabPresenter, addMemberWindow, eventBus));
				addMemberWindow.show();
			}
			else if( button.getID().startsWith(MemberLogView.MEMBER_LOG_REMOVE_MEMBER_BUTTON))
			{				
				FollowMemberActionRequest request = new FollowMemberActionRequest();
				request.setActionType(ActionType.REMOVE);
				request.setMemberId(this.myWorkTabView.getSelectedMemberLogMember());
				// The user id comes from the "userProfile" cache entry; the cast requires that
				// entry to hold a UserProfile.
				request.setUserId( ((UserProfile)CacheManager.getInstance().get("userProfile")) .getUserId());
				BusinessServiceFactory.getMemberBusinessService().execute(request, new FollowMemberForMemberLogActionAsyncCallback(this.myWorkTabView,this.myWorkTabPresenter));
			}
			else
			{
				SC.say("Button action to be implemented.");
			}
		}
	}	
}
