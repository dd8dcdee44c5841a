package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonToNowValidator;
import com.smartgwt.client.util.DateUtil;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.Date;

/**
 * NoFutureRelativeDatesValidator is an validator instance to ensure that dates
 * are not entered in the future.
 * 
 *
 */
public class NoFutureRelativeDatesValidator extends CustomValidator 
{
	private TimeItem timeField;
	private DateValueComparisonToNowValidator validator;

	/**
	 * Constructor for this ruleset basically.
	 */
	public NoFutureRelativeDatesValidator() {
		this(null);
	}
	
	public NoFutureRelativeDatesValidator(TimeItem timeField) {
		this.timeField = timeField;
		this.validator = new DateValueComparisonToNowValidator();
	}

	@Override
	protected boolean condition(Object value)
	{
		// Reset the error message to blank.
		setErrorMessage((String)null);
		if (this.getFormItem() instanceof RelativeDateItem) {
			RelativeDateItem left = (RelativeDateItem)this.getFormItem();
			Object dateVal = left.getValue();
			// Only a Date value is checked; text or empty values pass.
			if (dateVal instanceof Date) {
				if (timeField!=null) {
					Object timeValue = timeField.getValue();
					if (timeValue instanceof Date) {
						// combine the time and date to get an accurate timestamp
						dateVal = new Date(((Date)dateVal).getYear(), ((Date)dateVal).getMonth(), ((Date)dateVal).getDate(), ((Date)timeValue).getHours(), ((Date)timeValue).getMinutes(), ((Date)timeValue).getSeconds());
					}
				}
				
				// Evaluate the date and time using the DateValueComparisonToNowValidator
				this.validator.clearErrorMessages();
				
				// The title is cleaned of tags and the required marker before it appears in the
				// message.
				this.validator.validateNotInTheFuture(removeSpecialText(left.getTitle()), (Date)dateVal);
				
				if (this.validator.hasErrors()) {
					setErrorMessage(this.validator.getErrorMessages().get(0) + "\r\n");
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Remove the text added for validation.
	 * 
	 * @param text - text to be stripped of validation noise
	 * @return String the cleaned up version
	 */
	public static String removeSpecialText(String text)
	{
		if( text != null ) {
			text = text.replaceAll("<br>", " ");
			text = text.replaceAll(" \\*", "");
			text = text.replaceAll("\\<.*?>", "");
		}
		return text;
	}
}
