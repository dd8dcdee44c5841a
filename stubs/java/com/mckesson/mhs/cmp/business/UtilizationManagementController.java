/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.UtilizationManagementController,
 * which cannot be had: works on the stand-in database (StandInDatabase, db/00-admin.sql and db/20-event.sql).
 */
package com.mckesson.mhs.cmp.business;

import static com.mckesson.mhs.cmp.business.StandInBeans.blank;
import static com.mckesson.mhs.cmp.business.StandInBeans.columns;
import static com.mckesson.mhs.cmp.business.StandInBeans.integer;
import static com.mckesson.mhs.cmp.business.StandInBeans.invalid;
import static com.mckesson.mhs.cmp.business.StandInBeans.missing;
import static com.mckesson.mhs.cmp.business.StandInBeans.page;
import static com.mckesson.mhs.cmp.business.StandInBeans.string;

import com.cyvaro.common.client.util.ProviderUtil;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO;
import com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.*;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BaseEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.EventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.StateType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The events business layer on the stand-in database. Events (EVENT) and appeals (APPEAL) keep the
 * columns that searches, counts and lists read, and the whole data object as it was saved (DETAIL,
 * serialized), which reads return; every save of an event writes its changed fields to EVENT_HISTORY.
 * User-defined answers are UDF_ANSWER rows; code lists are EVENT_CODE rows (db/20-event.sql).
 */
public class UtilizationManagementController implements UtilizationManagement
{
	private static final String DATE = "MM/dd/yyyy";
	private static final String DATE_TIME = "MM/dd/yyyy hh:mm a";
	/** Event management statuses (MGMT_STATUS codes) that the stand-in reads. */
	private static final String OPEN = "O";
	private static final String CLOSED = "C";
	private static final String DEACTIVATED = "I";

	private static final String CODES = "SELECT * FROM EVENT_CODE WHERE LIST_NAME = ? ORDER BY DISPLAY_SEQ, DESCRIPTION";
	private static final String MEMBER_NAME = "M.LAST_NAME || ', ' || M.FIRST_NAME";
	private static final String MANAGER_NAME = "U.FIRST_NAME || ' ' || U.LAST_NAME";
	private static final String EVENT_ROWS = "SELECT E.*, " + MEMBER_NAME + " AS MEMBER_NAME, M.SECURITY_PROPERTY, "
		+ MANAGER_NAME + " AS MANAGER_NAME, T.DESCRIPTION AS EVENT_TYPE_DESC, S.DESCRIPTION AS MGMT_STATUS_DESC,"
		+ " C.DESCRIPTION AS EVENT_STATUS_DESC, (SELECT COUNT(*) FROM APPEAL A WHERE A.EVENT_SEQ = E.EVENT_SEQ) AS APPEALS"
		+ " FROM EVENT E LEFT JOIN MEMBER M ON M.MEMBER_ID = E.MEMBER_ID LEFT JOIN USERS U ON U.USER_ID = E.EVENT_MANAGER_ID"
		+ " LEFT JOIN EVENT_TYPE T ON T.EVENT_TYPE_CODE = E.EVENT_TYPE"
		+ " LEFT JOIN EVENT_CODE S ON S.LIST_NAME = 'MGMT_STATUS' AND S.CODE = E.EVENT_MGMT_STATUS"
		+ " LEFT JOIN EVENT_CODE C ON C.LIST_NAME = 'EVENT_STATUS' AND C.CODE = E.EVENT_STATUS";
	private static final String APPEAL_ROWS = "SELECT A.DETAIL, A.NOTIFICATION_DATE, T.DESCRIPTION AS APPEAL_TYPE_DESC, R.DESCRIPTION AS APPEAL_REASON_DESC,"
		+ " Q.DESCRIPTION AS REQUESTER_TYPE_DESC, N.DESCRIPTION AS COMMUNICATION_TYPE_DESC, S.DESCRIPTION AS MGMT_STATUS_DESC FROM APPEAL A"
		+ " LEFT JOIN EVENT_CODE S ON S.LIST_NAME = 'MGMT_STATUS' AND S.CODE = A.EVENT_MGMT_STATUS"
		+ " LEFT JOIN EVENT_CODE T ON T.LIST_NAME = 'APPEAL_TYPE' AND T.CODE = A.APPEAL_TYPE"
		+ " LEFT JOIN EVENT_CODE R ON R.LIST_NAME = 'APPEAL_REASON' AND R.CODE = A.APPEAL_REASON"
		+ " LEFT JOIN EVENT_CODE Q ON Q.LIST_NAME = 'REQUESTER_TYPE' AND Q.CODE = A.REQUESTED_BY"
		+ " LEFT JOIN EVENT_CODE N ON N.LIST_NAME = 'COMMUNICATION_TYPE' AND N.CODE = A.COMMUNICATION_TYPE";
	/** Sort columns of the event queue by MemberEventSearchField names. */
	private static final Map<String, String> EVENT_ORDER = columns("ASSIGNED_USER", "MANAGER_NAME", "DESCRIPTION",
		"E.EVENT_DESCRIPTION", "EVENT_DATE", "E.EVENT_DATE", "MANAGEMENT_STATUS", "MGMT_STATUS_DESC", "MEMBER_NAME", "MEMBER_NAME",
		"PATIENT_ROOM", "E.PATIENT_ROOM");
	/** Sort columns of the authorization search by AuthorizationSearchSemanticType names. */
	private static final Map<String, String> AUTHORIZATION_ORDER = columns("AUTHORIZATION_ID", "E.AUTHORIZATION_NUMBER",
		"FILTER_AUTHORIZATION_ID", "E.AUTHORIZATION_NUMBER", "EVENT_DATE", "E.EVENT_DATE", "EVENT_DESC", "E.EVENT_DESCRIPTION",
		"EVENT_TYPE", "EVENT_TYPE_DESC", "MEMBER_NAME", "MEMBER_NAME", "FILTER_MEMBER_NAME", "MEMBER_NAME");

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	public DataDictionaryDTO getDataDictionaryDTO(UserProfile userProfile, DataDictionarySearchCriteriaDTO criteria)
		throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT READ_WRITE FROM DATA_DICTIONARY"
			+ " WHERE LOWER(TABLE_NAME) = LOWER(?) AND LOWER(COLUMN_NAME) = LOWER(?)",
			criteria.getTableName(), criteria.getColumnName());
		if (row == null)
		{
			return null;
		}
		DataDictionaryDTO dto = new DataDictionaryDTO();
		dto.setReadWrite((String) row.get("READ_WRITE"));
		return dto;
	}

	public Boolean conditionHasModule(UserProfile userProfile, String conditionCode) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne(
			"SELECT HAS_MODULE FROM CONDITION WHERE CONDITION_CODE = ?", conditionCode);
		return Boolean.valueOf(row != null && "Y".equals(row.get("HAS_MODULE")));
	}

	public ArrayList<BenefitGroupSearchResultDTO> getBenefitGroupListBySearchCriteria(UserProfile userProfile,
		String searchString) throws BusinessException
	{
		ArrayList<BenefitGroupSearchResultDTO> result = new ArrayList<BenefitGroupSearchResultDTO>();
		// The groups the coverages name (MEMBER_CODE of db/10-member.sql).
		for (Map<String, Object> row : search("(SELECT * FROM MEMBER_CODE WHERE LIST_NAME = 'BENEFIT_GROUP')", "CODE", searchString, null))
		{
			BenefitGroupSearchResultDTO dto = new BenefitGroupSearchResultDTO();
			dto.setCode((String) row.get("CODE"));
			dto.setDescription((String) row.get("DESCRIPTION"));
			result.add(dto);
		}
		return result;
	}

	public ArrayList<RiskGroupSearchResultDTO> getRiskGroupListBySearchCriteria(UserProfile userProfile,
		String searchString) throws BusinessException
	{
		ArrayList<RiskGroupSearchResultDTO> result = new ArrayList<RiskGroupSearchResultDTO>();
		for (Map<String, Object> row : search("RISK_GROUP", "RISK_GROUP_CODE", searchString, null))
		{
			RiskGroupSearchResultDTO dto = new RiskGroupSearchResultDTO();
			dto.setCode((String) row.get("RISK_GROUP_CODE"));
			dto.setDescription((String) row.get("DESCRIPTION"));
			dto.setAlternateId((String) row.get("ALTERNATE_ID"));
			result.add(dto);
		}
		return result;
	}

	public ArrayList<CodeDescSearchResultDTO> getCodeDescSearchListBySearchCriteria(UserProfile userProfile,
		String domain, CodeDescSearchCriteriaDTO criteria) throws BusinessException
	{
		ArrayList<CodeDescSearchResultDTO> result = new ArrayList<CodeDescSearchResultDTO>();
		for (Map<String, Object> row : search("CODE_DESC", "CODE", criteria.getSearchString(), domain))
		{
			Integer version = (Integer) row.get("ICD_CODE_VERSION");
			if (criteria.getCodeVersion() != null && version != null && !criteria.getCodeVersion().equals(version))
			{
				continue;
			}
			CodeDescSearchResultDTO dto = new CodeDescSearchResultDTO();
			dto.setCode((String) row.get("CODE"));
			dto.setDescription((String) row.get("DESCRIPTION"));
			dto.setAlternateId((String) row.get("ALTERNATE_ID"));
			dto.setICDCodeVersion(version);
			dto.setCodeLos((Integer) row.get("CODE_LOS"));
			dto.setCost((BigDecimal) row.get("COST"));
			result.add(dto);
		}
		return result;
	}

	public ProviderPhoneDTO getProviderPhone(UserProfile userProfile, String providerId) throws BusinessException
	{
		ArrayList<ProviderPhoneDTO> phones = new ProviderFacilityManagementController().getProviderContactPhones(
			userProfile, providerId);
		return phones.isEmpty() ? null : phones.get(0);
	}

	// ---- event profiles (the choice lists of the event screens)

	public AdmissionEventProfileDTO getAdmissionEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		AdmissionEventProfileDTO profile = base(new AdmissionEventProfileDTO(), EventType.ADMISSION, eventManagers);
		profile.setAdmissionReasonList(codes("ADMISSION_REASON", AdmissionReasonLookupDTO.class));
		profile.setAdmissionSourceList(codes("ADMISSION_SOURCE", AdmissionSourceLookupDTO.class));
		profile.setAdmissionTypeList(codes("ADMISSION_TYPE", AdmissionTypeLookupDTO.class));
		profile.setDecisionMadeByList(eventManagers);
		profile.setDischargeStatusList(codes("DISCHARGE_STATUS", DischargeStatusLookupDTO.class));
		profile.setOutOfNewtorkReasonList(codes("OUT_OF_NETWORK_REASON", LookupBaseDTO.class));
		profile.setUserAdmission1List(codes("USER_ADMISSION1", UserAdmissionLookupDTO.class));
		profile.setUserAdmission2List(codes("USER_ADMISSION2", UserAdmissionLookupDTO.class));
		profile.setUserAdmission3List(codes("USER_ADMISSION3", UserAdmissionLookupDTO.class));
		profile.setUserAdmission4List(codes("USER_ADMISSION4", UserAdmissionLookupDTO.class));
		profile.setUserAdmission5List(codes("USER_ADMISSION5", UserAdmissionLookupDTO.class));
		profile.setUserAdmission6List(codes("USER_ADMISSION6", UserAdmissionLookupDTO.class));
		profile.setUserAdmission7List(codes("USER_ADMISSION7", UserAdmissionLookupDTO.class));
		profile.setVarianceReasonList(codes("VARIANCE_REASON", VarianceReasonLookupDTO.class));
		profile.setClinicalDayTypeList(codes("CLINICAL_DAY_TYPE", ClinicalDayTypeLookupDTO.class));
		profile.setCostSavingsStatusList(statuses(EventType.ADMISSION));
		profile.setDayReasonList(codes("DAY_REASON", DayReasonLookupDTO.class));
		profile.setFinancialDayTypeList(codes("FINANCIAL_DAY_TYPE", FinancialDayTypeLookupDTO.class));
		return profile;
	}

	public ReferralEventProfileDTO getReferralEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		ReferralEventProfileDTO profile = base(new ReferralEventProfileDTO(), EventType.REFERRAL, eventManagers);
		profile.setOutOfNewtorkReasonList(codes("OUT_OF_NETWORK_REASON", LookupBaseDTO.class));
		profile.setReferralReasonList(codes("REFERRAL_REASON", ReferralReasonLookupDTO.class));
		profile.setUserReferral1List(codes("USER_REFERRAL1", UserReferralLookupDTO.class));
		profile.setUserReferral2List(codes("USER_REFERRAL2", UserReferralLookupDTO.class));
		profile.setPlaceOfServiceList(codes("PLACE_OF_SERVICE", PlaceOfServiceLookupDTO.class));
		profile.setServiceTypeList(codes("SERVICE_TYPE", ServiceTypeDTO.class));
		profile.setUnitTypeList(codes("UNIT_TYPE", UnitTypeDTO.class));
		return profile;
	}

	public ServiceEventProfileDTO getServiceEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		ServiceEventProfileDTO profile = base(new ServiceEventProfileDTO(), EventType.SERVICE, eventManagers);
		profile.setOutOfNewtorkReasonList(codes("OUT_OF_NETWORK_REASON", LookupBaseDTO.class));
		profile.setUserService1List(codes("USER_SERVICE1", UserServiceLookupDTO.class));
		profile.setUserService2List(codes("USER_SERVICE2", UserServiceLookupDTO.class));
		profile.setUserService3List(codes("USER_SERVICE3", UserServiceLookupDTO.class));
		profile.setPlaceOfServiceList(codes("PLACE_OF_SERVICE", PlaceOfServiceLookupDTO.class));
		profile.setServiceTypeList(codes("SERVICE_TYPE", ServiceTypeDTO.class));
		profile.setUnitTypeList(codes("UNIT_TYPE", UnitTypeDTO.class));
		return profile;
	}

	public PrenatalEventProfileDTO getPrenatalEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		PrenatalEventProfileDTO profile = base(new PrenatalEventProfileDTO(), EventType.PRENATAL, eventManagers);
		profile.setDeliveryTypeList(codes("DELIVERY_TYPE", DeliveryTypeLookupDTO.class));
		profile.setPrenatalCareList(codes("PRENATAL_CARE", PrenatalCareLookupDTO.class));
		profile.setUserPrenatal1List(codes("USER_PRENATAL1", UserPrenatalLookupDTO.class));
		profile.setUserPrenatal2List(codes("USER_PRENATAL2", UserPrenatalLookupDTO.class));
		profile.setIncludeDischargeDateinLOS(new AdminManagementController().getEventAppealConfiguration().getUseDischargeDateInLOS());
		return profile;
	}

	public BirthEventProfileDTO getBirthEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		BirthEventProfileDTO profile = base(new BirthEventProfileDTO(), EventType.BIRTH, eventManagers);
		profile.setDeliveryTypeList(codes("DELIVERY_TYPE", DeliveryTypeLookupDTO.class));
		profile.setGenderList(codes("GENDER", GenderDTO.class));
		profile.setStatusReasonList(profile.getEventStatusReasonList());
		profile.setBabyCareLevelFieldList(codes("BABY_CARE_LEVEL", BabyCareLevelLookupDTO.class));
		profile.setBirth1FieldList(codes("USER_BIRTH1", BirthLookupDTO.class));
		profile.setBirth2FieldList(codes("USER_BIRTH2", BirthLookupDTO.class));
		profile.setBirth3FieldList(codes("USER_BIRTH3", BirthLookupDTO.class));
		profile.setBirth4FieldList(codes("USER_BIRTH4", BirthLookupDTO.class));
		profile.setBirth5FieldList(codes("USER_BIRTH5", BirthLookupDTO.class));
		profile.setBirthTypeFieldList(codes("BIRTH_TYPE", BirthTypeLookupDTO.class));
		profile.setCesareanFieldList(codes("CESAREAN_REASON", CesareanLookupDTO.class));
		profile.setFeedingTypeFieldList(codes("FEEDING_TYPE", FeedingTypeLookupDTO.class));
		profile.setLacerationFieldList(codes("LACERATION", LacerationLookupDTO.class));
		profile.setPrenatalCareList(codes("PRENATAL_CARE", PrenatalCareLookupDTO.class));
		return profile;
	}

	public QAEventProfileDTO getQAEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		QAEventProfileDTO profile = base(new QAEventProfileDTO(), EventType.QA_EVENT, eventManagers);
		profile.setCaseManagerList(users(eventManagers, CaseManagerLookupDTO.class));
		ArrayList<MedicalDirectorUserLookupDTO> directors = users(eventManagers, MedicalDirectorUserLookupDTO.class);
		for (MedicalDirectorUserLookupDTO director : directors)
		{
			director.setUserId(director.getId());
			director.setUserName(director.getDescription());
		}
		profile.setMedicalDirectorUsersList(directors);
		profile.setEventQAOutcomeList(strings("QA_OUTCOME"));
		profile.setEventQAPatientRiskLevelList(strings("QA_PATIENT_RISK_LEVEL"));
		profile.setEventQAPreventionList(strings("QA_PREVENTION"));
		profile.setEventQASettingList(strings("QA_SETTING"));
		profile.setEventQASeverityList(strings("QA_SEVERITY"));
		profile.setEventQASourceList(strings("QA_SOURCE"));
		profile.setEventQATypeList(codes("QA_TYPE", EventQATypeLookupDTO.class));
		profile.setQaEvent1List(strings("USER_QA1"));
		profile.setQaEvent2List(strings("USER_QA2"));
		profile.setQaEvent3List(strings("USER_QA3"));
		profile.setRiskStatusList(strings("QA_RISK_STATUS"));
		return profile;
	}

	// ---- events

	public AdmissionEventDTO createAdmissionEvent(UserProfile userProfile, AdmissionEventDTO event) throws BusinessException
	{
		return create(userProfile, event, EventType.ADMISSION);
	}

	public ReferralEventDTO createReferralEvent(UserProfile userProfile, ReferralEventDTO event) throws BusinessException
	{
		return create(userProfile, event, EventType.REFERRAL);
	}

	public ServiceEventDTO createServiceEvent(UserProfile userProfile, ServiceEventDTO event) throws BusinessException
	{
		return create(userProfile, event, EventType.SERVICE);
	}

	public PrenatalEventDTO createPrenatalEvent(UserProfile userProfile, PrenatalEventDTO event) throws BusinessException
	{
		return create(userProfile, event, EventType.PRENATAL);
	}

	/**
	 * A birth is an event of the mother when the event names no member.
	 */
	public BirthEventDTO createBirthEvent(UserProfile userProfile, BirthEventDTO event) throws BusinessException
	{
		if (blank(event.getMemberId()))
		{
			event.setMemberId(event.getMotherMemberId());
		}
		return create(userProfile, event, EventType.BIRTH);
	}

	public QAEventDTO createQAEvent(UserProfile userProfile, QAEventDTO event) throws BusinessException
	{
		return create(userProfile, event, EventType.QA_EVENT);
	}

	public AdmissionEventDTO updateAdmissionEvent(UserProfile userProfile, AdmissionEventDTO event, boolean reopen)
		throws BusinessException
	{
		return update(userProfile, event, reopen, EventType.ADMISSION);
	}

	public ReferralEventDTO updateReferralEvent(UserProfile userProfile, ReferralEventDTO event, boolean reopen)
		throws BusinessException
	{
		return update(userProfile, event, reopen, EventType.REFERRAL);
	}

	public ServiceEventDTO updateServiceEvent(UserProfile userProfile, ServiceEventDTO event, boolean reopen)
		throws BusinessException
	{
		return update(userProfile, event, reopen, EventType.SERVICE);
	}

	public PrenatalEventDTO updatePrenatalEvent(UserProfile userProfile, PrenatalEventDTO event, boolean reopen)
		throws BusinessException
	{
		return update(userProfile, event, reopen, EventType.PRENATAL);
	}

	public BirthEventDTO updateBirthEvent(UserProfile userProfile, BirthEventDTO event, boolean reopen)
		throws BusinessException
	{
		return update(userProfile, event, reopen, EventType.BIRTH);
	}

	public QAEventDTO updateQAEvent(UserProfile userProfile, QAEventDTO event, boolean reopen) throws BusinessException
	{
		return update(userProfile, event, reopen, EventType.QA_EVENT);
	}

	public EventDTO getEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return read(userProfile, criteria, null, EventDTO.class, false);
	}

	public AdmissionEventDTO getAdmissionEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return getAdmissionEvent(userProfile, criteria, false);
	}

	public AdmissionEventDTO getAdmissionEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock)
		throws BusinessException
	{
		return read(userProfile, criteria, EventType.ADMISSION, AdmissionEventDTO.class, createLock);
	}

	public ReferralEventDTO getReferralEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return getReferralEvent(userProfile, criteria, false);
	}

	public ReferralEventDTO getReferralEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock)
		throws BusinessException
	{
		return read(userProfile, criteria, EventType.REFERRAL, ReferralEventDTO.class, createLock);
	}

	public ServiceEventDTO getServiceEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return getServiceEvent(userProfile, criteria, false);
	}

	public ServiceEventDTO getServiceEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock)
		throws BusinessException
	{
		return read(userProfile, criteria, EventType.SERVICE, ServiceEventDTO.class, createLock);
	}

	public PrenatalEventDTO getPrenatalEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return getPrenatalEvent(userProfile, criteria, false);
	}

	public PrenatalEventDTO getPrenatalEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock)
		throws BusinessException
	{
		return read(userProfile, criteria, EventType.PRENATAL, PrenatalEventDTO.class, createLock);
	}

	public BirthEventDTO getBirthEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return getBirthEvent(userProfile, criteria, false);
	}

	public BirthEventDTO getBirthEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock)
		throws BusinessException
	{
		return read(userProfile, criteria, EventType.BIRTH, BirthEventDTO.class, createLock);
	}

	public QAEventDTO getQAEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException
	{
		return getQAEvent(userProfile, criteria, false);
	}

	public QAEventDTO getQAEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock)
		throws BusinessException
	{
		return read(userProfile, criteria, EventType.QA_EVENT, QAEventDTO.class, createLock);
	}

	/**
	 * Active admissions of the member that are neither closed nor deactivated.
	 */
	public Integer getMembersOpenAdmissionEventsCount(UserProfile userProfile, String memberId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT COUNT(*) AS N FROM EVENT WHERE MEMBER_ID = ?"
			+ " AND EVENT_TYPE = ? AND ACTIVE_CODE = 'Y' AND COALESCE(EVENT_MGMT_STATUS, ?) NOT IN (?, ?)", memberId,
			EventType.ADMISSION.getKey(), OPEN, CLOSED, DEACTIVATED);
		return ((Number) row.get("N")).intValue();
	}

	public ArrayList<RelatedAdmissionEventLookupDTO> getMemberAdmissionEventList(UserProfile userProfile, String memberId)
		throws BusinessException
	{
		ArrayList<RelatedAdmissionEventLookupDTO> result = new ArrayList<RelatedAdmissionEventLookupDTO>();
		for (EventDTO event : memberEvents(memberId, EventType.ADMISSION))
		{
			AdmissionEventDTO admission = (AdmissionEventDTO) event;
			RelatedAdmissionEventLookupDTO dto = new RelatedAdmissionEventLookupDTO();
			dto.setId(admission.getEventSeq());
			dto.setDescription(format(admission.getEventDate(), DATE) + " " + text(admission.getEventDescription()));
			dto.setActiveCode(admission.getActiveCode());
			dto.setAdmissionDateAndTimeAsString(admission.getActualAdmissionDateAndTimeAsString());
			dto.setDischargeDateAndTimeAsString(admission.getActualDischargeDateAndTimeAsString());
			dto.setAdmittingProviderId(admission.getAdmittingProviderId());
			result.add(dto);
		}
		return result;
	}

	public ArrayList<SummaryEventDTO> getMemberServiceReferralAndAdmissionEventsList(UserProfile userProfile,
		String memberId) throws BusinessException
	{
		ArrayList<SummaryEventDTO> result = new ArrayList<SummaryEventDTO>();
		for (EventDTO event : memberEvents(memberId, EventType.SERVICE, EventType.REFERRAL, EventType.ADMISSION))
		{
			SummaryEventDTO dto = new SummaryEventDTO();
			dto.setEventSeq(event.getEventSeq());
			dto.setEventDateAsString(format(event.getEventDate(), DATE));
			dto.setEventDescription(event.getEventDescription());
			dto.setEventMgmtStatus(event.getEventMgmtStatus());
			dto.setEventType(event.getEventType());
			dto.setEventTypeDescription(EventType.getByKey(event.getEventType()).getDescription());
			dto.setAuthorizationNumber(event.getAuthorizationNumber());
			if (event instanceof AdmissionEventDTO)
			{
				AdmissionEventDTO admission = (AdmissionEventDTO) event;
				dto.setAdmissionDate(admission.getActualAdmissionDateAndTimeAsString());
				dto.setAdmissionDischargeDate(admission.getActualDischargeDateAndTimeAsString());
				dto.setAdmissionActualLengthOfStay(admission.getActualLOS() == null ? null : admission.getActualLOS().toString());
			}
			result.add(dto);
		}
		return result;
	}

	public ArrayList<SummaryPrenatalEventDTO> getRelatedPrenatalEventsList(UserProfile userProfile, String memberId)
		throws BusinessException
	{
		ArrayList<SummaryPrenatalEventDTO> result = new ArrayList<SummaryPrenatalEventDTO>();
		for (EventDTO event : memberEvents(memberId, EventType.PRENATAL))
		{
			PrenatalEventDTO prenatal = named((PrenatalEventDTO) event);
			SummaryPrenatalEventDTO dto = new SummaryPrenatalEventDTO();
			dto.setEventSeq(prenatal.getEventSeq());
			dto.setMemberId(prenatal.getMemberId());
			dto.setCaseSeq(prenatal.getCaseSeq());
			dto.setEventDate(prenatal.getEventDate());
			dto.setEventDateAsString(format(prenatal.getEventDate(), DATE));
			dto.setEventDescription(prenatal.getEventDescription());
			dto.setEDCDateAsString(prenatal.getEdcDateAsString());
			dto.setLastMenstrualDateAsString(prenatal.getLastMenstrualPeriodDateAsString());
			dto.setFirstPrenatalVisitDateAsString(prenatal.getFirstPrenatalCareDateAsString());
			dto.setBirthCount(prenatal.getBirthCount() == null ? null : prenatal.getBirthCount().toString());
			dto.setGestationAge(prenatal.getGestationAgeInWeeks() == null ? null : prenatal.getGestationAgeInWeeks().toString());
			dto.setOBProvider(prenatal.getObProvider());
			dto.setPrenatalCare(prenatal.getPrenatalCare());
			result.add(dto);
		}
		return result;
	}

	/**
	 * The member's active admissions, referrals and services, which an appeal can be about.
	 */
	public ArrayList<AppealRelatedEventDTO> getAppealRelatedEventList(UserProfile userProfile, String memberId)
		throws BusinessException
	{
		ArrayList<AppealRelatedEventDTO> result = new ArrayList<AppealRelatedEventDTO>();
		for (EventDTO event : memberEvents(memberId, EventType.ADMISSION, EventType.REFERRAL, EventType.SERVICE))
		{
			AppealRelatedEventDTO dto = new AppealRelatedEventDTO();
			dto.setMemberId(event.getMemberId());
			dto.setEventSeq(event.getEventSeq());
			dto.setEventStatus(event.getEventMgmtStatus());
			dto.setEventType(event.getEventType());
			dto.setEventTypeDescription(EventType.getByKey(event.getEventType()).getDescription());
			dto.setEventDateAsString(format(event.getEventDate(), DATE));
			dto.setCcmsId(event.getEventManagerCcmsId() == null ? null : event.getEventManagerCcmsId().toString());
			dto.setCaseSeq(event.getCaseSeq());
			dto.setAuthorizationNumber(event.getAuthorizationNumber());
			dto.setEventDescription(event.getEventDescription());
			dto.setEventComment(event.getComment());
			result.add(dto);
		}
		return result;
	}

	/**
	 * The member's active events, for choosing the event of a reminder.
	 */
	public ArrayList<EventLookupSummaryDTO> getEventLookupSummaryListForMember(UserProfile userProfile, String memberId)
		throws BusinessException
	{
		ArrayList<EventLookupSummaryDTO> result = new ArrayList<EventLookupSummaryDTO>();
		for (EventDTO event : memberEvents(memberId, EventType.values()))
		{
			EventLookupSummaryDTO dto = new EventLookupSummaryDTO();
			String typeDescription = EventType.getByKey(event.getEventType()).getDescription();
			dto.setId(event.getEventSeq().toString());
			dto.setDescription(typeDescription + " " + format(event.getEventDate(), DATE) + " " + text(event.getEventDescription()));
			dto.setActiveCode(event.getActiveCode());
			dto.setEventSeq(event.getEventSeq());
			dto.setCaseSeq(event.getCaseSeq());
			dto.setEventDateAsString(format(event.getEventDate(), DATE));
			dto.setAuthorizationNumber(event.getAuthorizationNumber());
			dto.setEventDesc(event.getEventDescription());
			dto.setEventType(event.getEventType());
			dto.setEventTypeDesc(typeDescription);
			result.add(dto);
		}
		return result;
	}

	/**
	 * The line items saved with the event; none for an event not saved yet (a new event's screen asks with
	 * sequence 0).
	 */
	public ServiceLineItemListDTO getServiceLineItemsForReferralEvent(UserProfile userProfile,
		ServiceLineItemSearchCriteria criteria) throws BusinessException
	{
		MemberEventDTO key = new MemberEventDTO();
		key.setMemberId(criteria.getMemberID());
		key.setEventSeq(criteria.getEventSeq());
		ArrayList<LineItemDTO> items = StandInDatabase.queryOne("SELECT 1 FROM EVENT WHERE EVENT_SEQ = ?", criteria.getEventSeq()) == null
			? null : read(userProfile, key, null, EventDTO.class, false).getLineItemList();
		ServiceLineItemListDTO list = new ServiceLineItemListDTO();
		list.setServiceLineResultList(items == null ? new ArrayList<LineItemDTO>() : items);
		return list;
	}

	/**
	 * The changes saved on the event, newest first.
	 */
	public ArrayList<EventHistoryDTO> getEventHistory(UserProfile userProfile, EventHistorySearchCriteria criteria)
		throws BusinessException
	{
		ArrayList<EventHistoryDTO> result = new ArrayList<EventHistoryDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT H.*, U.FIRST_NAME || ' ' || U.LAST_NAME AS USER_NAME"
			+ " FROM EVENT_HISTORY H LEFT JOIN USERS U ON U.USER_ID = H.MODIFIED_BY WHERE H.EVENT_SEQ = ? AND H.MEMBER_ID = ?"
			+ " ORDER BY H.MODIFIED_DATE DESC, H.HISTORY_SEQ DESC", criteria.getEventSeq(), criteria.getMemberID()))
		{
			EventHistoryDTO dto = new EventHistoryDTO();
			dto.setModificationDateAsString(format(row.get("MODIFIED_DATE"), DATE));
			dto.setModificationDateTime24AsString(format(row.get("MODIFIED_DATE"), "MM/dd/yyyy HH:mm"));
			dto.setColumnName(string(row, "COLUMN_NAME"));
			dto.setModifiedBy(string(row, "USER_NAME"));
			dto.setUpdatedValue(string(row, "UPDATED_VALUE"));
			result.add(dto);
		}
		return result;
	}

	/**
	 * Events of the event queue: the criteria set, a page of them in the order asked.
	 */
	public EventSearchResultListDTO getEventListBySearchCriteria(UserProfile userProfile, EventSearchCriteriaDTO criteria)
		throws BusinessException
	{
		Where where = new Where();
		where.add("E.ACTIVE_CODE = ?", criteria.getActiveFlag());
		where.add("E.EVENT_SEQ = ?", criteria.getEventSeq());
		where.add("E.EVENT_STATUS = ?", criteria.getEventStatus());
		where.add("E.EVENT_TYPE = ?", criteria.getEventType() == null ? null : criteria.getEventType().getKey());
		where.add("E.MEMBER_ID = ?", criteria.getMemberId());
		where.like(MEMBER_NAME, criteria.getMemberName());
		where.like(MANAGER_NAME, criteria.getAssignedUserName());
		where.like("E.EVENT_DESCRIPTION", criteria.getEventDescription());
		where.like("S.DESCRIPTION", criteria.getStatusDescription());
		where.like("T.DESCRIPTION", criteria.getEventTypeDescription());
		where.like("E.PATIENT_ROOM", criteria.getPatientRoom());
		where.onDay("E.EVENT_DATE", parse(criteria.getEventDate()));
		where.in("E.EVENT_MANAGER_ID", criteria.getUserIdList());
		ArrayList<EventSearchResultDTO> rows = new ArrayList<EventSearchResultDTO>();
		for (Map<String, Object> row : where.query(EVENT_ROWS, orderBy(criteria.getOrderByList(), EVENT_ORDER)))
		{
			EventSearchResultDTO dto = new EventSearchResultDTO();
			dto.setEvent(event(row));
			dto.setMemberName(string(row, "MEMBER_NAME"));
			dto.setManagerName(string(row, "MANAGER_NAME"));
			dto.setEventMgmtStatusDesc(string(row, "MGMT_STATUS_DESC"));
			dto.setEventTypeDesc(string(row, "EVENT_TYPE_DESC"));
			dto.setEventStatusDesc(string(row, "EVENT_STATUS_DESC"));
			dto.setPatientRoom(string(row, "PATIENT_ROOM"));
			rows.add(dto);
		}
		EventSearchResultListDTO list = new EventSearchResultListDTO();
		list.setResultCount(rows.size());
		list.setSearchResultList(page(rows, criteria.getStartRowNum(), criteria.getMaxResults()));
		return list;
	}

	/**
	 * Events with an authorization number of the kinds the user may view, of members of the user's
	 * security properties.
	 */
	public AuthorizationSearchResultListDTO getAuthorizationResultListDTOBySearchCriteria(UserProfile userProfile,
		AuthorizationSearchCriteria criteria) throws BusinessException
	{
		Where where = new Where();
		where.add("E.AUTHORIZATION_NUMBER IS NOT NULL");
		where.like(MEMBER_NAME, criteria.getMemberName());
		where.like("E.AUTHORIZATION_NUMBER", criteria.getAuthorizationNumber());
		where.like("E.EVENT_DESCRIPTION", criteria.getEventDescription());
		where.add("E.EVENT_TYPE = ?", criteria.getEventType());
		where.onDay("E.EVENT_DATE", criteria.getEventDate());
		ArrayList<String> types = new ArrayList<String>();
		if (criteria.isCanViewAdmissions())
		{
			types.add(EventType.ADMISSION.getKey());
		}
		if (criteria.isCanViewReferrals())
		{
			types.add(EventType.REFERRAL.getKey());
		}
		if (criteria.isCanViewServices())
		{
			types.add(EventType.SERVICE.getKey());
		}
		where.in("E.EVENT_TYPE", types.isEmpty() ? Arrays.asList(EventType.ADMISSION.getKey(), EventType.REFERRAL.getKey(),
			EventType.SERVICE.getKey()) : types);
		if (criteria.getSecurityPropertyList() != null && !criteria.getSecurityPropertyList().isEmpty())
		{
			where.in("COALESCE(M.SECURITY_PROPERTY, ?)", criteria.getSecurityPropertyList(), criteria.getSecurityPropertyList().get(0));
		}
		ArrayList<AuthorizationSearchResultDTO> rows = new ArrayList<AuthorizationSearchResultDTO>();
		for (Map<String, Object> row : where.query(EVENT_ROWS, orderBy(criteria.getOrderByList(), AUTHORIZATION_ORDER)))
		{
			EventDTO event = event(row);
			if (!blank(criteria.getPrevAuthorizationNumber()) && (event.getPriorAuthorizationNumber() == null
				|| !event.getPriorAuthorizationNumber().toUpperCase().contains(criteria.getPrevAuthorizationNumber().trim().toUpperCase())))
			{
				continue;
			}
			AuthorizationSearchResultDTO dto = new AuthorizationSearchResultDTO();
			dto.setAuthorizationNumber(event.getAuthorizationNumber());
			dto.setPrevAuthorizationNumber(event.getPriorAuthorizationNumber());
			dto.setEventSeq(event.getEventSeq());
			dto.setEventType(event.getEventType());
			dto.setEventTypeDesc(string(row, "EVENT_TYPE_DESC"));
			dto.setEventDateAsString(format(event.getEventDate(), DATE));
			dto.setEventDescription(event.getEventDescription());
			dto.setMemberId(event.getMemberId());
			dto.setMemberName(string(row, "MEMBER_NAME"));
			dto.setSecurityProperty(integer(row, "SECURITY_PROPERTY"));
			rows.add(dto);
		}
		AuthorizationSearchResultListDTO list = new AuthorizationSearchResultListDTO();
		list.setResultCount(rows.size());
		list.setSearchResultList(page(rows, criteria.getStartRowNum(), criteria.getMaxResults()));
		return list;
	}

	/**
	 * Makes the user the event manager of each event.
	 */
	public void forwardEventList(UserProfile userProfile, ArrayList<EventSearchResult> events, Integer userId)
		throws BusinessException
	{
		for (EventSearchResult result : events)
		{
			EventDTO event = read(userProfile, result.getEvent(), null, EventDTO.class, false);
			EventDTO before = copy(event);
			event.setEventManagerCcmsId(userId);
			store(event);
			changes(userProfile, event.getEventSeq(), event.getMemberId(), before, event);
		}
	}

	/**
	 * A new temporary member id for a newborn of the mother: "T" and a number.
	 */
	public String getTemporaryMemberId(UserProfile userProfile, String motherMemberId) throws BusinessException
	{
		return "T" + StandInDatabase.insert("INSERT INTO TEMPORARY_MEMBER (MOTHER_MEMBER_ID, CREATED_BY) VALUES (?, ?)",
			motherMemberId, userProfile.getUserId());
	}

	public Map<FieldDTO<?>, FieldValue> getMemberEventUserDefinedAnswers(UserProfile userProfile, String memberId,
		Integer eventSeq, String eventType) throws BusinessException
	{
		return answers(UDFType.EVENT, memberId, eventSeq);
	}

	public void updateEventUserDefinedFields(UserProfile userProfile, Map<FieldDTO<?>, FieldValue> fields, String memberId,
		Integer eventSeq) throws BusinessException
	{
		saveAnswers(UDFType.EVENT, fields, memberId, eventSeq);
	}

	// ---- appeals

	public AppealProfileDTO getAppealProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException
	{
		AppealProfileDTO profile = new AppealProfileDTO();
		profile.setAppeal1List(codes("USER_APPEAL1", AppealLookupDTO.class));
		profile.setAppeal2List(codes("USER_APPEAL2", AppealLookupDTO.class));
		profile.setAppeal3List(codes("USER_APPEAL3", AppealLookupDTO.class));
		profile.setAppeal4List(codes("USER_APPEAL4", AppealLookupDTO.class));
		profile.setAppealLevelList(codes("APPEAL_LEVEL", AppealLevelLookupDTO.class));
		profile.setAppealReasonList(codes("APPEAL_REASON", AppealReasonLookupDTO.class));
		profile.setAppealTypeList(codes("APPEAL_TYPE", AppealTypeLookupDTO.class));
		profile.setCloseReasonList(codes("CLOSE_REASON", CloseReasonLookupDTO.class));
		profile.setCommunicationTypeList(codes("COMMUNICATION_TYPE", CommunicationTypeLookupDTO.class));
		profile.setEventManagementStatusList(codes("MGMT_STATUS", EventManagementStatusLookupDTO.class));
		profile.setEventManagerList(eventManagers);
		profile.setEventStatusList(statuses(EventType.APPEAL));
		profile.setRequesterTypeList(codes("REQUESTER_TYPE", RequesterTypeLookupDTO.class));
		return profile;
	}

	public AppealDTO createAppeal(UserProfile userProfile, AppealDTO appeal) throws BusinessException
	{
		if (blank(appeal.getMemberId()))
		{
			throw missing("Member id");
		}
		if (blank(appeal.getEventMgmtStatus()))
		{
			appeal.setEventMgmtStatus(OPEN);
		}
		appeal.setRowCreated(new Date());
		appeal.setAppealSeq((int) StandInDatabase.insert("INSERT INTO APPEAL (MEMBER_ID, CREATED_BY) VALUES (?, ?)",
			appeal.getMemberId(), userProfile.getUserId()));
		store(appeal);
		return appeal;
	}

	/**
	 * Saves the appeal; a reopened appeal loses its close reason.
	 */
	public AppealDTO updateAppeal(UserProfile userProfile, AppealDTO appeal, boolean reopen) throws BusinessException
	{
		if (appeal.getAppealSeq() == null)
		{
			throw missing("Appeal seq");
		}
		if (StandInDatabase.queryOne("SELECT 1 FROM APPEAL WHERE APPEAL_SEQ = ? AND MEMBER_ID = ?", appeal.getAppealSeq(),
			appeal.getMemberId()) == null)
		{
			throw invalid("The member has no appeal " + appeal.getAppealSeq());
		}
		if (reopen)
		{
			appeal.setCloseReason(null);
			appeal.setCloseReasonDescription(null);
			appeal.setCloseReasonTimestamp(null);
		}
		store(appeal);
		return appeal;
	}

	public AppealDTO getExistingAppeal(UserProfile userProfile, String memberId, Integer appealSeq, Integer eventSeq)
		throws BusinessException
	{
		return getExistingAppeal(userProfile, memberId, appealSeq, eventSeq, false);
	}

	/**
	 * The member's appeal (of the event, when one is given), with the type and description of its event.
	 */
	public AppealDTO getExistingAppeal(UserProfile userProfile, String memberId, Integer appealSeq, Integer eventSeq,
		boolean createLock) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT A.DETAIL, U.FIRST_NAME || ' ' || U.LAST_NAME AS MANAGER_NAME,"
			+ " E.EVENT_TYPE, E.EVENT_DESCRIPTION FROM APPEAL A LEFT JOIN USERS U ON U.USER_ID = A.EVENT_MANAGER_ID"
			+ " LEFT JOIN EVENT E ON E.EVENT_SEQ = A.EVENT_SEQ WHERE A.MEMBER_ID = ? AND A.APPEAL_SEQ = ?"
			+ " AND (CAST(? AS INT) IS NULL OR A.EVENT_SEQ = ?)", memberId, appealSeq, eventSeq, eventSeq);
		if (row == null)
		{
			throw invalid("The member has no appeal " + appealSeq);
		}
		AppealDTO appeal = (AppealDTO) object((byte[]) row.get("DETAIL"));
		appeal.setEventManagerName(string(row, "MANAGER_NAME"));
		appeal.setEventType(string(row, "EVENT_TYPE"));
		appeal.setEventDescription(string(row, "EVENT_DESCRIPTION"));
		if (createLock)
		{
			appeal.setLockList(lock(userProfile, "APPEAL", appealSeq.toString()));
		}
		return appeal;
	}

	/**
	 * The member's appeals that match the criteria set, newest first, rows startRowNum to endRowNum when
	 * an end is set.
	 */
	public List<AppealSummaryDTO> getAppealListBySearchCriteria(UserProfile userProfile, AppealSearchCriteriaDTO criteria)
		throws BusinessException
	{
		Where where = new Where();
		where.add("A.MEMBER_ID = ?", criteria.getMemberID());
		where.add("A.APPEAL_SEQ = ?", criteria.getAppealSeq());
		where.add("A.APPEAL_REASON = ?", criteria.getReason());
		where.add("A.REQUESTED_BY = ?", criteria.getRequestedBy());
		where.add("A.APPEAL_TYPE = ?", criteria.getType());
		where.add("A.EVENT_SEQ = ?", criteria.getRegardingEventSeq());
		where.onDay("A.NOTIFICATION_DATE", parse(criteria.getRequestedDateAsString()));
		ArrayList<AppealSummaryDTO> rows = new ArrayList<AppealSummaryDTO>();
		for (Map<String, Object> row : where.query(APPEAL_ROWS, " ORDER BY A.APPEAL_SEQ DESC"))
		{
			AppealDTO appeal = (AppealDTO) object((byte[]) row.get("DETAIL"));
			AppealSummaryDTO dto = new AppealSummaryDTO();
			dto.setMemberId(appeal.getMemberId());
			dto.setAppealSeq(appeal.getAppealSeq());
			dto.setEventSeq(appeal.getEventSeq());
			dto.setNotificationDateAsString(format(row.get("NOTIFICATION_DATE"), DATE));
			dto.setRequesterTypeDesc(string(row, "REQUESTER_TYPE_DESC"));
			dto.setRequestedByName(appeal.getRequestedByName());
			dto.setAppealType(string(row, "APPEAL_TYPE_DESC"));
			dto.setAppealReason(string(row, "APPEAL_REASON_DESC"));
			dto.setCommunicationType(string(row, "COMMUNICATION_TYPE_DESC"));
			dto.setEventMgmtStatus(string(row, "MGMT_STATUS_DESC"));
			rows.add(dto);
		}
		int start = Math.max(criteria.getStartRowNum(), 0);
		return page(rows, start, criteria.getEndRowNum() > start ? criteria.getEndRowNum() - start : 0);
	}

	/**
	 * The member's appeals, for choosing the appeal of a reminder.
	 */
	public ArrayList<AppealLookupDTO> getAppealLookupListForMember(UserProfile userProfile, String memberId)
		throws BusinessException
	{
		ArrayList<AppealLookupDTO> result = new ArrayList<AppealLookupDTO>();
		Where where = new Where();
		where.add("A.MEMBER_ID = ?", memberId);
		for (Map<String, Object> row : where.query(APPEAL_ROWS, " ORDER BY A.APPEAL_SEQ DESC"))
		{
			AppealDTO appeal = (AppealDTO) object((byte[]) row.get("DETAIL"));
			AppealLookupDTO dto = new AppealLookupDTO();
			dto.setId(appeal.getAppealSeq().toString());
			dto.setDescription(text(string(row, "APPEAL_TYPE_DESC")) + " " + text(appeal.getNotificationDateAndTimeAsString()));
			dto.setActiveCode("Y");
			dto.setEventSeq(appeal.getEventSeq());
			dto.setNotificationDateAsString(appeal.getNotificationDateAndTimeAsString());
			dto.setRequestedBy(appeal.getRequestedBy());
			dto.setRequestedByName(appeal.getRequestedByName());
			dto.setAppealType(appeal.getAppealType());
			result.add(dto);
		}
		return result;
	}

	/**
	 * The appeal's reminders are done once it is closed or deactivated, or when the user asks.
	 */
	public boolean appealRemindersShouldBeClosed(UserProfile userProfile, AppealDTO appeal) throws BusinessException
	{
		return CLOSED.equals(appeal.getEventMgmtStatus()) || DEACTIVATED.equals(appeal.getEventMgmtStatus())
			|| Boolean.TRUE.equals(appeal.getToRemoveReminders());
	}

	public Map<FieldDTO<?>, FieldValue> getMemberAppealUserDefinedAnswers(UserProfile userProfile, String memberId,
		Integer appealSeq) throws BusinessException
	{
		return answers(UDFType.APPEAL, memberId, appealSeq);
	}

	public void updateAppealUserDefinedFields(UserProfile userProfile, Map<FieldDTO<?>, FieldValue> fields, String memberId,
		Integer appealSeq) throws BusinessException
	{
		saveAnswers(UDFType.APPEAL, fields, memberId, appealSeq);
	}

	// ---- clinical variables (CLINICAL_VARIABLE of db/60-program.sql)

	/**
	 * Adds a variable to the catalogue; the variable comes back with its new id.
	 */
	public ClinicalValueDTO createClinicalVariable(UserProfile userProfile, ClinicalValueDTO variable) throws BusinessException
	{
		if (blank(variable.getVariableDescription()))
		{
			throw missing("Variable description");
		}
		variable.setActiveCode(blank(variable.getActiveCode()) ? "Y" : variable.getActiveCode());
		variable.setClinicalVariable((int) StandInDatabase.insert("INSERT INTO CLINICAL_VARIABLE (DESCRIPTION, CLINICAL_UNIT,"
			+ " ACTIVE_CODE) VALUES (?, ?, ?)", variable.getVariableDescription(), variable.getVariableUnits(),
			variable.getActiveCode()));
		return variable;
	}

	/**
	 * Active variables whose description holds the search string, by description, at most maxResults
	 * when it is set.
	 */
	public ArrayList<ClinicalVariableDescSearchResult> getClinicalVariableSearchListBySearchCriteria(UserProfile userProfile,
		ClinicalVariableSearchCriteriaDTO criteria) throws BusinessException
	{
		Where where = new Where();
		where.add("ACTIVE_CODE = 'Y'");
		where.like("DESCRIPTION", criteria.getSearchString());
		ArrayList<ClinicalVariableDescSearchResult> result = new ArrayList<ClinicalVariableDescSearchResult>();
		for (Map<String, Object> row : where.query("SELECT * FROM CLINICAL_VARIABLE", " ORDER BY DESCRIPTION"))
		{
			ClinicalVariableDescSearchResultDTO dto = new ClinicalVariableDescSearchResultDTO();
			dto.setClinicalVariable(integer(row, "CLINICAL_VARIABLE_ID"));
			dto.setClinicalVariableDescription(string(row, "DESCRIPTION"));
			dto.setClinicalVariableUnit(string(row, "CLINICAL_UNIT"));
			result.add(dto);
		}
		return page(result, 0, criteria.getMaxResults());
	}

	/** Active rows of a code table whose code or description starts with or holds the search string. */
	private static List<Map<String, Object>> search(String table, String codeColumn, String searchString,
		String domain) throws BusinessException
	{
		String like = "%" + (searchString == null ? "" : searchString.trim().toUpperCase()) + "%";
		return StandInDatabase.query("SELECT * FROM " + table + " WHERE ACTIVE_CODE = 'Y'"
			+ (domain == null ? " AND ? IS NULL" : " AND DOMAIN = ?")
			+ " AND (UPPER(" + codeColumn + ") LIKE ? OR UPPER(DESCRIPTION) LIKE ?) ORDER BY " + codeColumn,
			domain, like, like);
	}

	// ---- helpers of the events and appeals

	private static <E extends EventDTO> E create(UserProfile userProfile, E event, EventType type) throws BusinessException
	{
		if (blank(event.getMemberId()))
		{
			throw missing("Member id");
		}
		Date now = new Date();
		event.setEventType(type.getKey());
		event.setActiveCode(blank(event.getActiveCode()) ? "Y" : event.getActiveCode());
		event.setEventMgmtStatus(blank(event.getEventMgmtStatus()) ? OPEN : event.getEventMgmtStatus());
		event.setEventDate(event.getEventDate() == null ? now : event.getEventDate());
		event.setRecordedDate(now);
		event.setCreatedBy(userProfile.getUserName());
		event.setHasAppealForEvent(false);
		event.setHasReviewRequest(false);
		event.setEventReadOnly("N");
		if (blank(event.getEventCreatedDateTimeAsString()))
		{
			event.setEventCreatedDateTimeAsString(format(now, DATE_TIME));
		}
		event.setEventSeq((int) StandInDatabase.insert("INSERT INTO EVENT (MEMBER_ID, EVENT_TYPE, CREATED_BY) VALUES (?, ?, ?)",
			event.getMemberId(), type.getKey(), userProfile.getUserId()));
		if (blank(event.getAuthorizationNumber()) && StandInDatabase.queryOne("SELECT 1 FROM EVENT_TYPE"
			+ " WHERE EVENT_TYPE_CODE = ? AND AUTHORIZATION_REQUIRED = 'Y'", type.getKey()) != null)
		{
			event.setAuthorizationNumber(type.getKey() + event.getEventSeq());
		}
		store(event);
		changes(userProfile, event.getEventSeq(), event.getMemberId(), null, event);
		return named(event);
	}

	/**
	 * Saves the event of the type, keeping its active code, date and creator when none is sent, and returns
	 * it with whether it has appeals and open reviews; a reopened event loses its close date and reason. The
	 * changed fields go to the event's history.
	 */
	private static <E extends EventDTO> E update(UserProfile userProfile, E event, boolean reopen, EventType type)
		throws BusinessException
	{
		if (event.getEventSeq() == null)
		{
			throw missing("Event seq");
		}
		Map<String, Object> row = StandInDatabase.queryOne("SELECT MEMBER_ID, ACTIVE_CODE, DETAIL FROM EVENT WHERE EVENT_SEQ = ?"
			+ " AND EVENT_TYPE = ?", event.getEventSeq(), type.getKey());
		if (row == null || (!blank(event.getMemberId()) && !event.getMemberId().equals(row.get("MEMBER_ID"))))
		{
			throw invalid("The member has no " + type.getDescription() + " event " + event.getEventSeq());
		}
		event.setMemberId(string(row, "MEMBER_ID"));
		event.setEventType(type.getKey());
		EventDTO before = (EventDTO) object((byte[]) row.get("DETAIL"));
		event.setActiveCode(blank(event.getActiveCode()) ? string(row, "ACTIVE_CODE") : event.getActiveCode());
		event.setEventDate(event.getEventDate() == null ? before.getEventDate() : event.getEventDate());
		event.setCreatedBy(blank(event.getCreatedBy()) ? before.getCreatedBy() : event.getCreatedBy());
		event.setHasAppealForEvent(StandInDatabase.queryOne("SELECT 1 FROM APPEAL WHERE EVENT_SEQ = ?", event.getEventSeq()) != null);
		new ReviewManagementController().setNumberReviewsToEvent(event, event);
		if (reopen)
		{
			event.setDateClosed(null);
			event.setCloseReason(null);
		}
		store(event);
		changes(userProfile, event.getEventSeq(), event.getMemberId(), before, event);
		return named(event);
	}

	/**
	 * Writes the event's columns and the event itself (without what only travels with a save: user-defined
	 * answers, reminder, note, locks). New line items get the next line item sequence numbers, new admission
	 * days the next day sequence numbers, and admission days sent for deletion go; a closed event gets its
	 * close date.
	 */
	private static void store(EventDTO event) throws BusinessException
	{
		if (event.getLineItemList() != null)
		{
			int next = 1;
			for (LineItemDTO item : event.getLineItemList())
			{
				next = item.getEventServiceLineItemSequence() == null ? next : Math.max(next, item.getEventServiceLineItemSequence() + 1);
			}
			for (LineItemDTO item : event.getLineItemList())
			{
				item.setEventServiceLineItemSequence(item.getEventServiceLineItemSequence() == null ? next++
					: item.getEventServiceLineItemSequence());
				item.setEventSeq(event.getEventSeq());
				item.setMemberId(event.getMemberId());
				item.setEventType(event.getEventType());
			}
		}
		if (event instanceof AdmissionEventDTO)
		{
			AdmissionEventDTO admission = (AdmissionEventDTO) event;
			int next = 1;
			for (Iterator<AdmissionEventDaysDTO> days = admission.getAdmissionEventDaysList().iterator(); days.hasNext();)
			{
				AdmissionEventDaysDTO day = days.next();
				if (StateType.DELETE.equals(day.getStateType()))
				{
					days.remove();
				}
				next = day.getDaySeq() == null ? next : Math.max(next, day.getDaySeq() + 1);
			}
			for (AdmissionEventDaysDTO day : admission.getAdmissionEventDaysList())
			{
				day.setDaySeq(day.getDaySeq() == null ? next++ : day.getDaySeq());
			}
		}
		if ((CLOSED.equals(event.getEventMgmtStatus()) || DEACTIVATED.equals(event.getEventMgmtStatus())) && event.getDateClosed() == null)
		{
			event.setDateClosed(new Date());
		}
		EventDTO stored = copy(event);
		stored.setUserDefinedFields(null);
		stored.setReminder(null);
		stored.setNote(null);
		stored.setLockList(new ArrayList<LockDTO>());
		stored.setLockOwner(null);
		String status = event.getEventStatusLookupId() != null ? event.getEventStatusLookupId().getEventStatus()
			: event instanceof QAEventDTO ? ((QAEventDTO) event).getEventStatus() : null;
		StandInDatabase.update("UPDATE EVENT SET EVENT_DATE = ?, EVENT_DESCRIPTION = ?, EVENT_STATUS = ?, EVENT_MGMT_STATUS = ?,"
			+ " AUTHORIZATION_NUMBER = ?, EVENT_MANAGER_ID = ?, CASE_SEQ = ?, PATIENT_ROOM = ?, ACTIVE_CODE = ?, CLOSED_DATE = ?,"
			+ " DETAIL = ? WHERE EVENT_SEQ = ?", event.getEventDate(), event.getEventDescription(), status, event.getEventMgmtStatus(),
			event.getAuthorizationNumber(), event.getEventManagerCcmsId(), event.getCaseSeq(),
			event instanceof AdmissionEventDTO ? ((AdmissionEventDTO) event).getPatientRoom() : null, event.getActiveCode(),
			event.getDateClosed(), bytes(stored), event.getEventSeq());
	}

	private static void store(AppealDTO appeal) throws BusinessException
	{
		if ((CLOSED.equals(appeal.getEventMgmtStatus()) || DEACTIVATED.equals(appeal.getEventMgmtStatus()))
			&& blank(appeal.getCloseReasonTimestamp()))
		{
			appeal.setCloseReasonTimestamp(format(new Date(), DATE_TIME));
		}
		AppealDTO stored = (AppealDTO) object(bytes(appeal));
		stored.setUserDefinedFields(null);
		stored.setLockList(new ArrayList<LockDTO>());
		stored.setLockOwner(null);
		StandInDatabase.update("UPDATE APPEAL SET EVENT_SEQ = ?, APPEAL_TYPE = ?, APPEAL_REASON = ?, REQUESTED_BY = ?,"
			+ " REQUESTED_BY_NAME = ?, NOTIFICATION_DATE = ?, COMMUNICATION_TYPE = ?, EVENT_MGMT_STATUS = ?, EVENT_MANAGER_ID = ?,"
			+ " DETAIL = ? WHERE APPEAL_SEQ = ?", appeal.getEventSeq(), appeal.getAppealType(), appeal.getAppealReason(),
			appeal.getRequestedBy(), appeal.getRequestedByName(), parse(appeal.getNotificationDateAndTimeAsString()),
			appeal.getMethodOfNotification(), appeal.getEventMgmtStatus(), appeal.getEventManager(), bytes(stored),
			appeal.getAppealSeq());
	}

	/**
	 * The member's event (of the type, when one is given) with the user's full name as the signed-in user's name;
	 * with a lock of the user when asked and no other user holds one.
	 */
	private static <E extends EventDTO> E read(UserProfile userProfile, MemberEvent criteria, EventType type, Class<E> kind,
		boolean createLock) throws BusinessException
	{
		Where where = new Where();
		where.add("E.MEMBER_ID = ?", criteria.getMemberId());
		where.add("E.EVENT_SEQ = ?", criteria.getEventSeq());
		where.add("E.EVENT_TYPE = ?", type == null ? null : type.getKey());
		List<Map<String, Object>> rows = criteria.getMemberId() == null || criteria.getEventSeq() == null
			? new ArrayList<Map<String, Object>>() : where.query(EVENT_ROWS, "");
		EventDTO found = rows.isEmpty() ? null : event(rows.get(0));
		if (!kind.isInstance(found))
		{
			throw invalid("The member has no such event: " + criteria.getEventSeq());
		}
		E event = kind.cast(found);
		event.setLoggedInUserCcmsName(userProfile.getFullName());
		if (createLock)
		{
			event.setLockList(lock(userProfile, "EVENT", event.getEventSeq().toString()));
		}
		return named(event);
	}

	/**
	 * The event with its facility, providers, the member's PCP and codes as the event screens show them: "id | name"; with
	 * the description of its close reason, and an admission with its status code.
	 */
	private static <E extends EventDTO> E named(E event) throws BusinessException
	{
		String provider = "SELECT CONCAT_WS(', ', LAST_NAME, FIRST_NAME) AS NAME FROM PROVIDER WHERE PROVIDER_ID = ?";
		event.setFacilityId(named(event.getFacilityId(), "SELECT FACILITY_NAME AS NAME FROM FACILITY WHERE FACILITY_ID = ?"));
		event.setReferToProviderId(named(event.getReferToProviderId(), provider));
		event.setAdmittingProvider(named(event.getAdmittingProvider(), provider));
		event.setDeliveryProvider(named(event.getDeliveryProvider(), provider));
		event.setObProvider(named(event.getObProvider(), provider));
		event.setMemberPcp(ProviderUtil.getPcp(MemberManagementController.currentPcp(event.getMemberId())));
		Map<String, Object> reason = StandInDatabase.queryOne("SELECT DESCRIPTION FROM EVENT_CODE WHERE LIST_NAME = 'CLOSE_REASON'"
			+ " AND CODE = ?", event.getCloseReason());
		event.setCloseReasonDesc(reason == null ? null : string(reason, "DESCRIPTION"));
		describeCodes(event);
		if (event instanceof AdmissionEventDTO)
		{
			AdmissionEventDTO admission = (AdmissionEventDTO) event;
			admission.setAdmittingProviderId(named(admission.getAdmittingProviderId(), provider));
			admission.setAttendingProviderId(named(admission.getAttendingProviderId(), provider));
			admission.setEventStatusType(event.getEventStatusLookupId() == null ? null : event.getEventStatusLookupId().getEventStatus());
		}
		if (event instanceof ReferralEventDTO)
		{
			((ReferralEventDTO) event).setReferringProvider(named(((ReferralEventDTO) event).getReferringProvider(), provider));
		}
		if (event instanceof BirthEventDTO)
		{
			((BirthEventDTO) event).setPediatricProvider(named(((BirthEventDTO) event).getPediatricProvider(), provider));
		}
		if (event instanceof QAEventDTO)
		{
			QAEventDTO qa = (QAEventDTO) event;
			qa.setProviderId(named(qa.getProviderId(), provider));
			qa.setReviewingProviderId(named(qa.getReviewingProviderId(), provider));
		}
		return event;
	}

	private static String named(String id, String nameSql) throws BusinessException
	{
		String plain = blank(id) ? null : id.split("\\|")[0].trim();
		Map<String, Object> row = plain == null ? null : StandInDatabase.queryOne(nameSql, plain);
		return row == null ? id : plain + " | " + string(row, "NAME");
	}

	/**
	 * Gives the event's diagnosis, procedure, DSM and DRG codes their descriptions (CODE_DESC of the
	 * domain that the property's name tells) as the code boxes read them: "code | description"; and its
	 * line items the descriptions of their procedures.
	 */
	private static void describeCodes(EventDTO event) throws BusinessException
	{
		try
		{
			for (PropertyDescriptor property : Introspector.getBeanInfo(event.getClass()).getPropertyDescriptors())
			{
				String name = property.getName();
				String domain = name.matches("drg(Admission|Discharge)") ? "ZL_DRG" : name.matches(".*Dsm\\d") ? "DSM_CODE"
					: name.matches(".*ProcedureCode\\d") ? "PROCEDURE_CODE" : name.matches(".*Diagnosis(Code)?\\d") ? "DIAGNOSIS_CODE" : null;
				if (domain != null)
				{
					property.getWriteMethod().invoke(event, describeCode(domain, (String) property.getReadMethod().invoke(event)));
				}
			}
			for (LineItemDTO item : event.getLineItemList() == null ? new ArrayList<LineItemDTO>() : event.getLineItemList())
			{
				String description = codeDescription("PROCEDURE_CODE", item.getProcedureID());
				item.setProcedure(description == null ? item.getProcedure() : description);
			}
		}
		catch (IntrospectionException | ReflectiveOperationException e)
		{
			throw new BusinessException(e.toString(), e);
		}
	}

	/**
	 * The code as the code boxes read it, "code | description" (CODE_DESC of the domain), or as given
	 * when the domain has no such code.
	 */
	static String describeCode(String domain, String code) throws BusinessException
	{
		String plain = blank(code) ? null : code.split("\\|")[0].trim();
		String description = codeDescription(domain, plain);
		return description == null ? code : plain + " | " + description;
	}

	/**
	 * The description of the code in CODE_DESC of the domain; null when there is none.
	 */
	private static String codeDescription(String domain, String code) throws BusinessException
	{
		Map<String, Object> row = code == null ? null : StandInDatabase.queryOne(
			"SELECT DESCRIPTION FROM CODE_DESC WHERE DOMAIN = ? AND CODE = ?", domain, code);
		return row == null ? null : string(row, "DESCRIPTION");
	}

	/**
	 * The event of a row of EVENT_ROWS, with its manager's name and whether it has appeals.
	 */
	private static EventDTO event(Map<String, Object> row) throws BusinessException
	{
		EventDTO event = (EventDTO) object((byte[]) row.get("DETAIL"));
		event.setEventManagerName(string(row, "MANAGER_NAME"));
		event.setHasAppealForEvent(((Number) row.get("APPEALS")).intValue() > 0);
		return event;
	}

	/**
	 * The member's active events of the types, newest first.
	 */
	private static List<EventDTO> memberEvents(String memberId, EventType... types) throws BusinessException
	{
		List<String> keys = new ArrayList<String>();
		for (EventType type : types)
		{
			keys.add(type.getKey());
		}
		if (blank(memberId))
		{
			return new ArrayList<EventDTO>();
		}
		Where where = new Where();
		where.add("E.MEMBER_ID = ?", memberId);
		where.add("E.ACTIVE_CODE = 'Y'");
		where.in("E.EVENT_TYPE", keys);
		List<EventDTO> events = new ArrayList<EventDTO>();
		for (Map<String, Object> row : where.query(EVENT_ROWS, " ORDER BY E.EVENT_DATE DESC, E.EVENT_SEQ DESC"))
		{
			events.add(event(row));
		}
		return events;
	}

	/**
	 * Records in EVENT_HISTORY each plain field (text, number, flag, date) whose value differs from before
	 * (every field set, for a new event).
	 */
	private static void changes(UserProfile userProfile, Integer eventSeq, String memberId, Object before, Object after)
		throws BusinessException
	{
		try
		{
			for (PropertyDescriptor property : Introspector.getBeanInfo(after.getClass()).getPropertyDescriptors())
			{
				Method getter = property.getReadMethod();
				Class<?> type = property.getPropertyType();
				if (getter == null || !(type == String.class || type == Boolean.class || type == Date.class
					|| Number.class.isAssignableFrom(type)))
				{
					continue;
				}
				Object old = before != null && getter.getDeclaringClass().isInstance(before) ? getter.invoke(before) : null;
				Object now = getter.invoke(after);
				if (now == null ? old != null : !now.equals(old))
				{
					StandInDatabase.update("INSERT INTO EVENT_HISTORY (EVENT_SEQ, MEMBER_ID, COLUMN_NAME, UPDATED_VALUE, MODIFIED_BY)"
						+ " VALUES (?, ?, ?, ?, ?)", eventSeq, memberId, property.getName(),
						now instanceof Date ? format(now, DATE_TIME) : now == null ? null : now.toString(), userProfile.getUserId());
				}
			}
		}
		catch (IntrospectionException | ReflectiveOperationException e)
		{
			throw new BusinessException(e.toString(), e);
		}
	}

	/**
	 * Locks the record for the user unless another user holds it; the user's locks on it.
	 */
	private static ArrayList<LockDTO> lock(UserProfile userProfile, String lockObject, String key) throws BusinessException
	{
		Map<String, Object> held = StandInDatabase.queryOne("SELECT USER_ID FROM RECORD_LOCK WHERE LOCK_OBJECT = ? AND LOCK_KEY = ?",
			lockObject, key);
		ArrayList<LockDTO> locks = new ArrayList<LockDTO>();
		if (held == null)
		{
			StandInDatabase.update("INSERT INTO RECORD_LOCK (LOCK_OBJECT, LOCK_KEY, USER_ID) VALUES (?, ?, ?)", lockObject, key,
				userProfile.getUserId());
		}
		if (held == null || userProfile.getUserId().equals(held.get("USER_ID")))
		{
			LockDTO lock = new LockDTO();
			lock.setLockObject(lockObject);
			lock.setKeyValue(key);
			locks.add(lock);
		}
		return locks;
	}

	/**
	 * Each active user-defined field of the kind with the member's answer for the sequence number (a null
	 * value where there is none).
	 */
	static Map<FieldDTO<?>, FieldValue> answers(UDFType kind, String memberId, Integer seq) throws BusinessException
	{
		Map<FieldDTO<?>, FieldValue> answers = new LinkedHashMap<FieldDTO<?>, FieldValue>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT F.FIELD_NAME, F.LABEL, F.DISPLAY_SEQ, F.REQUIRED, A.ANSWER"
			+ " FROM USER_DEFINED_FIELD F LEFT JOIN UDF_ANSWER A ON A.UDF_TYPE = F.UDF_TYPE AND A.FIELD_NAME = F.FIELD_NAME"
			+ " AND A.MEMBER_ID = ? AND A.SEQ = ? WHERE F.UDF_TYPE = ? AND F.ACTIVE_CODE = 'Y' ORDER BY F.DISPLAY_SEQ", memberId,
			seq, kind.getKey()))
		{
			TextFieldDTO field = new TextFieldDTO(string(row, "FIELD_NAME"), string(row, "LABEL"));
			// A size of 0 would let nothing be typed; the answers are one line of text.
			field.setSize(255);
			field.setSequence(integer(row, "DISPLAY_SEQ"));
			field.setRequired("Y".equals(row.get("REQUIRED")));
			FieldValue value = new FieldValue();
			value.setValue(string(row, "ANSWER"));
			answers.put(field, value);
		}
		return answers;
	}

	static void saveAnswers(UDFType kind, Map<FieldDTO<?>, FieldValue> fields, String memberId, Integer seq)
		throws BusinessException
	{
		for (Map.Entry<FieldDTO<?>, FieldValue> field : fields == null ? Collections.<Map.Entry<FieldDTO<?>, FieldValue>>emptySet()
			: fields.entrySet())
		{
			Object answer = field.getValue() == null ? null : field.getValue().getValue();
			StandInDatabase.update("MERGE INTO UDF_ANSWER (UDF_TYPE, FIELD_NAME, MEMBER_ID, SEQ, ANSWER)"
				+ " KEY (UDF_TYPE, FIELD_NAME, MEMBER_ID, SEQ) VALUES (?, ?, ?, ?, ?)", kind.getKey(), field.getKey().getName(),
				memberId, seq, answer == null ? null : answer.toString());
		}
	}

	/**
	 * The lists every event profile has: statuses, status reasons, management statuses, close reasons,
	 * communication types, benefit levels and the event managers given.
	 */
	private static <P extends BaseEventProfileDTO> P base(P profile, EventType type, ArrayList<EventManagerLookupDTO> eventManagers)
		throws BusinessException
	{
		profile.setEventStatusList(statuses(type));
		ArrayList<EventStatusReasonLookupDTO> reasons = new ArrayList<EventStatusReasonLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(CODES, "EVENT_STATUS_REASON"))
		{
			EventStatusReasonLookupId id = new EventStatusReasonLookupId();
			id.setEventStatus(string(row, "EVENT_STATUS"));
			id.setEventStatusReason(string(row, "CODE"));
			EventStatusReasonLookupDTO reason = new EventStatusReasonLookupDTO();
			reason.setId(id);
			reason.setDescription(string(row, "DESCRIPTION"));
			reason.setActiveCode(string(row, "ACTIVE_CODE"));
			reasons.add(reason);
		}
		profile.setEventStatusReasonList(reasons);
		profile.setEventManagerList(eventManagers);
		profile.setEventManagementStatusList(codes("MGMT_STATUS", EventManagementStatusLookupDTO.class));
		profile.setCloseReasonList(codes("CLOSE_REASON", CloseReasonLookupDTO.class));
		profile.setCommunicationTypeList(codes("COMMUNICATION_TYPE", CommunicationTypeLookupDTO.class));
		profile.setBenefitLevelList(codes("BENEFIT_LEVEL", BenefitLevelLookupDTO.class));
		return profile;
	}

	private static ArrayList<EventStatusLookupDTO> statuses(EventType type) throws BusinessException
	{
		ArrayList<EventStatusLookupDTO> statuses = new ArrayList<EventStatusLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query(CODES, "EVENT_STATUS"))
		{
			EventStatusLookupIdDTO id = new EventStatusLookupIdDTO();
			id.setEventStatus(string(row, "CODE"));
			id.setEventType(type.getKey());
			EventStatusLookupDTO status = new EventStatusLookupDTO();
			status.setId(id);
			status.setDescription(string(row, "DESCRIPTION"));
			status.setActiveCode(string(row, "ACTIVE_CODE"));
			statuses.add(status);
		}
		return statuses;
	}

	/**
	 * The codes of a list of EVENT_CODE, as lookups of the class.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static <T extends LookupBaseDTO> ArrayList<T> codes(String list, Class<T> type) throws BusinessException
	{
		ArrayList<T> codes = new ArrayList<T>();
		for (Map<String, Object> row : StandInDatabase.query(CODES, list))
		{
			T code = instance(type);
			code.setId(string(row, "CODE"));
			code.setDescription(string(row, "DESCRIPTION"));
			code.setActiveCode(string(row, "ACTIVE_CODE"));
			if (code instanceof DeliveryTypeLookupDTO)
			{
				((DeliveryTypeLookupDTO) code).setCaesarean(string(row, "CAESAREAN"));
			}
			codes.add(code);
		}
		return codes;
	}

	/**
	 * The codes of a list of EVENT_CODE, as plain lookups.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ArrayList<LookupBaseDTO<String>> strings(String list) throws BusinessException
	{
		return (ArrayList) codes(list, LookupBaseDTO.class);
	}

	/**
	 * The event managers as lookups of the class.
	 */
	private static <T extends LookupBaseDTO<Integer>> ArrayList<T> users(ArrayList<EventManagerLookupDTO> users, Class<T> type)
		throws BusinessException
	{
		ArrayList<T> result = new ArrayList<T>();
		for (EventManagerLookupDTO user : users)
		{
			T lookup = instance(type);
			lookup.setId(user.getId());
			lookup.setDescription(user.getDescription());
			lookup.setActiveCode(user.getActiveCode());
			result.add(lookup);
		}
		return result;
	}

	private static <T> T instance(Class<T> type) throws BusinessException
	{
		try
		{
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new BusinessException(e.toString(), e);
		}
	}

	private static EventDTO copy(EventDTO event) throws BusinessException
	{
		return (EventDTO) object(bytes(event));
	}

	private static byte[] bytes(Serializable value) throws BusinessException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(value);
		}
		catch (IOException e)
		{
			throw new BusinessException(e.toString(), e);
		}
		return bytes.toByteArray();
	}

	private static Object object(byte[] bytes) throws BusinessException
	{
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)))
		{
			return in.readObject();
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw new BusinessException(e.toString(), e);
		}
	}

	private static String orderBy(List<? extends OrderBySpecifier<?>> orders, Map<String, String> columns)
	{
		StringBuilder sql = new StringBuilder();
		for (int i = 0; orders != null && i < orders.size(); i++)
		{
			Object field = orders.get(i).getField();
			String column = field instanceof Enum ? columns.get(((Enum<?>) field).name()) : null;
			if (column != null)
			{
				sql.append(column).append(orders.get(i).getDirection() == OrderByDirectionType.DESCENDING ? " DESC, " : ", ");
			}
		}
		return " ORDER BY " + sql + "E.EVENT_DATE DESC, E.EVENT_SEQ DESC";
	}

	private static String text(String value)
	{
		return value == null ? "" : value;
	}

	private static String format(Object date, String pattern)
	{
		return date instanceof Date ? new SimpleDateFormat(pattern, Locale.US).format((Date) date) : null;
	}

	/**
	 * The day a text starting with MM/dd/yyyy names; null for a blank text.
	 */
	private static Date parse(String text) throws BusinessException
	{
		if (blank(text))
		{
			return null;
		}
		try
		{
			SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.US);
			format.setLenient(false);
			return format.parse(text.trim());
		}
		catch (ParseException e)
		{
			throw invalid("Not a date: " + text);
		}
	}

	/**
	 * The conditions of a query, each with its values as parameters; a condition with a blank value is
	 * left out.
	 */
	private static final class Where
	{
		private final StringBuilder _sql = new StringBuilder(" WHERE 1 = 1");
		private final List<Object> _params = new ArrayList<Object>();

		void add(String condition, Object... params)
		{
			for (Object param : params)
			{
				if (param == null || "".equals(param))
				{
					return;
				}
			}
			_sql.append(" AND ").append(condition);
			_params.addAll(Arrays.asList(params));
		}

		void like(String column, String value)
		{
			add("UPPER(" + column + ") LIKE ?", blank(value) ? null : "%" + value.trim().toUpperCase() + "%");
		}

		void onDay(String column, Date day)
		{
			add(column + " >= ? AND " + column + " < DATEADD(DAY, 1, CAST(? AS TIMESTAMP))", day, day);
		}

		/**
		 * The value of the expression is one of the values (the leading parameters of the expression
		 * first); no values, no condition.
		 */
		void in(String expression, List<?> values, Object... leading)
		{
			if (values != null && !values.isEmpty())
			{
				List<Object> params = new ArrayList<Object>(Arrays.asList(leading));
				params.addAll(values);
				add(expression + " IN (" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")", params.toArray());
			}
		}

		List<Map<String, Object>> query(String select, String orderBy) throws BusinessException
		{
			return StandInDatabase.query(select + _sql + orderBy, _params.toArray());
		}
	}
}
