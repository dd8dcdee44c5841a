/*
 * Builds a form row for choosing a facility, showing a network-status alert and, when needed, an
 * out-of-network reason combo box. When the facility id changes, the change handler sets whether
 * the reason combo is enabled. It may then fetch participating-facility data into a hidden grid.
 * Given an event date, it also sends in-plan and in-risk-group requests to the provider/facility
 * service. setFacilityDisplayInPlan and setFacilityDisplayInRiskGroup update the shared
 * inPlan/inRiskGroup flags and call displayAlert, which redraws the alert and re-runs the enable
 * decision. setView must be called before any facility change, coverage lookup or option fetch,
 * because _view is dereferenced there without a null check.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.DynamicFormWithDbFields;
import com.cyvaro.common.client.mvp.Hideable;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.callbacks.FacilityInPlanAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.FacilityInRiskGroupAsyncCallback;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.GetFacilityInPlanRequest;
import com.cyvaro.common.shared.service.action.GetFacilityInRiskGroupRequest;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FacilitySelectForm extends DynamicFormWithDbFields implements Requirable, Hideable{
	/**
	 * Matched case-insensitively against an event's field name in hide() to suppress the
	 * risk-group alert.
	 */
	private static final String FACILITY_RISK_GROUP = "facility_in_risk_group";
	/**
	 * Matched case-insensitively in hide() to suppress the not-in-plan alert.
	 */
	private static final String FACILITY_IN_PLAN = "facility_in_plan";
	/**
	 * Needed for the participating check and the risk-group request; both are skipped while it is
	 * null.
	 */
	private String _memberID;
	private String _clientCode;
	private Date _eventDate;
	/**
	 * Holds HTML alert text, or null when the facility is shown as fully in network.
	 */
	private final StaticTextItem _alert;
	private final FacilitySelectItemWithCoverage _facilitySelector;
	/**
	 * Last reason given to setOutOfNetworkReason; it is re-applied to the combo each time
	 * participating data arrives.
	 */
	private String outOfNetworkReason = null;
	/**
	 * Set only by hide(); no code in this class sets it back to false.
	 */
	private Boolean isfacilityNotInPlanHidden = false;
	private Boolean isFacilityNotInRiskGroupHidden = false;
	/**
	 * Both flags start true, so a new form shows no alert and counts as in network until a result
	 * says otherwise.
	 */
	private Boolean inPlan = true;
	private Boolean inRiskGroup = true;
	private final ComboBoxItem _outOfNetworkReasonSelector;
	/**
	 * Not one of the form's fields; used only to fetch participating-facility data through the
	 * data source given to setDataSource.
	 */
	private final ListGrid _participatingFacilityChecker = new ListGrid();
	private boolean viewMode = false;
	private EventView _view;

	/**
	 * The labels start as terminology-adjusted defaults; setInPlanLabel and setInRiskLabel replace
	 * them and rebuild the composed messages.
	 */
	private String ALERT_MSG_NOT_IN_PLAN = TerminologyHelper.adjustForTerminology("Not In Plan");
	private String ALERT_MSG_NOT_IN_RISK_GROUP = TerminologyHelper.adjustForTerminology("Not In Risk Group");
	private String FORMATTED_ALERT_NOT_IN_PLAN = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<strong>";
	private String FORMATTED_ALERT_NOT_IN_RISK_GROUP = "<strong>" + ALERT_MSG_NOT_IN_RISK_GROUP + "<strong>";
	
	private String ALERT_MSG_NOT_IN_BOTH = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<br/>" + ALERT_MSG_NOT_IN_RISK_GROUP + "</strong>";

	/**
	 * Maps database column names (facility_name, leakage_reason, participating_facility) to the
	 * child widgets, returned by getChildrenWithDBColumn.
	 */
	private final Map <String, Object> childMap = new HashMap <String, Object>();

	/**
	 * name prefixes the form, alert and reason-combo IDs, so it should be unique per page.
	 */
	public FacilitySelectForm(String name, String title, String outOfNetworkReasonValue, ArrayList<LookupBaseDTO> outOfNetworkReasonList) {
		setID(name + "Form");
		setWidth100();

		// Potentially configurable grid width and colwidth attributes
		setNumCols(3);
		// Three columns: two fixed 100-pixel columns, then the remaining width.
		setColWidths(new Object[] {"100","100", "100%"}); //TODO: need better way to set widths here
		setCellPadding(5);

		setTitleSuffix(null);
		setTitleOrientation(TitleOrientation.TOP);
		setMargin(10);

		_alert = new StaticTextItem(name + "_notInPlanAlert");
		_alert.setShowTitle(false);
		_alert.setValue((String) null);
		_alert.setDisabled(false);
		_alert.setWidth(140);

		// The anonymous subclass takes the member's coverage from the view, so the selector's
		// searches use the coverage currently selected there.
		_facilitySelector = new FacilitySelectItemWithCoverage(name,title) {
			@Override
			public MemberCoverageLookupIdDTO getMemberCoverage() {
				return _view.getSelectedMemberCoverage();
			}
		};

		_facilitySelector.addFacilityIdChangeHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
			    String value = null;
			    // Runs first, using inPlan/inRiskGroup as they stand now, before any new in-plan
			    // or risk-group result is applied.
			    setOutOfNetworkDropDown();
			    if (_facilitySelector.getHiddenIdField() != null){
			        value = (String) _facilitySelector.getHiddenIdField().getValue();
			    }
			    _eventDate = getEventDate();
			    // The participating check needs a non-empty hidden id and a member. It is skipped
			    // when the selector is limited to participating facilities only, and also needs
			    // coverage (checked below).
			    if (value != null && value.length() > 0 && _memberID != null && !_facilitySelector.isParticipatingOnly()) {
			    	Criteria criteria = new Criteria();
			    	// The "" + concatenation turns the values into strings for the criteria.
			    	criteria.addCriteria("search", "" + value);
			    	criteria.addCriteria("memberID", "" + _memberID);

			    	MemberCoverageLookupIdDTO coverageDTO = _facilitySelector.getMemberCoverage();

			    	if (coverageDTO != null) {
			    		criteria.addCriteria("planID", coverageDTO.getPlanId());
			    		criteria.addCriteria("productID", coverageDTO.getProductId());
			    		criteria.addCriteria("carrierID", coverageDTO.getCarrierId());
			    		criteria.addCriteria("regionID", coverageDTO.getRegionId());
			    		criteria.addCriteria("subProgramID", coverageDTO.getSubprogramId());
			    		criteria.addCriteria("groupID", coverageDTO.getGroupId());

			    		_participatingFacilityChecker.fetchData(criteria);
			    	}
			    }

		    	// Both service checks need an event date; without one, the alert and flags keep
		    	// their previous state.
		    	if (_eventDate != null) {
					GetFacilityInPlanRequest facilityInPlanRequest = new GetFacilityInPlanRequest(FacilityInPlanAsyncCallback.class.getName());
					GetFacilityInRiskGroupRequest facilityInRiskGroupRequest = new GetFacilityInRiskGroupRequest(FacilityInRiskGroupAsyncCallback.class.getName());
					MemberCoverageLookupIdDTO lookupDTO = _view.getSelectedMemberCoverage();
					String facilityId = _facilitySelector.getFacilityId();
					// With no facility id, no request is sent.
					if (facilityId != null) {
						if (lookupDTO != null) {
							facilityInPlanRequest.setLookupDTO(lookupDTO);
							facilityInPlanRequest.setFacilityId(facilityId);
							facilityInPlanRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(_eventDate));
							BusinessServiceFactory.getProvFacBusinessService().execute(facilityInPlanRequest, new FacilityInPlanAsyncCallback(_view, facilityInPlanRequest, true, false, BusinessServiceType.PROVFAC));
						} else {
							// With no coverage, the in-plan request cannot be built, so the
							// facility is treated as not in plan. The alert shows (unless hidden)
							// and the reason combo becomes enabled.
							setFacilityDisplayInPlan(false);
						}
						// This to make sure that the MemberId is not null
						if(_memberID != null){
							facilityInRiskGroupRequest.setMemberId(_memberID); 
							facilityInRiskGroupRequest.setFacilityId(facilityId);
							facilityInRiskGroupRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(_eventDate));
							BusinessServiceFactory.getProvFacBusinessService().execute(facilityInRiskGroupRequest, new FacilityInRiskGroupAsyncCallback(_view, facilityInRiskGroupRequest, true, false, BusinessServiceType.PROVFAC));
						}
					}
					
					
		    	}
			}
		});

		childMap.put("facility_name", _facilitySelector);

		LinkedHashMap<String, String> specialValues = null;
		// Special values are built only when both the reason list and the reason value are given;
		// otherwise none are set.
		if (outOfNetworkReasonList != null && outOfNetworkReasonValue != null) {
			specialValues = FormUtil.buildSpecialValuesSection(outOfNetworkReasonList, outOfNetworkReasonValue);

		}
		_outOfNetworkReasonSelector = new ComboBoxItemBuilder().setId(name + "OutOfNetworkReason")
			.setTitle("Out of Network Reason")
			.allowEmptySelect()
			.setSpecialValues(specialValues)
			.setDataSource(new OptionsDataSource() {
				@Override
				protected ArrayList<ListGridRecord> getOptions() {
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
					for (LookupBaseDTO lookup : _view.getOutOfNetworkReasonList()) {
						options.add(
							buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode())
						);
					}
					return options;
				}
			})
			.build();

		_outOfNetworkReasonSelector.setWidth(300);
		// Starts disabled; setOutOfNetworkDropDown at the end of the constructor decides the real
		// state.
		_outOfNetworkReasonSelector.setDisabled(true);
		_outOfNetworkReasonSelector.setAttribute("allowEmptyValue", true);

		// Field order fills the three columns: selector, alert, then reason combo.
		setFields(_facilitySelector, _alert, _outOfNetworkReasonSelector);
		childMap.put("leakage_reason", _outOfNetworkReasonSelector);

		// The grid never fetches on its own; it only fetches from the facility change handler.
		_participatingFacilityChecker.setAutoFetchData(false);
		_participatingFacilityChecker.addDataArrivedHandler(new DataArrivedHandler() {
			@Override
			public void onDataArrived(DataArrivedEvent event) {
				// Disabling the combo clears its value, so the remembered reason is put back after
				// the participating data arrives.
				if(outOfNetworkReason != null){
					_outOfNetworkReasonSelector.setValue(outOfNetworkReason);
				}
			}
		});

		childMap.put("participating_facility", _participatingFacilityChecker);
		// With no facility selected yet, this leaves the reason combo disabled and empty.
		setOutOfNetworkDropDown();
	}

	public void setPrompt(String prompt) {
		_facilitySelector.setPrompt(prompt);
	}

	public void setOutOfNetworkReasonDataSource(DataSource dataSource) {
		_outOfNetworkReasonSelector.setOptionDataSource(dataSource);
	}

	public void hideOutOfNetworkReasonSelector() {
		_outOfNetworkReasonSelector.setVisible(false);
	}

	public void setView(EventView view) {
		_view = view;
	}

	public void setViewMode(boolean viewMode) {
		this.viewMode = viewMode;
	}

	public void setDataSource(DataSource dataSource) {
		_participatingFacilityChecker.setDataSource(dataSource);
	}

	public void setDefaultParticipatingOnly(boolean value) {
		_facilitySelector.setDefaultParticipatingOnly(value);
	}

	public void setMemberID(String memberID) {
		_memberID = memberID;
		this._facilitySelector.setMemberID(memberID);
	}
	
	public void setClientCode(String clientCode) {
		_clientCode = clientCode;
		this._facilitySelector.setClientCode(clientCode);
	}


	/**
	 * Reads the combo's current value, not the remembered outOfNetworkReason field.
	 */
	public String getOutOfNetworkReason() {
		return _outOfNetworkReasonSelector.getValueAsString();
	}

	public FacilitySelectItemWithCoverage getFacilitySelector() {
		return _facilitySelector;
	}

	public String getFacilitySelectedId() {
		return _facilitySelector.getFacilityId();
	}

	public void setFacilityDisplayInPlan(boolean inPlan) {
		this.inPlan = inPlan;
		displayAlert();
	}

	public void setFacilityDisplayInRiskGroup(boolean inRiskGroup){
		this.inRiskGroup = inRiskGroup;
		displayAlert();
	}

	/**
	 * The reason is remembered so the data-arrived handler can restore it later.
	 */
	public void setOutOfNetworkReason(String reason) {
		outOfNetworkReason = reason;
		_outOfNetworkReasonSelector.setValue(outOfNetworkReason);
	}
	

	/**
	 * Hiding an alert through hide() does not change this result; only the two flags count.
	 */
	public boolean isSelectedProviderInNetwork() {
		return inPlan && inRiskGroup;
	}

	public ComboBoxItem getOutOfNetworkReasonSelector() {
		return _outOfNetworkReasonSelector;
	}

	@Override
	public void setAsRequired(){
		String newTitle = UIFormatter.formatRequiredLabel(_facilitySelector.getTitle());

		_facilitySelector.setTitle(newTitle);
		_facilitySelector.redraw();

		// After this, the selector is validated as required on blur and on change.
		ValidationHelper.addValidators(_facilitySelector, new RequireFormValueValidator());
		_facilitySelector.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
		_facilitySelector.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
	}
	/**
	 * A null or blank id disables the combo, as does an id that is both in plan and in risk group;
	 * any other case enables it. Example: id "123" with inPlan true and inRiskGroup false enables
	 * the combo.
	 */
	public void setOutOfNetworkDropDown() {
	    if(getFacilitySelectedId() == null || getFacilitySelectedId().trim().equals("")) {
	        disableOutOfNetwork(true);
	    } else if(getFacilitySelectedId() != null && !getFacilitySelectedId().equals("") && inPlan && inRiskGroup) {
	        disableOutOfNetwork(true);
	    } else { 
	        disableOutOfNetwork(false);
	    }
	}
	/**
	 * Unlike disableOutOfNetwork, this leaves the current value in place when disabling.
	 */
	public void setDisableOutOfNetwork(boolean disableOON){
		_outOfNetworkReasonSelector.setDisabled(disableOON);
	}
	/**
	 * Disabling also clears the selected reason; enabling leaves the value unchanged.
	 */
	private void disableOutOfNetwork(boolean disableOON) {	    
	    _outOfNetworkReasonSelector.setDisabled(disableOON);
	    if (disableOON) {
	        _outOfNetworkReasonSelector.setValue((String) null);
	    }
	}

	private Date getEventDate() {
		return _view.getEventDate();
	}

	@Override
	public Map <String, Object> getChildrenWithDBColumn() {
		return childMap;
	}

	public String getPrompt() {
	    return _facilitySelector.getTitle();
	}

	/**
	 * Only records the flag; the alert changes at the next displayAlert call.
	 */
	@Override
	public void hide(EventLabelDTO event) {
		if(event.getFieldName().equalsIgnoreCase(FACILITY_RISK_GROUP)){
			isFacilityNotInRiskGroupHidden = true;
		}else if(event.getFieldName().equalsIgnoreCase(FACILITY_IN_PLAN)){
			isfacilityNotInPlanHidden = true;
		}
	}
	
	/**
	 * Determines which msg is displayed as the alert, based on the in plan / in risk group
	 * state and the isfacilityNotInPlanHidden and isFacilityNotInRiskGroupHidden flags.
	 * Also sets _alert.setDisabled based on which msg is displayed and refreshes
	 * the out of network drop down.
	 */
	private void displayAlert(){
		
		// Each message needs its check to fail and its alert not to be hidden. Example: inPlan
		// false with the plan alert hidden, and inRiskGroup false, shows only the risk-group
		// message.
		boolean showNotInPlan = (!inPlan && !isfacilityNotInPlanHidden);
		boolean showNotInRiskGroup = (!inRiskGroup && !isFacilityNotInRiskGroupHidden);
		
		if (showNotInPlan && showNotInRiskGroup){
			_alert.setValue(ALERT_MSG_NOT_IN_BOTH);
			_alert.setDisabled(true);
		} else if (showNotInPlan){
			_alert.setValue(FORMATTED_ALERT_NOT_IN_PLAN);
			_alert.setDisabled(true);
		} else if (showNotInRiskGroup){
			_alert.setValue(FORMATTED_ALERT_NOT_IN_RISK_GROUP);
			_alert.setDisabled(true);
		} else {
			_alert.setValue((String) null);
			_alert.setDisabled(false);
		}
		
		// The flags may have changed, so the reason combo's enabled state is re-evaluated.
		setOutOfNetworkDropDown();
		
	}
	@Override
	public void destroy() {
		// The hidden grid is not a form field, so it is destroyed here explicitly along with the
		// selector.
		if (_facilitySelector != null) {
			_facilitySelector.destroy();
		}
		if (_participatingFacilityChecker != null) {
			_participatingFacilityChecker.destroy();
		}
		super.destroy();
	}

	/**
	 * Overrides the label used for the "not in risk group" alert.
	 * @param label
	 */
	public void setInRiskLabel(String label) {
		// The new label takes effect at the next displayAlert; the alert already on screen is not
		// redrawn.
		ALERT_MSG_NOT_IN_RISK_GROUP = label;
		ALERT_MSG_NOT_IN_BOTH = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<br/>" + ALERT_MSG_NOT_IN_RISK_GROUP + "<strong>";
		FORMATTED_ALERT_NOT_IN_RISK_GROUP = "<strong>" + label + "<strong>";
	}
	
	/**
	 * Overrides the label used for the "not in plan" alert.
	 * @param label
	 */
	public void setInPlanLabel(String label) {
		// As with setInRiskLabel, the current alert text stays until displayAlert runs again.
		ALERT_MSG_NOT_IN_PLAN = label;
		ALERT_MSG_NOT_IN_BOTH = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<br/>" + ALERT_MSG_NOT_IN_RISK_GROUP + "<strong>";
		FORMATTED_ALERT_NOT_IN_PLAN = "<strong>" + label + "<strong>";
	}
}
