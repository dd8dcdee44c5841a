package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.NumericFieldValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.TabSet;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter>
		implements AdmissionEventView, Constants
{

	private ViewModeType _viewModeType;
	/**
	 * Holds every handler registration made by this view.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	private boolean userCanEditEvent;
	private boolean userCanAddReminders;
	private boolean userCanCreateAppeals;
	private boolean userCanAddSavings;
	private boolean userCanEditSavings;
	private boolean userCanDeleteReviewLine;
	
	private boolean udfTabInitialized = false;
	private boolean udfDataLoaded = false;	
	private ValuesManager valueManager = new ValuesManager();
	

	private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;
	
	// Diagnosis
	private final IButton admissionDiagnosisExpandButton1 = new IButton();
	private final IButton admissionDsmExpandButton1 = new IButton();
	private final IButton dischargeDiagnosisExpandButton1 = new IButton();
	private final IButton dischargeDsmExpandButton1 = new IButton();
	private final IButton admissionProcedureExpandButton1 = new IButton();
	
	// User Defined Fields
	private final VLayout udfLayout = new VLayout();

	
	// Close Reason
	private String closeReasonCode;
	// PreAuth Tab	
	private TimeItem preAuthTabActualAdmissionTimeItem;
	
	private TextItem drgAdmissionCost;
	private DrgSelectItem drgDischarge;
	private DsmSelectItem admissionDsm1;
	private DsmSelectItem dischargeDsm1;
	
	
	private TimeItem actAdmissionReviewTimeItem;
	
	private TextItem stopLossTextItem;
	private DrgSelectItem dischargeDRGSelectItem;
	private DsmSelectItem dischargeDSMIVDsmSelectItem;
	
	
	/**
	 * These flags start enabled and are cleared by setCustomLabelList when the matching field is
	 * configured as hidden.
	 */
	private boolean isDischargeDiagnosis3Enabled = true;
	private boolean isDischargeDiagnosis4Enabled = true;
	private boolean isAdmissionDiagnosis3Enabled = true;
	private boolean isAdmissionDiagnosis4Enabled = true;
	private boolean isAdmissionDsm3Enabled = true;
	private boolean isAdmissionDsm4Enabled = true;
	private boolean isDischargeDsm3Enabled = true;
	private boolean isDischargeDsm4Enabled = true;
	private boolean isAdmissionProcedure3Enabled = true;
	private boolean isAdmissionProcedure4Enabled = true;
	
	
	@Override
	public void setUserCanEditEvent(boolean userCanEditEvent) {
		this.userCanEditEvent = userCanEditEvent;
	}
	
	@Override
	public boolean getUserCanEditEvent() {
		return userCanEditEvent;
	}
	
	@Override
	public void setUserCanAddReminders(boolean userCanAddReminders)  {
		this.userCanAddReminders = userCanAddReminders;
	}
	
	@Override
	public boolean getUserCanAddReminders() {
		return userCanAddReminders;
	}	
	
	@Override
	public void setUserCanCreateAppeals(boolean userCanCreateAppeals) {
		this.userCanCreateAppeals = userCanCreateAppeals;
	}
	
	@Override
	public boolean getUserCanCreateAppeals() {
		return userCanCreateAppeals;
	}
	
	@Override
	public void setUserCanDeleteReviewLine(boolean userCanDeleteReviewLine) {
		this.userCanDeleteReviewLine = userCanDeleteReviewLine;
	}
	
	@Override
	public boolean getUserCanDeleteReviewLine() {
		return userCanDeleteReviewLine;
	}		
	
	private HashMap<String, HashMap<String, String>> getRelatedLabelsMap() {
		
		
		return CustomLabelControlHelper.getRelatedLabelsMap(
				"t_4","t_15",
				"t_5","t_16",
				"t_1","t_12",
				"t_13");
	}

	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
		
		
		HashMap<String, HashMap<String, String>> relatedLabelsMap = getRelatedLabelsMap();
		
		
		// The close window's close reason takes the same label settings as the close reason field
		EventLabelDTO newLabel = null;
		for (EventLabelDTO customLabelDTO: customLabelList) {
			// Only the first close reason entry is copied, and the copy is appended to the
			// caller's own list. This happens before super.setCustomLabelList so the close
			// window's field gets the same label and hidden setting in the same pass.
			if (!customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.CLOSE_REASON.getColumnName()))
				continue;
			
			
			newLabel = new EventLabelDTO();
			newLabel.setFieldName(CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName());

			newLabel.setHidden(customLabelDTO.isHidden());
			newLabel.setLabelName(customLabelDTO.getLabelName());
			newLabel.setOriginalLabel(customLabelDTO.getOriginalLabel());
			newLabel.setScreenName(customLabelDTO.getScreenName());
			newLabel.setSectionName(customLabelDTO.getSectionName());
			newLabel.setUserField(customLabelDTO.isUserField());
			break;
		}
		
		if (newLabel != null)
			customLabelList.add(newLabel);
		
		
		// Must run after the close-window copy has been appended, or that copy is never applied.
		super.setCustomLabelList(customLabelList, relatedLabelsMap);
		// Hide the time items whose date fields are configured as hidden on the Manage Labels screen
		if (isItemHidden(CONTROL.ACT_ADM_REVIEW_DATE.getColumnName(),
						 CONTROL.ACT_ADM_REVIEW_DATE.getSectionName(),
						 ScreenType.ADMISSION_EVENT))
		{
			actAdmissionReviewTimeItem.hide();
		}
		
		if (isItemHidden(CONTROL.ACT_ADMISSION_DATE.getColumnName(),
						 CONTROL.ACT_ADMISSION_DATE.getSectionName(),
						 ScreenType.ADMISSION_EVENT))
		{
			preAuthTabActualAdmissionTimeItem.hide();
		}
		
		
		if( customLabelList != null )
		{
			for(EventLabelDTO customLabelDTO : customLabelList)
			{
				// Diagnosis
				
				if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis2") )
				{
					if (customLabelDTO.isHidden()) {
						dischargeDiagnosisExpandButton1.setVisible(false);
						dischargeDiagnosisExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis3") ))
				{	
					// These flags are only ever cleared here and never set back to true, so a
					// field hidden once stays treated as disabled for the life of this view.
					if ( customLabelDTO.isHidden() )
					
						isDischargeDiagnosis3Enabled = 	false;
						
				}				
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis4") ))
				{	
					if ( customLabelDTO.isHidden() )
						isDischargeDiagnosis4Enabled = false;
							
				}				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis2") )
				{
					if (customLabelDTO.isHidden()) {
						admissionDiagnosisExpandButton1.setVisible(false);
						admissionDiagnosisExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis3") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDiagnosis3Enabled = false;
							
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis4") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDiagnosis4Enabled = false;
									
				}
				
				// DSM				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm1_code") )
				{
					// Hiding the first DSM code hides the select item and the group's expand
					// button together.
					if (customLabelDTO.isHidden()) {
						admissionDsm1.setVisible(false);
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				}
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm2_code") )
				{
					if (customLabelDTO.isHidden()) {
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm3_code") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDsm3Enabled = false;
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm4_code") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDsm4Enabled = false;
				}
				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm1_code") ) {
					if (customLabelDTO.isHidden()) {
						dischargeDsm1.setVisible(false);
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				}

				else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm2_code") ) {
					if (customLabelDTO.isHidden()) {
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm3_code") ))
				{	
					if ( customLabelDTO.isHidden() )
						isDischargeDsm3Enabled = false;
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm4_code") ))
				{	
					if ( customLabelDTO.isHidden() )
					{
						isDischargeDsm4Enabled = false;
					}	
				}				
								
				// Procedure
				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_procedure2") )
				{
					if (customLabelDTO.isHidden()) {
						admissionProcedureExpandButton1.setVisible(false);
						admissionProcedureExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_procedure3") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionProcedure3Enabled = false;
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_procedure4") ))
				{	
					if ( customLabelDTO.isHidden() )
						{            				isAdmissionProcedure4Enabled = false;        		}
				}
				// In Plan In Risk Group
				else if (customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.FACILITY_IN_PLAN_FLAG.getColumnName())) {
					// The in-plan and in-risk labels are passed to the facility form instead of
					// going through the standard label handling.
					getFacilitySelectForm().setInPlanLabel(customLabelDTO.getLabelName());
				}
				else if (customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.FACILITY_IN_RISK_GROUP_FLAG.getColumnName())) {
					getFacilitySelectForm().setInRiskLabel(customLabelDTO.getLabelName());
					
				}
				
			}			

		}
   }

	@Override
	public void setProviderDisplayInRiskGroupInPlanAlerts(boolean displayInRiskGroupAlert, boolean displayInPlanAlert)
	{
		
	}
	

	@Override
	public void setStopLossFieldValidator()
	{
		// Stop loss must be a positive decimal between LOWER_LIMIT and UPPER_COST_SAVINGS_LIMIT.
		// The changed handler re-validates the field on every edit.
		ValidationHelper.addValidators(stopLossTextItem, new DecimalFieldPositiveValueValidator(),
				new ValueRangeValidator(com.cyvaro.common.client.mvp.Constants.LOWER_LIMIT,UPPER_COST_SAVINGS_LIMIT));		
		ValidateFormFieldOnFormFieldEventHandler vffehnd=new ValidateFormFieldOnFormFieldEventHandler();		
		handlerRegistrationList.add(stopLossTextItem.addChangedHandler(vffehnd));
		
	}
	
	@Override
	public void setStopLossKeyPressHandlers(CostKeyPressHandler keyPressHandler) {
		
		
		// The same handler is registered for six event kinds. Every registration is kept in
		// handlerRegistrationList.
		handlerRegistrationList.add(stopLossTextItem.addKeyPressHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addKeyDownHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addKeyUpHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addChangeHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addFocusHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addBlurHandler(keyPressHandler));
		
	}
	
	
	@Override
	public void setDrgAdmissionCostFieldValidator(){
		// Uses the same positive-value and range rules as stop loss.
		ValidationHelper.addValidators(drgAdmissionCost, new DecimalFieldPositiveValueValidator(),
				new ValueRangeValidator(com.cyvaro.common.client.mvp.Constants.LOWER_LIMIT,UPPER_COST_SAVINGS_LIMIT));		
		ValidateFormFieldOnFormFieldEventHandler vffehnd=new ValidateFormFieldOnFormFieldEventHandler();		
		handlerRegistrationList.add(drgAdmissionCost.addChangedHandler(vffehnd));
		
		
		
	}
	
	@Override
	public BigDecimal getStopLoss() {
		// Commas are stripped before parsing, so "1,250.50" becomes 1250.50. Any other non-numeric
		// text makes the BigDecimal constructor throw NumberFormatException. A null value or a
		// missing item returns null.
		if (stopLossTextItem != null && stopLossTextItem.getValueAsString() != null) {
			String stopLosstext = stopLossTextItem.getValueAsString().replace(",", "");
			return new BigDecimal(stopLosstext);
		}
		return null;
	}
	
	@Override
	public void setStopLoss(BigDecimal value) {
		// A null value leaves whatever the field already shows. Otherwise the value is shown in
		// currency format, and getStopLoss strips the commas that format adds.
		if (value != null)
			stopLossTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(value)));
	}
	
	@Override
	public void setUserCanAddSavings(boolean userCanAdd)
	{
		userCanAddSavings = userCanAdd;
	}
	
	@Override
	public void setUserCanEditSavings(boolean userCanEdit)
	{
		userCanEditSavings = userCanEdit;
	}	
	
	@Override
	public ArrayList<String> validateReviewDetailCostField(){
		
		// Returns one message per failing row and an empty list when every row passes.
		ArrayList<String> issuesList = new ArrayList<String>();
		NumericFieldValidator validator = new NumericFieldValidator();
		for(int i=0;i<getReviewDetailGrid().getRecords().length;i++){
			ListGridRecord record = getReviewDetailGrid().getRecords()[i];
			String clinicalDayTypeCost = record.getAttributeAsString("clinicalDayTypeCost");
			// Rows with no clinical day type cost are skipped, not flagged.
			if(clinicalDayTypeCost!=null){
				validator.validateNumberRange(getReviewDetailGrid().getClinicalDayTypeCostTitle(), clinicalDayTypeCost,
					 com.cyvaro.common.client.mvp.Constants.LOWER_LIMIT, UPPER_COST_SAVINGS_LIMIT);
			
			if (validator.hasErrors()) {
				   // The grid row index starts at 0, but the message numbers rows from 1, so the
				   // first row reads "Detail Grid [1]".
				   Integer gridLine = i+1;
					// Only the first error message from the validator is reported for each row.
					issuesList.add("Detail Grid ["+ gridLine.toString() + "] - "+ validator.getErrorMessages().get(0));
				}
				
			}
			
		}
		return issuesList;
		
	}
	
	
	/**
	 * Set the Close Reason Code in private variable
	 * 
	 * @param code
	 */
	@Override
	public void setCloseReasonCode(String code) {
		closeReasonCode = code;
	}
		
	/**
	 * Returns the close reason code set by setCloseReasonCode
	 */	
	@Override
	public String getCloseReason() {
		return closeReasonCode;
	}	
		
	@Override
	public void setOutOfNetworkDropDown(){
		return;
	}
	
	@Override
	public boolean isViewMode()
	{
		// Only VIEW counts as view mode. Every other mode returns false.
		switch (_viewModeType) {
		    case VIEW:
			return true;
		}
		
		return false;
	}
	
	
	@Override
	public void saveEventAfterTransferOfManager()
	{
		saveAdmissionEventAfterTransferOfManager();		
	}

	@Override
	public void setDrgFields(String transferDrg, String codeTable) {
		// Both DRG items are updated if they exist, so the pre-auth and discharge views show the
		// same transferred value.
		if (drgDischarge != null) {
			drgDischarge.setValue(transferDrg);
			drgDischarge.setIdValue(codeTable);
		}
		if (dischargeDRGSelectItem != null) {
			dischargeDRGSelectItem.setValue(transferDrg);
			dischargeDRGSelectItem.setIdValue(codeTable);
		}
	}

	@Override
	public void setDsmFields(String dsm, String codeTable) {
		// Same as setDrgFields, but for the two DSM items.
		if (dischargeDsm1 != null) {
			dischargeDsm1.setValue(dsm);
			dischargeDsm1.setIdValue(codeTable);
		}
		if (dischargeDSMIVDsmSelectItem != null) {
			dischargeDSMIVDsmSelectItem.setValue(dsm);
			dischargeDSMIVDsmSelectItem.setIdValue(codeTable);
		}
	}
	
	
	
	@Override
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
	{
		MapBasedDTO mapBased = new MapBasedDTO();

		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

		// The field definitions come from the model, but the values are read back from
		// valueManager, so they reflect the user's edits.
		Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();

		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();

		// With no fields in the model, an empty map is returned, never null.
		if (udfMap != null)
		{
			for (FieldDTO<?> field : udfMap.keySet()) {
				fields.add(field);
			}

			ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager,
					idHelper, mapBased);		

			for (FieldDTO<?> field : fields) {
				FieldValue value = new FieldValue();
				value.setValue(mapBased.getFieldValue(field.getName()));

				udfs.put(field, value);
			}
		}

		return udfs;
	}

	
	/**
	 * Updates the values in the ValuesManager from the list of fields and values
	 * @param fields - list of fields 
	 * @param values - values of the fields
	 */
	@Override
	public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values)
	{

		ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, 
				idHelper, valueManager);

		// remember the values just loaded
		valueManager.rememberValues();

		udfDataLoaded = true;
		// Reapplies the current mode so the controls just populated take the view or edit state.
		setViewMode(_viewModeType);		
	}


	/**
	 * Forms the UI controls based on the udf fields and values and also updates the value manager
	 * @param udfMap - udf fields and values
	 */
	private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {

		// A null map is treated the same as an empty one.
		if (udfMap != null && !udfMap.isEmpty()) {
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
			MapBasedDTO values = new MapBasedDTO();

			for (FieldDTO<?> field : udfMap.keySet()) {

				fields.add(field);

				// A field with no FieldValue still gets a control, but it is left without a value.
				if (udfMap.get(field) != null) {
					Serializable value = udfMap.get(field).getValue();    			
					values.setFieldValue(field.getName(), value);
				}
			}

			// Lays out the user defined fields in 3 columns under "Additional Details".
			UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);

			GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);

			Layout detailsLayout = layoutBuilder.build();
			detailsLayout.setWidth100();
			detailsLayout.setAutoHeight();

			udfLayout.addMember(detailsLayout);	

			udfTabInitialized = true;

			// Must run after the form is built, because the values are written into the controls
			// bound to valueManager.
			setUserDefinedFields(fields, values);

		} else {
			Label noUdfLabel = new Label(TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Admission Events"));
			noUdfLabel.setAlign(Alignment.CENTER);
			udfLayout.addMember(noUdfLabel);
			udfLayout.setBackgroundColor("white");

			// With no fields there is nothing to load, so both flags are set here and nothing
			// waits for data.
			udfTabInitialized = true;
			udfDataLoaded = true;

		}

	}
	
	@Override
	public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList) {
		_outOfNetworkReasonList = outOfNetworkReasonList;
	}

	@Override
	public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList() {
		return _outOfNetworkReasonList;
	}	
	
	private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList)
	{
		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);

		for(EventsToolbarImageControl toolbarImageControl : toolbarImageControlList)
		{
			Img img = toolbarImageControl.getImg();
			// The automation ID is the prefix followed by the toolbar image type, so each icon's
			// ID is unique within a tab set that uses its own prefix.
			img.setID(getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));	
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}
		
		initTabSet(prefix,tabSet, toolbarHLayout);
	}
}
