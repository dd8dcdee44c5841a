package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {

    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

    private Tab preAuthTab;

    private ToolStripButton _addReviewLineButton;

    // review process case mgr tab fields
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;

	private EventManagementCaseSelectItem eventManagerCaseItem;

    // ---------------------------------------------------------------------------------------------
	// review details
    // ---------------------------------------------------------------------------------------------
    private ComboBoxItem authorizationStatusItem;
    private ComboBoxItem authorizationStatusReason;
    private StaticTextItem recordedDateItem;
    private ComboBoxItem communicationTypeItem;
    private ComboBoxItem decisionMadeBy;
    private RelativeDateItem authorizedAdmissionDateItem;
    private RelativeDateItem preAuthTabActualAdmissionDateItem;
    private TimeItem preAuthTabActualAdmissionTimeItem;

    private RelativeDateItem procedureDateItem;
    private CodeDescSelectItem procedureCodeItem;
    private TextItem procedureCostText;
    private CostSavingsStatusSelectItem procedureStatusSelect;

    private TextItem targetLosItem;
    private TextItem requestedLosItem;
    private TextItem authLosItem;
    private ComboBoxItem admissionTypeItem;
    private ComboBoxItem admissionSourceItem;
    private ComboBoxItem admissionReasonItem;
    private ComboBoxItem benefitLevelItem;
    private ComboBoxItem userAdmissionSelect1;
    private CheckboxItem reAdmission;
    private CodeDescSelectItem diagnosisCodeItem;

    private TextAreaWithCounterPanel admissionComments;
	private CodeDescSelectItem admissionDiagnosis1;
    private CodeDescSelectItem admissionDiagnosis2;
    private CodeDescSelectItem admissionDiagnosis3;
    private CodeDescSelectItem admissionDiagnosis4;
    private DrgSelectItem drgAdmission;
    private TextItem drgAdmissionCost;

    private DrgSelectItem drgDischarge;

    private DsmSelectItem admissionDsm1;
    private DsmSelectItem admissionDsm2;
    private DsmSelectItem admissionDsm3;
    private DsmSelectItem admissionDsm4;

    private CodeDescSelectItem dischargeDiagnosis1;
    private CodeDescSelectItem dischargeDiagnosis2;
    private CodeDescSelectItem dischargeDiagnosis3;
    private CodeDescSelectItem dischargeDiagnosis4;

    private DsmSelectItem dischargeDsm1;
    private DsmSelectItem dischargeDsm2;
    private DsmSelectItem dischargeDsm3;
    private DsmSelectItem dischargeDsm4;

    private RelativeDateItem procedure1DateItem;
    private RelativeDateItem procedure2DateItem;
    private RelativeDateItem procedure3DateItem;
    private RelativeDateItem procedure4DateItem;
    private CodeDescSelectItem admissionProcedure1;
    private CodeDescSelectItem admissionProcedure2;
    private CodeDescSelectItem admissionProcedure3;
    private CodeDescSelectItem admissionProcedure4;
    private TextItem procedureCostText1;
    private TextItem procedureCostText2;
    private CostSavingsStatusSelectItem procedureStatusSelect1;

    // review details: review detail grid
    private final Label _gridActualAdmissionDateMessage = new Label(Canvas.imgHTML("info.png") +
            "  Please enter an Actual Admission Date before adding a review line.");

    private final Label _gridAuthorizedAdmissionDateMessage = new Label(Canvas.imgHTML("info.png") +
            "  Please enter an Authorized Admission Date before adding a review line.");

    private final Label _gridMessageMore = new Label(Canvas.imgHTML("info.png") +
            "  Please enter an Actual Admission Date to add more review lines.");

    // Discharge record fields
    private StaticTextItem targetDischargeDate;
    
    // review details: review line section containing review detail grid
    private ReviewDetailGrid reviewDetailGrid;
	private RelativeDateItem actDischargeDateItem;

	@Override
	public void evaluateReviewDetailState () {

        _gridActualAdmissionDateMessage.setVisible(false);
        _gridAuthorizedAdmissionDateMessage.setVisible(false);
        _gridMessageMore.setVisible(false);

		// Shows or hides the Add Review Line button and the three info labels from the current
		// grid and date state. All three labels are hidden first so that at most one is visible
		// after each pass.
		if (reviewDetailGrid.isDisabled() == false && reviewDetailGrid.getRecordList().getLength() <= 0) {
			// we have an empty review detail line grid!
			// check config for whether or not we are going to allow rvw lines w/o valid actual adm date
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			// The configSettings entry is read from CacheManager on every call and is dereferenced
			// without a null check, so it must be cached before this method runs.
			final boolean allowReviewLineWithoutDateConfigValue =
					configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate();

			// With the config flag on, an authorized admission date alone is enough to add the
			// first review line. If only the actual admission date is present, neither branch runs
			// and the button keeps whatever visibility it already had.
			if (allowReviewLineWithoutDateConfigValue) {
				if (getAuthorizedAdmissionDate() != null) {
	                _addReviewLineButton.show();
				} else if (getAuthorizedAdmissionDate() == null && getActualAdmissionDate() == null) {
			        _gridAuthorizedAdmissionDateMessage.setVisible(true);
		            _addReviewLineButton.hide();
				}
			} else {
				// With the config flag off, the first review line needs an actual admission date,
				// including its time part. Without one, the button is hidden and the actual-date
				// message is shown.
				if (getActualAdmissionDate() != null) {
	                _addReviewLineButton.show();
				} else {
			        _gridActualAdmissionDateMessage.setVisible(true);
		            _addReviewLineButton.hide();
				}
			}

		} else {
			// This branch runs for a non-empty or disabled grid, so the button is always hidden
			// here. If the pre-auth actual admission date is blank, the first record is marked as
			// unable to add and the "add more" message is shown.
			if (getPreAuthTabActualAdmissionDateItem() != null &&
					CalendarUtil.getRelativeDateItemValue(getPreAuthTabActualAdmissionDateItem()) == null) {
				_gridMessageMore.setVisible(true);
				if (reviewDetailGrid.getRecord(0) != null) {
					reviewDetailGrid.getRecord(0).setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_ADD);
				}
			}
            _addReviewLineButton.hide();
		}
	}
	
	
    @Override
    public void deleteReviewLine(Record record) {

    	// Deleting the last line shows the button again without re-checking the dates. A later
    	// call to evaluateReviewDetailState can hide it again.
    	if (reviewDetailGrid != null) {
    		reviewDetailGrid.deleteReviewLine(record);

            // see if we need to enable Add Review Line ToolStrip button
    		if (reviewDetailGrid.getRecordList() != null && reviewDetailGrid.getRecordList().getLength() == 0) {
    			_addReviewLineButton.show();
    		}
    	}
    }

	@Override
	public Canvas getRootCanvas () {
		return basePanel;
    }

	public Tab getPreAuthTab () {
		return preAuthTab;
	}

	public void setPreAuthTab (Tab preAuthTab) {
		this.preAuthTab = preAuthTab;
    }

    
	@Override
	public ComboBoxItem getEventManagerName () {
		return eventManagerNameItem;
	}
	
	@Override
	public RelativeDateItem getAuthorizedAdmissionDateItem () {
		return authorizedAdmissionDateItem;
	}

	@Override
	public void setAuthorizedAdmissionDate (Date authorizedAdmissionDate) {
		authorizedAdmissionDateItem.setValue(authorizedAdmissionDate);
    }

	@Override
	public Date getAuthorizedAdmissionDate () {
		return CalendarUtil.getRelativeDateItemValue(authorizedAdmissionDateItem);
	}

	@Override
	public String getAuthorizedAdmissionDateFieldLabel () {
		return authorizedAdmissionDateItem.getTitle();
	}

	@Override
	public void validateAuthorizedAdmissionDate () {
		if (authorizedAdmissionDateItem != null) {
			authorizedAdmissionDateItem.validate();
		}
	}
	
	@Override
	public void addActualAdmissionDateChangedHandler (ChangedHandler changedHandler) {
    	// Every handler registration is kept in handlerRegistrationList, so each call to an add or
    	// set handler method adds another listener rather than replacing the earlier one.
    	handlerRegistrationList.add(preAuthTabActualAdmissionDateItem.addChangedHandler(changedHandler));
	}

	@Override
	public void addActualDischargeDateChangedHandler (ChangedHandler changedHandler) {
    	handlerRegistrationList.add(actDischargeDateItem.addChangedHandler(changedHandler));
	}

	@Override
	public void addAuthorizedAdmissionDateChangedHandler (ChangedHandler changedHandler) {
    	handlerRegistrationList.add(authorizedAdmissionDateItem.addChangedHandler(changedHandler));
	}

    // preAuth tab Actual Admission Date/Time fields
	@Override
	public RelativeDateItem getPreAuthTabActualAdmissionDateItem () {
		return preAuthTabActualAdmissionDateItem;
	}

	@Override
	public TimeItem getPreAuthTabActualAdmissionTimeItem () {
		return preAuthTabActualAdmissionTimeItem;
	}

	@Override
	public Date getActualAdmissionDate () {
        // Defaults to midnight when the time item is missing or has no value, so a date without a
        // time resolves to the start of that day.
        String time = "00:00";
        Date preActualAdmissionDate = null;
        if (preAuthTabActualAdmissionTimeItem != null && (preAuthTabActualAdmissionTimeItem.getValue() != null)) {
            time = preAuthTabActualAdmissionTimeItem.getDisplayField();
        }
        // Any failure while combining the date and time, such as a missing date, is logged at
        // debug level only, and the method then returns null.
        try {
            preActualAdmissionDate =
                CalendarUtil.setTime(CalendarUtil.getRelativeDateItemValue(preAuthTabActualAdmissionDateItem), time);
        } catch (Exception e) {
            GwtLogger.debug("Error occurred in AdmissionEventViewImpl: " + e);
        }
        return preActualAdmissionDate;
    }

	@Override
	public Date getActualAdmissionDateOnly () {
        // Returns the raw date item value with no time merged in, unlike getActualAdmissionDate.
        // The value is cast directly to Date.
        if (preAuthTabActualAdmissionDateItem.getValue() != null) {
            return (Date) preAuthTabActualAdmissionDateItem.getValue();
        } else {
            return null;
        }
    }
	
    // ---------------------------------------------------------------------------------------------
    // special fields from other tabs that require access
    // ---------------------------------------------------------------------------------------------
	@Override
    public StaticTextItem getTargetDischargeDate() {
		return targetDischargeDate;
	}

	@Override
    public CodeDescSelectItem getAdmissionProcedure1Item () {
		// The "admission procedure 1" accessors return the same items as getProcedureItem and
		// getProcedureDateItem, not admissionProcedure1 or procedure1DateItem.
		return procedureCodeItem;
	}

	@Override
    public RelativeDateItem getAdmissionProcedure1DateItem () {
		return procedureDateItem;
	}

	// NOTE: this diagnosis is different than reviewDetail diag tab diag 1
	// item & value
	@Override
    public CodeDescSelectItem getAdmissionDiagnosis1Item () {
		return diagnosisCodeItem;
	}

	@Override
    public ComboBoxItem getUserAdmission1 () {
		return userAdmissionSelect1;
	}

	@Override
    public ComboBoxItem getBenefitLevelItem () {
		return benefitLevelItem;
	}

	@Override
    public CheckboxItem getReAdmission () {
		return reAdmission;
	}

	@Override
    public ComboBoxItem getAdmissionReasonItem () {
		return admissionReasonItem;
	}

	@Override
    public ComboBoxItem getAdmissionSourceItem () {
		return admissionSourceItem;
	}

	@Override
    public ComboBoxItem getAdmissionTypeItem () {
		return admissionTypeItem;
	}

	@Override
    public void setAuthLosValue (Integer authLos) {
		// Null or negative lengths of stay clear the field rather than showing a value, so a zero
		// is still displayed.
		if (authLos != null && authLos.intValue() >= 0) {
			authLosItem.setValue(authLos);
		} else {
			authLosItem.setValue((String) null);
		}
	}

	@Override
    public TextItem getAuthLosItem () {
		return authLosItem;
	}

	@Override
    public Integer getAuthLosValue () {
		// Non-numeric characters are stripped before parsing. For example, "3 days" becomes "3".
		// Empty input returns null, and digit strings too long for an int make Integer.valueOf
		// throw.
		String authLos = StringUtil.stripNonNumeric(authLosItem.getValueAsString());
		if (authLos == null || authLos.trim().length() <= 0) {
			return null;
		}
		return Integer.valueOf(authLos);
	}

	@Override
    public void enableAuthorizedLos () {
		authLosItem.enable();

	}

	@Override
    public void disableAuthorizedLos () {
		authLosItem.disable();
	}

	@Override
    public void setRequestedLosValue (Integer requestedLos) {
		if (requestedLos != null && requestedLos.intValue() >= 0) {
			requestedLosItem.setValue(requestedLos);
		} else {
			requestedLosItem.setValue((String) null);
		}
	}

	@Override
    public TextItem getRequestedLosItem () {
		return requestedLosItem;
	}

	@Override
    public Integer getRequestedLosValue () {
		String requestedLos = StringUtil.stripNonNumeric(requestedLosItem.getValueAsString());
		if (requestedLos == null || requestedLos.trim().length() <= 0) {
			return null;
		}
		return Integer.valueOf(requestedLos);
	}

	@Override
    public TextItem getTargetLosItem () {
		return targetLosItem;
	}

	@Override
    public void enableTargetLos () {
		targetLosItem.enable();
	}

	@Override
    public void disableTargetLos () {
		targetLosItem.disable();
	}

	@Override
    public void setTargetLosValue (Integer targetLos) {
        // Unlike the auth and requested setters, there is no null check here, so a null targetLos
        // throws when it is unboxed.
        if (targetLos.intValue() >= 0) {
            targetLosItem.setValue(targetLos);
        } else if (targetLos.intValue() < 0) {
            String nullValue = null;
            targetLosItem.setValue(nullValue);
        }
	}

	@Override
    public Integer getTargetLosValue () {
		String targetLos = StringUtil.stripNonNumeric(targetLosItem.getValueAsString());
		if (targetLos == null || targetLos.trim().length() <= 0) {
			return null;
		}
		return Integer.valueOf(targetLos);
	}

	@Override
    public void clearTargetLos () {
		targetLosItem.clearValue();
	}

	@Override
    public void setAuthLosChangedHandler (ChangedHandler handler) {
    	handlerRegistrationList.add(authLosItem.addChangedHandler(handler));
	}

	@Override
    public void setRequestedLosChangedHandler (ChangedHandler handler) {
    	handlerRegistrationList.add(requestedLosItem.addChangedHandler(handler));
	}

	@Override
    public void setTargetLosChangedHandler (ChangedHandler handler) {
    	handlerRegistrationList.add(targetLosItem.addChangedHandler(handler));
	}

	@Override
    public void setAuthLosBlurHandler (BlurHandler handler) {
    	handlerRegistrationList.add(authLosItem.addBlurHandler(handler));
	}

	@Override
    public void setRequestedLosBlurHandler (BlurHandler handler) {
    	handlerRegistrationList.add(requestedLosItem.addBlurHandler(handler));
	}

	@Override
    public void setTargetLosBlurHandler (BlurHandler handler) {
    	handlerRegistrationList.add(targetLosItem.addBlurHandler(handler));
	}

    // ---------------------------------------------------------------------------------------------
    // review details
    // ---------------------------------------------------------------------------------------------
    @Override
    public ComboBoxItem getAuthorizationStatusItem() {
        return authorizationStatusItem;
    }

    @Override
    public ComboBoxItem getAuthorizationStatusReasonItem() {
        return authorizationStatusReason;
    }

    @Override
    public StaticTextItem getRecordedDateItem() { return recordedDateItem; }

    @Override
    public ComboBoxItem getCommunicationTypeItem() {
        return communicationTypeItem;
    }

    @Override
    public ComboBoxItem getDecisionMadeByItem() {
        return decisionMadeBy;
    }

    // ---------------------------------------------------------------------------------------------
    // review details: Case Mgmt tab
    // ---------------------------------------------------------------------------------------------
    @Override
    public ComboBoxItem getEventManagementStatus () {
    	return eventManagerStatusItem;
    }

    @Override
    public void refreshEventManagementCaseList () {
    	eventManagerCaseItem.fetchData();
    }

    @Override
    public SelectItem getEventManagementCase () {
	    return eventManagerCaseItem;
    }

	@Override
    public TextAreaWithCounterPanel getAdmissionComments () {
		return admissionComments;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis1 () {
		return admissionDiagnosis1;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis2 () {
		return admissionDiagnosis2;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis3 () {
		return admissionDiagnosis3;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis4 () {
		return admissionDiagnosis4;
	}

	@Override
    public DrgSelectItem getDrgAdmission () {
		return drgAdmission;
	}

	@Override
    public DsmSelectItem getAdmissionDsm1 () {
		return admissionDsm1;
	}

	@Override
    public DsmSelectItem getAdmissionDsm2 () {
		return admissionDsm2;
	}

	@Override
    public DsmSelectItem getAdmissionDsm3 () {
		return admissionDsm3;
	}

	@Override
    public DsmSelectItem getAdmissionDsm4 () {
		return admissionDsm4;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis1 () {
		return dischargeDiagnosis1;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis2 () {
		return dischargeDiagnosis2;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis3 () {
		return dischargeDiagnosis3;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis4 () {
		return dischargeDiagnosis4;
	}

	@Override
    public DrgSelectItem getDrgDischarge () {
		return drgDischarge;
	}

	@Override
    public DsmSelectItem getDischargeDsm1 () {
		return dischargeDsm1;
	}

	@Override
    public DsmSelectItem getDischargeDsm2 () {
		return dischargeDsm2;
	}

	@Override
    public DsmSelectItem getDischargeDsm3 () {
		return dischargeDsm3;
	}

	@Override
    public DsmSelectItem getDischargeDsm4 () {
		return dischargeDsm4;
	}

    @Override
    public RelativeDateItem getProcedureDateItem () {
		return procedureDateItem;
	}

    @Override
    public CodeDescSelectItem getProcedureItem () {
		return procedureCodeItem;
	}

    // ----------------------------------------------------------------------------------------
    // review details: surgical procedures fields
    // ----------------------------------------------------------------------------------------
    @Override
    public RelativeDateItem getProcedure1DateItem () {
    	return procedure1DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure1Item () {
    	return admissionProcedure1;
    }

    @Override
    public RelativeDateItem getProcedure2DateItem () {
    	return procedure2DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure2Item () {
    	return admissionProcedure2;
    }

    @Override
    public RelativeDateItem getProcedure3DateItem () {
    	return procedure3DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure3Item () {
    	return admissionProcedure3;
    }

    @Override
    public RelativeDateItem getProcedure4DateItem () {
    	return procedure4DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure4Item () {
    	return admissionProcedure4;
    }

	@Override
    public void clearAdmissionDrgCostValue () {
        // clear the currency text field for drg admission cost
        if (drgAdmissionCost != null) {
            drgAdmissionCost.clearValue();
        }        
    }
    
    /**
     * Getter method to retrieve the admission drg cost cleared of commas
     * 
     * @return the admission drg cost as a BigDecimal
     */
    @Override
    public BigDecimal getAdmissionDrgCostTextValue() {
        BigDecimal drgCost = null;
        if (drgAdmissionCost != null) {
            // Only commas are stripped before parsing. For example, "1,250.50" becomes 1250.50,
            // while a currency symbol or other text would make the BigDecimal constructor throw.
            String cost = StringUtil.stripCommas(drgAdmissionCost.getValueAsString());
            if (cost != null) {
                drgCost = new BigDecimal(cost);
            }
        }
        return drgCost;
    }    

    @Override
    public void setAdmissionDrgCostTextValue(String value) {

        // Empty values are ignored, so this setter never clears the field. Use
        // clearAdmissionDrgCostValue for that.
        if ((drgAdmissionCost != null) && (StringUtil.isNotEmpty(value))) {
            drgAdmissionCost.setValue(StringUtil.formatToCurrency(value));
        }
    }

	@Override
    public BigDecimal getProcedureCostText1Value () {
		BigDecimal procCost = null;
		if (procedureCostText1 != null) {
			String cost = StringUtil.stripCommas(procedureCostText1.getValueAsString());
			if (cost != null) {
				procCost = new BigDecimal(cost);
			}
		}
		return procCost;
	}

    @Override
    public void setProcedureCostText1Value (String value) {
        // Also mirrors the formatted cost into procedureCostText when that field exists, so both
        // cost fields show the same value.
        if ((procedureCostText1 != null) && (StringUtil.isNotEmpty(value))) {
            procedureCostText1.setValue(StringUtil.formatToCurrency(value));
            if (procedureCostText != null) {
                procedureCostText.setValue(StringUtil.formatToCurrency(value));
            }
        }
    }

    @Override
    public String getProcedureStatusSelect1Value() {
        if (procedureStatusSelect1 != null) {
            // The raw select value is passed through UIStateHelper.cleanSelectItemValue before it
            // is returned.
            return UIStateHelper.cleanSelectItemValue(procedureStatusSelect1.getValueAsString());
        } else {
            return null;
        }
    }

    @Override
    public void setProcedureStatusSelect1Value (String value) {
        // Also mirrors the status into procedureStatusSelect when it exists. Empty values are
        // ignored, so neither select is cleared here.
        if ((procedureStatusSelect1 != null) && (StringUtil.isNotEmpty(value))) {
            procedureStatusSelect1.setValue(value);
            if (procedureStatusSelect != null) {
                procedureStatusSelect.setValue(value);
            }
        }
    }

	@Override
    public BigDecimal getProcedureCostText2Value () {
		BigDecimal procCost = null;
		if (procedureCostText2 != null) {
			// This parses the same way as the procedure 1 cost: commas are removed, and any other
			// non-numeric text makes the BigDecimal constructor throw.
			String cost = StringUtil.stripCommas(procedureCostText2.getValueAsString());
			if (cost != null) {
				procCost = new BigDecimal(cost);
			}
		}
		return procCost;
	}

}
