/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.management.CcmsConfigurationService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.management;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.types.CcmsConfigType;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The system configuration: rows of CONFIG_SETTING, each a value under a section and a key.
 */
public class CcmsConfigurationService
{
	/**
	 * The configured value, or null when none is configured.
	 */
	public String getConfigurationValue(CcmsConfigType.SectionName section, CcmsConfigType.KeyName key)
	{
		try
		{
			Map<String, Object> row = StandInDatabase.queryOne("SELECT CONFIG_VALUE FROM CONFIG_SETTING WHERE SECTION_NAME = ? AND KEY_NAME = ?", section.name(), key.name());
			return row == null ? null : (String) row.get("CONFIG_VALUE");
		}
		catch (BusinessException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Sets each property of the bean that a row of the section names by its key (matched without
	 * regard to case), converting the value to the property's type: 'Y' or 'true' is true for a
	 * boolean, numbers are parsed. Returns the bean.
	 */
	public <T> T fill(T bean, String section) throws BusinessException
	{
		for (Map<String, Object> row : StandInDatabase.query("SELECT KEY_NAME, CONFIG_VALUE FROM CONFIG_SETTING WHERE SECTION_NAME = ?", section))
		{
			String value = (String) row.get("CONFIG_VALUE");
			for (Method setter : bean.getClass().getMethods())
			{
				if (setter.getName().equalsIgnoreCase("set" + row.get("KEY_NAME")) && setter.getParameterTypes().length == 1)
				{
					Class<?> type = setter.getParameterTypes()[0];
					try
					{
						setter.invoke(bean, value == null ? null
								: type == boolean.class || type == Boolean.class ? (Object) ("Y".equals(value) || "true".equalsIgnoreCase(value))
								: type == int.class || type == Integer.class ? (Object) Integer.valueOf(value.trim())
								: type == long.class || type == Long.class ? (Object) Long.valueOf(value.trim())
								: value);
					}
					catch (Exception e)
					{
						throw new BusinessException("Configuration " + section + "." + row.get("KEY_NAME") + " cannot be set to " + value, e);
					}
				}
			}
		}
		return bean;
	}
}
