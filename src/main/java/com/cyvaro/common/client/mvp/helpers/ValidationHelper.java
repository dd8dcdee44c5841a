/*
 * Collects validation error texts from SmartGWT forms, form items and Validatable widgets into one
 * list without duplicates, and edits the "validators" attribute that items carry. validateFormList
 * and validateAllFields walk their inputs, and validateFormItem and validateValidatable run each
 * check. On failure, getErrorMessagesFromValidators reads the texts out of the item's validators.
 * addValidators, clearValidators and clearError change which validators an item has, while
 * getRequiredError and cleanTitle build a required-value message from a field title.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.mvp.widget.Validatable;
import com.cyvaro.common.client.util.GwtLogger;
import com.google.gwt.core.client.JavaScriptObject;
import com.smartgwt.client.util.ConvertTo;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ValidationHelper
{
	public static ArrayList<String> validateFormList(ArrayList<DynamicForm> formList)
	{
		DynamicForm[] formArray = new DynamicForm[formList.size()];
		for (int i = 0; i < formList.size(); i++)
		{
			formArray[i] = formList.get(i);
		}
		return validateFormList(formArray);
	}

	/**
	 * Null forms are skipped. Every field of each remaining form is validated, whether hidden or
	 * not.
	 */
	public static ArrayList<String> validateFormList(DynamicForm... forms)
	{
		ArrayList<String> messages = new ArrayList<String>();
		for (DynamicForm form : forms)
		{
			if (form == null) {
				continue;
			}
			FormItem[] items = form.getFields();
			for (FormItem item : items) {
				validateFormItem(messages, item);
			}
		}
		return messages;
	}

	/**
	 * When validation fails, messages from every validator on the item are gathered, not only from
	 * the one that failed.
	 */
	public static void validateFormItem(ArrayList<String> messageList, FormItem item)
	{
		if (!item.validate())
		{
			Object[] validators = JSOHelper.convertToArray(item.getAttributeAsJavaScriptObject("validators"));
			getErrorMessagesFromValidators(messageList, validators);
		}
	}

	public static void validateValidatable(ArrayList<String> messageList, Validatable item)
	{
		if (!item.validate())
		{
			Object[] validators = item.getValidators();
			getErrorMessagesFromValidators(messageList, validators);
		}
	}

	/**
	 * Only validator entries that come back as Maps are read. The text is errorMessage, else
	 * defaultErrorMessage; it is split on blank CRLF lines, and each part is added only if not
	 * already listed. A Validator that cannot be built adds "INVALID VALIDATOR", which may then
	 * appear more than once.
	 */
	private static void getErrorMessagesFromValidators(ArrayList<String> messageList, Object[] validators)
	{
		if(validators != null)
		{
			for (Object o : validators)
			{
				if (o instanceof Map) {
					JavaScriptObject jso = JSOHelper.convertMapToJavascriptObject((Map<?, ?>) o);
					try {
						Validator v = new Validator(jso);
						String msg = v.getAttributeAsString("errorMessage");
						if (msg == null) {
							msg = v.getAttributeAsString("defaultErrorMessage");
						}
						if (msg != null && msg.trim().length() > 0) {
							for (String s : msg.split("\r\n\r\n")) {
								if(!messageList.contains(s)) {
									messageList.add(s);
								}
							}
						}
					} catch (Exception e) {
						messageList.add("INVALID VALIDATOR");
					}
				}
			}
		}
	}

	/**
	 * New validators go first and existing ones after them: existing [A] plus [R, S] gives [R, S,
	 * A].
	 */
	public static void addValidators(FormItem item, Validator... validators)
	{
		if(item != null)
		{
			Validator[] existingValidators = ConvertTo.arrayOfValidator(item.getAttributeAsJavaScriptObject("validators"));
			Validator[] newValidators = new Validator[existingValidators.length + validators.length];
			int i = 0;
			for (Validator v : validators) {
				newValidators[i] = v;
				i++;
			}
			System.arraycopy(existingValidators, 0, newValidators, validators.length, existingValidators.length);
			item.setAttribute("validators", newValidators);
		}
	}
	
	public static void clearValidators(FormItem item)
	{
		Validator[] emptyValidators = new Validator[0];
		if(item != null)
 		{
			item.setAttribute("validators", emptyValidators);
		}
	}

	/**
	 * Message order follows the HashMap's key order, which is unspecified. Validatable fields are
	 * always checked. Form items are checked only when their container is visible and their own
	 * visibility is not explicitly false, with null counting as visible.
	 */
	public static ArrayList<String> validateAllFields(HashMap<String, Object> fieldLookupByName)
	{
		ArrayList<String> messageList = new ArrayList<String>();
		for (String fieldName : fieldLookupByName.keySet())
		{
			Object field = fieldLookupByName.get(fieldName);
			if (field instanceof Validatable) {
				Validatable validatable = (Validatable) field;
				validateValidatable(messageList, validatable);
			} else if (field instanceof FormItem) {
				FormItem formItem = (FormItem) field;
				if (formItem != null && formItem.getContainerWidget().isVisible() && !Boolean.FALSE.equals(formItem.getVisible()))
					validateFormItem(messageList, formItem);
			} else {
				GwtLogger.debug("ERROR: unable to validate " + fieldName);
			}
		}
		return messageList;
	}

	/**
	 * Returns a string describing an error if the value is null or whitespace 
	 */
	public static String getRequiredError(String title, String valueAsString) {
		// A value of five spaces is already caught by the trim check. For example, the title
		// "<b>Name</b>*" yields "Name is required."
		if (valueAsString == null || valueAsString.trim().length()==0 || valueAsString.equals("     ")) {
			return cleanTitle(title) + " is required.";
		}
		return null;
	}
	
	/**
	 * The non-greedy pattern strips each tag on its own, so "<b>Name</b>" keeps "Name"; every
	 * asterisk is then removed.
	 */
	public static String cleanTitle(String title) {
		// Removes html tags 
		String noHtmlTitle = title.replaceAll("\\<.*?\\>","");
		// Removes asterisk 
		noHtmlTitle = noHtmlTitle.replaceAll("\\*", "");
		return noHtmlTitle;
	}

	
	/**
	 * Removing all validators before calling validate makes validation pass and clears the error
	 * shown on the item. It also drops any required-value check until validators are added again.
	 */
	public static void clearError(FormItem formItem) {
		clearValidators(formItem);
		formItem.validate();
		formItem.redraw();
	}
}
