/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiListGridActionField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

/**
 * A grid column holding an action button; the field is the action's name.
 */
public class UiListGridActionField extends UiListGridField
{
	private String enabledIcon;
	private String disabledIcon;

	public String getEnabledIcon()
	{
		return enabledIcon;
	}

	public void setEnabledIcon(String enabledIcon)
	{
		this.enabledIcon = enabledIcon;
	}

	public String getDisabledIcon()
	{
		return disabledIcon;
	}

	public void setDisabledIcon(String disabledIcon)
	{
		this.disabledIcon = disabledIcon;
	}
}
