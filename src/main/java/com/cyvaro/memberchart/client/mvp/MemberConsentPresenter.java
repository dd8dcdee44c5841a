package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;

import java.util.ArrayList;

/**
 * Description: This Interface extends ProfilePresenter for the member consent view.
 */
public interface MemberConsentPresenter extends ProfilePresenter<MemberConsentView, MemberConsentListDTO, MemberConsentProfileDTO> {

    /**
     * Description: This refreshes the data with the Member Consent List.
     *
     * @param memberConsents - the member consents
     * @tags @smartgwt@
     */
    void refreshMemberConsentList(ArrayList<MemberConsentDTO> memberConsents);     // Refresh ListGridView Method

    /**
     * Description: This sets the profile.
     *
     * @param profile - the profile
     * @tags @smartgwt@
     */
    void setProfile(MemberConsentProfileDTO profile);

    /**
     * Description: This destroys the view.
     *
     * @tags @smartgwt@
     */
    void destroyView();

    /**
     * Description: This hides the view.
     *
     * @tags @smartgwt@
     */
    void hideView();                            // Hide ListGridView Method

    /**
     * Description: This shows the view.
     *
     * @tags @smartgwt@
     */
    void showView();

    /**
     * Description: This renders the view.
     *
     * @tags @smartgwt@
     */
    void renderView();

    /**
     * Description: This gets the automation id prefix.
     *
     * @return String
     * @tags @smartgwt@
     */
    String getAutomationIdPrefix();

    /**
     * Description: This gets the member id.
     *
     * @return String
     * @tags @smartgwt@
     */
    String getMemberId();

    /**
     * Description: This disables the history button.
     *
     * @tags @smartgwt@
     */
    void disableHistoryButton();

    /**
     * Description: This returns the Member Tab Presenter.
     *
     * @return MemberTabPresenter
     * @tags @smartgwt@
     */
    MemberTabPresenter getMemberTabPresenter();

    /**
     * Description: This indicates whether the render read only flag is checked.
     *
     * @return boolean
     * @tags @smartgwt@
     */
    boolean renderReadOnly();

    /**
     * Description: This enables the history button.
     *
     * @tags @smartgwt@
     */
    void enableHistoryButton();

}
