/*
 * Rewrites UI text by replacing default terms with configured ones from the terminology list in
 * the cached "configSettings" entry, and can map a configured description back to its key. The
 * entry points adjustForTerminology and applyTerminologyToUpperCase read the list, or take one as
 * an argument, and pass it to replaceAllTermsInString or its upper-case variant. Both apply each
 * term through replaceTerminology, which uses indexOfIgnoreCase to find the term and replaceAll to
 * swap every case-insensitive match. In the mixed-case path, "Group" and "Plan" are deferred and
 * applied last under extra conditions, so they do not rewrite longer phrases.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

import java.util.ArrayList;

public class TerminologyHelper
{
	/**
	 * Empty input, missing cached settings or an empty list each return the input unchanged.
	 */
	public static String adjustForTerminology(String inputText)
	{
		if(inputText == null || inputText.isEmpty())
		{
			return inputText;
		}

		String result = inputText;
		ArrayList<TerminologyDTO> terminologyList = null;

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if(configSettings == null)
		{
			return result;
		}
		else
		{
			terminologyList = configSettings.getTerminologyList();
		}

		if(terminologyList == null || terminologyList.isEmpty())
		{
			return result;
		}
		else
		{
			result = replaceAllTermsInString(inputText, terminologyList);
		}

		return result;
	}

	public static String replaceAllTermsInString(String inputString, ArrayList<TerminologyDTO> terminologyList)
	{
		if(inputString == null || terminologyList == null || terminologyList.isEmpty())
		{
			return inputString;
		}

		TerminologyDTO groupDTO = null;
		TerminologyDTO riskGroupDTO = null;
		TerminologyDTO planDTO = null;

		// "Group" and "Plan" are skipped here and applied after the loop. "Risk Group" is
		// remembered and also replaced now, so its text is rewritten before "Group" could match
		// inside it.
		for(TerminologyDTO terminologyDto : terminologyList)
		{
			if(terminologyDto.getKey().equals("Group"))
			{
				groupDTO = terminologyDto;
				continue;
			}
			if(terminologyDto.getKey().equals("Plan"))
			{
				planDTO = terminologyDto;
				continue;
			}
			if(terminologyDto.getKey().equals("Risk Group"))
			{
				riskGroupDTO = terminologyDto;
			}

			inputString = replaceTerminology(inputString, terminologyDto.getKey(), terminologyDto.getDescription());
		}

		if(groupDTO != null)
		{
			// With "Risk Group" mapped to "Risk Tier" and "Group" to "Team", "Risk Group list" has
			// already become "Risk Tier list". That text contains the description, so "Group" is
			// not applied. "Group name" contains no "Risk Tier", so it becomes "Team name".
			if(riskGroupDTO == null || indexOfIgnoreCase(inputString, riskGroupDTO.getDescription()) == -1)
			{
				inputString = replaceTerminology(inputString, groupDTO.getKey(), groupDTO.getDescription());
			}
		}

		if(planDTO != null)
		{
			// "Plan" is applied only when the text contains no "Care Plan" in any case. If that
			// phrase is present, every "Plan" is left as is, including ones outside the phrase.
			if(indexOfIgnoreCase(inputString, "Care Plan") == -1)
			{
				inputString = replaceTerminology(inputString, planDTO.getKey(), planDTO.getDescription());
			}
		}

		return inputString;
	}

	/**
	 * Leaves the text unchanged when the term is absent or has no replacement. A match at index 0,
	 * or one preceded by a non-letter, triggers replaceAll on the whole string. Only the first
	 * match's preceding character is checked: if it passes, later matches are replaced even when
	 * they follow a letter, and if it fails, none are replaced.
	 */
	public static String replaceTerminology(String baseString, String oldTermString, String newTermString)
	{
		int positionValue = indexOfIgnoreCase(baseString, oldTermString);
		if (positionValue <= -1 || newTermString == null)
		{
			return baseString;
		}

		if (positionValue <= 0)
		{
			//The oldTerm was found, replace it
			String newString = replaceAll(oldTermString, newTermString, baseString, true);
			return newString;
		}

		String beforeValue = baseString.substring(positionValue-1, positionValue);
		// Only ASCII letters block a match; digits, spaces and punctuation before the term allow
		// it.
		String notAllowed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		if (notAllowed.indexOf(beforeValue) <= -1)
		{
			//The oldTerm was found, replace it
			String newString = replaceAll(oldTermString, newTermString, baseString, true);
			return newString;
		}

		return baseString;
	}

	/**
	 * Titles are written back by column index, so they follow the grid's current field order.
	 */
	public static void replaceTerminologyForListGridColumns(ListGrid listGrid)
	{
		ListGridField[] gridFields = listGrid.getFields();
		int fieldCount = gridFields.length;
		for(int fieldCounter = 0; fieldCounter < fieldCount; fieldCounter++)
		{
			String fieldTitle = gridFields[fieldCounter].getTitle();
			String newFieldTitle = adjustForTerminology(fieldTitle);
			listGrid.setFieldTitle(fieldCounter, newFieldTitle);
		}
	}

	public static String applyTerminologyToUpperCase(String inputText)
	{
		if(inputText == null || inputText.isEmpty())
		{
			return inputText;
		}

		String result = inputText;
		ArrayList<TerminologyDTO> terminologyList = null;

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if(configSettings == null)
		{
			return result;
		}
		else
		{
			terminologyList = configSettings.getTerminologyList();
		}

		if(terminologyList == null || terminologyList.isEmpty())
		{
			return result;
		}
		else
		{
			result = replaceAllTermsInStringToUpperCase(inputText, terminologyList);
		}

		return result;
	}

	/**
	 * Upper-cases the whole input and each key and description first, so the result is entirely
	 * upper case. There is no deferred handling of "Group", "Plan" or "Risk Group" here; terms
	 * apply in list order. A null key or description leaves the text unchanged for that entry.
	 */
	public static String replaceAllTermsInStringToUpperCase(String inputString, ArrayList<TerminologyDTO> terminologyList)
	{
		if(inputString == null || terminologyList == null || terminologyList.isEmpty())
		{
			return inputString;
		}

		inputString = inputString.toUpperCase();
		for(TerminologyDTO terminologyDto : terminologyList)
		{
			String key = terminologyDto.getKey();
			if(key != null)
			{
				key = key.toUpperCase();
			}

			String description = terminologyDto.getDescription();
			if(description != null)
			{
				description = description.toUpperCase();
			}

			inputString = replaceTerminology(inputString, key, description);
	    }

		return inputString;
	}

	/**
	 * Returns the first index where searchStr matches ignoring case. Returns -1 when either string
	 * is null, or when searchStr is empty or longer than str. endLimit is the number of start
	 * positions: for "abcd" and "cd" it is 3, so positions 0 to 2 are tried and 2 is returned.
	 */
	public static int indexOfIgnoreCase(String str, String searchStr)
	{
		if(str == null || searchStr == null)
		{
			return -1;
		}

		int startPos = 0;
		int endLimit = (str.length() - searchStr.length()) + 1;

		if(startPos > endLimit)
		{
			return -1;
		}
		if(searchStr.length() == 0)
		{
			return -1;
		}

		for(int i = startPos; i < endLimit; i++)
		{
			if(str.regionMatches(true, i, searchStr, 0, searchStr.length()))
			{
				return i;
			}
		}

		return -1;
	}


	/**
	 * Works like the single-argument adjustForTerminology, but uses the supplied list instead of
	 * the cached one.
	 */
	public static String adjustForTerminology(String inputText, ArrayList<TerminologyDTO> settings)
	{
		if(inputText == null || inputText.isEmpty())
		{
			return inputText;
		}

		String result = inputText;
		ArrayList<TerminologyDTO> terminologyList = null;

		if(settings == null)
		{
			return result;
		}
		else
		{
			terminologyList = settings;
		}

		if(terminologyList == null || terminologyList.isEmpty())
		{
			return result;
		}
		else
		{
			result = replaceAllTermsInString(inputText, terminologyList);
		}

		return result;
	}



	/**
	 * Scans left to right and, after each replacement, resumes just past the inserted text, so
	 * replacement text that contains the search text is not matched again. Replacing "ab" with
	 * "xab" in "abab" gives "xabab" and resumes at index 3, then gives "xabxab" and ends at 6.
	 * Returns null for null input, and the input unchanged for an empty or longer search text.
	 */
	public static String replaceAll(String findtxt, String replacetxt, String str, boolean isCaseInsensitive)
	{
		if(str == null)
		{
			return null;
		}
		else if(findtxt == null || findtxt.length() == 0)
		{
			return str;
		}
		else if (findtxt.length() > str.length())
		{
			return str;
		}

		int counter = 0;
	    String thesubstr = "";

	    while(counter < str.length())
	    {
	    	if(str.substring(counter).length() >= findtxt.length())
	    	{
	        	thesubstr = str.substring(counter,counter+findtxt.length());
		        if(isCaseInsensitive)
		        {
		            if(thesubstr.equalsIgnoreCase(findtxt))
		            {
		                str = str.substring(0,counter)+replacetxt+str.substring(counter+findtxt.length());
		                counter+= replacetxt.length();
		            }
		            else
		            {
		            	counter++;
		            }
		        }
		        else
		        {
		            if(thesubstr.equals(findtxt))
		            {
		                str = str.substring(0,counter)+replacetxt+str.substring(counter+findtxt.length());
		                counter+= replacetxt.length();
		            }
		            else
		            {
		            	counter++;
		            }
		        }
	        }
	        else
	        {
	            break; //no more to search for
	        }
	    }

	    return str;
	}

	/**
	 * Reverse lookup that finds descriptions containing the input (a case-sensitive substring
	 * match). Exactly one match returns its key. No match, or more than one, returns the input
	 * unchanged: for example, "Team" matches both "Team" and "Team Lead", so it stays "Team".
	 */
	public static String getOriginalString(String inputText)
	{
		if(inputText == null || inputText.isEmpty())
		{
			return inputText;
		}

		String originalString = inputText;
		ArrayList<TerminologyDTO> terminologyList = null;

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if(configSettings == null)
		{
			return originalString;
		}
		else
		{
			terminologyList = configSettings.getTerminologyList();
		}

		if(terminologyList == null || terminologyList.isEmpty())
		{
			return originalString;
		}

		boolean found = false;

		for(TerminologyDTO terminology : terminologyList)
		{
			if(terminology.getDescription() != null && terminology.getDescription().contains(inputText))
			{
				if(found)
				{
					originalString = inputText;
					break;
				}
				found = true;
				originalString = terminology.getKey();
			}
		}

		return originalString;
	}
}
