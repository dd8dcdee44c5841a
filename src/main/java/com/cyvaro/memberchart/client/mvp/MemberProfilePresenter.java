/*
 * Defines the presenter contract for a member's demographics profile, on top of a ProfilePresenter
 * typed on the profile view, the demographics DTO and the profile DTO. It adds view lifecycle
 * calls, loading the model into the view and saving it, validation and required-field setup,
 * history-button toggling, protected-field lookup per screen, and a check that the current user
 * holds the member's lock.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.HasMemberDemographicsProfile;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

public interface MemberProfilePresenter extends ProfilePresenter<MemberProfileView,
    MemberDemographicsDTO, MemberDemographicsProfileDTO>, HasMemberDemographicsProfile {
    void destroyView();

    void hideView();

    void showView();

    void renderView();

    String getAutomationIdPrefix();

    String getMemberId();

    void setMemberDemographicsModel(MemberDemographicsDTO model);

    void populateViewFromModel();

    void saveDemographicData();

    void enableHistoryButton();

    void disableHistoryButton();

    ArrayList<ProtectedFieldDTO> getProtectedFields(ScreenType screen);

    boolean validate();

    void setRequiredFields();

    MemberTabPresenter getMemberTabPresenter();

    boolean memberIsLockedByTheCurrentUser();

}
