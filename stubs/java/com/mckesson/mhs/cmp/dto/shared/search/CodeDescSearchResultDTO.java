/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A row of a code description (diagnosis or procedure code) search, with the code's length of stay and
 * prices where it has them.
 */
public class CodeDescSearchResultDTO implements Serializable
{
	private String code;
	private String description;
	private String alternateId;
	private Integer icdCodeVersion;
	private Integer codeLos;
	private BigDecimal cost;
	private BigDecimal listPrice;
	private BigDecimal negotiatedPrice;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getAlternateId()
	{
		return alternateId;
	}

	public void setAlternateId(String alternateId)
	{
		this.alternateId = alternateId;
	}

	public Integer getICDCodeVersion()
	{
		return icdCodeVersion;
	}

	public void setICDCodeVersion(Integer icdCodeVersion)
	{
		this.icdCodeVersion = icdCodeVersion;
	}

	public Integer getCodeLos()
	{
		return codeLos;
	}

	public void setCodeLos(Integer codeLos)
	{
		this.codeLos = codeLos;
	}

	public BigDecimal getCost()
	{
		return cost;
	}

	public void setCost(BigDecimal cost)
	{
		this.cost = cost;
	}

	public BigDecimal getListPrice()
	{
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice)
	{
		this.listPrice = listPrice;
	}

	public BigDecimal getNegotiatedPrice()
	{
		return negotiatedPrice;
	}

	public void setNegotiatedPrice(BigDecimal negotiatedPrice)
	{
		this.negotiatedPrice = negotiatedPrice;
	}
}
