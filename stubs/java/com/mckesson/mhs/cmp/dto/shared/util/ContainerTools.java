/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.util.ContainerTools, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Converts between arrays and lists, e.g. a list of activity codes to their names.
 */
public final class ContainerTools
{
	private ContainerTools()
	{
	}

	/**
	 * The elements' texts (toString) as an array; null gives an empty array.
	 */
	public static String[] convertObjectArrayListToStringArray(ArrayList<?> list)
	{
		ArrayList<String> result = convertObjectArrayListToStringArrayList(list);
		return result.toArray(new String[result.size()]);
	}

	/**
	 * The elements' texts (toString) as a list; null gives an empty list.
	 */
	public static ArrayList<String> convertObjectArrayListToStringArrayList(ArrayList<?> list)
	{
		ArrayList<String> result = new ArrayList<String>();
		if (list != null)
		{
			for (Object element : list)
			{
				result.add(String.valueOf(element));
			}
		}
		return result;
	}

	/**
	 * The array's elements as a list; null gives an empty list.
	 */
	public static <T> ArrayList<T> convertObjectArrayToObjectArrayList(T[] array)
	{
		return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
	}
}
