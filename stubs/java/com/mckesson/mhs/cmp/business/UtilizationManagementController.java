/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.UtilizationManagementController,
 * which cannot be had: works on the stand-in database (StandInDatabase, db/00-admin.sql and db/20-event.sql).
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The events business layer on the stand-in database.
 */
public class UtilizationManagementController implements UtilizationManagement
{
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
		for (Map<String, Object> row : search("BENEFIT_GROUP", "BENEFIT_GROUP_CODE", searchString, null))
		{
			BenefitGroupSearchResultDTO dto = new BenefitGroupSearchResultDTO();
			dto.setCode((String) row.get("BENEFIT_GROUP_CODE"));
			dto.setDescription((String) row.get("DESCRIPTION"));
			dto.setAlternateId((String) row.get("ALTERNATE_ID"));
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
}
