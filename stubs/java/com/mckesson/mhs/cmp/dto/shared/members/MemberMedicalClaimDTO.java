/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaimDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A medical claim line of a member: service dates (MM/dd/yyyy), procedure, diagnosis, provider,
 * units and amount paid.
 */
public class MemberMedicalClaimDTO implements MemberMedicalClaim, Serializable
{
	private BigDecimal amountPaid;
	private String category;
	private String diagnosisCode;
	private String diagnosisDescription;
	private String procedureCode;
	private String procedureDescription;
	private String providerName;
	private String serviceFromDateAsString;
	private String serviceToDateAsString;
	private String status;
	private Integer unitQuantity;

	public BigDecimal getAmountPaid()
	{
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid)
	{
		this.amountPaid = amountPaid;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getDiagnosisCode()
	{
		return diagnosisCode;
	}

	public void setDiagnosisCode(String diagnosisCode)
	{
		this.diagnosisCode = diagnosisCode;
	}

	public String getDiagnosisDescription()
	{
		return diagnosisDescription;
	}

	public void setDiagnosisDescription(String diagnosisDescription)
	{
		this.diagnosisDescription = diagnosisDescription;
	}

	public String getProcedureCode()
	{
		return procedureCode;
	}

	public void setProcedureCode(String procedureCode)
	{
		this.procedureCode = procedureCode;
	}

	public String getProcedureDescription()
	{
		return procedureDescription;
	}

	public void setProcedureDescription(String procedureDescription)
	{
		this.procedureDescription = procedureDescription;
	}

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName(String providerName)
	{
		this.providerName = providerName;
	}

	public String getServiceFromDateAsString()
	{
		return serviceFromDateAsString;
	}

	public void setServiceFromDateAsString(String serviceFromDateAsString)
	{
		this.serviceFromDateAsString = serviceFromDateAsString;
	}

	public String getServiceToDateAsString()
	{
		return serviceToDateAsString;
	}

	public void setServiceToDateAsString(String serviceToDateAsString)
	{
		this.serviceToDateAsString = serviceToDateAsString;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public Integer getUnitQuantity()
	{
		return unitQuantity;
	}

	public void setUnitQuantity(Integer unitQuantity)
	{
		this.unitQuantity = unitQuantity;
	}
}
