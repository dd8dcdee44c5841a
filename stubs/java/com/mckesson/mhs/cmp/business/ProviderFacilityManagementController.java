/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.ProviderFacilityManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import static com.mckesson.mhs.cmp.business.StandInBeans.blank;
import static com.mckesson.mhs.cmp.business.StandInBeans.columns;
import static com.mckesson.mhs.cmp.business.StandInBeans.integer;
import static com.mckesson.mhs.cmp.business.StandInBeans.invalid;
import static com.mckesson.mhs.cmp.business.StandInBeans.missing;
import static com.mckesson.mhs.cmp.business.StandInBeans.page;
import static com.mckesson.mhs.cmp.business.StandInBeans.string;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.Facility1LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.Provider1DTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPCPDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilitySearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProvider;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilityProfileSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.PlanHistoryResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.PlanSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The provider and facility business controller on the stand-in database (db/30-provfac.sql): providers
 * and facilities with their phones, addresses, other contacts and plans, risk groups, the code lists of
 * PROVFAC_CODE, the members' PCP history (MEMBER_PCP) and member-provider links (MEMBER_PROVIDER).
 * A provider id may come as "id|address sequence", as the provider pickers give it.
 */
public class ProviderFacilityManagementController implements ProviderFacilityManagement
{
	private static final String DATE = "MM/dd/yyyy";
	private static final String DATE_TIME = "MM/dd/yyyy hh:mm:ssa";
	private static final long DAY = 24L * 60 * 60 * 1000;

	private static final String PHONE_COLUMNS = "PHONE_TYPE_ID, PHONE, PHONE_COMMENT, PRIMARY_PHONE, ACTIVE_CODE";
	private static final String ADDRESS_COLUMNS =
		"ADDRESS_TYPE_ID, ADDRESS1, ADDRESS2, CITY, STATE_ID, ZIP, COUNTY, COMMENTS, PRIMARY_ADDRESS, ACTIVE_CODE";
	private static final String CONTACT_COLUMNS = "CONTACT_TYPE, SALUTATION, FIRST_NAME, LAST_NAME, EMAIL, COMMENTS, "
		+ "CONTACT_PRIMARY, ACTIVE_CODE, PHONE_TYPE_ID, PHONE, ADDRESS1, ADDRESS2, CITY, STATE_ID, ZIP, COUNTY";

	private static final String PROVIDER_ROWS = "SELECT P.*, A.ADDRESS_SEQ, A.ADDRESS1, A.ADDRESS2, A.CITY, A.STATE_ID,"
		+ " A.ZIP, A.COUNTY, T.DESCRIPTION TYPE_DESC, S.DESCRIPTION SPECIALTY_DESC, C.DESCRIPTION CLIENT_NAME,"
		+ " (SELECT PH.PHONE FROM PROVIDER_PHONE PH WHERE PH.PROVIDER_ID = P.PROVIDER_ID AND PH.ACTIVE_CODE = 'Y'"
		+ " ORDER BY PH.PRIMARY_PHONE DESC, PH.PHONE_SEQ LIMIT 1) PHONE"
		+ " FROM PROVIDER P LEFT JOIN PROVIDER_ADDRESS A ON A.PROVIDER_ID = P.PROVIDER_ID AND A.ACTIVE_CODE = 'Y'"
		+ " LEFT JOIN PROVFAC_CODE T ON T.LIST_NAME = 'PROVIDER_TYPE' AND T.CODE = P.PROVIDER_TYPE"
		+ " LEFT JOIN PROVFAC_CODE S ON S.LIST_NAME = 'SPECIALTY' AND S.CODE = P.SPECIALTY_ID"
		+ " LEFT JOIN PROVFAC_CODE C ON C.LIST_NAME = 'CLIENT' AND C.CODE = P.CLIENT_CODE"
		+ " LEFT JOIN RISK_GROUP R ON R.RISK_GROUP_CODE = P.RISK_GROUP_CODE WHERE P.ACTIVE_CODE = 'Y'";
	private static final String FACILITY_ROWS = "SELECT F.*, A.ADDRESS_SEQ, A.ADDRESS1, A.ADDRESS2, A.CITY, A.STATE_ID,"
		+ " A.ZIP, A.COUNTY, T.DESCRIPTION TYPE_DESC, C.DESCRIPTION CLIENT_NAME,"
		+ " (SELECT PH.PHONE FROM FACILITY_PHONE PH WHERE PH.FACILITY_ID = F.FACILITY_ID AND PH.ACTIVE_CODE = 'Y'"
		+ " ORDER BY PH.PRIMARY_PHONE DESC, PH.PHONE_SEQ LIMIT 1) PHONE"
		+ " FROM FACILITY F LEFT JOIN FACILITY_ADDRESS A ON A.FACILITY_ID = F.FACILITY_ID AND A.ACTIVE_CODE = 'Y'"
		+ " LEFT JOIN PROVFAC_CODE T ON T.LIST_NAME = 'FACILITY_TYPE' AND T.CODE = F.FACILITY_TYPE"
		+ " LEFT JOIN PROVFAC_CODE C ON C.LIST_NAME = 'CLIENT' AND C.CODE = F.CLIENT_CODE"
		+ " LEFT JOIN RISK_GROUP R ON R.RISK_GROUP_CODE = F.RISK_GROUP_CODE WHERE F.ACTIVE_CODE = 'Y'";
	private static final String PCP_ROWS = "SELECT H.*, P.FIRST_NAME, P.LAST_NAME, T.DESCRIPTION PCP_TYPE_DESC,"
		+ " R.DESCRIPTION RISK_GROUP_DESC FROM MEMBER_PCP H LEFT JOIN PROVIDER P ON P.PROVIDER_ID = H.PROVIDER_ID"
		+ " LEFT JOIN PCP_TYPE T ON T.PCP_TYPE_ID = H.PCP_TYPE"
		+ " LEFT JOIN RISK_GROUP R ON R.RISK_GROUP_CODE = H.RISK_GROUP_CODE";

	/** Sort columns by the names of the provider search semantic types. */
	private static final Map<String, String> PROVIDER_ORDER = columns("PROVIDER_NAME", "P.LAST_NAME,P.FIRST_NAME",
		"PROVIDER_ID", "P.PROVIDER_ID", "CLIENT_CODE", "P.CLIENT_CODE", "CLIENT_NAME", "C.DESCRIPTION", "TAX_ID", "P.TAX_ID",
		"PROVIDER_TYPE", "T.DESCRIPTION", "NPI", "P.NPI", "DEA_NUMBER", "P.DEA_NUMBER", "SPECIALTY", "S.DESCRIPTION",
		"SPECIALTY_ID", "S.DESCRIPTION", "RISK_GROUP", "R.DESCRIPTION", "PARTICIPATING_PROVIDER", "P.PARTICIPATING",
		"ADDRESS", "A.ADDRESS1", "ADDRESSES", "A.ADDRESS1", "ADDRESS1", "A.ADDRESS1", "ADDRESS2", "A.ADDRESS2",
		"CITY", "A.CITY", "COUNTY", "A.COUNTY", "STATE", "A.STATE_ID", "ZIP", "A.ZIP");
	/** Sort columns by the names of the facility search semantic types. */
	private static final Map<String, String> FACILITY_ORDER = columns("FACILITY_NAME", "F.FACILITY_NAME",
		"FACILITY_ID", "F.FACILITY_ID", "CLIENT_CODE", "F.CLIENT_CODE", "CLIENT_NAME", "C.DESCRIPTION", "TAX_ID", "F.TAX_ID",
		"FACILITY_TYPE", "T.DESCRIPTION", "FACILITY_TYPE_ID", "F.FACILITY_TYPE", "NPI", "F.NPI", "RISK_GROUP",
		"R.DESCRIPTION", "ADDRESSES", "A.ADDRESS1", "ADDRESS1", "A.ADDRESS1", "ADDRESS2", "A.ADDRESS2", "CITY", "A.CITY",
		"COUNTY", "A.COUNTY", "STATE", "A.STATE_ID", "ZIP", "A.ZIP");

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	// ---- choice lists

	public ProviderSearchProfileDTO getProviderSearchProfile(UserProfile userProfile) throws BusinessException
	{
		ProviderSearchProfileDTO profile = new ProviderSearchProfileDTO();
		profile.setProviderSpecialityList(codes("SPECIALTY", SpecialtyDTO.class));
		profile.setProviderStateList(codes("STATE", StateLookupDTO.class));
		profile.setProviderClientList(codes("CLIENT", ClientLookupDTO.class));
		ArrayList<RiskGroupSearchResultDTO> riskGroups = new ArrayList<RiskGroupSearchResultDTO>();
		for (Map<String, Object> row : StandInDatabase.query(
			"SELECT * FROM RISK_GROUP WHERE ACTIVE_CODE = 'Y' ORDER BY DESCRIPTION"))
		{
			RiskGroupSearchResultDTO riskGroup = new RiskGroupSearchResultDTO();
			riskGroup.setCode(string(row, "RISK_GROUP_CODE"));
			riskGroup.setDescription(string(row, "DESCRIPTION"));
			riskGroup.setAlternateId(string(row, "ALTERNATE_ID"));
			riskGroups.add(riskGroup);
		}
		profile.setProviderRiskGroupList(riskGroups);
		return profile;
	}

	/**
	 * The facility search has no choice lists of its own.
	 */
	public FacilitySearchProfileDTO getFacilitySearchProfile(UserProfile userProfile) throws BusinessException
	{
		return new FacilitySearchProfileDTO();
	}

	public ProviderDetailsProfileDTO getProviderDetailsProfile(UserProfile userProfile) throws BusinessException
	{
		ProviderDetailsProfileDTO profile = new ProviderDetailsProfileDTO();
		profile.setAddressTypeList(codes("ADDRESS_TYPE", AddressTypeLookupDTO.class));
		profile.setCorrespondenceMethod(codes("CORRESPONDENCE_METHOD", CorrespondenceMethodDTO.class));
		profile.setGenderList(codes("GENDER", GenderDTO.class));
		profile.setPhoneTypeList(codes("PHONE_TYPE", PhoneTypeLookupDTO.class));
		profile.setPrefixList(prefixes());
		profile.setProviderRegions(codes("REGION", RegionTypeDTO.class));
		profile.setProviderSpecialityList(codes("SPECIALTY", SpecialtyDTO.class));
		profile.setProviderTypeList(codes("PROVIDER_TYPE", ProviderTypeDTO.class));
		profile.setRelationshipTypeList(codes("PROVIDER_CONTACT_TYPE", ProviderContactTypeLookupDTO.class));
		profile.setStateList(codes("STATE", StateLookupDTO.class));
		profile.setUserProvider1(codes("USER_PROVIDER1", Provider1DTO.class));
		return profile;
	}

	public FacilityDetailsProfileDTO getFacilityDetailsProfile(UserProfile userProfile) throws BusinessException
	{
		FacilityDetailsProfileDTO profile = new FacilityDetailsProfileDTO();
		profile.setAddressTypeList(codes("ADDRESS_TYPE", AddressTypeLookupDTO.class));
		profile.setCorrespondenceMethodList(codes("CORRESPONDENCE_METHOD", CorrespondenceMethodDTO.class));
		profile.setFacilityRegionList(codes("REGION", RegionTypeDTO.class));
		profile.setFacilityTypeList(codes("FACILITY_TYPE", FacilityTypeLookupDTO.class));
		profile.setPhoneTypeList(codes("PHONE_TYPE", PhoneTypeLookupDTO.class));
		profile.setPrefixList(prefixes());
		profile.setRelationshipTypeList(codes("FACILITY_CONTACT_TYPE", FacilityTypeLookupDTO.class));
		profile.setStateList(codes("STATE", StateLookupDTO.class));
		profile.setUserFacility1List(codes("USER_FACILITY1", Facility1LookupDTO.class));
		return profile;
	}

	// ---- searches

	public ArrayList<ProviderSearchResultDTO> getAllProviderListBySearchCriteria(UserProfile userProfile,
		ProviderSearchCriteriaDTO criteria) throws BusinessException
	{
		return providerSuggestions(criteria, false);
	}

	public ArrayList<ProviderSearchResultDTO> getParticipatingProviderListBySearchCriteria(UserProfile userProfile,
		ProviderSearchCriteriaDTO criteria) throws BusinessException
	{
		return providerSuggestions(criteria, true);
	}

	private ArrayList<ProviderSearchResultDTO> providerSuggestions(ProviderSearchCriteriaDTO c, boolean participating)
		throws BusinessException
	{
		Where w = new Where();
		w.prefix("P.PROVIDER_ID", key(c.getProviderId()));
		w.prefix("P.LAST_NAME", c.getLastName());
		w.prefix("P.FIRST_NAME", c.getFirstName());
		String search = text(c.getSearchString());
		if (search != null)
		{
			String like = "%" + search.toUpperCase() + "%";
			w.add("(UPPER(P.LAST_NAME) LIKE ? OR UPPER(P.FIRST_NAME) LIKE ? OR UPPER(P.PROVIDER_ID) LIKE ? OR P.NPI LIKE ?)",
				like, like, like, like);
		}
		w.equal("P.CLIENT_CODE", c.getClientCode());
		w.contains("A.ADDRESS1", c.getAddress1());
		w.contains("A.ADDRESS2", c.getAddress2());
		w.prefix("A.CITY", c.getCity());
		w.prefix("A.COUNTY", c.getCounty());
		w.equal("A.STATE_ID", c.getState());
		w.prefix("A.ZIP", c.getZip());
		w.prefix("P.TAX_ID", c.getTaxId());
		w.prefix("P.NPI", c.getNpi());
		w.prefix("P.DEA_NUMBER", c.getDeaNumber());
		w.codeOrName("P.SPECIALTY_ID", "S.DESCRIPTION", c.getSpeciality());
		w.inPlan("PROVIDER", "P", c.getPlan(), c.getProduct(), c.getCarrier(), c.getRegion(), c.getSubProgram());
		if (participating)
		{
			w.add("P.PARTICIPATING = 'Y'");
		}
		ArrayList<ProviderSearchResultDTO> results = new ArrayList<ProviderSearchResultDTO>();
		for (Map<String, Object> row : w.query(PROVIDER_ROWS, orderBy(c.getOrderByList(), PROVIDER_ORDER,
			"P.LAST_NAME, P.FIRST_NAME, P.PROVIDER_ID, A.PRIMARY_ADDRESS DESC, A.ADDRESS_SEQ")))
		{
			results.add(providerResult(row));
		}
		return page(results, c.getStartRowNum(), c.getMaxResults());
	}

	public ProviderSearchResultListDTO getProviderProfileSearchResultsBySearchCriteria(UserProfile userProfile,
		ProviderProfileSearchCriteria c) throws BusinessException
	{
		Where w = new Where();
		w.prefix("P.LAST_NAME", c.getLastName());
		w.prefix("P.FIRST_NAME", c.getFirstName());
		w.prefix("P.PROVIDER_ID", key(c.getProviderId()));
		w.equal("P.CLIENT_CODE", c.getClientCode());
		w.contains("C.DESCRIPTION", c.getClientName());
		w.prefix("P.TAX_ID", c.getTaxId());
		w.codeOrName("P.PROVIDER_TYPE", "T.DESCRIPTION", c.getType());
		w.prefix("P.NPI", c.getNpi());
		w.prefix("P.DEA_NUMBER", c.getDeaNumber());
		w.codeOrName("P.SPECIALTY_ID", "S.DESCRIPTION", c.getSpeciality());
		w.equal("P.SPECIALTY_ID", c.getSpecialityId());
		w.codeOrName("P.RISK_GROUP_CODE", "R.DESCRIPTION", c.getRiskGroup());
		if (!blank(c.getParticipatingProvider()))
		{
			w.add("P.PARTICIPATING = ?", flag(c.getParticipatingProvider(), "N"));
		}
		w.phone("PROVIDER", "P", c.getPhones());
		w.contains("CONCAT_WS(' ', A.ADDRESS1, A.ADDRESS2, A.CITY, A.STATE_ID, A.ZIP, A.COUNTY)", c.getAddresses());
		w.contains("A.ADDRESS1", c.getAddress1());
		w.contains("A.ADDRESS2", c.getAddress2());
		w.prefix("A.CITY", c.getCity());
		w.prefix("A.COUNTY", c.getCounty());
		w.equal("A.STATE_ID", c.getState());
		w.prefix("A.ZIP", c.getZip());
		LinkedHashMap<String, ProviderSearchResultDTO> providers = new LinkedHashMap<String, ProviderSearchResultDTO>();
		for (Map<String, Object> row : w.query(PROVIDER_ROWS, orderBy(c.getOrderByList(), PROVIDER_ORDER,
			"P.LAST_NAME, P.FIRST_NAME, P.PROVIDER_ID, A.PRIMARY_ADDRESS DESC, A.ADDRESS_SEQ")))
		{
			ProviderSearchResultDTO known = providers.get(string(row, "PROVIDER_ID"));
			if (known == null)
			{
				providers.put(string(row, "PROVIDER_ID"), providerResult(row));
			}
			else if (address(row) != null)
			{
				known.setAddressMashup(known.getAddressMashup() + ";" + address(row));
			}
		}
		ProviderSearchResultListDTO result = new ProviderSearchResultListDTO();
		result.setResultCount(providers.size());
		result.setSearchResultList(page(new ArrayList<ProviderSearchResultDTO>(providers.values()), c.getStartRowNum(),
			c.getMaxResults()));
		return result;
	}

	public ArrayList<FacilitySearchResultDTO> getAllFacilityListBySearchCriteria(UserProfile userProfile,
		FacilitySearchCriteriaDTO criteria) throws BusinessException
	{
		return facilitySuggestions(criteria, false);
	}

	public ArrayList<FacilitySearchResultDTO> getParticipatingFacilityListBySearchCriteria(UserProfile userProfile,
		FacilitySearchCriteriaDTO criteria) throws BusinessException
	{
		return facilitySuggestions(criteria, true);
	}

	private ArrayList<FacilitySearchResultDTO> facilitySuggestions(FacilitySearchCriteriaDTO c, boolean participating)
		throws BusinessException
	{
		Where w = new Where();
		w.prefix("F.FACILITY_ID", key(c.getFacilityId()));
		w.contains("F.FACILITY_NAME", c.getFacilityName());
		String search = text(c.getSearchString());
		if (search != null)
		{
			String like = "%" + search.toUpperCase() + "%";
			w.add("(UPPER(F.FACILITY_NAME) LIKE ? OR UPPER(F.FACILITY_ID) LIKE ? OR F.NPI LIKE ?)", like, like, like);
		}
		w.equal("F.CLIENT_CODE", c.getClientCode());
		w.contains("A.ADDRESS1", c.getAddress1());
		w.contains("A.ADDRESS2", c.getAddress2());
		w.prefix("A.CITY", c.getCity());
		w.equal("A.STATE_ID", c.getState());
		w.prefix("A.ZIP", c.getZip());
		w.prefix("F.TAX_ID", c.getTaxId());
		w.prefix("F.NPI", c.getNpi());
		w.codeOrName("F.FACILITY_TYPE", "T.DESCRIPTION", c.getType());
		w.inPlan("FACILITY", "F", c.getPlan(), c.getProduct(), c.getCarrier(), c.getRegion(), c.getSubprogram());
		if (participating)
		{
			w.add("F.PARTICIPATING = 'Y'");
		}
		ArrayList<FacilitySearchResultDTO> results = new ArrayList<FacilitySearchResultDTO>();
		for (Map<String, Object> row : w.query(FACILITY_ROWS, orderBy(c.getOrderByList(), FACILITY_ORDER,
			"F.FACILITY_NAME, F.FACILITY_ID, A.PRIMARY_ADDRESS DESC, A.ADDRESS_SEQ")))
		{
			results.add(facilityResult(row));
		}
		return page(results, c.getStartRowNum(), c.getMaxResults());
	}

	public FacilitySearchResultListDTO getFacilityProfileSearchResultsBySearchCriteria(UserProfile userProfile,
		FacilityProfileSearchCriteriaDTO c) throws BusinessException
	{
		Where w = new Where();
		w.contains("F.FACILITY_NAME", c.getFacilityName());
		w.prefix("F.FACILITY_ID", key(c.getFacilityId()));
		w.equal("F.CLIENT_CODE", c.getClientCode());
		w.contains("C.DESCRIPTION", c.getClientName());
		w.prefix("F.TAX_ID", c.getTaxId());
		w.codeOrName("F.FACILITY_TYPE", "T.DESCRIPTION", c.getType());
		w.equal("F.FACILITY_TYPE", c.getTypeId());
		w.prefix("F.NPI", c.getNpi());
		w.codeOrName("F.RISK_GROUP_CODE", "R.DESCRIPTION", c.getRiskGroup());
		w.phone("FACILITY", "F", c.getPhones());
		w.contains("CONCAT_WS(' ', A.ADDRESS1, A.ADDRESS2, A.CITY, A.STATE_ID, A.ZIP, A.COUNTY)", c.getAddresses());
		w.contains("A.ADDRESS1", c.getAddress1());
		w.contains("A.ADDRESS2", c.getAddress2());
		w.prefix("A.CITY", c.getCity());
		w.prefix("A.COUNTY", c.getCounty());
		w.equal("A.STATE_ID", c.getState());
		w.prefix("A.ZIP", c.getZip());
		LinkedHashMap<String, FacilitySearchResultDTO> facilities = new LinkedHashMap<String, FacilitySearchResultDTO>();
		for (Map<String, Object> row : w.query(FACILITY_ROWS, orderBy(c.getOrderByList(), FACILITY_ORDER,
			"F.FACILITY_NAME, F.FACILITY_ID, A.PRIMARY_ADDRESS DESC, A.ADDRESS_SEQ")))
		{
			FacilitySearchResultDTO known = facilities.get(string(row, "FACILITY_ID"));
			if (known == null)
			{
				facilities.put(string(row, "FACILITY_ID"), facilityResult(row));
			}
			else if (address(row) != null)
			{
				known.setAddresses(known.getAddresses() + ";" + address(row));
			}
		}
		FacilitySearchResultListDTO result = new FacilitySearchResultListDTO();
		result.setResultCount(facilities.size());
		result.setSearchResultList(page(new ArrayList<FacilitySearchResultDTO>(facilities.values()), c.getStartRowNum(),
			c.getMaxResults()));
		return result;
	}

	// ---- details

	/**
	 * The provider with its details, or null when there is none of the id.
	 */
	public ProviderDetailsDTO getProviderDetails(UserProfile userProfile, String providerId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT P.*, R.DESCRIPTION RISK_GROUP_DESC,"
			+ " G.DESCRIPTION REGION_DESC FROM PROVIDER P LEFT JOIN RISK_GROUP R ON R.RISK_GROUP_CODE = P.RISK_GROUP_CODE"
			+ " LEFT JOIN PROVFAC_CODE G ON G.LIST_NAME = 'REGION' AND G.CODE = P.REGION_ID WHERE P.PROVIDER_ID = ?",
			key(providerId));
		if (row == null)
		{
			return null;
		}
		ProviderDetailsDTO dto = new ProviderDetailsDTO();
		dto.setProviderId(string(row, "PROVIDER_ID"));
		dto.setProviderSalutation(string(row, "SALUTATION"));
		dto.setProviderFirstName(string(row, "FIRST_NAME"));
		dto.setProviderLastName(string(row, "LAST_NAME"));
		dto.setProviderTitle(string(row, "TITLE"));
		dto.setProviderDOBAsString(format(row.get("BIRTH_DATE"), DATE));
		dto.setProviderGender(string(row, "GENDER"));
		dto.setProviderSSN(string(row, "SSN"));
		dto.setProviderType(string(row, "PROVIDER_TYPE"));
		dto.setProviderSpecialty(string(row, "SPECIALTY_ID"));
		dto.setParticiptingProvider(string(row, "PARTICIPATING"));
		dto.setProviderUPIN(string(row, "UPIN"));
		dto.setProviderDEA(string(row, "DEA_NUMBER"));
		dto.setProviderNPI(string(row, "NPI"));
		dto.setProviderEMail(string(row, "EMAIL"));
		dto.setProviderRiskGroup(string(row, "RISK_GROUP_DESC"));
		dto.setProviderRegion(string(row, "REGION_DESC"));
		dto.setProviderRegionId(string(row, "REGION_ID"));
		dto.setProviderRelationsRep(string(row, "RELATIONS_REP"));
		dto.setCorrespondenceMethod(string(row, "CORRESPONDENCE_METHOD"));
		dto.setNoCorrespondence(string(row, "NO_CORRESPONDENCE"));
		dto.setUserProvider1(string(row, "USER_PROVIDER1"));
		dto.setUserProviderNote1(string(row, "USER_PROVIDER_NOTE1"));
		dto.setProviderComment(string(row, "COMMENTS"));
		return dto;
	}

	public ProviderDetailsDTO updateProviderDetails(UserProfile userProfile, ProviderDetailsDTO d) throws BusinessException
	{
		if (d == null || blank(d.getProviderId()))
		{
			throw missing("Provider id");
		}
		String region = blank(d.getProviderRegionId()) ? d.getProviderRegion() : d.getProviderRegionId();
		int rows = StandInDatabase.update("UPDATE PROVIDER SET SALUTATION = ?, FIRST_NAME = ?, LAST_NAME = ?, TITLE = ?,"
			+ " BIRTH_DATE = ?, GENDER = ?, SSN = ?, PROVIDER_TYPE = ?, SPECIALTY_ID = ?, PARTICIPATING = ?, UPIN = ?,"
			+ " DEA_NUMBER = ?, NPI = ?, EMAIL = ?, RISK_GROUP_CODE = ?, REGION_ID = ?, RELATIONS_REP = ?,"
			+ " CORRESPONDENCE_METHOD = ?, NO_CORRESPONDENCE = ?, USER_PROVIDER1 = ?, USER_PROVIDER_NOTE1 = ?, COMMENTS = ?"
			+ " WHERE PROVIDER_ID = ?", d.getProviderSalutation(), d.getProviderFirstName(), d.getProviderLastName(),
			d.getProviderTitle(), parse(d.getProviderDOBAsString(), DATE), d.getProviderGender(), d.getProviderSSN(),
			d.getProviderType(), d.getProviderSpecialty(), flag(d.getParticiptingProvider(), "N"), d.getProviderUPIN(),
			d.getProviderDEA(), d.getProviderNPI(), d.getProviderEMail(), riskGroupCode(d.getProviderRiskGroup()),
			region, d.getProviderRelationsRep(), d.getCorrespondenceMethod(), flag(d.getNoCorrespondence(), "N"),
			d.getUserProvider1(), d.getUserProviderNote1(), d.getProviderComment(), key(d.getProviderId()));
		if (rows == 0)
		{
			throw new BusinessException("No provider " + d.getProviderId());
		}
		return getProviderDetails(userProfile, d.getProviderId());
	}

	/**
	 * The facility with its details, or null when there is none of the id.
	 */
	public FacilityDetailsDTO getFacilityDetails(UserProfile userProfile, String facilityId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT F.*, R.DESCRIPTION RISK_GROUP_DESC FROM FACILITY F"
			+ " LEFT JOIN RISK_GROUP R ON R.RISK_GROUP_CODE = F.RISK_GROUP_CODE WHERE F.FACILITY_ID = ?", key(facilityId));
		if (row == null)
		{
			return null;
		}
		FacilityDetailsDTO dto = new FacilityDetailsDTO();
		dto.setFacilityId(string(row, "FACILITY_ID"));
		dto.setFacilityName(string(row, "FACILITY_NAME"));
		dto.setFacilityType(string(row, "FACILITY_TYPE"));
		dto.setParticipatingFacility(string(row, "PARTICIPATING"));
		dto.setFacilityTaxId(string(row, "TAX_ID"));
		dto.setFacilityNPI(string(row, "NPI"));
		dto.setFacilityRiskGroupDesc(string(row, "RISK_GROUP_DESC"));
		dto.setFacilityRegion(string(row, "REGION_ID"));
		dto.setFacilityRelationsRep(string(row, "RELATIONS_REP"));
		dto.setCorrespondenceMethod(string(row, "CORRESPONDENCE_METHOD"));
		dto.setUserFacility1(string(row, "USER_FACILITY1"));
		dto.setFacilityComments(string(row, "COMMENTS"));
		dto.setIdTemporary(string(row, "ID_TEMPORARY"));
		ArrayList<FacilityContactDTO> contacts = new ArrayList<FacilityContactDTO>();
		for (FacilityPhoneDTO phone : getFacilityContactPhones(userProfile, dto.getFacilityId()))
		{
			if ("Y".equals(phone.getActiveCode()))
			{
				FacilityContactDTO contact = new FacilityContactDTO();
				contact.setContactPhone(phone);
				contacts.add(contact);
			}
		}
		dto.setFacilityContactInfoList(contacts);
		return dto;
	}

	public FacilityDetailsDTO updateFacilityDetails(UserProfile userProfile, FacilityDetailsDTO d) throws BusinessException
	{
		if (d == null || blank(d.getFacilityId()))
		{
			throw missing("Facility id");
		}
		int rows = StandInDatabase.update("UPDATE FACILITY SET FACILITY_NAME = ?, FACILITY_TYPE = ?, PARTICIPATING = ?,"
			+ " TAX_ID = ?, NPI = ?, RISK_GROUP_CODE = ?, REGION_ID = ?, RELATIONS_REP = ?, CORRESPONDENCE_METHOD = ?,"
			+ " USER_FACILITY1 = ?, COMMENTS = ? WHERE FACILITY_ID = ?", d.getFacilityName(), d.getFacilityType(),
			flag(d.getParticipatingFacility(), "N"), d.getFacilityTaxId(), d.getFacilityNPI(),
			riskGroupCode(d.getFacilityRiskGroupDesc()), d.getFacilityRegion(), d.getFacilityRelationsRep(),
			d.getCorrespondenceMethod(), d.getUserFacility1(), d.getFacilityComments(), key(d.getFacilityId()));
		if (rows == 0)
		{
			throw new BusinessException("No facility " + d.getFacilityId());
		}
		return getFacilityDetails(userProfile, d.getFacilityId());
	}

	/**
	 * Adds a provider under the given id, or under the next free one; its last name is required.
	 */
	public NewProvider createNewProvider(UserProfile userProfile, NewProviderDTO provider) throws BusinessException
	{
		if (provider == null || blank(provider.getLastName()))
		{
			throw missing("Provider last name");
		}
		String id = blank(provider.getProviderId()) ? "P" + nextValue("PROVIDER_ID_SEQ") : provider.getProviderId().trim();
		if (StandInDatabase.queryOne("SELECT PROVIDER_ID FROM PROVIDER WHERE PROVIDER_ID = ?", id) != null)
		{
			String message = "Provider " + id + " already exists";
			throw new BusinessException(message, new DuplicateDataException(message));
		}
		StandInDatabase.update("INSERT INTO PROVIDER (PROVIDER_ID, FIRST_NAME, LAST_NAME) VALUES (?, ?, ?)", id,
			text(provider.getFirstName()), text(provider.getLastName()));
		provider.setProviderId(id);
		return provider;
	}

	/**
	 * Adds a facility under the given id, or under the next free one; its name is required.
	 */
	public NewFacilityDTO createNewFacility(UserProfile userProfile, NewFacilityDTO facility) throws BusinessException
	{
		if (facility == null || blank(facility.getFacilityName()))
		{
			throw missing("Facility name");
		}
		String id = blank(facility.getFacilityId()) ? "F" + nextValue("FACILITY_ID_SEQ") : facility.getFacilityId().trim();
		if (StandInDatabase.queryOne("SELECT FACILITY_ID FROM FACILITY WHERE FACILITY_ID = ?", id) != null)
		{
			String message = "Facility " + id + " already exists";
			throw new BusinessException(message, new DuplicateDataException(message));
		}
		StandInDatabase.update("INSERT INTO FACILITY (FACILITY_ID, FACILITY_NAME) VALUES (?, ?)", id,
			text(facility.getFacilityName()));
		facility.setFacilityId(id);
		return facility;
	}

	// ---- provider phones, addresses and other contacts

	public ArrayList<ProviderPhoneDTO> getProviderContactPhones(UserProfile userProfile, String providerId)
		throws BusinessException
	{
		ArrayList<ProviderPhoneDTO> phones = new ArrayList<ProviderPhoneDTO>();
		for (Map<String, Object> row : owned("PROVIDER_PHONE", "PROVIDER", providerId, "PRIMARY_PHONE DESC, PHONE_SEQ"))
		{
			phones.add(providerPhone(row));
		}
		return phones;
	}

	public ProviderPhoneDTO createProviderContactPhone(UserProfile userProfile, ProviderPhoneDTO p) throws BusinessException
	{
		long seq = insert("PROVIDER_PHONE", "PROVIDER", p.getProviderId(), PHONE_COLUMNS,
			phoneValues(p.getPhoneTypeId(), p.getPhone(), p.getPhoneComment(), p.getPrimaryPhone(), p.getActiveCode()));
		return providerPhone(row("PROVIDER_PHONE", "PHONE_SEQ", seq));
	}

	public ProviderPhoneDTO updateProviderContactPhone(UserProfile userProfile, ProviderPhoneDTO p) throws BusinessException
	{
		update("PROVIDER_PHONE", "PHONE_SEQ", p.getPhoneSeq(), PHONE_COLUMNS,
			phoneValues(p.getPhoneTypeId(), p.getPhone(), p.getPhoneComment(), p.getPrimaryPhone(), p.getActiveCode()));
		return providerPhone(row("PROVIDER_PHONE", "PHONE_SEQ", p.getPhoneSeq()));
	}

	public ProviderPhoneDTO deleteProviderContactPhone(UserProfile userProfile, ProviderPhoneDTO p) throws BusinessException
	{
		delete("PROVIDER_PHONE", "PHONE_SEQ", p.getPhoneSeq());
		return p;
	}

	public ArrayList<ProviderAddressDTO> getProviderContactAddresses(UserProfile userProfile, String providerId)
		throws BusinessException
	{
		ArrayList<ProviderAddressDTO> addresses = new ArrayList<ProviderAddressDTO>();
		for (Map<String, Object> row : owned("PROVIDER_ADDRESS", "PROVIDER", providerId,
			"PRIMARY_ADDRESS DESC, ADDRESS_SEQ"))
		{
			addresses.add(providerAddress(row));
		}
		return addresses;
	}

	public ProviderAddressDTO createProviderContactAddress(UserProfile userProfile, ProviderAddressDTO a)
		throws BusinessException
	{
		long seq = insert("PROVIDER_ADDRESS", "PROVIDER", a.getProviderId(), ADDRESS_COLUMNS, addressValues(a.getAddressTypeId(),
			a.getAddress1(), a.getAddress2(), a.getCity(), a.getStateId(), a.getZip(), a.getCounty(), a.getComment(),
			a.getPrimaryAddress(), a.getActiveCode()));
		return providerAddress(row("PROVIDER_ADDRESS", "ADDRESS_SEQ", seq));
	}

	public ProviderAddressDTO updateProviderContactAddress(UserProfile userProfile, ProviderAddressDTO a)
		throws BusinessException
	{
		update("PROVIDER_ADDRESS", "ADDRESS_SEQ", a.getAddressSeq(), ADDRESS_COLUMNS, addressValues(a.getAddressTypeId(),
			a.getAddress1(), a.getAddress2(), a.getCity(), a.getStateId(), a.getZip(), a.getCounty(), a.getComment(),
			a.getPrimaryAddress(), a.getActiveCode()));
		return providerAddress(row("PROVIDER_ADDRESS", "ADDRESS_SEQ", a.getAddressSeq()));
	}

	public ProviderAddressDTO deleteProviderContactAddress(UserProfile userProfile, ProviderAddressDTO a)
		throws BusinessException
	{
		delete("PROVIDER_ADDRESS", "ADDRESS_SEQ", a.getAddressSeq());
		return a;
	}

	public ArrayList<ProviderOtherContactDTO> getProviderOtherContacts(UserProfile userProfile, String providerId)
		throws BusinessException
	{
		ArrayList<ProviderOtherContactDTO> contacts = new ArrayList<ProviderOtherContactDTO>();
		for (Map<String, Object> row : owned("PROVIDER_CONTACT", "PROVIDER", providerId, "CONTACT_PRIMARY DESC, CONTACT_SEQ"))
		{
			contacts.add(providerContact(row));
		}
		return contacts;
	}

	public ProviderOtherContactDTO createProviderOtherContact(UserProfile userProfile, ProviderOtherContactDTO c)
		throws BusinessException
	{
		long seq = insert("PROVIDER_CONTACT", "PROVIDER", c.getProviderId(), CONTACT_COLUMNS, providerContactValues(c));
		return providerContact(row("PROVIDER_CONTACT", "CONTACT_SEQ", seq));
	}

	public ProviderOtherContactDTO updateProviderOtherContact(UserProfile userProfile, ProviderOtherContactDTO c)
		throws BusinessException
	{
		update("PROVIDER_CONTACT", "CONTACT_SEQ", c.getProviderContactSeq(), CONTACT_COLUMNS, providerContactValues(c));
		return providerContact(row("PROVIDER_CONTACT", "CONTACT_SEQ", c.getProviderContactSeq()));
	}

	public ProviderOtherContactDTO deleteProviderOtherContact(UserProfile userProfile, ProviderOtherContactDTO c)
		throws BusinessException
	{
		delete("PROVIDER_CONTACT", "CONTACT_SEQ", c.getProviderContactSeq());
		return c;
	}

	// ---- facility phones, addresses and other contacts

	public ArrayList<FacilityPhoneDTO> getFacilityContactPhones(UserProfile userProfile, String facilityId)
		throws BusinessException
	{
		ArrayList<FacilityPhoneDTO> phones = new ArrayList<FacilityPhoneDTO>();
		for (Map<String, Object> row : owned("FACILITY_PHONE", "FACILITY", facilityId, "PRIMARY_PHONE DESC, PHONE_SEQ"))
		{
			phones.add(facilityPhone(row));
		}
		return phones;
	}

	public FacilityPhoneDTO createFacilityContactPhone(UserProfile userProfile, FacilityPhoneDTO p) throws BusinessException
	{
		long seq = insert("FACILITY_PHONE", "FACILITY", p.getFacilityId(), PHONE_COLUMNS,
			phoneValues(p.getPhoneTypeId(), p.getPhone(), p.getPhoneComment(), p.getPrimaryPhone(), p.getActiveCode()));
		return facilityPhone(row("FACILITY_PHONE", "PHONE_SEQ", seq));
	}

	public FacilityPhoneDTO updateFacilityContactPhone(UserProfile userProfile, FacilityPhoneDTO p) throws BusinessException
	{
		update("FACILITY_PHONE", "PHONE_SEQ", p.getPhoneSeq(), PHONE_COLUMNS,
			phoneValues(p.getPhoneTypeId(), p.getPhone(), p.getPhoneComment(), p.getPrimaryPhone(), p.getActiveCode()));
		return facilityPhone(row("FACILITY_PHONE", "PHONE_SEQ", p.getPhoneSeq()));
	}

	public FacilityPhoneDTO deleteFacilityContactPhone(UserProfile userProfile, FacilityPhoneDTO p) throws BusinessException
	{
		delete("FACILITY_PHONE", "PHONE_SEQ", p.getPhoneSeq());
		return p;
	}

	public ArrayList<FacilityAddressDTO> getFacilityContactAddresses(UserProfile userProfile, String facilityId)
		throws BusinessException
	{
		ArrayList<FacilityAddressDTO> addresses = new ArrayList<FacilityAddressDTO>();
		for (Map<String, Object> row : owned("FACILITY_ADDRESS", "FACILITY", facilityId,
			"PRIMARY_ADDRESS DESC, ADDRESS_SEQ"))
		{
			addresses.add(facilityAddress(row));
		}
		return addresses;
	}

	public FacilityAddressDTO createFacilityContactAddress(UserProfile userProfile, FacilityAddressDTO a)
		throws BusinessException
	{
		long seq = insert("FACILITY_ADDRESS", "FACILITY", a.getFacilityId(), ADDRESS_COLUMNS, addressValues(a.getAddressTypeId(),
			a.getAddress1(), a.getAddress2(), a.getCity(), a.getStateId(), a.getZip(), a.getCounty(), a.getComment(),
			a.getPrimaryAddress(), a.getActiveCode()));
		return facilityAddress(row("FACILITY_ADDRESS", "ADDRESS_SEQ", seq));
	}

	public FacilityAddressDTO updateFacilityContactAddress(UserProfile userProfile, FacilityAddressDTO a)
		throws BusinessException
	{
		update("FACILITY_ADDRESS", "ADDRESS_SEQ", a.getAddressSeq(), ADDRESS_COLUMNS, addressValues(a.getAddressTypeId(),
			a.getAddress1(), a.getAddress2(), a.getCity(), a.getStateId(), a.getZip(), a.getCounty(), a.getComment(),
			a.getPrimaryAddress(), a.getActiveCode()));
		return facilityAddress(row("FACILITY_ADDRESS", "ADDRESS_SEQ", a.getAddressSeq()));
	}

	public FacilityAddressDTO deleteFacilityContactAddress(UserProfile userProfile, FacilityAddressDTO a)
		throws BusinessException
	{
		delete("FACILITY_ADDRESS", "ADDRESS_SEQ", a.getAddressSeq());
		return a;
	}

	public ArrayList<FacilityOtherContactDTO> getFacilityOtherContacts(UserProfile userProfile, String facilityId)
		throws BusinessException
	{
		ArrayList<FacilityOtherContactDTO> contacts = new ArrayList<FacilityOtherContactDTO>();
		for (Map<String, Object> row : owned("FACILITY_CONTACT", "FACILITY", facilityId, "CONTACT_PRIMARY DESC, CONTACT_SEQ"))
		{
			contacts.add(facilityContact(row));
		}
		return contacts;
	}

	public FacilityOtherContactDTO createFacilityOtherContact(UserProfile userProfile, FacilityOtherContactDTO c)
		throws BusinessException
	{
		long seq = insert("FACILITY_CONTACT", "FACILITY", c.getFacilityId(), CONTACT_COLUMNS, facilityContactValues(c));
		return facilityContact(row("FACILITY_CONTACT", "CONTACT_SEQ", seq));
	}

	public FacilityOtherContactDTO updateFacilityOtherContact(UserProfile userProfile, FacilityOtherContactDTO c)
		throws BusinessException
	{
		update("FACILITY_CONTACT", "CONTACT_SEQ", c.getFacilityContactSeq(), CONTACT_COLUMNS, facilityContactValues(c));
		return facilityContact(row("FACILITY_CONTACT", "CONTACT_SEQ", c.getFacilityContactSeq()));
	}

	public FacilityOtherContactDTO deleteFacilityOtherContact(UserProfile userProfile, FacilityOtherContactDTO c)
		throws BusinessException
	{
		delete("FACILITY_CONTACT", "CONTACT_SEQ", c.getFacilityContactSeq());
		return c;
	}

	// ---- plans and risk groups

	public PlanHistoryResultListDTO getProviderPlanHistoryResultListDTOBySearchCriteria(UserProfile userProfile,
		PlanSearchCriteriaDTO criteria) throws BusinessException
	{
		return plans("PROVIDER", criteria);
	}

	public PlanHistoryResultListDTO getFacilityPlanHistoryResultListDTOBySearchCriteria(UserProfile userProfile,
		PlanSearchCriteriaDTO criteria) throws BusinessException
	{
		return plans("FACILITY", criteria);
	}

	private PlanHistoryResultListDTO plans(String kind, PlanSearchCriteriaDTO c) throws BusinessException
	{
		Where w = new Where();
		w.add("L." + kind + "_ID = ?", key(c.getId()));
		if (PlanStatusType.ACTIVE.name().equalsIgnoreCase(c.getCompletedState()))
		{
			w.add("(L.END_DATE IS NULL OR L.END_DATE >= CURRENT_DATE)");
		}
		else if (PlanStatusType.INACTIVE.name().equalsIgnoreCase(c.getCompletedState()))
		{
			w.add("L.END_DATE < CURRENT_DATE");
		}
		w.contains("L.CARRIER_ID", c.getBenefitCarrier());
		w.contains("L.PLAN_ID", c.getBenefitPlan());
		w.contains("L.PRODUCT_ID", c.getBenefitProduct());
		w.contains("L.REGION_ID", c.getBenefitRegion());
		w.contains("L.SUBPROGRAM_ID", c.getBenefitSubprogram());
		w.contains("L.LEVEL_IN_PLAN", c.getLevelInPlan());
		w.contains("L.PARTICIPATION_LEVEL", c.getParticipationLevelDescription());
		if (c.getInplanStartDate() != null)
		{
			w.add("L.START_DATE = ?", new java.sql.Date(c.getInplanStartDate().getTime()));
		}
		if (c.getInplanEndDate() != null)
		{
			w.add("L.END_DATE = ?", new java.sql.Date(c.getInplanEndDate().getTime()));
		}
		ArrayList<PlanHistoryDTO> plans = new ArrayList<PlanHistoryDTO>();
		for (Map<String, Object> row : w.query("SELECT L.* FROM " + kind + "_PLAN L WHERE 1 = 1",
			" ORDER BY L.START_DATE DESC, L.PLAN_SEQ DESC"))
		{
			PlanHistoryDTO plan = new PlanHistoryDTO();
			plan.setBenefitCarrier(string(row, "CARRIER_ID"));
			plan.setBenefitProduct(string(row, "PRODUCT_ID"));
			plan.setBenefitRegion(string(row, "REGION_ID"));
			plan.setBenefitSubprogram(string(row, "SUBPROGRAM_ID"));
			plan.setBenefitPlan(string(row, "PLAN_ID"));
			plan.setInplanStartDateAsString(format(row.get("START_DATE"), DATE));
			plan.setInplanEndDateAsString(format(row.get("END_DATE"), DATE));
			plan.setLevelInPlan(string(row, "LEVEL_IN_PLAN"));
			plan.setParticipationLevelDescription(string(row, "PARTICIPATION_LEVEL"));
			plans.add(plan);
		}
		PlanHistoryResultListDTO result = new PlanHistoryResultListDTO();
		result.setResultCount(plans.size());
		result.setSearchResultList(plans);
		return result;
	}

	public ProviderNotInPlanLookupDTO isProviderInPlan(UserProfile userProfile, ProviderSearchCriteriaDTO c)
		throws BusinessException
	{
		ProviderNotInPlanLookupDTO result = new ProviderNotInPlanLookupDTO();
		result.setId(key(c.getProviderId()));
		result.setInPlanFlag(inPlan("PROVIDER", c.getProviderId(), c.getMemberCoverageLookupId(), c.getEventDateAsString()));
		return result;
	}

	public FacilityNotInPlanLookupDTO isFacilityInPlan(UserProfile userProfile, FacilitySearchCriteriaDTO c)
		throws BusinessException
	{
		FacilityNotInPlanLookupDTO result = new FacilityNotInPlanLookupDTO();
		result.setId(key(c.getFacilityId()));
		result.setInPlanFlag(inPlan("FACILITY", c.getFacilityId(), c.getMemberCoverageIdDTO(), c.getEventDateAsString()));
		return result;
	}

	public ProviderInRiskGroupLookupDTO isProviderInRiskGroup(UserProfile userProfile, ProviderSearchCriteriaDTO c)
		throws BusinessException
	{
		Map<String, Object> provider = StandInDatabase.queryOne("SELECT RISK_GROUP_CODE FROM PROVIDER WHERE PROVIDER_ID = ?",
			key(c.getProviderId()));
		ProviderInRiskGroupLookupDTO result = new ProviderInRiskGroupLookupDTO();
		result.setId(key(c.getProviderId()));
		result.setInRiskGroup(inMemberRiskGroup(c.getMemberId(), provider == null ? null : string(provider, "RISK_GROUP_CODE"),
			parse(c.getEventDateAsString(), DATE)));
		return result;
	}

	public FacilityInRiskGroupLookupDTO isFacilityInRiskGroup(UserProfile userProfile, FacilitySearchCriteriaDTO c)
		throws BusinessException
	{
		Map<String, Object> facility = StandInDatabase.queryOne("SELECT RISK_GROUP_CODE FROM FACILITY WHERE FACILITY_ID = ?",
			key(c.getFacilityId()));
		FacilityInRiskGroupLookupDTO result = new FacilityInRiskGroupLookupDTO();
		result.setId(key(c.getFacilityId()));
		result.setInRiskGroup(inMemberRiskGroup(c.getMemberId(), facility == null ? null : string(facility, "RISK_GROUP_CODE"),
			parse(c.getEventDateAsString(), DATE)));
		return result;
	}

	public String getRiskGroupDescription(UserProfile userProfile, String memberId, String providerId)
		throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT R.DESCRIPTION FROM PROVIDER P"
			+ " JOIN RISK_GROUP R ON R.RISK_GROUP_CODE = P.RISK_GROUP_CODE WHERE P.PROVIDER_ID = ?", key(providerId));
		return row == null ? null : string(row, "DESCRIPTION");
	}

	// ---- the member's PCPs and providers

	public MemberPCPProfileResultListDTO getAllMemberPCPProfileDTOBySearchCriteria(UserProfile userProfile,
		MemberPCPProfileDTO c) throws BusinessException
	{
		Where w = new Where();
		w.add("H.MEMBER_ID = ?", c.getMemberId());
		w.prefix("P.FIRST_NAME", c.getFirstName());
		w.prefix("P.LAST_NAME", c.getLastName());
		w.codeOrName("H.PCP_TYPE", "T.DESCRIPTION", c.getPcpType());
		w.prefix("H.PROVIDER_ID", key(c.getProviderId()));
		w.codeOrName("H.RISK_GROUP_CODE", "R.DESCRIPTION", c.getRiskGroupDesc());
		w.onDay("H.START_DATE", parse(c.getStartDateAsString(), DATE_TIME, DATE));
		w.onDay("H.END_DATE", parse(c.getEndDateAsString(), DATE_TIME, DATE));
		ArrayList<MemberPCPProfileDTO> pcps = new ArrayList<MemberPCPProfileDTO>();
		for (Map<String, Object> row : w.query(PCP_ROWS + " WHERE 1 = 1", " ORDER BY H.START_DATE DESC, H.PCP_SEQ DESC"))
		{
			pcps.add(pcp(row));
		}
		MemberPCPProfileResultListDTO result = new MemberPCPProfileResultListDTO();
		result.setMemberPCPProfileList(pcps);
		return result;
	}

	public void saveMemberPCPHistory(UserProfile userProfile, MemberPCPDTO pcp) throws BusinessException
	{
		if (blank(pcp.getMemberId()))
		{
			throw missing("Member id");
		}
		if (blank(pcp.getProviderId()))
		{
			throw missing("Provider id");
		}
		if (blank(pcp.getPcpType()))
		{
			throw missing("PCP type");
		}
		Map<String, Object> provider = StandInDatabase.queryOne("SELECT RISK_GROUP_CODE FROM PROVIDER WHERE PROVIDER_ID = ?",
			key(pcp.getProviderId()));
		if (provider == null)
		{
			throw invalid("No provider " + pcp.getProviderId());
		}
		Date start = parse(pcp.getStartDateAsString(), DATE_TIME, DATE);
		StandInDatabase.insert("INSERT INTO MEMBER_PCP (MEMBER_ID, PROVIDER_ID, ADDRESS_SEQ, PCP_TYPE, RISK_GROUP_CODE,"
			+ " START_DATE) VALUES (?, ?, ?, ?, ?, ?)", pcp.getMemberId(), key(pcp.getProviderId()),
			pcp.getProviderAddressSeq(), pcp.getPcpType(), provider.get("RISK_GROUP_CODE"), start == null ? new Date() : start);
	}

	public void updateMemberPCPHistory(UserProfile userProfile, String memberId, String providerAddrSeq, String pcpType)
		throws BusinessException
	{
		if (blank(memberId) || blank(pcpType))
		{
			throw missing("Member id and PCP type");
		}
		StandInDatabase.update("UPDATE MEMBER_PCP SET END_DATE = ? WHERE MEMBER_ID = ? AND PCP_TYPE = ? AND END_DATE IS NULL",
			new Date(), memberId, pcpType);
	}

	public MemberPCPProfileDTO updateMemberPCPHistory(UserProfile userProfile, String memberId, String providerAddrSeq,
		String pcpType, String startDateAsString, String endDateAsString) throws BusinessException
	{
		Date start = parse(startDateAsString, DATE_TIME, DATE);
		if (blank(memberId) || blank(providerAddrSeq) || start == null)
		{
			throw missing("Member, provider and start date");
		}
		Map<String, Object> row = StandInDatabase.queryOne("SELECT H.PCP_SEQ FROM MEMBER_PCP H"
			+ " LEFT JOIN PCP_TYPE T ON T.PCP_TYPE_ID = H.PCP_TYPE WHERE H.MEMBER_ID = ?"
			+ " AND (H.PROVIDER_ID = ? OR CAST(H.ADDRESS_SEQ AS VARCHAR) = ?) AND (H.PCP_TYPE = ? OR T.DESCRIPTION = ?)"
			+ " AND H.START_DATE >= ? AND H.START_DATE < ?", memberId, key(providerAddrSeq), providerAddrSeq.trim(), pcpType,
			pcpType, start, new Date(start.getTime() + 1000));
		if (row == null)
		{
			throw new BusinessException("No PCP history of member " + memberId + " for " + providerAddrSeq + " from "
				+ startDateAsString);
		}
		StandInDatabase.update("UPDATE MEMBER_PCP SET END_DATE = ? WHERE PCP_SEQ = ?",
			parse(endDateAsString, DATE_TIME, DATE), row.get("PCP_SEQ"));
		return pcp(StandInDatabase.queryOne(PCP_ROWS + " WHERE H.PCP_SEQ = ?", row.get("PCP_SEQ")));
	}

	/**
	 * The member's provider links, latest seen first. "In plan" is whether the provider is in any plan today, as the
	 * member's coverages are not kept here; "in risk group" is as {@link #isProviderInRiskGroup} for today.
	 */
	public ArrayList<MemberProviderModelDTO> getAllProvidersForMemberBySearchCriteria(UserProfile userProfile,
		MemberProviderSearchCriteria c) throws BusinessException
	{
		Where w = new Where();
		w.add("MP.MEMBER_ID = ?", c.getMemberId());
		// A removed link is kept inactive.
		w.add("MP.ACTIVE_CODE = 'Y'");
		if (!blank(c.getProviderId()))
		{
			w.add("MP.PROVIDER_ID = ?", key(c.getProviderId()));
		}
		Date today = startOfDay(new Date());
		ArrayList<MemberProviderModelDTO> providers = new ArrayList<MemberProviderModelDTO>();
		for (Map<String, Object> row : w.query("SELECT MP.*, P.FIRST_NAME, P.LAST_NAME, P.RISK_GROUP_CODE,"
			+ " T.DESCRIPTION TYPE_DESC, S.DESCRIPTION SPECIALTY_DESC, E.DESCRIPTION EVENT_TYPE_DESC,"
			+ " (SELECT COUNT(*) FROM PROVIDER_PLAN L WHERE L.PROVIDER_ID = MP.PROVIDER_ID AND L.START_DATE <= CURRENT_DATE"
			+ " AND (L.END_DATE IS NULL OR L.END_DATE >= CURRENT_DATE)) PLANS"
			+ " FROM MEMBER_PROVIDER MP LEFT JOIN PROVIDER P ON P.PROVIDER_ID = MP.PROVIDER_ID"
			+ " LEFT JOIN PROVFAC_CODE T ON T.LIST_NAME = 'PROVIDER_TYPE' AND T.CODE = P.PROVIDER_TYPE"
			+ " LEFT JOIN PROVFAC_CODE S ON S.LIST_NAME = 'SPECIALTY' AND S.CODE = P.SPECIALTY_ID"
			+ " LEFT JOIN EVENT_TYPE E ON E.EVENT_TYPE_CODE = MP.EVENT_TYPE_CODE WHERE 1 = 1",
			" ORDER BY MP.LAST_SEEN_DATE DESC NULLS LAST, MP.MEMBER_PROVIDER_SEQ DESC"))
		{
			MemberProviderModelDTO dto = new MemberProviderModelDTO();
			dto.setMemberId(string(row, "MEMBER_ID"));
			dto.setMemberProviderSeq(string(row, "MEMBER_PROVIDER_SEQ"));
			dto.setProviderId(string(row, "PROVIDER_ID"));
			dto.setClientCode(string(row, "CLIENT_CODE"));
			dto.setActiveCode(string(row, "ACTIVE_CODE"));
			dto.setProviderFirstName(string(row, "FIRST_NAME"));
			dto.setProviderLastName(string(row, "LAST_NAME"));
			dto.setProviderDisplayName(fullName(string(row, "LAST_NAME"), string(row, "FIRST_NAME")));
			dto.setProviderTypeDescription(string(row, "TYPE_DESC"));
			dto.setSpecialty(string(row, "SPECIALTY_DESC"));
			dto.setProviderFirstSeenDate((Date) row.get("FIRST_SEEN_DATE"));
			dto.setProviderLastSeenDate((Date) row.get("LAST_SEEN_DATE"));
			dto.setEventTypeId(string(row, "EVENT_TYPE_CODE"));
			dto.setEventTypeValue(string(row, "EVENT_TYPE_DESC"));
			dto.setCaseSeq(string(row, "CASE_SEQ"));
			dto.setEventSeq(string(row, "EVENT_SEQ"));
			if (row.get("CASE_SEQ") != null)
			{
				dto.setCaseOrEventDescription("Case " + row.get("CASE_SEQ"));
			}
			else if (row.get("EVENT_SEQ") != null)
			{
				dto.setCaseOrEventDescription((row.get("EVENT_TYPE_DESC") == null ? "Event" : string(row, "EVENT_TYPE_DESC")) + " "
					+ row.get("EVENT_SEQ"));
			}
			dto.setProviderInMemberCase(row.get("CASE_SEQ") != null);
			dto.setProviderInMemberPlan(((Number) row.get("PLANS")).intValue() > 0);
			dto.setProviderInMemberRiskGroup(inMemberRiskGroup(dto.getMemberId(), string(row, "RISK_GROUP_CODE"), today));
			providers.add(dto);
		}
		return page(providers, 0, c.getMaxResults());
	}

	// ---- helpers

	private static boolean inPlan(String kind, String ownerId, MemberCoverageLookupIdDTO coverage, String eventDate)
		throws BusinessException
	{
		Date date = parse(eventDate, DATE);
		Where w = new Where();
		w.add("L." + kind + "_ID = ?", key(ownerId));
		w.add("L.START_DATE <= ?", date);
		w.add("(L.END_DATE IS NULL OR L.END_DATE >= ?)", date);
		if (coverage != null)
		{
			w.planIds(coverage.getPlanId(), coverage.getProductId(), coverage.getCarrierId(), coverage.getRegionId(),
				coverage.getSubprogramId());
		}
		return !w.query("SELECT L.PLAN_SEQ FROM " + kind + "_PLAN L WHERE 1 = 1", "").isEmpty();
	}

	/**
	 * Whether the risk group is one of the member's on the date: those of the member's PCPs then. A member without
	 * a risk group then excludes no one.
	 */
	private static boolean inMemberRiskGroup(String memberId, String riskGroup, Date date) throws BusinessException
	{
		Date day = date == null ? new Date() : date;
		List<Map<String, Object>> rows = StandInDatabase.query("SELECT DISTINCT RISK_GROUP_CODE FROM MEMBER_PCP"
			+ " WHERE MEMBER_ID = ? AND RISK_GROUP_CODE IS NOT NULL AND START_DATE < ? AND (END_DATE IS NULL OR END_DATE >= ?)",
			memberId, new Date(day.getTime() + DAY), day);
		if (rows.isEmpty())
		{
			return true;
		}
		for (Map<String, Object> row : rows)
		{
			if (string(row, "RISK_GROUP_CODE").equals(riskGroup))
			{
				return true;
			}
		}
		return false;
	}

	private static String riskGroupCode(String codeOrDescription) throws BusinessException
	{
		String value = text(codeOrDescription);
		if (value == null)
		{
			return null;
		}
		Map<String, Object> row = StandInDatabase.queryOne("SELECT RISK_GROUP_CODE FROM RISK_GROUP"
			+ " WHERE UPPER(RISK_GROUP_CODE) = ? OR UPPER(DESCRIPTION) = ?", value.toUpperCase(), value.toUpperCase());
		if (row == null)
		{
			throw invalid("No risk group " + value);
		}
		return string(row, "RISK_GROUP_CODE");
	}

	private static long nextValue(String sequence) throws BusinessException
	{
		return ((Number) StandInDatabase.queryOne("SELECT NEXT VALUE FOR " + sequence + " N").get("N")).longValue();
	}

	private static <T extends LookupBaseDTO<String>> ArrayList<T> codes(String list, Class<T> type) throws BusinessException
	{
		ArrayList<T> codes = new ArrayList<T>();
		for (Map<String, Object> row : StandInDatabase.query(
			"SELECT * FROM PROVFAC_CODE WHERE LIST_NAME = ? ORDER BY DISPLAY_SEQ, DESCRIPTION", list))
		{
			T code;
			try
			{
				code = type.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new BusinessException(e.toString(), e);
			}
			code.setId(string(row, "CODE"));
			code.setDescription(string(row, "DESCRIPTION"));
			code.setActiveCode(string(row, "ACTIVE_CODE"));
			codes.add(code);
		}
		return codes;
	}

	private static ArrayList<String> prefixes() throws BusinessException
	{
		ArrayList<String> prefixes = new ArrayList<String>();
		for (Map<String, Object> row : StandInDatabase.query(
			"SELECT DESCRIPTION FROM PROVFAC_CODE WHERE LIST_NAME = 'PREFIX' AND ACTIVE_CODE = 'Y' ORDER BY DISPLAY_SEQ"))
		{
			prefixes.add(string(row, "DESCRIPTION"));
		}
		return prefixes;
	}

	private static List<Map<String, Object>> owned(String table, String kind, String ownerId, String order)
		throws BusinessException
	{
		return StandInDatabase.query("SELECT * FROM " + table + " WHERE " + kind + "_ID = ? ORDER BY " + order, key(ownerId));
	}

	private static Map<String, Object> row(String table, String seqColumn, Object seq) throws BusinessException
	{
		return StandInDatabase.queryOne("SELECT * FROM " + table + " WHERE " + seqColumn + " = ?", seq);
	}

	private static long insert(String table, String kind, String ownerId, String columns, Object[] values)
		throws BusinessException
	{
		if (blank(ownerId))
		{
			throw missing(kind.charAt(0) + kind.substring(1).toLowerCase() + " id");
		}
		Object[] params = new Object[values.length + 1];
		params[0] = key(ownerId);
		System.arraycopy(values, 0, params, 1, values.length);
		StringBuilder marks = new StringBuilder("?");
		for (int i = 0; i < values.length; i++)
		{
			marks.append(", ?");
		}
		return StandInDatabase.insert("INSERT INTO " + table + " (" + kind + "_ID, " + columns + ") VALUES (" + marks + ")",
			params);
	}

	private static void update(String table, String seqColumn, Integer seq, String columns, Object[] values)
		throws BusinessException
	{
		if (seq == null)
		{
			throw missing("Sequence number");
		}
		Object[] params = Arrays.copyOf(values, values.length + 1);
		params[values.length] = seq;
		if (StandInDatabase.update("UPDATE " + table + " SET " + columns.replace(",", " = ?,") + " = ? WHERE " + seqColumn
			+ " = ?", params) == 0)
		{
			throw new BusinessException("No row " + seq + " in " + table);
		}
	}

	private static void delete(String table, String seqColumn, Integer seq) throws BusinessException
	{
		if (seq == null)
		{
			throw missing("Sequence number");
		}
		if (StandInDatabase.update("DELETE FROM " + table + " WHERE " + seqColumn + " = ?", seq) == 0)
		{
			throw new BusinessException("No row " + seq + " in " + table);
		}
	}

	private static Object[] phoneValues(String typeId, String phone, String comment, String primary, String active)
		throws BusinessException
	{
		if (blank(phone))
		{
			throw missing("Phone number");
		}
		return new Object[] { typeId, phone.trim(), comment, flag(primary, "N"), flag(active, "Y") };
	}

	private static Object[] addressValues(String typeId, String address1, String address2, String city, String state,
		String zip, String county, String comment, String primary, String active) throws BusinessException
	{
		if (blank(address1) && blank(city) && blank(zip))
		{
			throw missing("Address");
		}
		return new Object[] { typeId, address1, address2, city, state, zip, county, comment, flag(primary, "N"),
			flag(active, "Y") };
	}

	private static Object[] providerContactValues(ProviderOtherContactDTO c)
	{
		ProviderPhoneDTO phone = c.getPhone();
		return contactValues(c.getProviderContactType(), c.getSalutation(), c.getFirstName(), c.getLastName(), c.getEmail(),
			c.getComment(), c.getContactPrimary(), c.getActive(), phone == null ? null : phone.getPhoneTypeId(),
			phone == null ? null : phone.getPhone(), c.getAddress());
	}

	private static Object[] facilityContactValues(FacilityOtherContactDTO c)
	{
		FacilityPhoneDTO phone = c.getPhone();
		return contactValues(c.getFacilityContactType(), c.getSalutation(), c.getFirstName(), c.getLastName(), c.getEmail(),
			c.getComment(), c.getContactPrimary(), c.getActive(), phone == null ? null : phone.getPhoneTypeId(),
			phone == null ? null : phone.getPhone(), c.getAddress());
	}

	private static Object[] contactValues(String type, String salutation, String firstName, String lastName, String email,
		String comment, String primary, String active, String phoneType, String phone, AddressLookupDTO a)
	{
		return new Object[] { type, salutation, firstName, lastName, email, comment, flag(primary, "N"), flag(active, "Y"),
			blank(phone) ? null : phoneType, blank(phone) ? null : phone.trim(), a == null ? null : a.getAddress1(),
			a == null ? null : a.getAddress2(), a == null ? null : a.getCity(), a == null ? null : a.getStateId(),
			a == null ? null : a.getZip(), a == null ? null : a.getCounty() };
	}

	private static ProviderPhoneDTO providerPhone(Map<String, Object> row)
	{
		ProviderPhoneDTO dto = new ProviderPhoneDTO();
		dto.setProviderId(string(row, "PROVIDER_ID"));
		dto.setPhoneSeq(integer(row, "PHONE_SEQ"));
		dto.setPhoneTypeId(string(row, "PHONE_TYPE_ID"));
		dto.setPhone(string(row, "PHONE"));
		dto.setPhoneComment(string(row, "PHONE_COMMENT"));
		dto.setPrimaryPhone(string(row, "PRIMARY_PHONE"));
		dto.setActiveCode(string(row, "ACTIVE_CODE"));
		dto.setRowCreated((Date) row.get("ROW_CREATED"));
		return dto;
	}

	private static FacilityPhoneDTO facilityPhone(Map<String, Object> row)
	{
		FacilityPhoneDTO dto = new FacilityPhoneDTO();
		dto.setFacilityId(string(row, "FACILITY_ID"));
		dto.setPhoneSeq(integer(row, "PHONE_SEQ"));
		dto.setPhoneTypeId(string(row, "PHONE_TYPE_ID"));
		dto.setPhone(string(row, "PHONE"));
		dto.setPhoneComment(string(row, "PHONE_COMMENT"));
		dto.setPrimaryPhone(string(row, "PRIMARY_PHONE"));
		dto.setActiveCode(string(row, "ACTIVE_CODE"));
		dto.setRowCreated((Date) row.get("ROW_CREATED"));
		return dto;
	}

	private static ProviderAddressDTO providerAddress(Map<String, Object> row)
	{
		ProviderAddressDTO dto = new ProviderAddressDTO();
		dto.setProviderId(string(row, "PROVIDER_ID"));
		dto.setAddressSeq(integer(row, "ADDRESS_SEQ"));
		dto.setAddressTypeId(string(row, "ADDRESS_TYPE_ID"));
		dto.setAddress1(string(row, "ADDRESS1"));
		dto.setAddress2(string(row, "ADDRESS2"));
		dto.setCity(string(row, "CITY"));
		dto.setStateId(string(row, "STATE_ID"));
		dto.setZip(string(row, "ZIP"));
		dto.setCounty(string(row, "COUNTY"));
		dto.setComment(string(row, "COMMENTS"));
		dto.setPrimaryAddress(string(row, "PRIMARY_ADDRESS"));
		dto.setActiveCode(string(row, "ACTIVE_CODE"));
		return dto;
	}

	private static FacilityAddressDTO facilityAddress(Map<String, Object> row)
	{
		FacilityAddressDTO dto = new FacilityAddressDTO();
		dto.setFacilityId(string(row, "FACILITY_ID"));
		dto.setAddressSeq(integer(row, "ADDRESS_SEQ"));
		dto.setAddressTypeId(string(row, "ADDRESS_TYPE_ID"));
		dto.setAddress1(string(row, "ADDRESS1"));
		dto.setAddress2(string(row, "ADDRESS2"));
		dto.setCity(string(row, "CITY"));
		dto.setStateId(string(row, "STATE_ID"));
		dto.setZip(string(row, "ZIP"));
		dto.setCounty(string(row, "COUNTY"));
		dto.setComment(string(row, "COMMENTS"));
		dto.setPrimaryAddress(string(row, "PRIMARY_ADDRESS"));
		dto.setActiveCode(string(row, "ACTIVE_CODE"));
		return dto;
	}

	private static ProviderOtherContactDTO providerContact(Map<String, Object> row)
	{
		ProviderOtherContactDTO dto = new ProviderOtherContactDTO();
		dto.setProviderId(string(row, "PROVIDER_ID"));
		dto.setProviderContactSeq(integer(row, "CONTACT_SEQ"));
		dto.setProviderContactType(string(row, "CONTACT_TYPE"));
		dto.setSalutation(string(row, "SALUTATION"));
		dto.setFirstName(string(row, "FIRST_NAME"));
		dto.setLastName(string(row, "LAST_NAME"));
		dto.setEmail(string(row, "EMAIL"));
		dto.setComment(string(row, "COMMENTS"));
		dto.setContactPrimary(string(row, "CONTACT_PRIMARY"));
		dto.setActive(string(row, "ACTIVE_CODE"));
		dto.setAddress(contactAddress(row));
		if (row.get("PHONE") != null)
		{
			ProviderPhoneDTO phone = new ProviderPhoneDTO();
			phone.setProviderId(dto.getProviderId());
			phone.setPhoneSeq(dto.getProviderContactSeq());
			phone.setContactSeq(dto.getProviderContactSeq());
			phone.setProviderContactSeq(dto.getProviderContactSeq());
			phone.setPhoneTypeId(string(row, "PHONE_TYPE_ID"));
			phone.setPhone(string(row, "PHONE"));
			phone.setPrimaryPhone("N");
			phone.setActiveCode(dto.getActive());
			dto.setPhone(phone);
			dto.setPhoneSeq(phone.getPhoneSeq());
		}
		return dto;
	}

	private static FacilityOtherContactDTO facilityContact(Map<String, Object> row)
	{
		FacilityOtherContactDTO dto = new FacilityOtherContactDTO();
		dto.setFacilityId(string(row, "FACILITY_ID"));
		dto.setFacilityContactSeq(integer(row, "CONTACT_SEQ"));
		dto.setFacilityContactType(string(row, "CONTACT_TYPE"));
		dto.setSalutation(string(row, "SALUTATION"));
		dto.setFirstName(string(row, "FIRST_NAME"));
		dto.setLastName(string(row, "LAST_NAME"));
		dto.setEmail(string(row, "EMAIL"));
		dto.setComment(string(row, "COMMENTS"));
		dto.setContactPrimary(string(row, "CONTACT_PRIMARY"));
		dto.setActive(string(row, "ACTIVE_CODE"));
		dto.setAddress(contactAddress(row));
		if (row.get("PHONE") != null)
		{
			FacilityPhoneDTO phone = new FacilityPhoneDTO();
			phone.setFacilityId(dto.getFacilityId());
			phone.setPhoneSeq(dto.getFacilityContactSeq());
			phone.setContactSeq(dto.getFacilityContactSeq());
			phone.setPhoneTypeId(string(row, "PHONE_TYPE_ID"));
			phone.setPhone(string(row, "PHONE"));
			phone.setPrimaryPhone("N");
			phone.setActiveCode(dto.getActive());
			dto.setPhone(phone);
		}
		return dto;
	}

	private static AddressLookupDTO contactAddress(Map<String, Object> row)
	{
		if (row.get("ADDRESS1") == null && row.get("CITY") == null && row.get("ZIP") == null)
		{
			return null;
		}
		AddressLookupDTO address = new AddressLookupDTO();
		address.setId(string(row, "CONTACT_SEQ"));
		address.setAddress1(string(row, "ADDRESS1"));
		address.setAddress2(string(row, "ADDRESS2"));
		address.setCity(string(row, "CITY"));
		address.setStateId(string(row, "STATE_ID"));
		address.setZip(string(row, "ZIP"));
		address.setCounty(string(row, "COUNTY"));
		return address;
	}

	private static ProviderSearchResultDTO providerResult(Map<String, Object> row)
	{
		ProviderSearchResultDTO dto = new ProviderSearchResultDTO();
		dto.setProviderId(string(row, "PROVIDER_ID"));
		dto.setFirstName(string(row, "FIRST_NAME"));
		dto.setLastName(string(row, "LAST_NAME"));
		dto.setDisplayName(fullName(dto.getLastName(), dto.getFirstName()));
		dto.setType(string(row, "TYPE_DESC"));
		dto.setSpecialty(string(row, "SPECIALTY_DESC"));
		dto.setNpi(string(row, "NPI"));
		dto.setDeaNumber(string(row, "DEA_NUMBER"));
		dto.setTaxId(string(row, "TAX_ID"));
		dto.setClientCode(string(row, "CLIENT_CODE"));
		dto.setClientName(string(row, "CLIENT_NAME"));
		dto.setParticipatingProvider(string(row, "PARTICIPATING"));
		dto.setProviderPhone(string(row, "PHONE"));
		dto.setAddressSeq(string(row, "ADDRESS_SEQ"));
		dto.setAddressMashup(address(row));
		dto.setAddress1(string(row, "ADDRESS1"));
		dto.setAddress2(string(row, "ADDRESS2"));
		dto.setCity(string(row, "CITY"));
		dto.setCounty(string(row, "COUNTY"));
		dto.setState(string(row, "STATE_ID"));
		dto.setZip(string(row, "ZIP"));
		return dto;
	}

	private static FacilitySearchResultDTO facilityResult(Map<String, Object> row)
	{
		FacilitySearchResultDTO dto = new FacilitySearchResultDTO();
		dto.setFacilityId(string(row, "FACILITY_ID"));
		dto.setFacilityName(string(row, "FACILITY_NAME"));
		dto.setDisplayName(string(row, "FACILITY_NAME"));
		dto.setType(string(row, "TYPE_DESC"));
		dto.setNpi(string(row, "NPI"));
		dto.setTaxId(string(row, "TAX_ID"));
		dto.setClientCode(string(row, "CLIENT_CODE"));
		dto.setClientName(string(row, "CLIENT_NAME"));
		dto.setAddressSeq(string(row, "ADDRESS_SEQ"));
		dto.setAddresses(address(row));
		dto.setAddress1(string(row, "ADDRESS1"));
		dto.setAddress2(string(row, "ADDRESS2"));
		dto.setCity(string(row, "CITY"));
		dto.setCounty(string(row, "COUNTY"));
		dto.setState(string(row, "STATE_ID"));
		dto.setZip(string(row, "ZIP"));
		dto.setPhones(string(row, "PHONE"));
		return dto;
	}

	private static MemberPCPProfileDTO pcp(Map<String, Object> row)
	{
		MemberPCPProfileDTO dto = new MemberPCPProfileDTO();
		dto.setMemberId(string(row, "MEMBER_ID"));
		dto.setProviderId(string(row, "PROVIDER_ID"));
		dto.setFirstName(string(row, "FIRST_NAME"));
		dto.setLastName(string(row, "LAST_NAME"));
		dto.setDisplayName(fullName(dto.getLastName(), dto.getFirstName()));
		dto.setPcpType(string(row, "PCP_TYPE"));
		dto.setPcpTypeDesc(row.get("PCP_TYPE_DESC") == null ? dto.getPcpType() : string(row, "PCP_TYPE_DESC"));
		dto.setRiskGroupDesc(string(row, "RISK_GROUP_DESC"));
		dto.setStartDateAsString(format(row.get("START_DATE"), DATE_TIME));
		dto.setEndDateAsString(format(row.get("END_DATE"), DATE_TIME));
		return dto;
	}

	/**
	 * An address on one line, "address1 address2, city, state zip"; null for a row without one.
	 */
	private static String address(Map<String, Object> row)
	{
		if (row.get("ADDRESS_SEQ") == null)
		{
			return null;
		}
		StringBuilder line = new StringBuilder();
		for (String column : new String[] { "ADDRESS1", "ADDRESS2", "CITY", "STATE_ID", "ZIP" })
		{
			String value = string(row, column);
			if (!blank(value))
			{
				line.append(line.length() == 0 ? "" : "CITY".equals(column) || "STATE_ID".equals(column) ? ", " : " ")
					.append(value.trim());
			}
		}
		return line.toString();
	}

	private static String fullName(String lastName, String firstName)
	{
		if (blank(firstName))
		{
			return lastName;
		}
		return blank(lastName) ? firstName : lastName + ", " + firstName;
	}

	private static String orderBy(List<? extends OrderBySpecifier<?>> orders, Map<String, String> columns, String tail)
	{
		StringBuilder sql = new StringBuilder();
		for (int i = 0; orders != null && i < orders.size(); i++)
		{
			Object field = orders.get(i).getField();
			String names = field instanceof Enum ? columns.get(((Enum<?>) field).name()) : null;
			for (int j = 0; names != null && j < names.split(",").length; j++)
			{
				sql.append(", ").append(names.split(",")[j])
					.append(orders.get(i).getDirection() == OrderByDirectionType.DESCENDING ? " DESC" : "");
			}
		}
		return " ORDER BY " + (sql.length() == 0 ? "" : sql.substring(2) + ", ") + tail;
	}

	/**
	 * The provider or facility id without the "|address sequence" a picker may add.
	 */
	private static String key(String id)
	{
		return id == null ? null : id.split("\\|")[0].trim();
	}

	/**
	 * A criteria value as typed: trimmed, with the doubled quotes of the servlet undone; null when blank.
	 */
	private static String text(String value)
	{
		return blank(value) ? null : value.replace("''", "'").trim();
	}

	private static String flag(String value, String otherwise)
	{
		if (blank(value))
		{
			return otherwise;
		}
		return "Y".equalsIgnoreCase(value.trim()) || "true".equalsIgnoreCase(value.trim()) ? "Y" : "N";
	}

	private static Date startOfDay(Date date)
	{
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTime();
	}

	private static String format(Object date, String pattern)
	{
		if (!(date instanceof Date))
		{
			return null;
		}
		String text = new SimpleDateFormat(pattern, Locale.US).format((Date) date);
		return DATE_TIME.equals(pattern) ? text.toLowerCase() : text;
	}

	/**
	 * The date in the first pattern that reads the whole text; null for a blank text.
	 */
	private static Date parse(String text, String... patterns) throws BusinessException
	{
		if (blank(text))
		{
			return null;
		}
		for (String pattern : patterns)
		{
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text.trim(), position);
			if (date != null && position.getIndex() == text.trim().length())
			{
				return date;
			}
		}
		throw invalid("Not a date: " + text);
	}

	/**
	 * The conditions of a query, each with its values as parameters.
	 */
	private static final class Where
	{
		private final StringBuilder _sql = new StringBuilder();
		private final List<Object> _params = new ArrayList<Object>();

		void add(String condition, Object... params)
		{
			_sql.append(" AND ").append(condition);
			_params.addAll(Arrays.asList(params));
		}

		void equal(String column, String value)
		{
			if (text(value) != null)
			{
				add("UPPER(" + column + ") = ?", text(value).toUpperCase());
			}
		}

		void prefix(String column, String value)
		{
			if (text(value) != null)
			{
				add("UPPER(" + column + ") LIKE ?", text(value).toUpperCase() + "%");
			}
		}

		void contains(String column, String value)
		{
			if (text(value) != null)
			{
				add("UPPER(" + column + ") LIKE ?", "%" + text(value).toUpperCase() + "%");
			}
		}

		void codeOrName(String codeColumn, String nameColumn, String value)
		{
			if (text(value) != null)
			{
				add("(UPPER(" + codeColumn + ") = ? OR UPPER(" + nameColumn + ") LIKE ?)", text(value).toUpperCase(),
					"%" + text(value).toUpperCase() + "%");
			}
		}

		void onDay(String column, Date date)
		{
			if (date != null)
			{
				Date day = startOfDay(date);
				add(column + " >= ? AND " + column + " < ?", day, new Date(day.getTime() + DAY));
			}
		}

		/**
		 * Phones of the provider or facility containing the digits of the value.
		 */
		void phone(String kind, String alias, String value)
		{
			if (text(value) != null)
			{
				String digits = value.replaceAll("[^0-9]", "");
				add("EXISTS (SELECT 1 FROM " + kind + "_PHONE PH WHERE PH." + kind + "_ID = " + alias + "." + kind
					+ "_ID AND REGEXP_REPLACE(PH.PHONE, '[^0-9]', '') LIKE ?)", "%" + (digits.length() == 0 ? text(value)
					: digits) + "%");
			}
		}

		/**
		 * In a plan today with the given ids, where any is given.
		 */
		void inPlan(String kind, String alias, String... ids)
		{
			Where plan = new Where();
			plan.planIds(ids);
			if (plan._params.size() > 0)
			{
				add("EXISTS (SELECT 1 FROM " + kind + "_PLAN L WHERE L." + kind + "_ID = " + alias + "." + kind + "_ID"
					+ " AND L.START_DATE <= CURRENT_DATE AND (L.END_DATE IS NULL OR L.END_DATE >= CURRENT_DATE)" + plan._sql
					+ ")", plan._params.toArray());
			}
		}

		/**
		 * Plan, product, carrier, region and subprogram ids of plan rows L.
		 */
		void planIds(String... ids)
		{
			String[] columns = { "L.PLAN_ID", "L.PRODUCT_ID", "L.CARRIER_ID", "L.REGION_ID", "L.SUBPROGRAM_ID" };
			for (int i = 0; i < columns.length; i++)
			{
				equal(columns[i], ids[i]);
			}
		}

		List<Map<String, Object>> query(String select, String orderBy) throws BusinessException
		{
			return StandInDatabase.query(select + _sql + orderBy, _params.toArray());
		}
	}
}
