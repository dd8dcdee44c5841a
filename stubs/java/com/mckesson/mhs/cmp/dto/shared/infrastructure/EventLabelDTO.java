/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * A configured label for a field of a screen: its new text, whether it is hidden, and where the
 * field sits.
 */
public class EventLabelDTO implements Serializable
{
	private String screenName;
	private String sectionName;
	private String fieldName;
	private String labelName;
	private String originalLabel;
	private boolean hidden;
	private boolean userField;

	public String getScreenName()
	{
		return screenName;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public String getSectionName()
	{
		return sectionName;
	}

	public void setSectionName(String sectionName)
	{
		this.sectionName = sectionName;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}

	public String getLabelName()
	{
		return labelName;
	}

	public void setLabelName(String labelName)
	{
		this.labelName = labelName;
	}

	public String getOriginalLabel()
	{
		return originalLabel;
	}

	public void setOriginalLabel(String originalLabel)
	{
		this.originalLabel = originalLabel;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public boolean isUserField()
	{
		return userField;
	}

	public void setUserField(boolean userField)
	{
		this.userField = userField;
	}
}
