package com.cyvaro.memberchart.client.validator;

import com.cyvaro.common.client.util.CalendarUtil;

import java.util.Date;

/**
 * Validation rule for LengthOfStay.
 * 
 * Rules -
 * 
 * 1) If admission date and discharge date are the same LOS will be 1.
 * 
 * 2) If the discharge date is before the admission date an error will be
 * generated.
 * 
 * 3) The discharge date needs to be the same day as the admission date or after
 * the admission date for the LOS to be calculated. The discharge date minus the
 * admission date will result in a LOS; the discharge day is counted as well
 * when requested.
 * 
 * 4) If either date is missing the LOS is not valid.
 */
public class LengthOfStayValidator {

    /**
     * Holds the result of the last isValid call; it keeps a stale value when either date is
     * missing.
     */
    private int _lengthOfStay = 0;

    public int getLos() {
        return _lengthOfStay;
    }

    /**
     * Both arguments must be Date instances; any other type, including null, gives false.
     */
    public boolean isValid(Object admissionDate, Object dischargeDate, boolean includeDischargeDateInLOS) {
        if ((admissionDate instanceof Date) && (dischargeDate instanceof Date)) {
            // Negative when discharge comes before admission.
            _lengthOfStay = CalendarUtil.dayDiff((Date)dischargeDate, (Date)admissionDate);
            
            // if the discharge date is before the admission date generates an error
            if (_lengthOfStay < 0) {
                return false;
            } else {
                // count the discharge day, or set to 1 when both dates are on the same day
                if (includeDischargeDateInLOS || _lengthOfStay == 0) {
                    _lengthOfStay++;
                }
                
                return true;
            }
        } else {
            return false;
        }
    }
}
