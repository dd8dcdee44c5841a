/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentByStateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the consent screen: consent categories and the consents required by state.
 */
public class MemberConsentProfileDTO implements Model, Serializable
{
	private ArrayList<ConsentByStateLookupDTO> consentByStateList;
	private ArrayList<ConsentCategoryLookupDTO> consentCategoryList;

	public ArrayList<ConsentByStateLookupDTO> getConsentByStateList()
	{
		return consentByStateList;
	}

	public void setConsentByStateList(ArrayList<ConsentByStateLookupDTO> consentByStateList)
	{
		this.consentByStateList = consentByStateList;
	}

	public ArrayList<ConsentCategoryLookupDTO> getConsentCategoryList()
	{
		return consentCategoryList;
	}

	public void setConsentCategoryList(ArrayList<ConsentCategoryLookupDTO> consentCategoryList)
	{
		this.consentCategoryList = consentCategoryList;
	}
}
