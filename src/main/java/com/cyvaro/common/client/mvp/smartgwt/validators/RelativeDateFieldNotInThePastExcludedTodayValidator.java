package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonToNowValidator;
import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.util.DateUtil;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.Date;

/**
 * RelativeDateFieldNotInThePastExcludedTodayValidator is an validator instance to ensure that date and time
 * selected are not in the past.  This validator excludes today's date.  The time, however, is still 
 * checked.
 *
 */
public class RelativeDateFieldNotInThePastExcludedTodayValidator extends CustomValidator 
{
	private DateValueComparisonToNowValidator _validator;
	private TimeItem timeField;

	/**
	 * Constructor for this ruleset basically.
	 */
	public RelativeDateFieldNotInThePastExcludedTodayValidator() {
		this(null);
	}
	
	public RelativeDateFieldNotInThePastExcludedTodayValidator(TimeItem timeField) {
		_validator = new DateValueComparisonToNowValidator();
		this.timeField = timeField;
	}
	
	@Override
	protected boolean condition(Object value)
	{
		// Reset the error message to blank.
		setErrorMessage((String)null);
		
		// The cast assumes this validator is attached to a RelativeDateItem; any other item
		// throws.
		RelativeDateItem dateItem = (RelativeDateItem)this.getFormItem();
		Object dateValue = dateItem.getValue();
		
		if (dateValue instanceof Date) {
			String title = removeSpecialText(dateItem.getTitle());
			this._validator.clearErrorMessages();
			Date compareDate = (Date)dateValue;
			// Both dates are turned into MMddyyyy text so only the calendar day is compared.
			String dueDate = CalendarUtil.convertDateToMMddyyyyString((Date)dateValue);
			String nowDate = CalendarUtil.convertDateToMMddyyyyString(new Date());
			if (timeField != null && timeField.getValue() instanceof Date) {
				// With a time entered, the exact date and time are checked, so an earlier time
				// today fails.
				compareDate = new Date(((Date)dateValue).getYear(), ((Date)dateValue).getMonth(), ((Date)dateValue).getDate(), ((Date)timeField.getValue()).getHours(), ((Date)timeField.getValue()).getMinutes(), ((Date)timeField.getValue()).getSeconds());
			} else if (dueDate.equals(nowDate)) {
				// without a time, a date of today is compared as the current moment
				compareDate = new Date();
			}
			
			// Errors are cleared beforehand because this validator instance is reused across runs.
			this._validator.validateNotInThePast(title, compareDate);
			
			if( this._validator.hasErrors() ) {
				setErrorMessage(
						this._validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "")
						+ "\r\n");
				return false;
			}
		}
		return true;
	}
	
	private String removeSpecialText(String text) {
		if (text!=null) {
			text = text.replaceAll("<br>", " ");
			text = text.replaceAll(" \\*", "");
			text = text.replaceAll("\\<.*?>", "");
		}
		return text;
	}
}
