/*
 * Declares the presenter for the member benefits tab, binding a MemberBenefitsView to a
 * BenefitsDTO model and a MemberCoverageProfileDTO profile. It adds calls that drive the view from
 * initialization to destruction, and a setter through which the member's coverage list is
 * supplied.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;

import java.util.ArrayList;

public interface MemberBenefitsPresenter extends ProfilePresenter<MemberBenefitsView, BenefitsDTO, MemberCoverageProfileDTO> {

	void initializeTab();

	void setProfile(MemberCoverageProfileDTO profile);

	void destroyView();

	void hideView();

	void showView();

	void renderView();

	String getAutomationIdPrefix();

	String getMemberId();

	void disableHistoryButton();

	void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList);

}
