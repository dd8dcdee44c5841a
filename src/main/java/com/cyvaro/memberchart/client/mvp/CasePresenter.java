/*
 * Declares what the case screen and its windows need from their presenter: the view lifecycle
 * (render, show, hide, destroy, reapply profile), the case's identity, lookup lists that fill the
 * view's selectors, and data sources for assessments and diagnosis-code suggestions. It extends
 * ProfilePresenter bound to CaseView, CaseDTO and CaseProfileDTO. CaseHistoryWindow reads its
 * event bus and hands the presenter itself to CaseHistoryDS.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.datasource.CaseAssessmentDS;
import com.cyvaro.memberchart.client.datasource.CaseAssessmentRecord;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;

import java.util.ArrayList;
import java.util.List;

public interface CasePresenter extends ProfilePresenter<CaseView, CaseDTO, CaseProfileDTO> {
    String getCcmsId();

    void setProfile(CaseProfileDTO caseProfileDTO);

    void destroyView();

    void hideView();

    void showView();

    void renderView();

    String getAutomationIdPrefix();

    void reapplyProfileToView();

    MemberTabPresenter getParentMemberTabPresenter();

    void loadCaseToView();

    void setSaveActionType(SaveActionType saveActionType);

    /**
     * Returns a boxed Boolean, as statusRepresentsClosed does, and unboxing a null result throws
     * NullPointerException.
     */
    Boolean isSelectedCaseTypeValid();

    /**
     * Keyed by the case type's description, as getCaseTypeDesc returns it, rather than by the code
     * from getCaseType.
     */
    void getCaseTypeStratificationGroups(String selectedCaseTypeDesc);

    MemberTabPresenter getMemberTabPresenter();

    Boolean statusRepresentsClosed();

    CaseAssessmentDS getCaseAssessmentDataSource();

    String getMemberId();

    /**
     * Together with getMemberId, this identifies the case. It is an Integer here, whereas
     * CaseView.refreshCaseEventsGrid takes the sequence as a String.
     */
    Integer getCaseSeq();

    boolean CaseTypeEnteredMatches(String theCaseTypeAsEntered);

    CodeDescSuggestionDS getDiagnosisCodeDS();

    void onViewAssessmentRecord(CaseAssessmentRecord viewRecord);

    ArrayList<CaseStatusLookupDTO> getCaseStatusList();

    ArrayList<CareLevelLookupDTO> getCareLevelList();

    ArrayList<CaseTriggerLookupDTO> getCaseTriggerList();

    ArrayList<RiskLevelLookupDTO> getRiskLevelList();

    ArrayList<TeamLookupDTO> getTeamList();

    ArrayList<UserCaseLookupDTO> getUserCase2List();

    /**
     * Both user-case lists share UserCaseLookupDTO, so only the method chosen tells them apart.
     */
    ArrayList<UserCaseLookupDTO> getUserCase1List();

    ArrayList<CaseManagerLookupDTO> getCaseManagerList();

    List<ProgramMemberCaseLookupDTO> getMemberProgramsForCaseList();

    String getCaseType();

    String getCaseTypeDesc();
}
