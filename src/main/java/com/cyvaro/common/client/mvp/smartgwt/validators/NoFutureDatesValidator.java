package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonToNowValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.Date;

/**
 * NoFutureDatesValidator is an validator instance to ensure that dates
 * are not entered in the future.
 * 
 *
 */
public class NoFutureDatesValidator extends CustomValidator 
{
	TimeItem _time;
	private DateValueComparisonToNowValidator validator;

	/**
	 * Constructor for this ruleset basically.
	 */
	public NoFutureDatesValidator() {
		this(null);
	}
	
	public NoFutureDatesValidator(TimeItem timeField) {
		_time = timeField;
		this.validator = new DateValueComparisonToNowValidator();
	}

	@Override
	protected boolean condition(Object value)
	{
		// Reset the error message to blank.
		setAttribute("errorMessage", (Object) null); //$NON-NLS-1$
		
		if( this.getFormItem() instanceof DateItem ) {
			DateItem left = (DateItem) this.getFormItem();
			Date dateVal = CalendarUtil.getDateItemValue(left);
			
			if( dateVal != null )
			{
				if( this._time != null && this._time.getValue() != null ) {
					// The time item's display text is applied to the date when one is set.
					dateVal = CalendarUtil.setTime(dateVal, this._time.getDisplayValue());
				}
				else {
					// Without a time the date is set to midnight, so today's date always passes
					// the check against now.
					dateVal = CalendarUtil.setTime(dateVal, "00:00:00"); // Make sure the time does not have any noise in it.
				}
				
				// Evaluate the date and time using the DateValueComparisonToNowValidator
				this.validator.clearErrorMessages();
				
				// The date must be at or before now; the right-hand title and value are unused and
				// passed as null.
				this.validator.validate(
						removeSpecialText( left.getTitle() ), 
						dateVal, 
						ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, 
						null, 
						null);
				
				if( this.validator.hasErrors() )
				{
					setAttribute("errorMessage", 
							this.validator.getErrorMessages().get(0) + "\r\n");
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
			// Line breaks become spaces, the " *" required marker is dropped, then any remaining
			// tags are removed.
			text = text.replaceAll("<br>", " ");
			text = text.replaceAll(" \\*", "");
			text = text.replaceAll("\\<.*?>", "");
		}
		return text;
	}
}
