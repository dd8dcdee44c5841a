/*
 * Marks fields as required according to per-screen lists held in the cached "configSettings"
 * entry. setAsRequired dispatches on the field's type: objects implementing Requirable handle the
 * change themselves, and plain form items go through setFieldAsRequired. That method changes the
 * label, prepends a required-value validator and re-validates the item on blur and on change.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.UIFormatter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;

import java.util.ArrayList;
import java.util.HashMap;

public class RequiredFieldHelper
{
	/**
	 * Returns an empty list when the cache has no settings or the screen has no entry. Otherwise
	 * it returns the list stored in the cached map itself, so changes a caller makes to it change
	 * the shared configuration.
	 */
	public static ArrayList<RequiredFieldDTO> getRequiredFieldListByScreenType(ScreenType screenType)
	{
		ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>();
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if(configSettings != null)
		{
			HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList = configSettings.getRequiredFieldList();
			result = requiredFieldList.get(screenType);

			if(result == null)
			{
				result = new ArrayList<RequiredFieldDTO>();
			}
		}

		return result;
	}

	public static void setAsRequired(String fieldName, Object field)
	{
		if(field == null)
		{
			GwtLogger.debug("The field can't be set to required: " + fieldName);
		}
		else if(field instanceof Requirable)
		{
			// Requirable is checked before FormItem, so an object that is both is left to its own
			// setAsRequired.
			Requirable requirable = (Requirable) field;
			requirable.setAsRequired();
		}
		else if(field instanceof FormItem)
		{
			FormItem formItem = (FormItem) field;
			setFieldAsRequired(formItem);
		}
		else
		{
			SC.say("Unknown Required Field Type", "The field can't be set to required: " + fieldName);
		}
	}

	/**
	 * Each call reformats the title again, prepends another validator and registers two more
	 * handlers, so it should run once per item.
	 */
	public static void setFieldAsRequired(FormItem formItem)
	{
		if(formItem != null)
		{
			String newTitle = UIFormatter.formatRequiredLabel(formItem.getTitle());
			formItem.setTitle(newTitle);
			formItem.redraw();
	
			ValidationHelper.addValidators(formItem, new RequireFormValueValidator());
			formItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
			formItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
			
			// A required select item can no longer offer an empty choice, so it cannot be cleared
			// through its list.
			if (formItem instanceof SelectItem) {
				((SelectItem)formItem).setAllowEmptyValue(false);
			}
		}
	}
}
