/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccMedicationListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A named list of medications, given by their NDC codes, and the consent categories it needs.
 */
public class IcccMedicationListDTO implements RequiresConsent, Serializable
{
	private String name;
	private List<String> ndcList = new ArrayList<String>();
	private Set<ConsentCategoryType> consentCategoryList = new HashSet<ConsentCategoryType>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<String> getNdcList()
	{
		return ndcList;
	}

	public Set<ConsentCategoryType> getConsentCategoryList()
	{
		return consentCategoryList;
	}

	public void addNdc(String ndc)
	{
		ndcList.add(ndc);
	}

	public void addConsentCategory(ConsentCategoryType consentCategory)
	{
		consentCategoryList.add(consentCategory);
	}
}
