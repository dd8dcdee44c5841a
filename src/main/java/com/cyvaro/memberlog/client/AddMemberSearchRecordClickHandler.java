package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.MemberSearchRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.widget.MemberLevelSecurityNotificationWindowImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ActionType;
import com.cyvaro.common.shared.service.action.FollowMemberActionRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * This class registers with the RecordClickEvent functionality of the member search and
 * handles the use case of a user clicking on a result after a member search they have run.
 * When this event occurs, this handler attempts to add the member to the current user's
 * member log. Member level security restrictions are checked before the attempt to add
 * the member to the member log.
 */
public class AddMemberSearchRecordClickHandler implements RecordClickHandler {

    private final MemberLogView            memberLogView;
    private final MemberLogPresenter       memberLogPresenter;
    private final AddMemberSearchWindow addMemberSearchWindow;
    private final EventBus                 eventBus;

    public AddMemberSearchRecordClickHandler( final MemberLogView view,
                                              final MemberLogPresenter presenter,
                                              final AddMemberSearchWindow searchWindow,
                                              final EventBus eventBus ) {
        super();
        this.memberLogView = view;
        this.memberLogPresenter = presenter;
        this.addMemberSearchWindow = searchWindow;
        this.eventBus = eventBus;
    }

    @Override
    public void onRecordClick( final RecordClickEvent event ) {
        // The record is cast to MemberSearchRecord, so the search grid must supply records of that
        // type.
        final MemberSearchRecord selected = (MemberSearchRecord) event.getRecord();
        final Integer securityProperty = selected.getSecurityProperty();
        final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get( "userProfile" );
        // Built as "Last, First Middle"; a null first name leaves "Last, " and a blank middle name
        // is left off. Last name must not be null or trim() throws.
        String memberName = selected.getLastName().trim() + ", " + ( null != selected.getFirstName() ? selected.getFirstName().trim() : "" );
        if ( selected.getMiddleName() != null && selected.getMiddleName().trim().length() > 0 ) {
            memberName += " " + selected.getMiddleName().trim();
        }
        // With member level security on, a restricted member is only added when the user holds the member's
        // security property; otherwise the security notification is shown.
        // Without member level security, the member is added directly.
        if ( MemberLevelSecurityHelper.determineMemberLevelSecurityForLoggedInUser() ) {
            // A null security property means the member is unrestricted; a user profile must
            // already be cached under "userProfile" or this throws.
            if ( ( securityProperty != null ) && ( userProfile.getSecurityPropertyList().contains( securityProperty ) == false ) ) {
                final MemberLevelSecurityNotificationWindowImpl memberLevelSecurityNotificationWindow = MemberLevelSecurityNotificationWindowImpl.getInstance();
                memberLevelSecurityNotificationWindow.show();
            }
            else {
                // With no member log view nothing is added and the search window stays open.
                if ( ( memberLogView != null ) ) {
                    addMemberToFollowForMemberLog( selected.getMemberId() );
                    // The window is cleaned up right after the request is sent, before the service
                    // answers, so a failure is reported through the callback, not the window.
                    addMemberSearchWindow.cleanUp();
                }
            }
        }
        else {
            // Same add path as the permitted case when member level security is off for the user.
            if ( ( memberLogView != null ) ) {
                addMemberToFollowForMemberLog( selected.getMemberId() );
                addMemberSearchWindow.cleanUp();
            }
        }
    }
    
    /**
     * Send the service request that adds the member to the current user's member log.
     * 
     * @param memberId the member's identifier
     */
    private void addMemberToFollowForMemberLog( final String memberId ) {
        final FollowMemberActionRequest request = new FollowMemberActionRequest();
        request.setActionType( ActionType.ADD );
        request.setMemberId( memberId );
        // The profile is read again from the cache and cast to UserProfile, so the cached object
        // must be usable as both UserProfile and UserProfileDTO.
        request.setUserId( ( (UserProfile) CacheManager.getInstance().get( "userProfile" ) ).getUserId() );
        // The callback refreshes the member log on success and fires a save failure event on
        // failure.
        BusinessServiceFactory.getMemberBusinessService().execute( request, new FollowMemberForMemberLogActionAsyncCallback( memberLogView, memberLogPresenter ) );
    }
}
