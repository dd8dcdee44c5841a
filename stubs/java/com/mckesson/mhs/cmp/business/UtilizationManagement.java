/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.business.UtilizationManagement, which cannot be had:
 * the events business layer, with the code lists the admin service reads through it.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;

import java.util.ArrayList;

/**
 * The events business layer.
 */
public interface UtilizationManagement
{
	/** The read/write setting of a table column (DATA_DICTIONARY), or null when it has none. */
	DataDictionaryDTO getDataDictionaryDTO(UserProfile userProfile, DataDictionarySearchCriteriaDTO criteria)
		throws BusinessException;

	/** Whether the condition has an assessment module (CONDITION.HAS_MODULE). */
	Boolean conditionHasModule(UserProfile userProfile, String conditionCode) throws BusinessException;

	/** Active benefit groups whose code or description holds the search string. */
	ArrayList<BenefitGroupSearchResultDTO> getBenefitGroupListBySearchCriteria(UserProfile userProfile,
		String searchString) throws BusinessException;

	/** Active risk groups whose code or description holds the search string. */
	ArrayList<RiskGroupSearchResultDTO> getRiskGroupListBySearchCriteria(UserProfile userProfile,
		String searchString) throws BusinessException;

	/** Active codes of a domain (CODE_DESC) whose code or description holds the search string. */
	ArrayList<CodeDescSearchResultDTO> getCodeDescSearchListBySearchCriteria(UserProfile userProfile, String domain,
		CodeDescSearchCriteriaDTO criteria) throws BusinessException;

	/** The provider's primary active phone, or null. */
	ProviderPhoneDTO getProviderPhone(UserProfile userProfile, String providerId) throws BusinessException;
}
