/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.AlertSeverityType;
import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain holder for IcccAlert.
 */
public class IcccAlertDTO implements IcccAlert, RequiresConsent, Serializable
{
	private String uid;
	private String description;
	private AlertSeverityType severity;
	private Set<IcccAlertGroupInfo> groupInfoList = new LinkedHashSet<IcccAlertGroupInfo>();
	private Set<ConsentCategoryType> consentCategoryList = new HashSet<ConsentCategoryType>();

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public AlertSeverityType getSeverity()
	{
		return severity;
	}

	public void setSeverity(AlertSeverityType severity)
	{
		this.severity = severity;
	}

	public Set<IcccAlertGroupInfo> getGroupInfoList()
	{
		return groupInfoList;
	}

	public Set<ConsentCategoryType> getConsentCategoryList()
	{
		return consentCategoryList;
	}

	public void addGroupInfo(IcccAlertGroupInfo groupInfo)
	{
		groupInfoList.add(groupInfo);
	}

	public void addConsentCategory(ConsentCategoryType consentCategory)
	{
		consentCategoryList.add(consentCategory);
	}
}
