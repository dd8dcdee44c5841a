/*
 * Fails a relative date field whose value, optionally combined with the time of day from a paired
 * TimeItem, lies in the past according to DateValueComparisonToNowValidator. The helper's first
 * error, with markup tags removed and a CRLF appended, becomes this validator's error message.
 * Values that are not Dates pass without being checked.
 */
package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonToNowValidator;
import com.smartgwt.client.util.DateUtil;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.Date;

/**
 * RelativeDateFieldNotInThePastValidator is an validator instance to ensure that date and time
 * selected are not in the past.
 *
 */
public class RelativeDateFieldNotInThePastValidator extends CustomValidator 
{
	private DateValueComparisonToNowValidator _validator;
	private TimeItem timeField;

	/**
	 * Constructor for this ruleset basically.
	 */
	public RelativeDateFieldNotInThePastValidator() {
		this(null);
	}
	
	public RelativeDateFieldNotInThePastValidator(TimeItem timeField) {
		_validator = new DateValueComparisonToNowValidator();
		this.timeField = timeField;
	}
	
	@Override
	protected boolean condition(Object value)
	{
		// Reset the error message to blank.
		setErrorMessage((String)null);
		
		// The cast throws ClassCastException if this validator is attached to anything other than
		// a RelativeDateItem.
		RelativeDateItem dateItem = (RelativeDateItem)this.getFormItem();
		Object dateValue = dateItem.getValue();
		
		if (dateValue instanceof Date) {
			String title = removeSpecialText(dateItem.getTitle());
			// The helper is reused across runs, so its old messages are cleared before each check.
			this._validator.clearErrorMessages();
			
			if (timeField != null && timeField.getValue() instanceof Date) {
				// Year, month and day come from the date and hours, minutes and seconds from the
				// time item, so the chosen day with a time of 14:30:00 becomes that day at
				// 14:30:00 local time.
				dateValue = new Date(((Date)dateValue).getYear(), ((Date)dateValue).getMonth(), ((Date)dateValue).getDate(), ((Date)timeField.getValue()).getHours(), ((Date)timeField.getValue()).getMinutes(), ((Date)timeField.getValue()).getSeconds());
			}
			
			this._validator.validateNotInThePast(title, (Date)dateValue);
			
			if( this._validator.hasErrors() ) {
				setErrorMessage(
						this._validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "")
						+ "\r\n");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * <br> becomes a space, " *" markers are dropped, then any remaining tags are removed.
	 */
	private String removeSpecialText(String text) {
		if (text!=null) {
			text = text.replaceAll("<br>", " ");
			text = text.replaceAll(" \\*", "");
			text = text.replaceAll("\\<.*?>", "");
		}
		return text;
	}
}
