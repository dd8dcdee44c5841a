package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;
import java.util.ArrayList;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {
	private ViewModeType 							_viewModeType; 					/*current view mode type*/
	private boolean                                 userCanAddSavings;				/*current user permission to add savings*/
	private boolean                                 userCanEditSavings;				/*current user permission to edit savings*/

	private ValuesManager 							valueManager = new ValuesManager();
	private EventsToolbarImageControl[]	 eventsToolbarImageControlList;			

	private final IButton 							admissionDiagnosisExpandButton1 = new IButton();

	private final IButton 							admissionDsmExpandButton1 = new IButton();

	private final IButton 							dischargeDsmExpandButton1 = new IButton();

	
	private final IButton	 						dischargeDiagnosisExpandButton1 = new IButton();
	
	private final IButton 							admissionProcedureExpandButton1 = new IButton();

	private ToolStripButton 						_addReviewLineButton;
	private Integer									newEventManagerId = null;
	private String									newEventManagerName = null;
	private ManagerTransferWindow 					eventManagerTransferWindow;

	private final DynamicForm 						eventManagementForm = new DynamicForm();
	private ComboBoxItem							eventManagerNameItem;
	private EventManagementCaseSelectItem			eventManagerCaseItem;

	private TextAreaWithCounterPanel 				userAdmissionNote4;
	private StaticTextItem 							closeReasonItem;

	private RelativeDateItem notificationDateItem;
	private RelativeDateItem decisionDateItem;
	private RelativeDateItem decisionSentDateItem;
	private EventMemberCoverageSelectItem memberCoverageItem;
	
	private TextAreaWithCounterPanel userAdmissionNote3;
	
	private final DynamicForm 						admissionForm = new DynamicForm();
	private final DynamicForm 						admissionTargetForm = new DynamicForm();
	private final DynamicForm admissionCombosForm = new DynamicForm();
	private final DynamicForm admissionAutosForm = new DynamicForm();

	private RelativeDateItem authorizedAdmissionDateItem;
	private RelativeDateItem preAuthTabActualAdmissionDateItem;
    private RelativeDateItem		targetDischargeDateItem;
    private RelativeDateItem		procedureDateItem;
	private TextItem				procedureCostText;
    private CostSavingsStatusSelectItem 		procedureStatusSelect;
    
	private final DynamicForm facilityForm = new DynamicForm();
	private FacilitySelectForm admittingFacilityForm;


	private ProviderSelectItemWithCoverage admittingProviderItem;
	private ProviderSelectItemWithCoverage attendingProviderItem;
	private StaticTextItem memberPcp;
	private ComboBoxItem userAdmissionSelect5;
	private ComboBoxItem userAdmissionSelect6;

	private TextAreaWithCounterPanel admissionComments;

	private final DynamicForm diagnosisDichargeForm = new DynamicForm();

	private final DynamicForm diagnosisAdmissionForm1 = new DynamicForm();
	private final DynamicForm diagnosisAdmissionForm2 = new DynamicForm();
	private final DynamicForm diagnosisAdmissionForm3 = new DynamicForm();
	private final DynamicForm diagnosisAdmissionForm4 = new DynamicForm();

	private final DynamicForm diagnosisDischargeForm1 = new DynamicForm();
	private final DynamicForm diagnosisDischargeForm2 = new DynamicForm();
	private final DynamicForm diagnosisDischargeForm3 = new DynamicForm();
	private final DynamicForm diagnosisDischargeForm4 = new DynamicForm();
		
	private final DynamicForm dsmAdmissionForm1 = new DynamicForm();
	private final DynamicForm dsmAdmissionForm2 = new DynamicForm();
	private final DynamicForm dsmAdmissionForm3 = new DynamicForm();
	private final DynamicForm dsmAdmissionForm4 = new DynamicForm();
	
	private final DynamicForm dsmDischargeForm1 = new DynamicForm();
	private final DynamicForm dsmDischargeForm2 = new DynamicForm();
	private final DynamicForm dsmDischargeForm3 = new DynamicForm();
	private final DynamicForm dsmDischargeForm4 = new DynamicForm();
	
	private final DynamicForm drgAdmissionForm = new DynamicForm();
	private final DynamicForm drgDischargeForm = new DynamicForm();
	private TextItem	drgAdmissionCost;
	
	private  RelativeDateItem procedure1DateItem;
	private  RelativeDateItem procedure2DateItem;
	private  RelativeDateItem procedure3DateItem;
	private  RelativeDateItem procedure4DateItem;
	private TextItem				procedureCostText1;
	private TextItem				procedureCostText2;
	private TextItem				procedureCostText3;
	private TextItem				procedureCostText4;
    private CostSavingsStatusSelectItem 		procedureStatusSelect1;
    private CostSavingsStatusSelectItem 		procedureStatusSelect2;
    private CostSavingsStatusSelectItem 		procedureStatusSelect3;
    private CostSavingsStatusSelectItem 		procedureStatusSelect4;

	private final  Label _gridActualAdmissionDateMessage = new Label(Canvas.imgHTML("info.png") + "  Please enter an Actual Admission Date before adding a review line.");

	private final DynamicForm reviewDetailForm1 = new DynamicForm();

	private RelativeDateItem actAdmissionReviewDateItem;
	private RelativeDateItem actDischargeDateItem;
	
	private final DynamicForm 						mainForm = new DynamicForm(); /*main form*/

	@Override
	public void cancelTransferOfManager() {
		destroyEventManagerTransferWindow();
		getEventManagerName().setValue(getOriginalEventManagerId());
		newEventManagerId = null;
		newEventManagerName = null;
		setViewMode(ViewModeType.EDIT);
		getEventManagerName().focusInItem();
	}

	/**
	 * Destroys the transfer window and clears the reference, so a later transfer builds a new
	 * window. A second call before a new window exists would fail on the null reference.
	 */
	private void destroyEventManagerTransferWindow() {
		eventManagerTransferWindow.destroy();
		eventManagerTransferWindow = null;
	}

	@Override
	public void setViewMode(ViewModeType viewModeType) {
		checkAndUpdateEventMode(viewModeType);

		// Switches on the stored mode, not the argument, so a request overridden to CLOSE by
		// checkAndUpdateEventMode takes the default branch.
		switch (_viewModeType) {
		// CREATE has no break and falls through into EDIT, so a new event gets the same enabled
		// controls as an edited one.
		case CREATE:
			showCalculatedDates(true);
		case EDIT: 
			mainForm.setDisabled(false);
			setDisableFormElements(false);
			/*special controls*/
			showCalculatedDates(true);
			admittingFacilityForm.setViewMode(false);
			admittingProviderItem.setDisabled(false);
			attendingProviderItem.setDisabled(false);

			userAdmissionSelect5.setDisabled(false);
			userAdmissionSelect6.setDisabled(false);
			break;
			
		// PROCESSING and ADDITIONS disable the form elements but still show the calculated dates,
		// and they leave the facility and provider controls as they were.
		case PROCESSING:
			setDisableFormElements(true);
			/*special controls*/
			showCalculatedDates(true);
			break;

		case ADDITIONS:
			setDisableFormElements(true);
			/*special controls*/
			showCalculatedDates(true);
			break;

		// VIEW is the only mode that hides the calculated dates and puts the facility form into
		// its view mode with the provider and selector items disabled.
		case VIEW:
			setDisableFormElements(true);
			showCalculatedDates(false);
			/*special controls*/
			facilityForm.setDisabled(false);
			admittingFacilityForm.setViewMode(true);
			admittingProviderItem.setDisabled(true);
			attendingProviderItem.setDisabled(true);

			memberPcp.setDisabled(true);
			userAdmissionSelect5.setDisabled(true);
			userAdmissionSelect6.setDisabled(true);
			break;

		default:
			break;
		}

		// Runs for every mode, CLOSE included, so the toolbar icons always match the stored mode.
		ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(
				eventsToolbarImageControlList, ToolbarEventType.ADMISSION, _viewModeType);
	}

	/**
	 * Shows or hides the calculated-date field of every relative date item as a group. Any new
	 * RelativeDateItem has to be added to both branches, or it will stay visible or hidden when
	 * the mode changes.
	 */
	private void showCalculatedDates(boolean showCalculatedDates) {
		if (showCalculatedDates) {
			notificationDateItem.getCalculatedDateField().show();
			decisionDateItem.getCalculatedDateField().show();
			decisionSentDateItem.getCalculatedDateField().show();
			authorizedAdmissionDateItem.getCalculatedDateField().show();
			preAuthTabActualAdmissionDateItem.getCalculatedDateField().show();
			targetDischargeDateItem.getCalculatedDateField().show();
			procedureDateItem.getCalculatedDateField().show();
			procedure1DateItem.getCalculatedDateField().show();
			procedure2DateItem.getCalculatedDateField().show();
			procedure3DateItem.getCalculatedDateField().show();
			procedure4DateItem.getCalculatedDateField().show();
			actAdmissionReviewDateItem.getCalculatedDateField().show();
			actDischargeDateItem.getCalculatedDateField().show();
		}
		else {
			notificationDateItem.getCalculatedDateField().hide();
			decisionDateItem.getCalculatedDateField().hide();
			decisionSentDateItem.getCalculatedDateField().hide();
			
			authorizedAdmissionDateItem.getCalculatedDateField().hide();
			preAuthTabActualAdmissionDateItem.getCalculatedDateField().hide();
			targetDischargeDateItem.getCalculatedDateField().hide();
			procedureDateItem.getCalculatedDateField().hide();
			
			procedure1DateItem.getCalculatedDateField().hide();
			procedure2DateItem.getCalculatedDateField().hide();
			procedure3DateItem.getCalculatedDateField().hide();
			procedure4DateItem.getCalculatedDateField().hide();
			
			actAdmissionReviewDateItem.getCalculatedDateField().hide();
			actDischargeDateItem.getCalculatedDateField().hide();
		}
	}

	/**
	 * sets view mode only if event status is not closed
	 * 
	 * @param viewModeType  the view type
	 * @return void
	 */
	private void checkAndUpdateEventMode(ViewModeType viewModeType) {
		if (getPresenter().statusRepresentsClosed()) {
			_viewModeType = ViewModeType.CLOSE;
		} else {
			_viewModeType = viewModeType;
		}
	}

	/**
	 * sets the form elements disabled or enabled
	 * 
	 * @param disable  whether to disable the form elements
	 * @return void
	 */
	private void setDisableFormElements(boolean disable) {
		if (disable) {
			eventManagerNameItem.setDisabled(true);
			setFormItemEmptyState(eventManagerCaseItem, true);
			
			UIStateHelper.setDateItemEmptyState(notificationDateItem, true);
			UIStateHelper.setDateItemEmptyState(decisionDateItem, true);
			UIStateHelper.setDateItemEmptyState(decisionSentDateItem, true);
			UIStateHelper.setDateItemEmptyState(procedureDateItem, true);
			UIStateHelper.setDateItemEmptyState(targetDischargeDateItem, true);
			setFormItemEmptyState(memberCoverageItem, true);
			reviewDetailGrid.setDisabled(true);
			reviewDetailGrid.disableActions();
		}
		else {
			eventManagerNameItem.setDisabled(false);
			setFormItemEmptyState(eventManagerCaseItem, false);
			UIStateHelper.setDateItemEmptyState(notificationDateItem, false);
			UIStateHelper.setDateItemEmptyState(decisionDateItem, false);
			UIStateHelper.setDateItemEmptyState(decisionSentDateItem, false);
			UIStateHelper.setDateItemEmptyState(procedureDateItem, false);
			UIStateHelper.setDateItemEmptyState(targetDischargeDateItem, false);
			setFormItemEmptyState(memberCoverageItem, false);
			reviewDetailGrid.setDisabled(false);
			reviewDetailGrid.enableActions();
		}

		// The discharge date item follows the flag on its own, but the discharge time, LOS
		// variance reason and discharge status controls change only once a discharge date is
		// entered. Without a date they keep the state they had before.
		actDischargeDateItem.setDisabled(disable);

		if (actDischargeDateItem != null && CalendarUtil.getRelativeDateItemValue(actDischargeDateItem) != null) {
			actDischargeTimeItem.setDisabled(disable);
			getLOSVarianceReasonSelect().setDisabled(disable);
			getDischargeStatusSelect().setDisabled(disable);
		}
		
		/*buttons*/
		admissionDiagnosisExpandButton1.setDisabled(disable);
		admissionDsmExpandButton1.setDisabled(disable);
		dischargeDsmExpandButton1.setDisabled(disable);
		dischargeDiagnosisExpandButton1.setDisabled(disable);
		admissionProcedureExpandButton1.setDisabled(disable);

		// When disabled, the add-review-line button and the admission-date message are both
		// hidden. When enabled, evaluateReviewDetailState decides which of them to show.
		if (disable) {
			_gridActualAdmissionDateMessage.setVisible(false);
			_addReviewLineButton.hide();
		} else {
			evaluateReviewDetailState();
		}

		/*simples*/
		for (DynamicForm form : valueManager.getMembers()) {
			for (int i = 0; i < form.getFields().length; i++) {
				FormItem item = form.getFields()[i];
				item.setDisabled(disable);
			}
		}

		/*diagnose admission*/
		dsmAdmissionForm1.setDisabled(disable);
		dsmAdmissionForm2.setDisabled(disable);
		dsmAdmissionForm3.setDisabled(disable);
		dsmAdmissionForm4.setDisabled(disable);
		dsmDischargeForm1.setDisabled(disable);
		dsmDischargeForm2.setDisabled(disable);
		dsmDischargeForm3.setDisabled(disable);
		dsmDischargeForm4.setDisabled(disable);
		drgAdmissionForm.setDisabled(disable);
		drgDischargeForm.setDisabled(disable);
		diagnosisDischargeForm1.setDisabled(disable);
		diagnosisDischargeForm2.setDisabled(disable);
		diagnosisDischargeForm3.setDisabled(disable);
		diagnosisDischargeForm4.setDisabled(disable);
		diagnosisAdmissionForm1.setDisabled(disable);
		diagnosisAdmissionForm2.setDisabled(disable);
		diagnosisAdmissionForm3.setDisabled(disable);
		diagnosisAdmissionForm4.setDisabled(disable);
		procedureAdmissionForm1.setDisabled(disable);
		procedureAdmissionForm2.setDisabled(disable);
		procedureAdmissionForm3.setDisabled(disable);
		procedureAdmissionForm4.setDisabled(disable);

		eventManagementForm.setDisabled(disable);
		closeReasonItem.setDisabled(disable);
		
		admissionForm.setDisabled(disable);
		admissionTargetForm.setDisabled(disable);
		admissionCombosForm.setDisabled(disable);
		admissionAutosForm.setDisabled(disable);
		
		admittingFacilityForm.setDisabled(disable);
		// Called after the facility form state changes, so the out-of-network dropdown is
		// refreshed in both directions.
		admittingFacilityForm.setOutOfNetworkDropDown();
		facilityForm.setDisabled(disable);
		
		diagnosisDichargeForm.setDisabled(disable);
		reviewDetailForm1.setDisabled(disable);
		reviewDetailForm2.setDisabled(disable);
		stopLossForm.setDisabled(disable);

		mainForm.setDisabled(disable);

		diagnosisForm.setDisabled(disable);
		statusForm.setDisabled(disable);
		dischargeTabForm1.setDisabled(disable);
		dischargeTabForm2.setDisabled(disable);
		notificationForm.setDisabled(disable);
		decisionForm.setDisabled(disable);
		memberCoverageForm.setDisabled(disable);
		authorizationNumbersForm.setDisabled(disable);
		authorizationRightForm.setDisabled(disable);
		userAdmissionNote1.setDisabled(disable);
		userAdmissionNote2.setDisabled(disable);
		userAdmissionNote3.setDisabled(disable);
		userAdmissionNote4.setDisabled(disable);
		userAdmissionNote5.setDisabled(disable);
		admissionComments.setDisabled(disable);

		// user permissions and disable
		if (
			((_viewModeType == ViewModeType.CREATE) && (userCanAddSavings == false)) ||
			((_viewModeType == ViewModeType.EDIT) && (userCanEditSavings == false))
		   ){
			/*disable savings controls*/
			drgAdmissionCost.setDisabled(true);
			procedureCostText.setDisabled(true);
			procedureCostText1.setDisabled(true);
			procedureCostText2.setDisabled(true);
			procedureCostText3.setDisabled(true);
			procedureCostText4.setDisabled(true);
			procedureStatusSelect.setDisabled(true);
			procedureStatusSelect1.setDisabled(true);
			procedureStatusSelect2.setDisabled(true);
			procedureStatusSelect3.setDisabled(true);
			procedureStatusSelect4.setDisabled(true);
		}				
	}

	/**
	 * Builds the Add button for the review grid and keeps it in _addReviewLineButton, which
	 * setDisableFormElements later hides. It must be called before any mode change, or that hide()
	 * call has no button to act on.
	 */
	private ToolStripButton configAddButton() {
		String addIconPath = "icons/16/add.png"; 
		_addReviewLineButton = new ToolStripButton("Add", addIconPath);
		_addReviewLineButton.setID(getAutomationID(AdmissionEventView.CONTROL.ADD_REVIEW_LINE_BUTTON));
		_addReviewLineButton.setLayoutAlign(Alignment.RIGHT);
		_addReviewLineButton.setLayoutAlign(VerticalAlignment.BOTTOM);

		// Adds one new review line, then hides the button so that only a first line can be added
		// from here.
		ClickHandler addFirstReviewLineClickHandler =  new ClickHandler() {
	         @Override
	         public void onClick(ClickEvent event) {
	        	 reviewDetailGrid.addNewReviewLine();
	        	 _addReviewLineButton.hide();
	         }
	     };
		
	     // The registration is kept in handlerRegistrationList so the handler can be removed
	     // together with the view's others.
	     handlerRegistrationList.add(_addReviewLineButton.addClickHandler(addFirstReviewLineClickHandler));
		
		return _addReviewLineButton;
	}	 
	
	@Override
	public void addExistingReviewRows(ArrayList<AdmissionEventDaysDTO> reviewList) {
		reviewDetailGrid.addExistingReviewRows(reviewList);
		evaluateReviewDetailState();
	}
	
	/**
	 * With empty true the item shows a blank value and no hint. With false it shows "Select..."
	 * and its hint.
	 */
	private void setFormItemEmptyState(FormItem si, Boolean empty) {
		if (empty) {
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		}
		else {
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}
	/**
	 * make 2nd admission diagnosis visible
	 * 
	 */
	@Override
	public void showAdmissionDiagnosis2() {
	    // The second admission diagnosis also shows its LOS text and use checkbox, which the third
	    // and fourth do not.
	    admissionDiagnosis2.show();
	    admDiagnosis2LosTextItem.show();
	    admDiagnosis2UseCheckbox.show();
	    admissionDiagnosis2Row.show();
	}

	/**
	 * make 3rd admission diagnosis visible
	 * 
	 */
	@Override
	public void showAdmissionDiagnosis3() {
	    admissionDiagnosis3.show();
	    admissionDiagnosis3Row.show();
	}

	/**
	 * make 4th admission diagnosis visible
	 * 
	 */
	@Override
	public void showAdmissionDiagnosis4() {
	    admissionDiagnosis4.show();
	    admissionDiagnosis4Row.show();
	}

	/**
	 * make 2nd admission dsm visible
	 * 
	 */
	@Override
	public void showAdmissionDsm2() {
	    admissionDsm2.show();
	    admissionDsm2Row.show();
	}

	/**
	 * make 3rd admission dsm visible
	 * 
	 */
	@Override
	public void showAdmissionDsm3() {
	    admissionDsm3.show();
	    admissionDsm3Row.show();
	}
	
	/**
	 * make 4th admission dsm visible
	 * 
	 */
	@Override
	public void showAdmissionDsm4() {
	    admissionDsm4.show();
	    admissionDsm4Row.show();
	}
	
	
	/*
	 * discharge diagnosis
	 */
	
	/**
	 * make 2nd discharge diagnosis visible
	 * 
	 */
	@Override
	public void showDischargeDiagnosis2() {
	    dischargeDiagnosis2.show();
	    dischargeDiagnosis2Row.show();
	}


	/**
	 * make 3rd discharge diagnosis visible
	 * 
	 */
	@Override
	public void showDischargeDiagnosis3() {
	    dischargeDiagnosis3.show();
	    dischargeDiagnosis3Row.show();
	}


	/**
	 * make 4th discharge diagnosis visible
	 * 
	 */
	@Override
	public void showDischargeDiagnosis4() {
	    dischargeDiagnosis4.show();
	    dischargeDiagnosis4Row.show();
	}

	/*
	 * discharge dsm
	 */
	
	/**
	 * make 2nd discharge dsm visible
	 * 
	 */
	@Override
	public void showDischargeDsm2() {
	    dischargeDsm2.show();
	    dischargeDsm2Row.show();
	}

	/**
	 * make 3rd discharge dsm visible
	 * 
	 */
	@Override
	public void showDischargeDsm3() {
	    dischargeDsm3.show();
	    dischargeDsm3Row.show();
	}
	
	/**
	 * make 4th discharge dsm visible
	 * 
	 */
	@Override
	public void showDischargeDsm4() {
	    dischargeDsm4.show();
	    dischargeDsm4Row.show();
	}

	/**
	 * make 2nd admission procedure visible
	 * 
	 */
	@Override
	public void showAdmissionProcedure2() {
		admissionProcedure2.show();
	    procedure2Row.show();
	}

	/**
	 * make 3rd admission procedure visible
	 * 
	 */
	@Override
	public void showAdmissionProcedure3() {
		admissionProcedure3.show();
	    procedure3Row.show();
	}

	/**
	 * make 4th admission procedure visible
	 * 
	 */
	@Override
	public void showAdmissionProcedure4() {
		admissionProcedure4.show();
	    procedure4Row.show();
	}

	@Override
	public FacilitySelectForm getFacilitySelectForm() {
		return admittingFacilityForm;
	}
	
	@Override
	public void setReminderSubject(String reminderSubject) {
		this.reminderSubject = reminderSubject;
	}
	
	@Override
	public String getReminderSubject() {
		return reminderSubject;
	}
	
	@Override
	public void setWhetherToTransferReminders(boolean transfer) {
		transferReminders = transfer;
		
	}
	
	@Override
	public boolean getWhetherToTransferReminders() {
		return transferReminders;
	}
	
	@Override
	public String getAutomationID() {
		return (getAutomationID("admissionEvent"));
	}
	
	@Override
	public void resetCloseEventWindow() {
		if(closeEventWindow != null) {
			closeEventWindow.hide();
			closeEventWindow.setRemoveRemindersCheckboxToChecked();
			closeEventWindow.resetReasonsSelector();
		}
		getEventManagementStatus().setValue(getPresenter().getModel().getEventMgmtStatus());

		setViewMode(ViewModeType.EDIT);
		getEventManagementStatus().focusInItem();
	}

	@Override
	public void setEventStatusAndReason(String status, String statusReason) {
	}

	@Override
	public void addCloseWindowContinueButtonClickHandler(
			ClickHandler clickHandler) {
		// getCloseEventWindow is used here instead of the field, unlike resetCloseEventWindow,
		// which checks the field for null.
		getCloseEventWindow().setContinueButtonClickHandler(clickHandler);
	}

	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler clickHandler) {
		getCloseEventWindow().setCancelButtonClickHandler(clickHandler);		
	}
}
