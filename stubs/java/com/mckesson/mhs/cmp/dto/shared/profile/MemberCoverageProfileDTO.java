/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitCarrierLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitProductLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitRegionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitSubprogramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelationshipTypeLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the coverage screen: clients, carriers, plans, products, regions, subprograms and
 * relationships.
 */
public class MemberCoverageProfileDTO implements Model, Serializable
{
	private ArrayList<BenefitCarrierLookupDTO> benefitCarrierLookupList;
	private ArrayList<BenefitPlanLookupDTO> benefitPlanLookupList;
	private ArrayList<BenefitProductLookupDTO> benefitProductLookupList;
	private ArrayList<BenefitRegionLookupDTO> benefitRegionLookupList;
	private ArrayList<BenefitSubprogramLookupDTO> benefitSubprogramLookupList;
	private ArrayList<ClientLookupDTO> clientList;
	private ArrayList<RelationshipTypeLookupDTO> relationshipTypeLookupList;

	public ArrayList<BenefitCarrierLookupDTO> getBenefitCarrierLookupList()
	{
		return benefitCarrierLookupList;
	}

	public void setBenefitCarrierLookupList(ArrayList<BenefitCarrierLookupDTO> benefitCarrierLookupList)
	{
		this.benefitCarrierLookupList = benefitCarrierLookupList;
	}

	public ArrayList<BenefitPlanLookupDTO> getBenefitPlanLookupList()
	{
		return benefitPlanLookupList;
	}

	public void setBenefitPlanLookupList(ArrayList<BenefitPlanLookupDTO> benefitPlanLookupList)
	{
		this.benefitPlanLookupList = benefitPlanLookupList;
	}

	public ArrayList<BenefitProductLookupDTO> getBenefitProductLookupList()
	{
		return benefitProductLookupList;
	}

	public void setBenefitProductLookupList(ArrayList<BenefitProductLookupDTO> benefitProductLookupList)
	{
		this.benefitProductLookupList = benefitProductLookupList;
	}

	public ArrayList<BenefitRegionLookupDTO> getBenefitRegionLookupList()
	{
		return benefitRegionLookupList;
	}

	public void setBenefitRegionLookupList(ArrayList<BenefitRegionLookupDTO> benefitRegionLookupList)
	{
		this.benefitRegionLookupList = benefitRegionLookupList;
	}

	public ArrayList<BenefitSubprogramLookupDTO> getBenefitSubprogramLookupList()
	{
		return benefitSubprogramLookupList;
	}

	public void setBenefitSubprogramLookupList(ArrayList<BenefitSubprogramLookupDTO> benefitSubprogramLookupList)
	{
		this.benefitSubprogramLookupList = benefitSubprogramLookupList;
	}

	public ArrayList<ClientLookupDTO> getClientList()
	{
		return clientList;
	}

	public void setClientList(ArrayList<ClientLookupDTO> clientList)
	{
		this.clientList = clientList;
	}

	public ArrayList<RelationshipTypeLookupDTO> getRelationshipTypeLookupList()
	{
		return relationshipTypeLookupList;
	}

	public void setRelationshipTypeLookupList(ArrayList<RelationshipTypeLookupDTO> relationshipTypeLookupList)
	{
		this.relationshipTypeLookupList = relationshipTypeLookupList;
	}
}
