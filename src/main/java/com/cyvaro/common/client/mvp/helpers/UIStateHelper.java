/*
 * Small UI state helpers. They switch select and relative-date items between a blank look and a
 * placeholder look, turn the five-space select value into null, and check the cached event-label
 * configuration to see whether a field in a section of a screen is hidden.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;

import java.util.ArrayList;
import java.util.HashMap;

public class UIStateHelper
{
	public static void setSelectItemEmptyState(SelectItem si, Boolean empty)
	{
		if(empty)
		{
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		}
		else
		{
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}
	
	/**
	 * The non-empty branch sets only the date-format placeholder; a hint cleared by the empty
	 * branch stays cleared.
	 */
	public static void setDateItemEmptyState(RelativeDateItem relativeDateItem, Boolean empty)
	{
		if(empty)
		{
			relativeDateItem.setEmptyDisplayValue("");
			relativeDateItem.setHint("");
		}
		else
		{
			relativeDateItem.setEmptyDisplayValue("MM/dd/yyyy");
		}
	}
	
	/**
	 * Only a value of exactly five spaces maps to null; other blank strings pass through.
	 */
	public static String cleanSelectItemValue(String selectItemValue)
	{
		if("     ".equalsIgnoreCase(selectItemValue))
		{
			return null;
		}
		else
		{
			return selectItemValue;
		}
    }
	
	/**
	 * Section and field names are compared ignoring case, and the first matching entry decides. A
	 * screen or field with no entry counts as not hidden (false).
	 */
	public static Boolean isItemHidden(String fieldName, String sectionName, ScreenType screen)
	{
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType, ArrayList<EventLabelDTO>> eventLabelConfig = configSettings.getEventLabelList();

		if(eventLabelConfig != null)
		{
			ArrayList<EventLabelDTO> screenFields = eventLabelConfig.get(screen);
			if(screenFields != null)
			{
				for (EventLabelDTO eventLabel : screenFields)
				{
					if(eventLabel.getSectionName().equalsIgnoreCase(sectionName))
					{
						if(eventLabel.getFieldName().equalsIgnoreCase(fieldName))
						{
							return eventLabel.isHidden();
						}
					}
				}
			}
		}

		return false;
		
    }
}
