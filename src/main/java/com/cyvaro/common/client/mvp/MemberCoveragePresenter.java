/*
 * Declares the presenter for the member coverage tab, binding a MemberCoverageView to a
 * MemberCoverageLookupDTO model and a MemberCoverageProfileDTO profile. Besides the view lifecycle
 * calls, it holds the member's coverage data as an initial model, a full list, and separate
 * history, regular and other lists. It also exposes the member's date of birth and issues the
 * coverage request for a given view. Two boolean queries report whether the member is locked by
 * the current user and whether to render read-only.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;

import java.util.ArrayList;
import java.util.Date;

public interface MemberCoveragePresenter extends ProfilePresenter<MemberCoverageView, MemberCoverageLookupDTO, MemberCoverageProfileDTO> {

	void initializeTab();

	void refreshMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList);

	void setProfile(MemberCoverageProfileDTO profile);

	void destroyView();

	void hideView();

	void showView();

	void renderView();

	String getAutomationIdPrefix();

	String getMemberId();

	void setMemberCoverageModel(MemberCoverageLookupDTO memberCoverageDTO);

	void updateMemberCoverageData();

	void addMemberCoverageData();

	void setInitialModel(ArrayList<MemberCoverageLookupDTO> model);

	ArrayList<MemberCoverageLookupDTO> getMemberCoverageHistoryList();

	ArrayList<MemberCoverageLookupDTO> getMemberCoverageRegularList();

	ArrayList<MemberCoverageLookupDTO> getMemberCoverageOtherList();

	Date getMemberDateOfBirth();

	void disableHistoryButton();

	void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList);

	ArrayList<MemberCoverageLookupDTO> getMemberCoverageList();

	void issueGetMemberCoverageRequest(MemberCoverageView view);

	void setRequiredFields();

	boolean memberIsLockedByTheCurrentUser();

	boolean renderReadOnly();
}
