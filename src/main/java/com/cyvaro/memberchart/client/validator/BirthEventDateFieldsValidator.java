package com.cyvaro.memberchart.client.validator;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonToNowValidator;
import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * Validates one date field of the birth event form against the related dates held by the view, so
 * a change to any of them is checked together.
 */
public class BirthEventDateFieldsValidator extends CustomValidator {

    private BirthEventView _view = null;
    
    public BirthEventDateFieldsValidator(BirthEventView view) {
        super();
        _view = view;
    }
    
    @Override
    protected boolean condition(Object value) {
        
        // The message is cleared first so an error from an earlier run does not stay after the
        // value is corrected.
        setAttribute("errorMessage", (Object)null);
        DateValueComparisonValidator dateCompare = null;
        // The control name is the field name up to the first underscore; a field name without an
        // underscore makes indexOf return -1 and substring throw.
        String fieldName = getFormItem().getFieldName().substring(0, getFormItem().getFieldName().indexOf("_"));
        
        // Fields with no matching case leave dateCompare null, so the condition passes.
        switch(BirthEventView.CONTROL.getByName(fieldName)) {

            case DISCHARGE_DATE: {
                // discharge date must be greater than or equal to admit date
                dateCompare = new DateValueComparisonValidator();
                // Discharge and admission are compared with their time items merged in, so a
                // same-day discharge before the admit time fails.
                dateCompare.validate(_view.getDischargeDateItemTitle(), CalendarUtil.setTime(_view.getDischargeDateItemValue(), _view.getDischargeTimeItemValue()), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getAuthAdmissionDateItemTitle(), CalendarUtil.setTime(_view.getAuthAdmissionDateItemValue(), _view.getAuthAdmissionTimeItemValue())); 
                
                // discharge date greater than or equal to first prenatal visit
                dateCompare.validate(_view.getDischargeDateItemTitle(), _view.getDischargeDateItemValue(), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getFirstPrenatalVisitDateItemTitle(), _view.getFirstPrenatalVisitDateItemValue());
                
                // discharge date less than or equal to first post partum visit
                dateCompare.validate(_view.getDischargeDateItemTitle(), _view.getDischargeDateItemValue(), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, _view.getFirstPostPartumDateItemTitle(), _view.getFirstPostPartumDateItemValue());
            }
            break;
            
            case DATE_OF_BIRTH_DATE: {
                // Date of Birth must be greater than or equal to admit date
                dateCompare = new DateValueComparisonValidator();
                // Unlike the discharge check, these comparisons use the date items alone, without
                // the time items.
                dateCompare.validate(_view.getDateofBirthDateItemTitle(), _view.getDateofBirthDateItemValue(), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getAuthAdmissionDateItemTitle(), _view.getAuthAdmissionDateItemValue()); 
                
                // date of birth must be greater than or equal to first prenatal visit
                dateCompare.validate(_view.getDateofBirthDateItemTitle(), _view.getDateofBirthDateItemValue(), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getFirstPrenatalVisitDateItemTitle(), _view.getFirstPrenatalVisitDateItemValue());
                
                // date of birth must be less than or equal to first post partum visit
                dateCompare.validate(_view.getDateofBirthDateItemTitle(), _view.getDateofBirthDateItemValue(), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, _view.getFirstPostPartumDateItemTitle(), _view.getFirstPostPartumDateItemValue());
                
                // date of birth must be less than or equal to the discharge date
                dateCompare.validate(_view.getDateofBirthDateItemTitle(), _view.getDateofBirthDateItemValue(), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, _view.getDischargeDateItemTitle(), _view.getDischargeDateItemValue());

            }
            break;

            case AUTH_ADMISSION_DATE: {
                // Admission date, should not have a future date
                dateCompare = new DateValueComparisonToNowValidator();
                // Only the admission check compares against the current time; the operator keeps
                // it at or before now.
                dateCompare.validate(_view.getAuthAdmissionDateItemTitle(), CalendarUtil.setTime(_view.getAuthAdmissionDateItemValue(), _view.getAuthAdmissionTimeItemValue()), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, null, null);
            }
            break;
        }
        
        // check validation result
        if ((dateCompare != null) && dateCompare.hasErrors()) {
            // All failed comparisons are reported together, separated by blank lines, because one
            // validator collects every error.
            StringBuffer sb = new StringBuffer();
            for (String s : dateCompare.getErrorMessages()) {
                if (sb.length() > 0) {
                    sb.append("\r\n\r\n");
                }
                sb.append(s);
            }
            
            // remove html tags from the error message
            setAttribute("errorMessage", sb.toString().replaceAll("\\<.*?>","") + "\r\n");
            
            return false;
        } else {
            return true;
        }
    }

}
