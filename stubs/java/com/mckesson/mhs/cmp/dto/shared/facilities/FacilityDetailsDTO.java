/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.util.ArrayList;

/**
 * Profile of one facility: the model of the facility tab and profile screens.
 */
public class FacilityDetailsDTO implements Model
{
	private String facilityId;
	private String facilityName;
	private String facilityType;
	private String participatingFacility;
	private String facilityTaxId;
	private String facilityNPI;
	private String facilityRiskGroupDesc;
	private String facilityRegion;
	private String facilityRelationsRep;
	private String correspondenceMethod;
	private String userFacility1;
	private String facilityComments;
	private String idTemporary;
	private ArrayList<FacilityContactDTO> facilityContactInfoList;

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getFacilityName()
	{
		return facilityName;
	}

	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
	}

	public String getFacilityType()
	{
		return facilityType;
	}

	public void setFacilityType(String facilityType)
	{
		this.facilityType = facilityType;
	}

	public String getParticipatingFacility()
	{
		return participatingFacility;
	}

	public void setParticipatingFacility(String participatingFacility)
	{
		this.participatingFacility = participatingFacility;
	}

	public String getFacilityTaxId()
	{
		return facilityTaxId;
	}

	public void setFacilityTaxId(String facilityTaxId)
	{
		this.facilityTaxId = facilityTaxId;
	}

	public String getFacilityNPI()
	{
		return facilityNPI;
	}

	public void setFacilityNPI(String facilityNPI)
	{
		this.facilityNPI = facilityNPI;
	}

	public String getFacilityRiskGroupDesc()
	{
		return facilityRiskGroupDesc;
	}

	public void setFacilityRiskGroupDesc(String facilityRiskGroupDesc)
	{
		this.facilityRiskGroupDesc = facilityRiskGroupDesc;
	}

	public String getFacilityRegion()
	{
		return facilityRegion;
	}

	public void setFacilityRegion(String facilityRegion)
	{
		this.facilityRegion = facilityRegion;
	}

	public String getFacilityRelationsRep()
	{
		return facilityRelationsRep;
	}

	public void setFacilityRelationsRep(String facilityRelationsRep)
	{
		this.facilityRelationsRep = facilityRelationsRep;
	}

	public String getCorrespondenceMethod()
	{
		return correspondenceMethod;
	}

	public void setCorrespondenceMethod(String correspondenceMethod)
	{
		this.correspondenceMethod = correspondenceMethod;
	}

	public String getUserFacility1()
	{
		return userFacility1;
	}

	public void setUserFacility1(String userFacility1)
	{
		this.userFacility1 = userFacility1;
	}

	public String getFacilityComments()
	{
		return facilityComments;
	}

	public void setFacilityComments(String facilityComments)
	{
		this.facilityComments = facilityComments;
	}

	public String getIdTemporary()
	{
		return idTemporary;
	}

	public void setIdTemporary(String idTemporary)
	{
		this.idTemporary = idTemporary;
	}

	public ArrayList<FacilityContactDTO> getFacilityContactInfoList()
	{
		return facilityContactInfoList;
	}

	public void setFacilityContactInfoList(ArrayList<FacilityContactDTO> facilityContactInfoList)
	{
		this.facilityContactInfoList = facilityContactInfoList;
	}
}
