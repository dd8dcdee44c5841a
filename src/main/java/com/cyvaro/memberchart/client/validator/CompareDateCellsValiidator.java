/*
 * Validates an edited date cell in a review grid against a date from another column. The edited
 * value is truncated with CalendarUtil and compared, using the stored operator, with the target
 * field's date from the grid's first record. The first error text, with its markup removed,
 * becomes the message.
 */
package com.cyvaro.memberchart.client.validator;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * CompareDateCellsValiidator has custom validator for ReviewDetailGrid that
 * compares value of the edit cell date value against the date value of a target
 * cell.
 * 
 * If validation is successful the condition method returns true, otherwise it
 * returns false and set the "errorMessage" attribute.
 */
public class CompareDateCellsValiidator extends CustomValidator {

    private ReviewDetailGrid grid;
    private final ListGridField rightField;
    private final ListGridField leftField;
    private ValidationOperatorType _operator;

    public CompareDateCellsValiidator(ValidationOperatorType operator,
            ReviewDetailGrid reviewDetailGrid, ListGridField leftField,
            ListGridField rightField) {
        grid = reviewDetailGrid;
        this.leftField = leftField;
        this.rightField = rightField;
        _operator = operator;

    }

    @Override
    protected boolean condition(Object value) {
        // Cleared on every run so that a successful check leaves no message from before.
        setAttribute("errorMessage", (Object)null);
        ListGridRecord[] record = grid.getRecords();
        // With no records there is no target date to compare against, so the edit passes.
        if (record == null || record.length == 0)
            return true;

        // Only the first record is read, whichever row is being edited.
        Date rightDate = record[0].getAttributeAsDate(rightField.getName());
        // The cast requires the edited value to be a Date.
        Date leftDate = CalendarUtil.truncateToDay((Date) value);
        DateValueComparisonValidator validator = new DateValueComparisonValidator();
        validator
                .validate(leftField.getTitle(), leftDate, _operator,
                        rightField.getTitle(), rightDate);
        if (validator.hasErrors()) {
            // Only the first message is shown. The regex removes each tag from a '<' to the
            // nearest '>', so "<b>Date</b> is late" becomes "Date is late".
            String message = validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n";
            setAttribute("errorMessage", message);
            return false;
        } else {
            return true;
        }
    }

}
