/*
 * Turns a raw code stored in a named column into the readable description shown for it, using
 * lookup lists that the current screen's presenter already holds in its profile.
 * getCodeDescription picks a per-screen method by the presenter's runtime type. That method picks
 * one lookup list by exact column name and hands the code to a matching name helper, which scans
 * the list in order and returns the first matching entry's description. Every level falls back to
 * returning the code unchanged: empty input, an unknown presenter, a null profile, an unmapped
 * column, a null list or no match. The class keeps no state, so its static methods may be called
 * in any order.
 */
package com.cyvaro.memberchart.client.util;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DischargeStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventQATypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupId;
import com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MedicalDirectorUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReferralReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserAdmissionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserPrenatalLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserReferralLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileLocationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

import java.util.ArrayList;

public class HistoryUtil {
    /**
     * Entry point for all screens. The result is either a description taken from a lookup entry or
     * columnValue itself, so a caller always has text to display. For example, a presenter of an
     * unlisted type with column "event_status" and value "O" gets "O" back.
     */
    public static String getCodeDescription(Presenter presenter,
                    String columnName, String columnValue) {

            
            // Returns early when StringUtil reports either argument empty. The per-screen methods
            // below do not repeat this check and call equals on columnName directly, so this guard
            // is what keeps them from being reached without a column name to compare.
            if (StringUtil.isEmpty(columnValue) || StringUtil.isEmpty(columnName)) {
            	return columnValue;
            }
            
            // Branches are tested top to bottom, and the first instanceof that holds wins. If one
            // presenter class here extends another, the branch placed earlier decides which lookup
            // table is used, so a subclass check must come before its parent's.
            if (presenter instanceof AdmissionEventPresenter) {
            	return getCodeDescriptionForAdmissionEventView((AdmissionEventPresenter)presenter,
                                columnName, columnValue);

            } else if (presenter instanceof ReferralEventPresenter) {
            	return getCodeDescriptionForReferralEventView((ReferralEventPresenter)presenter,
                                columnName, columnValue);

            } else if (presenter instanceof ServiceEventPresenter) {
            	return getCodeDescriptionForServiceEventView((ServiceEventPresenter)presenter,
                                columnName, columnValue); 

            } else if (presenter instanceof QAEventPresenter) {
            	return getCodeDescriptionForQAEventView((QAEventPresenter)presenter,
    					columnName, columnValue);
    			
            } else if (presenter instanceof PrenatalEventPresenter) {
            	return getCodeDescriptionForPrenatalEventView((PrenatalEventPresenter)presenter,
                                columnName, columnValue);
            } else if (presenter instanceof BirthEventPresenter) {
            	return getCodeDescriptionForBirthEventView((BirthEventPresenter)presenter,
                        columnName, columnValue);
            } else if (presenter instanceof MemberProfilePresenter) {
            	return getCodeDescriptionForMemberProfileEventView((MemberProfilePresenter)presenter,
                        columnName, columnValue);
            } else if (presenter instanceof CasePresenter) {
            	return getCodeDescriptionForCaseView((CasePresenter)presenter,
                        columnName, columnValue);                
            } else {
            	// Presenters not named above get the raw code back, so a new screen shows codes
            	// rather than descriptions until it gets its own branch and per-screen method.
            	return columnValue;
            }
    }

    /**
     * Maps admission-event columns to the admission profile's lookup lists. A caller that skips
     * getCodeDescription must pass a non-null columnName, because columnName.equals is called on
     * it once a profile is present.
     */
    public static String getCodeDescriptionForAdmissionEventView(
    				AdmissionEventPresenter presenter, 
    				String columnName,
                    String columnValue) {
            
            // The profile is read fresh on every call, so the lookup uses whatever lists the
            // presenter holds at that moment; nothing is cached here.
            AdmissionEventProfileDTO profile = presenter.getProfile();
            
            // Without a profile there are no lookup lists to search, so the raw code is shown
            // instead of failing.
            if(profile == null) {
            	return columnValue;
            }
            
            // Column names are compared with String.equals, so the match is exact and
            // case-sensitive: "Admission_Reason" falls through to the final else and returns the
            // code unchanged.
            if (columnName.equals("admission_reason")) {
                    return getAdmissionReasonName(columnValue, 
                                    profile.getAdmissionReasonList());
            } else if (columnName.equals("admission_source")) {
                    return getAdmissionSourceName(columnValue,
                                    profile.getAdmissionSourceList());
            } else if (columnName.equals("admission_type")) {
                    return getAdmissionTypeName(columnValue,
                                    profile.getAdmissionTypeList());
            } else if (columnName.equals("approving_cm")) {
                    return getManagerName(columnValue,
                                    profile.getEventManagerList());
            } else if (columnName.equals("benefit_level")) {
                    return getBenefitLevelName(columnValue,
                                    profile.getBenefitLevelList());
            } else if (columnName.equals("communication_type")) {
                    return getCommunicationTypeName(columnValue,
                                    profile.getCommunicationTypeList());
            } else if (columnName.equals("discharge_status")) {
                    return getDischargeStatusName(columnValue,
                                    profile.getDischargeStatusList());
            } else if (columnName.equals("event_manager")) {
                    return getManagerName(columnValue,
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_mgmt_status")) {
                    return getEventManagementStatusName(columnValue,
                                    profile.getEventManagementStatusList());
            } else if (columnName.equals("event_status")) {
                    return getStatusName(columnValue,
                                    profile.getEventStatusList());
            } else if (columnName.equals("los_variance_reason")) {
                    return getVarianceReasonName(columnValue,
                                    profile.getVarianceReasonList());
            } else if (columnName.equals("user_admission1")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission1List());
            } else if (columnName.equals("user_admission2")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission2List());
            } else if (columnName.equals("user_admission3")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission3List());
            } else if (columnName.equals("user_admission4")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission4List());
            } else if (columnName.equals("user_admission5")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission5List());
            } else if (columnName.equals("user_admission6")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission6List());
            } else if (columnName.equals("user_admission7")) {
                    return getUserAdmissionName(columnValue,
                                    profile.getUserAdmission7List());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves referral-event columns with the same null-profile and exact-name rules as the
     * admission method, including the need for a non-null columnName when it is called directly.
     */
    public static String getCodeDescriptionForReferralEventView(
                    ReferralEventPresenter presenter,
                    String columnName,
                    String columnValue) {
            ReferralEventProfileDTO profile =
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            // "authorized_by" is resolved through the event manager list, the same way as
            // "event_manager" below.
            if (columnName.equals("authorized_by")) {
                    return getManagerName(columnValue, 
                                    profile.getEventManagerList());
            } else if (columnName.equals("benefit_level")) {
                    return getBenefitLevelName(columnValue,
                                    profile.getBenefitLevelList());
            } else if (columnName.equals("communication_type")) {
                    return getCommunicationTypeName(columnValue,
                                    profile.getCommunicationTypeList());
            } else if (columnName.equals("event_manager")) {
                    return getManagerName(columnValue,
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_mgmt_status")) {
                    return getEventManagementStatusName(columnValue,
                                    profile.getEventManagementStatusList());
            } else if (columnName.equals("event_status")) {
                    return getStatusName(columnValue,
                                    profile.getEventStatusList());
            } else if (columnName.equals("event_status_reason")) {
                    return getStatusReasonName(columnValue,
                                    profile.getEventStatusReasonList());
            } else if (columnName.equals("referral_reason")) {
                    return getReferralReasonName(columnValue,
                                    profile.getReferralReasonList());
            } else if (columnName.equals("user_referral1")) {
                    return getUserReferralName(columnValue,
                                    profile.getUserReferral1List());
            } else if (columnName.equals("user_referral2")) {
                    return getUserReferralName(columnValue,
                                    profile.getUserReferral2List());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves service-event columns. It follows the referral method except for the user_services
     * columns at the end.
     */
    public static String getCodeDescriptionForServiceEventView(
                    ServiceEventPresenter presenter,
                    String columnName,
                    String columnValue) {
            
            ServiceEventProfileDTO profile = 
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            if (columnName.equals("authorized_by")) {
                    return getManagerName(columnValue, 
                                    profile.getEventManagerList());
            } else if (columnName.equals("benefit_level")) {
                    return getBenefitLevelName(columnValue,
                                    profile.getBenefitLevelList());
            } else if (columnName.equals("communication_type")) {
                    return getCommunicationTypeName(columnValue,
                                    profile.getCommunicationTypeList());
            } else if (columnName.equals("event_manager")) {
                    return getManagerName(columnValue,
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_mgmt_status")) {
                    return getEventManagementStatusName(columnValue,
                                    profile.getEventManagementStatusList());
            } else if (columnName.equals("event_status")) {
                    return getStatusName(columnValue,
                                    profile.getEventStatusList());
            } else if (columnName.equals("event_status_reason")) {
                    return getStatusReasonName(columnValue,
                                    profile.getEventStatusReasonList());
            } else if (columnName.equals("user_services1")) {
                    return getUserServiceName(columnValue,
                                    profile.getUserService1List());
            } else if (columnName.equals("user_services2")) {
                    return getUserServiceName(columnValue,
                                    profile.getUserService2List());
            } else if (columnName.equals("user_services3")) {
                    return getUserServiceName(columnValue,
                                    profile.getUserService3List());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves QA-event columns. Managers, the medical director, QA type, status and status reason
     * have dedicated helpers. Most other QA columns go through the generic getLookupValueName,
     * each against its own list.
     */
    public static String getCodeDescriptionForQAEventView(
                    QAEventPresenter presenter,
                    String columnName,
                    String columnValue) {
            
            QAEventProfileDTO profile =
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            // "entered_by" and "event_manager" both resolve against the event manager list.
            if (columnName.equals("entered_by")) {
                    return getManagerName(columnValue,
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_manager")) {
                    return getManagerName(columnValue, 
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_medical_director")) {
                    return getMedicalDirectorName(columnValue,
                                    profile.getMedicalDirectorUsersList());
            } else if (columnName.equals("event_mgmt_status")) {
                    return getEventManagementStatusName(columnValue,
                                    profile.getEventManagementStatusList());
            } else if (columnName.equals("event_qa_type")) {
                    return getQATypeName(columnValue,
                                    profile.getEventQATypeList());
            } else if (columnName.equals("event_qa_outcome")) {
                    return getLookupValueName(columnValue,
                                    profile.getEventQAOutcomeList());
            } else if (columnName.equals("event_qa_patient_risk")) {
                    return getLookupValueName(columnValue,
                                    profile.getEventQAPatientRiskLevelList());
            } else if (columnName.equals("event_qa_prevention")) {
                    return getLookupValueName(columnValue,
                                    profile.getEventQAPreventionList());
            } else if (columnName.equals("event_qa_setting")) {
                    return getLookupValueName(columnValue,
                                    profile.getEventQASettingList());
            } else if (columnName.equals("event_qa_severity")) {
                    return getLookupValueName(columnValue,
                                    profile.getEventQASeverityList());
            } else if (columnName.equals("event_qa_source")) {
                    return getLookupValueName(columnValue,
                                    profile.getEventQASourceList());
            } else if (columnName.equals("event_status")) {
                    return getStatusName(columnValue, 
                                    profile.getEventStatusList());
            } else if (columnName.equals("event_status_reason")) {
                    return getStatusReasonName(columnValue,
                                    profile.getEventStatusReasonList());
            } else if (columnName.equals("risk_status")) {
                    return getLookupValueName(columnValue,
                                    profile.getRiskStatusList());
            } else if (columnName.equals("user_qa_event1")) {
                    return getLookupValueName(columnValue,
                                    profile.getQaEvent1List());
            } else if (columnName.equals("user_qa_event2")) {
                    return getLookupValueName(columnValue,
                                    profile.getQaEvent2List());
            } else if (columnName.equals("user_qa_event3")) {
                    return getLookupValueName(columnValue,
                                    profile.getQaEvent3List());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves prenatal-event columns. delivery_type and prenatal_care use the same helpers as the
     * birth-event method, but read from the prenatal profile's own lists.
     */
    public static String getCodeDescriptionForPrenatalEventView(
                    PrenatalEventPresenter presenter,
                    String columnName,
                    String columnValue) {
            
            PrenatalEventProfile profile =
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            if (columnName.equals("delivery_type")) {
                    return getDeliveryTypeName(columnValue, 
                                    profile.getDeliveryTypeList());
            } else if (columnName.equals("event_manager")) {
                    return getManagerName(columnValue,
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_mgmt_status")) {
                    return getEventManagementStatusName(columnValue,
                                    profile.getEventManagementStatusList());
            } else if (columnName.equals("event_status")) {
                    return getStatusName(columnValue,
                                    profile.getEventStatusList());
            } else if (columnName.equals("event_status_reason")) {
                    return getStatusReasonName(columnValue,
                                    profile.getEventStatusReasonList());
            } else if (columnName.equals("prenatal_care")) {
                    return getPrenatalCareName(columnValue,
                                    profile.getPrenatalCareList());
            } else if (columnName.equals("user_prenatal1")) {
                    return getUserPrenatalName(columnValue,
                                    profile.getUserPrenatal1List());
            } else if (columnName.equals("user_prenatal2")) {
                    return getUserPrenatalName(columnValue,
                                    profile.getUserPrenatal2List());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves birth-event columns, the longest per-screen mapping. The baby care level, birth
     * type, cesarean, feeding, laceration and user_birth lists come from getters ending in
     * FieldList. The delivery, manager, status and prenatal care lists come from getters with the
     * same names as on other screens.
     */
    public static String getCodeDescriptionForBirthEventView(
    				BirthEventPresenter presenter,
                    String columnName,
                    String columnValue) {

            BirthEventProfile profile =
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            if (columnName.equals("baby_care_level")) {
                    return getBabyCareLevelName(columnValue, 
                                    profile.getBabyCareLevelFieldList());
            } else if (columnName.equals("birth_type")) {
                    return getBirthTypeName(columnValue, 
                                    profile.getBirthTypeFieldList());
            } else if (columnName.equals("caesarean_reason")) {
                    return getCesareanReasonName(columnValue, 
                                    profile.getCesareanFieldList());
            } else if (columnName.equals("delivery_type")) {
                    return getDeliveryTypeName(columnValue, 
                                    profile.getDeliveryTypeList());
            } else if (columnName.equals("event_manager")) {
                    return getManagerName(columnValue, 
                                    profile.getEventManagerList());
            } else if (columnName.equals("event_mgmt_status")) {
                    return getEventManagementStatusName(columnValue, 
                                    profile.getEventManagementStatusList());
            } else if (columnName.equals("event_status")) {
                    return getStatusName(columnValue, 
                                    profile.getEventStatusList());
            } else if (columnName.equals("event_status_reason")) {
                    return getStatusReasonName(columnValue, 
                                    profile.getEventStatusReasonList());
            } else if (columnName.equals("feeding_type")) {
                    return getFeedingTypeName(columnValue, 
                                    profile.getFeedingTypeFieldList());
            } else if (columnName.equals("laceration_type")) {
                    return getLacerationTypeName(columnValue, 
                                    profile.getLacerationFieldList());
            } else if (columnName.equals("prenatal_care")) {
                    return getPrenatalCareName(columnValue, 
                                    profile.getPrenatalCareList());
            } else if (columnName.equals("user_birth1")) {
                    return getUserBirthName(columnValue, 
                                    profile.getBirth1FieldList());
            } else if (columnName.equals("user_birth2")) {
                    return getUserBirthName(columnValue, 
                                    profile.getBirth2FieldList());
            } else if (columnName.equals("user_birth3")) {
                    return getUserBirthName(columnValue, 
                                    profile.getBirth3FieldList());
            } else if (columnName.equals("user_birth4")) {
                    return getUserBirthName(columnValue, 
                                    profile.getBirth4FieldList());
            } else if (columnName.equals("user_birth5")) {
                    return getUserBirthName(columnValue, 
                                    profile.getBirth5FieldList());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves member profile columns. Only three are mapped, and every other demographic column
     * is returned as stored.
     */
    public static String getCodeDescriptionForMemberProfileEventView(
    				MemberProfilePresenter presenter,
                    String columnName,
                    String columnValue) {
            
            MemberDemographicsProfileDTO profile =
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            if (columnName.equals("prefer_corresp_method")) {
                    // profile.getCorrespondenceMethod() and profile.getUserMember1() are passed
                    // where an ArrayList parameter is declared, so they supply the list of choices
                    // to search rather than a single value.
                    return getCorrespondenceMethodName(columnValue, 
                                    profile.getCorrespondenceMethod());
            } else if (columnName.equals("member_location")) {
                    return getMemberDemographicsLocationName(columnValue, 
                                    profile.getLocationList());
            } else if (columnName.equals("user_member1")) {
                    return getMemberDemographicsUserMember1Name(columnValue, 
                                    profile.getUserMember1());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Resolves case columns. Several case lookups compare the code with something taken from the
     * entry's id rather than with the id itself. case_type reads getCaseType() from it,
     * primary_cm_id and team_id use its toString(), and case_status casts it before reading the
     * status.
     */
    public static String getCodeDescriptionForCaseView(
    				CasePresenter presenter,
                    String columnName,
                    String columnValue) {

            CaseProfileDTO profile =
                            presenter.getProfile();
            
            // A null profile yields the raw code.
            if(profile == null) {
            	return columnValue;
            }
            
            if (columnName.equals("stratification_group")) {
                return getStratGroupName(columnValue, 
                                profile.getStratGroupLookupList());
            } else if (columnName.equals("case_type")) {
                return getCaseTypeName(columnValue, 
                                profile.getCaseTypeLookupList());
            } else if (columnName.equals("primary_cm_id")) {
                return getCaseManagerName(columnValue, 
                                profile.getCaseManagerLookupList());
            } else if (columnName.equals("care_level")) {
                return getCareLevelName(columnValue, 
                                profile.getCareLevelLookupList());
            } else if (columnName.equals("team_id")) {
                return getTeamName(columnValue, 
                                profile.getTeamLookupList());
            } else if (columnName.equals("case_trigger")) {
                return getCaseTriggerName(columnValue, 
                                profile.getCaseTriggerLookupList());
            } else if (columnName.equals("risk_level")) {
                return getRiskLevelName(columnValue, 
                                profile.getRiskLevelLookupList());
            } else if (columnName.equals("case_status")) {
                return getCaseStatusName(columnValue, 
                                profile.getCaseStatusLookupList());
            } else if (columnName.equals("user_case1")) {
                return getUserCase1Name(columnValue, 
                                profile.getUserCase1LookupList());
            } else {
                    return columnValue;
            }
    }
    
    /**
     * Generic lookup used by the QA columns. It walks the list in order and returns the
     * description of the first entry whose getId() equals the code, so with duplicate ids the
     * later entries are never reached. The code is the receiver of equals, so a direct caller must
     * pass a non-null code whenever the list has entries.
     */
    public static String getLookupValueName(String lookupValueId,
                    ArrayList<LookupBaseDTO<String>> lookupValueList) {
            // A null list is treated like an empty one: the loop is skipped and the code is
            // returned.
            if (lookupValueList != null) {
                    for (LookupBaseDTO<String> lookupValueDTO : lookupValueList) {
                            if (lookupValueId.equals(lookupValueDTO.getId())) {
                                    // The description is returned as the entry holds it, so a
                                    // matching entry with a null description yields null rather
                                    // than the code.
                                    return lookupValueDTO.getDescription();
                            }
                    }
            }
            return lookupValueId;
    }
    
    /**
     * Resolves an admission reason code. For example, code "03" against entries with ids "01" and
     * "03" returns the second entry's description, and code "09" returns "09". It uses the same
     * first-match and fallback rules as getLookupValueName.
     */
    public static String getAdmissionReasonName(String admissionReasonId,
                    ArrayList<AdmissionReasonLookupDTO> admissionReasonList) {
            if (admissionReasonList != null) {
                    for (AdmissionReasonLookupDTO admissionReasonDTO : admissionReasonList) {
                            if (admissionReasonId.equals(admissionReasonDTO.getId())) {
                                    return admissionReasonDTO.getDescription();
                            }
                    }
            }
            return admissionReasonId;
    }
    
    /**
     * Admission source lookup. An empty list returns the code after zero iterations.
     */
    public static String getAdmissionSourceName(String admissionSourceId,
                    ArrayList<AdmissionSourceLookupDTO> admissionSourceList) {
            if (admissionSourceList != null) {
                    for (AdmissionSourceLookupDTO admissionSourceDTO : admissionSourceList) {
                            if (admissionSourceId.equals(admissionSourceDTO.getId())) {
                                    return admissionSourceDTO.getDescription();
                            }
                    }
            }
            return admissionSourceId;
    }
    
    /**
     * Admission type lookup. The comparison uses String.equals, so code "a" does not match an id
     * "A".
     */
    public static String getAdmissionTypeName(String admissionTypeId,
                    ArrayList<AdmissionTypeLookupDTO> admissionTypeList) {
            if (admissionTypeList != null) {
                    for (AdmissionTypeLookupDTO admissionTypeDTO : admissionTypeList) {
                            if (admissionTypeId.equals(admissionTypeDTO.getId())) {
                                    return admissionTypeDTO.getDescription();
                            }
                    }
            }
            return admissionTypeId;
    }
    
    /**
     * Baby care level lookup, used only by the birth-event method.
     */
    public static String getBabyCareLevelName(String babyCareLevelId,
                    ArrayList<BabyCareLevelLookupDTO> babyCareLevelList) {
            if (babyCareLevelList != null) {
                    for (BabyCareLevelLookupDTO babyCareLevelDTO : babyCareLevelList) {
                            if (babyCareLevelId.equals(babyCareLevelDTO.getId())) {
                                    return babyCareLevelDTO.getDescription();
                            }
                    }
            }
            return babyCareLevelId;
    }
    
    /**
     * Benefit level lookup, shared by the admission, referral and service methods, each passing
     * its own profile's list.
     */
    public static String getBenefitLevelName(String benefitLevelId,
                    ArrayList<BenefitLevelLookupDTO> benefitLevelList) {
            if (benefitLevelList != null) {
                    for (BenefitLevelLookupDTO benefitLevelDTO : benefitLevelList) {
                            if (benefitLevelId.equals(benefitLevelDTO.getId())) {
                                    return benefitLevelDTO.getDescription();
                            }
                    }
            }
            return benefitLevelId;
    }
    
    /**
     * Birth type lookup. No trimming is done, so a code with leading or trailing spaces does not
     * match and is returned as given.
     */
    public static String getBirthTypeName(String birthTypeId,
                    ArrayList<BirthTypeLookupDTO> birthTypeList) {
            if (birthTypeList != null) {
                    for (BirthTypeLookupDTO birthTypeDTO : birthTypeList) {
                        if (birthTypeId.equals(birthTypeDTO.getId())) {
                                return birthTypeDTO.getDescription();
                        }
                    }
            }
            return birthTypeId;
    }
    
    /**
     * Cesarean reason lookup, reached only from the "caesarean_reason" column.
     */
    public static String getCesareanReasonName(String cesareanReasonId,
                    ArrayList<CesareanLookupDTO> cesareanReasonList) {
            if (cesareanReasonList != null) {
                    for (CesareanLookupDTO cesareanReasonDTO : cesareanReasonList) {
                            if (cesareanReasonId.equals(cesareanReasonDTO.getId())) {
                                    return cesareanReasonDTO.getDescription();
                            }
                    }
            }
            return cesareanReasonId;
    }
    
    /**
     * Communication type lookup, shared by the admission, referral and service methods.
     */
    public static String getCommunicationTypeName(String communicationTypeId,
                    ArrayList<CommunicationTypeLookupDTO> communicationTypeList) {
            if (communicationTypeList != null) {
                    for (CommunicationTypeLookupDTO communicationTypeDTO : communicationTypeList) {
                            if (communicationTypeId.equals(communicationTypeDTO.getId())) {
                                    return communicationTypeDTO.getDescription();
                            }
                    }
            }
            return communicationTypeId;
    }
    
    /**
     * Correspondence method lookup for the member profile, searching the list from
     * profile.getCorrespondenceMethod().
     */
    public static String getCorrespondenceMethodName(String correspondenceMethodId,
                    ArrayList<CorrespondenceMethodDTO> correspondenceMethodList) {
            if (correspondenceMethodList != null) {
                    for (CorrespondenceMethodDTO correspondenceMethodDTO : correspondenceMethodList) {
                            if (correspondenceMethodId.equals(correspondenceMethodDTO.getId())) {
                                    return correspondenceMethodDTO.getDescription();
                            }
                    }
            }
            return correspondenceMethodId;
    }
    
    /**
     * Delivery type lookup, shared by the prenatal and birth methods.
     */
    public static String getDeliveryTypeName(String deliveryTypeId,
                    ArrayList<DeliveryTypeLookupDTO> deliveryTypeList) {
            if (deliveryTypeList != null) {
                    for (DeliveryTypeLookupDTO deliveryTypeDTO : deliveryTypeList) {
                            if (deliveryTypeId.equals(deliveryTypeDTO.getId())) {
                                    return deliveryTypeDTO.getDescription();
                            }
                    }
            }
            return deliveryTypeId;
    }
    
    /**
     * Discharge status lookup, used only for admission events.
     */
    public static String getDischargeStatusName(String dischargeStatusId,
                    ArrayList<DischargeStatusLookupDTO> dischargeStatusList) {
            if (dischargeStatusList != null) {
                    for (DischargeStatusLookupDTO dischargeStatusDTO : dischargeStatusList) {
                            if (dischargeStatusId.equals(dischargeStatusDTO.getId())) {
                                    return dischargeStatusDTO.getDescription();
                            }
                    }
            }
            return dischargeStatusId;
    }
    
    /**
     * Feeding type lookup, used only for birth events.
     */
    public static String getFeedingTypeName(String feedingTypeId,
                    ArrayList<FeedingTypeLookupDTO> feedingTypeList) {
            if (feedingTypeList != null) {
                    for (FeedingTypeLookupDTO feedingTypeDTO : feedingTypeList) {
                            if (feedingTypeId.equals(feedingTypeDTO.getId())) {
                                    return feedingTypeDTO.getDescription();
                            }
                    }
            }
            return feedingTypeId;
    }
    
    /**
     * Event management status lookup, used by all six event methods for "event_mgmt_status".
     */
    public static String getEventManagementStatusName(String eventManagementStatusId,
                    ArrayList<EventManagementStatusLookupDTO> eventManagementStatusList) {
            if (eventManagementStatusList != null) {
                    for (EventManagementStatusLookupDTO eventManagementStatusDTO : eventManagementStatusList) {
                            if (eventManagementStatusId.equals(eventManagementStatusDTO.getId())) {
                                    return eventManagementStatusDTO.getDescription();
                            }
                    }
            }
            return eventManagementStatusId;
    }
    
    /**
     * Manager lookup, used by every event method. Each entry's id is compared through toString(),
     * so the code must equal the id's text form: code "42" matches an entry whose id prints "42",
     * while "042" does not. Every entry scanned before a match needs a non-null id, since
     * toString() is called on it.
     */
    public static String getManagerName(String managerId,
                    ArrayList<EventManagerLookupDTO> eventManagerList) {
            if (eventManagerList != null) {
                    for (EventManagerLookupDTO eventManagerDTO : eventManagerList) {
                            // If the id is a number, such as 42, its text "42" is what the String
                            // code must equal; equals alone would not match a String against a
                            // non-String id.
                            if (managerId.equals(eventManagerDTO.getId().toString())) {
                                    return eventManagerDTO.getDescription();
                            }
                    }
            }
            return managerId;
    }
    
    /**
     * Medical director lookup for QA events. It matches on getUserId().toString() and returns
     * getUserName(), whereas the other helpers use getId and getDescription. Every entry scanned
     * before a match needs a non-null user id.
     */
    public static String getMedicalDirectorName(String medicalDirectorId,
                    ArrayList<MedicalDirectorUserLookupDTO> medicalDirectorList) {
            if (medicalDirectorList != null) {
                    for (MedicalDirectorUserLookupDTO medicalDirectorDTO : medicalDirectorList) {
                            if (medicalDirectorId.equals(medicalDirectorDTO.getUserId().toString())) {
                                    return medicalDirectorDTO.getUserName();
                            }
                    }
            }
            return medicalDirectorId;
    }
    
    /**
     * Member location lookup, searching the list from profile.getLocationList().
     */
    public static String getMemberDemographicsLocationName(String memberDemographicsLocationId,
                    ArrayList<MemberDemographicsProfileLocationDTO> memberDemographicsLocationList) {
            if (memberDemographicsLocationList != null) {
                    for (MemberDemographicsProfileLocationDTO memberDemographicsLocationDTO : memberDemographicsLocationList) {
                            if (memberDemographicsLocationId.equals(memberDemographicsLocationDTO.getId())) {
                                    return memberDemographicsLocationDTO.getDescription();
                            }
                    }
            }
            return memberDemographicsLocationId;
    }
    
    /**
     * Lookup for the member profile's user_member1 column.
     */
    public static String getMemberDemographicsUserMember1Name(String memberDemographicsUserMember1Id,
                    ArrayList<MemberDemographicsProfileuserMember1DTO> memberDemographicsUserMember1List) {
            if (memberDemographicsUserMember1List != null) {
                    for (MemberDemographicsProfileuserMember1DTO memberDemographicsUserMember1DTO : memberDemographicsUserMember1List) {
                            if (memberDemographicsUserMember1Id.equals(memberDemographicsUserMember1DTO.getId())) {
                                    return memberDemographicsUserMember1DTO.getDescription();
                            }
                    }
            }
            return memberDemographicsUserMember1Id;
    }
    
    /**
     * Laceration type lookup for birth events, reached from the "laceration_type" column.
     */
    public static String getLacerationTypeName(String lacerationTypeId,
                    ArrayList<LacerationLookupDTO> lacerationTypeList) {
            if (lacerationTypeList != null) {
                    for (LacerationLookupDTO lacerationTypeDTO : lacerationTypeList) {
                            if (lacerationTypeId.equals(lacerationTypeDTO.getId())) {
                                    return lacerationTypeDTO.getDescription();
                            }
                    }
            }
            return lacerationTypeId;
    }
    
    /**
     * Prenatal care lookup, shared by the prenatal and birth methods.
     */
    public static String getPrenatalCareName(String prenatalCareId,
                    ArrayList<PrenatalCareLookupDTO> prenatalCareList) {
            if (prenatalCareList != null) {
                    for (PrenatalCareLookupDTO prenatalCareDTO : prenatalCareList) {
                            if (prenatalCareId.equals(prenatalCareDTO.getId())) {
                                    return prenatalCareDTO.getDescription();
                            }
                    }
            }
            return prenatalCareId;
    }
    
    /**
     * QA type lookup for the "event_qa_type" column.
     */
    public static String getQATypeName(String qaTypeId,
                    ArrayList<EventQATypeLookupDTO> qaTypeList) {
            if (qaTypeList != null) {
                    for (EventQATypeLookupDTO qaTypeDTO : qaTypeList) {
                            if (qaTypeId.equals(qaTypeDTO.getId())) {
                                    return qaTypeDTO.getDescription();
                            }
                    }
            }
            return qaTypeId;
    }
    
    /**
     * Referral reason lookup, used only for referral events.
     */
    public static String getReferralReasonName(String referralReasonId,
                    ArrayList<ReferralReasonLookupDTO> referralReasonList) {
            if (referralReasonList != null) {
                    for (ReferralReasonLookupDTO referralReasonDTO : referralReasonList) {
                            if (referralReasonId.equals(referralReasonDTO.getId())) {
                                    return referralReasonDTO.getDescription();
                            }
                    }
            }
            return referralReasonId;
    }
    
    /**
     * Event status lookup, shared by all six event methods. Each entry's id is cast to
     * EventStatusLookupIdDTO, and only its event status value is compared. If several entries
     * carry the same event status, the first one listed wins.
     */
    public static String getStatusName(String statusId,
                    ArrayList<EventStatusLookupDTO> eventStatusList) {
            if (eventStatusList != null) {
                    for (EventStatusLookupDTO eventStatusDTO : eventStatusList) {
                            // The cast runs on each entry before the comparison. One entry whose
                            // id is another type stops the scan with ClassCastException, even if a
                            // later entry would have matched.
                            if (statusId.equals(((EventStatusLookupIdDTO) eventStatusDTO.getId()).getEventStatus())) {
                                    return eventStatusDTO.getDescription();
                            }
                    }
            }
            return statusId;
    }
    
    /**
     * Event status reason lookup, used by the referral, service, QA, prenatal and birth methods
     * but not the admission method. Like getStatusName, it casts each id, here to
     * EventStatusReasonLookupId, and compares only the event status reason value. The first entry
     * carrying that reason wins.
     */
    public static String getStatusReasonName(String statusReasonId,
                    ArrayList<EventStatusReasonLookupDTO> eventStatusReasonList) {
            if (eventStatusReasonList != null) {
                    for (EventStatusReasonLookupDTO eventStatusReasonDTO : eventStatusReasonList) {
                            if (statusReasonId.equals(((EventStatusReasonLookupId) eventStatusReasonDTO.getId()).getEventStatusReason())) {
                                    return eventStatusReasonDTO.getDescription();
                            }
                    }
            }
            return statusReasonId;
    }
    
    /**
     * Lookup shared by the seven user_admission columns; the caller decides which list is
     * searched.
     */
    public static String getUserAdmissionName(String userAdmissionId,
                    ArrayList<UserAdmissionLookupDTO> userAdmissionList) {
            if (userAdmissionList != null) {
                    for (UserAdmissionLookupDTO userAdmissionDTO : userAdmissionList) {
                            if (userAdmissionId.equals(userAdmissionDTO.getId())) {
                                    return userAdmissionDTO.getDescription();
                            }
                    }
            }
            return userAdmissionId;
    }
    
    /**
     * Lookup shared by the five user_birth columns.
     */
    public static String getUserBirthName(String userBirthId,
                    ArrayList<BirthLookupDTO> userBirthList) {
            if (userBirthList != null) {
                    for (BirthLookupDTO userBirthDTO : userBirthList) {
                            if (userBirthId.equals(userBirthDTO.getId())) {
                                    return userBirthDTO.getDescription();
                            }
                    }
            }
            return userBirthId;
    }
    
    /**
     * Lookup shared by user_prenatal1 and user_prenatal2. The prenatalCareId parameter receives
     * the value of whichever user_prenatal column is being resolved.
     */
    public static String getUserPrenatalName(String prenatalCareId,
                    ArrayList<UserPrenatalLookupDTO> userPrenatalList) {
            if (userPrenatalList != null) {
                    for (UserPrenatalLookupDTO userPrenatalDTO : userPrenatalList) {
                            if (prenatalCareId.equals(userPrenatalDTO.getId())) {
                                    return userPrenatalDTO.getDescription();
                            }
                    }
            }
            return prenatalCareId;
    }
    
    /**
     * Lookup shared by user_referral1 and user_referral2.
     */
    public static String getUserReferralName(String userReferralId,
                    ArrayList<UserReferralLookupDTO> userReferralList) {
            if (userReferralList != null) {
                    for (UserReferralLookupDTO userReferralDTO : userReferralList) {
                            if (userReferralId.equals(userReferralDTO.getId())) {
                                    return userReferralDTO.getDescription();
                            }
                    }
            }
            return userReferralId;
    }
    
    /**
     * Lookup shared by the three user_services columns.
     */
    public static String getUserServiceName(String userServiceId,
                    ArrayList<UserServiceLookupDTO> userServiceList) {
            if (userServiceList != null) {
                    for (UserServiceLookupDTO userServiceDTO : userServiceList) {
                            if (userServiceId.equals(userServiceDTO.getId())) {
                                    return userServiceDTO.getDescription();
                            }
                    }
            }
            return userServiceId;
    }
    
    /**
     * Variance reason lookup for the admission "los_variance_reason" column.
     */
    public static String getVarianceReasonName(String varianceReasonId,
                    ArrayList<VarianceReasonLookupDTO> varianceReasonList) {
            if (varianceReasonList != null) {
                    for (VarianceReasonLookupDTO varianceReasonDTO : varianceReasonList) {
                            if (varianceReasonId.equals(varianceReasonDTO.getId())) {
                                    return varianceReasonDTO.getDescription();
                            }
                    }
            }
            return varianceReasonId;
    }
    
    /**
     * Stratification group lookup for the case "stratification_group" column.
     */
    public static String getStratGroupName(String stratGroupId,
                    ArrayList<StratGroupLookupDTO> stratGroupList) {
            if (stratGroupList != null) {
                    for (StratGroupLookupDTO stratGroupDTO : stratGroupList) {
                            if (stratGroupId.equals(stratGroupDTO.getId())) {
                                    return stratGroupDTO.getDescription();
                            }
                    }
            }
            return stratGroupId;
    }
    
    /**
     * Case type lookup. getCaseType() is read from each entry's id object and only that value is
     * compared, so every entry scanned needs a non-null id. If several entries share a case type,
     * the first wins.
     */
    public static String getCaseTypeName(String caseTypeId,
                    ArrayList<CaseTypeLookupDTO> caseTypeList) {
            if (caseTypeList != null) {
                    for (CaseTypeLookupDTO caseTypeDTO : caseTypeList) {
                            if (caseTypeId.equals(caseTypeDTO.getId().getCaseType())) {
                                    return caseTypeDTO.getDescription();
                            }
                    }
            }
            return caseTypeId;
    }

    /**
     * Case manager lookup for "primary_cm_id". It compares the code with each id's toString(),
     * under the same text-form rule as getManagerName, and every entry scanned needs a non-null
     * id.
     */
    public static String getCaseManagerName(String caseManagerId,
                    ArrayList<CaseManagerLookupDTO> caseManagerList) {
            if (caseManagerList != null) {
                    for (CaseManagerLookupDTO caseManagerDTO : caseManagerList) {
                            if (caseManagerId.equals(caseManagerDTO.getId().toString())) {
                                    return caseManagerDTO.getDescription();
                            }
                    }
            }
            return caseManagerId;
    }
    
    /**
     * Care level lookup for the case "care_level" column.
     */
    public static String getCareLevelName(String careLevelId,
                    ArrayList<CareLevelLookupDTO> careLevelList) {
            if (careLevelList != null) {
                    for (CareLevelLookupDTO careLevelDTO : careLevelList) {
                            if (careLevelId.equals(careLevelDTO.getId())) {
                                    return careLevelDTO.getDescription();
                            }
                    }
            }
            return careLevelId;
    }
    
    /**
     * Team lookup for "team_id". For example, code "7" against entries whose ids print as "5" and
     * "7" returns the second entry's description, and code "8" returns "8".
     */
    public static String getTeamName(String teamId,
                    ArrayList<TeamLookupDTO> teamList) {
            if (teamList != null) {
                    for (TeamLookupDTO teamDTO : teamList) {
                            if (teamId.equals(teamDTO.getId().toString())) {
                                    return teamDTO.getDescription();
                            }
                    }
            }
            return teamId;
    }
    
    /**
     * Case trigger lookup for the "case_trigger" column.
     */
    public static String getCaseTriggerName(String caseTriggerId,
                    ArrayList<CaseTriggerLookupDTO> caseTriggerList) {
            if (caseTriggerList != null) {
                    for (CaseTriggerLookupDTO caseTriggerDTO : caseTriggerList) {
                            if (caseTriggerId.equals(caseTriggerDTO.getId())) {
                                    return caseTriggerDTO.getDescription();
                            }
                    }
            }
            return caseTriggerId;
    }
    
    /**
     * Risk level lookup for the case "risk_level" column; the QA "risk_status" column uses the
     * generic helper instead.
     */
    public static String getRiskLevelName(String riskLevelId,
                    ArrayList<RiskLevelLookupDTO> riskLevelList) {
            if (riskLevelList != null) {
                    for (RiskLevelLookupDTO riskLevelDTO : riskLevelList) {
                            if (riskLevelId.equals(riskLevelDTO.getId())) {
                                    return riskLevelDTO.getDescription();
                            }
                    }
            }
            return riskLevelId;
    }
    
    /**
     * Case status lookup. It casts each entry's id to CaseStatusLookupIdDTO and compares only its
     * case status value, so an entry whose id is another type throws ClassCastException when it is
     * reached.
     */
    public static String getCaseStatusName(String caseStatusId,
                    ArrayList<CaseStatusLookupDTO> caseStatusList) {
            if (caseStatusList != null) {
                    for (CaseStatusLookupDTO caseStatusDTO : caseStatusList) {
                            if (caseStatusId.equals(((CaseStatusLookupIdDTO) caseStatusDTO.getId()).getCaseStatus())) {
                                    return caseStatusDTO.getDescription();
                            }
                    }
            }
            return caseStatusId;
    }
    
    /**
     * Lookup for the case "user_case1" column.
     */
    public static String getUserCase1Name(String userCase1Id,
                    ArrayList<UserCaseLookupDTO> userCaseList) {
            if (userCaseList != null) {
                    for (UserCaseLookupDTO userCaseDTO : userCaseList) {
                            if (userCase1Id.equals(userCaseDTO.getId())) {
                                    return userCaseDTO.getDescription();
                            }
                    }
            }
            return userCase1Id;
    }
}
