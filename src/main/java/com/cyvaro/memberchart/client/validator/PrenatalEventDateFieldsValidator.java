package com.cyvaro.memberchart.client.validator;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonToNowValidator;
import com.cyvaro.common.client.mvp.handlers.validators.DateValueComparisonValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * Validates one date field of the prenatal event form against the related dates held by the view.
 */
public class PrenatalEventDateFieldsValidator extends CustomValidator {

    private PrenatalEventView _view = null;
    
    public PrenatalEventDateFieldsValidator(PrenatalEventView view) {
        super();
        _view = view;
    }
    
    @Override
    protected boolean condition(Object value) {
        setAttribute("errorMessage", (Object)null);
        DateValueComparisonValidator dateCompare = null;
        // The control name is the part before the first underscore; a name without one makes
        // substring throw.
        String fieldName = getFormItem().getFieldName().substring(0, getFormItem().getFieldName().indexOf("_"));
        
        // Unmatched controls leave dateCompare null, so validation passes.
        switch(PrenatalEventView.CONTROL.getByName(fieldName)) {

            case DISCHARGE_DATE: {
                // discharge date must be greater than or equal to admit date
                dateCompare = new DateValueComparisonValidator();
                // Only this admit comparison merges the time items into the dates.
                dateCompare.validate(_view.getDischargeDateItemTitle(), CalendarUtil.setTime(_view.getDischargeDate(), _view.getDischargeTime()), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getAdmissionDateTitle(), CalendarUtil.setTime(_view.getAdmissionDateValue(), _view.getAdmissionTime())); 

                // discharge date greater than or equal to first prenatal visit
                dateCompare.validate(_view.getDischargeDateItemTitle(), _view.getDischargeDate(), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getFirstPrenatalVisitTitle(), _view.getFirstPrenatalVisit());
                
                // discharge date less than or equal to first post partum visit
                dateCompare.validate(_view.getDischargeDateItemTitle(), _view.getDischargeDate(), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, _view.getFirstPostPartumVisitTitle(), _view.getFirstPostPartumVisit());
            }
            break;
            
            case DELIVERY_DATE: {
            
                // delivery date must be greater than or equal to admit date
                dateCompare = new DateValueComparisonValidator();
                dateCompare.validate(_view.getDeliveryDateTitle(), _view.getDeliveryDate(), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getAdmissionDateTitle(), _view.getAdmissionDateValue()); 
                
                // delivery date must be less than or equal to first post partum visit
                dateCompare.validate(_view.getDeliveryDateTitle(), _view.getDeliveryDate(), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, _view.getFirstPostPartumVisitTitle(), _view.getFirstPostPartumVisit());
                
                // delivery date must be greater than or equal to first prenatal visit
                dateCompare.validate(_view.getDeliveryDateTitle(), _view.getDeliveryDate(), ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, _view.getFirstPrenatalVisitTitle(), _view.getFirstPrenatalVisit());
            }
            break;

            case ADMISSION_DATE: {
                // Admission date, is not allowed to have future date
                dateCompare = new DateValueComparisonToNowValidator();
                // An empty admission time defaults to midnight, so a date alone is compared from
                // the start of that day.
                String admissionTime = "12:00am";
                if (!_view.getAdmissionTime().isEmpty()) {
                    admissionTime = _view.getAdmissionTime();
                }
                // The date with its time must not be later than the current moment.
                dateCompare.validate(_view.getAdmissionDateTitle(), CalendarUtil.setTime(_view.getAdmissionDateValue(), admissionTime), ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, null, null);
            }
            break;
        }
        
        // check validation result
        if ((dateCompare != null) && dateCompare.hasErrors()) {
            // Every failed rule is listed, separated by blank lines.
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
