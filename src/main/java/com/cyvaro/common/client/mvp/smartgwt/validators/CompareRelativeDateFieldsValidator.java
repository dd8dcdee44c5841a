package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.Date;

/**
 * CompareRelativeDateFieldsValidator is responsible for comparing two different date items together.
 * For date checks, rules included.
 * 
 *
 */
public class CompareRelativeDateFieldsValidator extends CustomValidator {
	private Date _dateRight;
	private String _titleRight;
	private ValidationOperatorType _operator;
	private Boolean _useRealTimeItems;

	private RelativeDateItem _rightItem;

	/**
	 * Create a new validator instance with the passed in operation.<br>
	 * 
	 * @param operator
	 *            - operation for comparison
	 * @param dateRight
	 *            - Date value to be compared to (right hand side of equation).
	 * @param titleRight
	 *            - title of the right hand side (used for error messages).
	 */
	public CompareRelativeDateFieldsValidator(ValidationOperatorType operator, Date dateRight, String titleRight) {
		_dateRight = dateRight;
		_titleRight = titleRight;
		_operator = operator;
	}

	public CompareRelativeDateFieldsValidator(ValidationOperatorType operator, RelativeDateItem rightOperand) {
		this(operator, rightOperand, true);
	}

	public CompareRelativeDateFieldsValidator(ValidationOperatorType operator, RelativeDateItem rightOperand, Boolean useRealTimeItems) {
		_rightItem = rightOperand;
		_operator = operator;
		_useRealTimeItems = useRealTimeItems;
	}

	@Override
	protected boolean condition(Object value) {
		setAttribute("errorMessage", (Object) null); //$NON-NLS-1$

		// Only a RelativeDateItem is checked; any other form item always passes.
		if (this.getFormItem() instanceof RelativeDateItem) {
			RelativeDateItem left = (RelativeDateItem) this.getFormItem();

			DateValueComparisonValidator validator = new DateValueComparisonValidator();

			Date dateValL = CalendarUtil.getRelativeDateItemValue(left);

			// Real-time mode reads both dates from the items on each run; the fixed-date
			// constructor leaves this flag null, which selects the other branch.
			if (_useRealTimeItems != null && _useRealTimeItems) {
				Date rightDate = CalendarUtil.getRelativeDateItemValue(_rightItem);

				RelativeDateItem leftItem = (RelativeDateItem) this.getFormItem();
				Date leftDate = CalendarUtil.getRelativeDateItemValue(leftItem);
				if (leftDate != null && rightDate != null) {

					// Strip of time check for this validation rule

					leftDate = CalendarUtil.truncateToDay(leftDate);
					// Both dates are cut to the day, so 9:00 and 17:00 on the same date compare as
					// equal.
					rightDate = CalendarUtil.truncateToDay(rightDate);

					validator.validate(leftItem.getTitle(), leftDate, this._operator, _rightItem.getTitle(), rightDate);

					if (validator.hasErrors()) {
						setAttribute("errorMessage",
						        validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n");

						return false;
					}
				}
			}

			else if (dateValL != null && this._dateRight != null) {

				// Strip of time check for this validation rule

				dateValL = CalendarUtil.truncateToDay(dateValL);
				// The fixed right-hand date is overwritten with its truncated value, so it stays
				// day-only for later runs.
				this._dateRight = CalendarUtil.truncateToDay(this._dateRight);

				validator.validate(left.getTitle(), dateValL, this._operator, this._titleRight, this._dateRight);

				if (validator.hasErrors()) {
					setAttribute("errorMessage",
					        validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n");

					return false;
				}
			}
		}

		return true;
	}
}
