/*
 * Part of the stand-in for the outside business layer, which cannot be had: copies rows of the
 * stand-in database to and from its data classes.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException;
import com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A column matches the bean property of the same name without underscores, case aside; a property
 * named "...AsString" or "...AndTimeAsString" holds the column's date as MM/dd/yyyy text (with
 * " hh:mm a" when the name says Time, " HH:mm" when it says Time24). Flags are 'Y' or 'N' in the database. Also the small helpers the
 * stand-in controllers share: paging, sort column maps, row values and their exceptions.
 */
final class StandInBeans
{
	private static final Map<Class<?>, Map<String, PropertyDescriptor>> PROPERTIES = new HashMap<Class<?>, Map<String, PropertyDescriptor>>();

	private StandInBeans()
	{
	}

	/**
	 * Sets the bean's properties from the row's columns of their names; returns the bean.
	 */
	static <T> T fill(T bean, Map<String, Object> row) throws BusinessException
	{
		for (Map.Entry<String, PropertyDescriptor> property : properties(bean.getClass()).entrySet())
		{
			Object value = row.get(property.getKey());
			PropertyDescriptor descriptor = property.getValue();
			if (value == null || descriptor.getWriteMethod() == null)
			{
				continue;
			}
			Class<?> type = descriptor.getPropertyType();
			if (type == String.class)
			{
				value = value instanceof Date ? format((Date) value, descriptor.getName()) : value.toString();
			}
			else if (type == Integer.class || type == int.class)
			{
				value = value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
			}
			else if (type == Boolean.class || type == boolean.class)
			{
				value = value instanceof Boolean ? value : "Y".equals(value);
			}
			else if (!type.isInstance(value))
			{
				continue;
			}
			invoke(descriptor.getWriteMethod(), bean, value);
		}
		return bean;
	}

	/**
	 * The value of the bean's property for the column, as the database takes it.
	 */
	static Object value(Object bean, String column) throws BusinessException
	{
		PropertyDescriptor descriptor = properties(bean.getClass()).get(column);
		if (descriptor == null || descriptor.getReadMethod() == null)
		{
			throw new BusinessException(bean.getClass().getSimpleName() + " has no property for " + column);
		}
		Object value = invoke(descriptor.getReadMethod(), bean);
		if (value instanceof Boolean)
		{
			return (Boolean) value ? "Y" : "N";
		}
		if (value instanceof String && descriptor.getName().endsWith("AsString"))
		{
			return parse((String) value);
		}
		return value;
	}

	/**
	 * Inserts a row of the bean's values for the columns (and the given extra columns and values);
	 * returns the generated key.
	 */
	static long insert(String table, Object bean, String[] columns, Object... extra) throws BusinessException
	{
		List<Object> values = values(bean, columns);
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append(" (").append(String.join(", ", columns));
		for (int i = 0; i < extra.length; i += 2)
		{
			sql.append(", ").append(extra[i]);
			values.add(extra[i + 1]);
		}
		sql.append(") VALUES (?").append(new String(new char[values.size() - 1]).replace("\0", ", ?")).append(")");
		return StandInDatabase.insert(sql.toString(), values.toArray());
	}

	/**
	 * Sets the columns of the rows the condition selects to the bean's values.
	 */
	static int update(String table, Object bean, String[] columns, String where, Object... whereParams) throws BusinessException
	{
		List<Object> values = values(bean, columns);
		for (Object param : whereParams)
		{
			values.add(param);
		}
		return StandInDatabase.update("UPDATE " + table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE " + where, values.toArray());
	}

	/**
	 * A date of MM/dd/yyyy text, with or without " hh:mm a" (or " hh:mma") or ":ss"; null for blank text.
	 */
	static Date parse(String text) throws BusinessException
	{
		if (text == null || text.trim().isEmpty())
		{
			return null;
		}
		for (String pattern : new String[] { "MM/dd/yyyy hh:mm a", "MM/dd/yyyy hh:mma", "MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy HH:mm", "MM/dd/yyyy" })
		{
			ParsePosition position = new ParsePosition(0);
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			Date date = format.parse(text.trim(), position);
			if (date != null && position.getIndex() == text.trim().length())
			{
				return date;
			}
		}
		throw new BusinessException("Not a date: " + text);
	}

	/**
	 * The date as MM/dd/yyyy text, with " HH:mm" when the property's name says Time24, else " hh:mm a" when it says Time.
	 */
	static String format(Date date, String property)
	{
		return date == null ? null : property.contains("Time24") ? new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(date)
				: property.contains("Time") ? new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(date).toLowerCase()
				: new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
	}

	static <T> ArrayList<T> page(ArrayList<T> rows, int startRow, int maxRows)
	{
		int from = Math.min(Math.max(startRow, 0), rows.size());
		int to = maxRows > 0 ? Math.min(from + maxRows, rows.size()) : rows.size();
		return new ArrayList<T>(rows.subList(from, to));
	}

	static Map<String, String> columns(String... pairs)
	{
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
		{
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	static boolean blank(String value)
	{
		return value == null || value.trim().length() == 0;
	}

	static String string(Map<String, Object> row, String column)
	{
		Object value = row.get(column);
		return value == null ? null : value.toString();
	}

	static Integer integer(Map<String, Object> row, String column)
	{
		Object value = row.get(column);
		return value == null ? null : ((Number) value).intValue();
	}

	static BusinessException missing(String what)
	{
		String message = what + " is required";
		return new BusinessException(message, new NullOrEmptyArgumentException(message));
	}

	static BusinessException invalid(String message)
	{
		return new BusinessException(message, new InvalidArgumentException(message));
	}

	private static List<Object> values(Object bean, String[] columns) throws BusinessException
	{
		List<Object> values = new ArrayList<Object>();
		for (String column : columns)
		{
			values.add(value(bean, column));
		}
		return values;
	}

	private static synchronized Map<String, PropertyDescriptor> properties(Class<?> type) throws BusinessException
	{
		Map<String, PropertyDescriptor> properties = PROPERTIES.get(type);
		if (properties == null)
		{
			properties = new HashMap<String, PropertyDescriptor>();
			try
			{
				for (PropertyDescriptor property : Introspector.getBeanInfo(type).getPropertyDescriptors())
				{
					String name = property.getName().replaceAll("(AndTime)?AsString$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
					if (!properties.containsKey(name) || property.getName().endsWith("AsString"))
					{
						properties.put(name, property);
					}
				}
			}
			catch (Exception e)
			{
				throw new BusinessException("Cannot read the properties of " + type, e);
			}
			PROPERTIES.put(type, properties);
		}
		return properties;
	}

	private static Object invoke(java.lang.reflect.Method method, Object bean, Object... args) throws BusinessException
	{
		try
		{
			return method.invoke(bean, args);
		}
		catch (Exception e)
		{
			throw new BusinessException("Cannot call " + method, e);
		}
	}
}
