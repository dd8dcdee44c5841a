package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Admission event view. Builds the pre-authorization tab sections (authorization, admission,
 * providers and facility, and comments) and wires their fields, validators and handlers.
 */
public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements
		AdmissionEventView, Constants {

    /**
     * Holds the registrations of the handlers added in this view.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	
	// PreAuth - select items
	private final SectionStack admissionStack = new SectionStack();
	private final HLayout authorizationHLayout = new HLayout();
	private final SectionStackSection authorizationSection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") + TerminologyHelper.adjustForTerminology(" Authorization"));
	private ComboBoxItem authorizationStatusItem;
	private ComboBoxItem authorizationStatusReason;
	private StaticTextItem recordedDateItem; 
	private RelativeDateItem notificationDateItem; 
	private TimeItem notificationTimeItem;
	private ComboBoxItem communicationTypeItem;
	
	private RelativeDateItem decisionDateItem;
	private TimeItem decisionTimeItem;
	private RelativeDateItem decisionSentDateItem;
	private ComboBoxItem decisionMadeBy;
	
	private EventMemberCoverageSelectItem memberCoverageItem;
	
	private StaticTextItem authorizationNumberItem;
	private StaticTextItem priorAuthorizationNumberItem;
	private TextAreaWithCounterPanel userAdmissionNote3;
	
	private final SectionStackSection admissionSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Admission");
	//	 Area item forms
	private final DynamicForm admissionForm = new DynamicForm();
	private final DynamicForm admissionTargetForm = new DynamicForm();
	private final DynamicForm admissionCombosForm = new DynamicForm();
	private final DynamicForm admissionAutosForm = new DynamicForm();
	
	private RelativeDateItem authorizedAdmissionDateItem;
	private RelativeDateItem preAuthTabActualAdmissionDateItem;
	private TimeItem preAuthTabActualAdmissionTimeItem;
	private RelativeDateItem targetDischargeDateItem;
	private RelativeDateItem procedureDateItem;
	private CodeDescSelectItem procedureCodeItem;


	private TextItem procedureCostText; 
	private CostSavingsStatusSelectItem procedureStatusSelect;
	private Label cptCopyrightPreAuth;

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
	// End of PreAuth Fields
	
	private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png") + " Provider and Facility");
	private final DynamicForm facilityForm = new DynamicForm();
	private FacilitySelectForm admittingFacilityForm;
	private ProviderSelectItemWithCoverage admittingProviderItem;	
	private ProviderSelectItemWithCoverage attendingProviderItem;
	private StaticTextItem memberPcp;
	private ComboBoxItem userAdmissionSelect5;
	private ComboBoxItem userAdmissionSelect6;
	private TextAreaWithCounterPanel admissionComments;
	private final SectionStackSection commentSection = new SectionStackSection(Canvas.imgHTML("commentBalloon.png") + "Comments");

	private TextItem procedureCostText1;
	private CostSavingsStatusSelectItem procedureStatusSelect1;


	private final Label _gridMessageMore = new Label(Canvas.imgHTML("info.png") + "  Please enter an Actual Admission Date to add more review lines.");

	
	private final DynamicForm notificationForm = new DynamicForm();
	private final DynamicForm decisionForm = new DynamicForm();
	private final DynamicForm memberCoverageForm = new DynamicForm();
	private final DynamicForm authorizationNumbersForm = new DynamicForm();
	private final DynamicForm authorizationRightForm = new DynamicForm();
	
	/**
	 * Every form configured in this view is added here.
	 */
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
	
	/**
	 * Builds the authorization section: the notification, decision and member coverage forms on
	 * the left, the status form on the right, and the authorization numbers with the note below
	 * them. It then adds the section to the stack, and the order of the addSection calls sets the
	 * order of the sections.
	 */
	private void configurePreAuthTabAuthorizationSection(){

		int margin = 5;
		
		/*    Configure the forms
		 * -------------------------------------*/
		configureForm(notificationForm, "admissionEventNotificationForm");
		notificationForm.setNumCols(3);
		notificationForm.setColWidths(new Object[]{200, 120, 200});
		formList.add(notificationForm);
		// Notification date and time both default to the moment the view is built.
		notificationDateItem.setDefaultValue(new Date());
		UIFormatter.configureTimeItem(notificationTimeItem);
		notificationTimeItem.setWidth(110);
		// The time is set as a string in the format that CalendarUtil.convertDateTohhmmaString
		// produces.
		notificationTimeItem.setValue(CalendarUtil.convertDateTohhmmaString(new Date()));
		UIFormatter.configureTimeItem(decisionTimeItem);
		decisionTimeItem.setWidth(100);
		communicationTypeItem.setWidth("*");
		notificationForm.setFields(new FormItem[]{notificationDateItem, notificationTimeItem, communicationTypeItem});
		
		configureForm(decisionForm, "admissionEventDecisionForm");
		decisionMadeBy.setWidth(200);
		decisionForm.setNumCols(7); // 7 widths
		// Seven column widths for the seven fields: three inputs, three 10 px spacers and
		// decisionMadeBy, whose column takes the remaining width.
		decisionForm.setColWidths(new Object[]{"*","*","*","*","*","*","100%"}); // potentially 7 columns

		decisionForm.setFields(new FormItem[]{decisionDateItem, createSpacerItem(10,10), decisionTimeItem, createSpacerItem(10,10), decisionSentDateItem, createSpacerItem(10,10), decisionMadeBy});
		formList.add(decisionForm);
		
		recordedDateItem.setWidth(68);
		recordedDateItem.setAlign(Alignment.RIGHT);
		recordedDateItem.setAttribute("padding-bottom", "20px");
		
		configureForm(memberCoverageForm, "admissionEventMemberCoverageForm");
		memberCoverageItem.setWidth(650);
		UIFormatter.configureSelectItem(memberCoverageItem);
		
		memberCoverageForm.setID(getAutomationID("memberCoverageForm"));
		memberCoverageForm.setAutoHeight();
		memberCoverageForm.setWidth100();
		memberCoverageForm.setMargin(margin);
		// The first column is 2 px wide to hold the 2 px spacer, and the coverage selector fills
		// the rest.
		memberCoverageForm.setColWidths(new Object[]{"2","100%"});
		memberCoverageForm.setNumCols(2);
		memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
		memberCoverageForm.setTitleSuffix(null);
		SpacerItem space = new SpacerItem();
		space.setWidth(2);
		memberCoverageForm.setFields(new FormItem[]{space, memberCoverageItem});
		formList.add(memberCoverageForm);
		
		configureForm(authorizationNumbersForm, "admissionEventAuthorizationNumbersForm");
		
		// PreAuth - Configure the layout
		authorizationNumbersForm.setColWidths(new Object[]{"150","150"});
		authorizationNumbersForm.setWidth(350);
		authorizationNumbersForm.setNumCols(2);
		authorizationNumbersForm.setBorder("1px solid #dbdfe5");
		authorizationNumbersForm.setCellPadding(10);
		formList.add(authorizationNumbersForm);
		priorAuthorizationNumberItem.setEndRow(true);
		authorizationNumbersForm.setFields(new FormItem[]{authorizationNumberItem, priorAuthorizationNumberItem});
		
		userAdmissionNote3.setHeight(32);
		userAdmissionNote3.setMargin(20);
		userAdmissionNote3.setWidth(300);
		
		// PreAuth - Layout these quick forms
		HLayout authorizationNumbersAndAdmissionNote = new HLayout();
		authorizationNumbersAndAdmissionNote.setAlign(Alignment.LEFT);
		authorizationNumbersAndAdmissionNote.setMembers(new Canvas[]{authorizationNumbersForm, userAdmissionNote3});
		
		// PreAuth - Adjust the select items
		// Adjust the status items
		authorizationStatusReason.setWidth(200);
		// The status reason pick list is shown as a list grid.
		authorizationStatusReason.setPickListProperties(new ListGrid());
		// Status, reason and recorded date each span two columns of this three-column form.
		authorizationStatusReason.setColSpan(2);
		authorizationStatusItem.setColSpan(2);
		recordedDateItem.setColSpan(2);
		
		authorizationStatusItem.setWidth(200);
		
		// PreAuth - Configure the form
		configureForm(authorizationRightForm, "admissionEventAuthorizationRightForm");
		authorizationRightForm.setNumCols(3);
		authorizationRightForm.setStyleName("prenatalStatusInfoForm");
		formList.add(authorizationRightForm);
		
		// A 50 x 5 spacer follows the status fields.
		SpacerItem spacerItem = createSpacerItem(50,5);
		authorizationRightForm.setFields(
				new FormItem[]{
						authorizationStatusItem,
						authorizationStatusReason,
						recordedDateItem,
						spacerItem});
		
		VLayout authorizationSubLayout = new VLayout();
		authorizationSubLayout.addMember(notificationForm);
		authorizationSubLayout.addMember(decisionForm);
		authorizationSubLayout.addMember(memberCoverageForm);
		
		authorizationHLayout.addMember(authorizationSubLayout);
		Label spacer = new Label();
		spacer.setWidth(20);
		authorizationHLayout.addMember(spacer);
		authorizationHLayout.addMember(authorizationRightForm);
		
		authorizationSection.setID(getAutomationID("admissionEventAuthorizationSection"));
		authorizationSection.setExpanded(true);
		authorizationSection.setCanCollapse(true);
		authorizationSection.addItem(authorizationHLayout);
		authorizationSection.addItem(authorizationNumbersAndAdmissionNote);
		
		admissionStack.addSection(authorizationSection);
	}
	
	/**
	 * Builds the admission section from four forms, in this order: admission dates, target and
	 * length-of-stay fields, coded selects, then diagnosis and procedure. The CPT label goes at
	 * the bottom, and the section is added to the stack.
	 */
	private void configurePreAuthTabAdmissionSection(){
		//Admission Section
		admissionSection.setID(getAutomationID("admissionEventAdmissionSection"));
		admissionSection.setExpanded(true);
		admissionSection.setCanCollapse(true);
		
		admissionForm.setNumCols(5);
		// Value columns alternate with 10 px spacer columns, so each field lines up with its own
		// width.
		admissionForm.setColWidths(new Object[]{200,10,200,10,150});
		configureForm(admissionForm, "admissionEventAdmissionForm");
		formList.add(admissionForm);
		
		admissionTargetForm.setNumCols(7);
		admissionTargetForm.setColWidths(new Object[]{200,10,120,10,120,10,120});
		configureForm(admissionTargetForm, "admissionEventAdmissionTargetForm");
		formList.add(admissionTargetForm);
		
		admissionCombosForm.setNumCols(7);
		// The 230 px columns match the 230 px widths set on the select items below.
		admissionCombosForm.setColWidths(new Object[]{230,10,230,10,230,10,230});
		configureForm(admissionCombosForm, "admissionEventAdmissionCombosForm");
		formList.add(admissionCombosForm);
		
		admissionTypeItem.setWidth(230);
		admissionSourceItem.setWidth(230);
		admissionReasonItem.setWidth(230);
		benefitLevelItem.setWidth(230);
		userAdmissionSelect1.setWidth(230);
		

		admissionAutosForm.setNumCols(5);
		configureForm(admissionAutosForm, "admissionEventAdmissionAutosForm");
		formList.add(admissionAutosForm);
		admissionAutosForm.setWidth(800);
		preAuthTabActualAdmissionDateItem.setWidth(160);
		
		targetLosItem.setWidth(90);
		targetLosItem.setTextAlign(Alignment.CENTER);
		// The target length of stay starts disabled.
		disableTargetLos();
		
        requestedLosItem.setWidth(70);
        requestedLosItem.setTextAlign(Alignment.CENTER);
        
		authLosItem.setWidth(90);
		authLosItem.setTextAlign(Alignment.CENTER);
		
		//Get CalculateAuthorizedLOS configuration.
		//If true disable editing AuthorizedLos, else Enable editing.
		
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		
		// When the configuration calculates the authorized length of stay, the field is read-only;
		// otherwise the user can edit it.
		boolean disableAuthorizedLOS  = configSettings.getEventAppealConfiguration().getCalculateAuthorizedLOS();
		authLosItem.setDisabled(disableAuthorizedLOS);

		// The target discharge date stays disabled until there is an authorized or an actual
		// admission date. This check runs once, while the section is built.
		if(getAuthorizedAdmissionDate()== null && getActualAdmissionDate() == null)
		{
			targetDischargeDateItem.setDisabled(true);
		}
		UIFormatter.configureTimeItem(preAuthTabActualAdmissionTimeItem);
		
		// reAdmission ends the first row of the combos form, so benefit level and
		// userAdmissionSelect1 start on the next row.
		reAdmission.setEndRow(true);
		admissionReasonItem.setEndRow(false);

		// Diagnosis and procedure codes are looked up through data sources that the presenter
		// supplies.
		diagnosisCodeItem.setDataSource(getPresenter().getDiagnosisCodeDS());
		diagnosisCodeItem.setColSpan(3);
		diagnosisCodeItem.setWidth(465);
		diagnosisCodeItem.setEndRow(true);
		diagnosisCodeItem.setHint("Enter Code or Description...");
		diagnosisCodeItem.setShowHintInField(true);
		diagnosisCodeItem.setColSpan(3);
		
		procedureCodeItem.setDataSource(getPresenter().getProcedureCodeDS());
		procedureCodeItem.setHint("Enter Code or Description...");
		procedureCodeItem.setShowHintInField(true);
		// Clear procedure dependent fields if procedure is cleared
        handlerRegistrationList.add(procedureCodeItem.addBlurHandler(new BlurHandler() {
			public void onBlur(BlurEvent event) {
				if (procedureCodeItem.getValue() == null) {
					procedureCostText1.clearValue();
					procedureCostText.clearValue();
					procedureStatusSelect1.clearValue();
					procedureStatusSelect.clearValue();
				}
			}
		}));
		
		procedureCostText.setWidth(100);
		procedureCostText.setTextAlign(Alignment.RIGHT);
		procedureCostText.setLength(12);
		// Only digits and the decimal point can be typed, up to 12 characters; the validators
		// below still check the resulting number.
		procedureCostText.setKeyPressFilter("[0-9.]");
        // Copy the cost into procedureCostText1 on blur so the two cost fields hold the same
        // value; an empty cost clears the copy as well.
        handlerRegistrationList.add(procedureCostText.addBlurHandler(new BlurHandler() {
            public void onBlur(BlurEvent event) {
                if (procedureCostText.getValue() != null) 
                {
                    procedureCostText1.setValue(procedureCostText.getValue());
                } else {
                    procedureCostText1.clearValue();
                }
            }
        }));
		// One handler instance is registered for key press, key down, key up, change, focus and
		// blur, so it sees every way the cost text can change.
		CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();
		handlerRegistrationList.add(procedureCostText.addKeyPressHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addKeyDownHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addKeyUpHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addBlurHandler(costKeyPressHandler));
		// The cost must be a positive decimal and lie between DBL_ZERO and
		// UPPER_COST_SAVINGS_LIMIT.
		ValidationHelper.addValidators(procedureCostText,
				new DecimalFieldPositiveValueValidator(), 
				new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));
		
		UIFormatter.configureSelectItem(procedureStatusSelect);
		procedureStatusSelect.setWidth(200);
		procedureStatusSelect.setEndRow(true);
		// A cost-savings status is required once a procedure cost has been entered.
		ValidationHelper.addValidators(procedureStatusSelect,
				new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText));
        // Copy the status into procedureStatusSelect1 on blur, the same way the cost is copied,
        // and clear the copy when the status is empty.
        handlerRegistrationList.add(procedureStatusSelect.addBlurHandler(new BlurHandler() {
            public void onBlur(BlurEvent event) {
                if (procedureStatusSelect.getValue() != null) 
                {
                    procedureStatusSelect1.setValue(procedureStatusSelect.getValue());
                } else {
                    procedureStatusSelect1.clearValue();
                }
            }
        })); 

		cptCopyrightPreAuth.setWidth100();
		cptCopyrightPreAuth.setHeight(30);
		cptCopyrightPreAuth.setMargin(5);
			
		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		// The same spacer item fills each gap between fields.
		admissionForm.setFields(
				new FormItem[]{
				authorizedAdmissionDateItem,
				si,
				preAuthTabActualAdmissionDateItem,
				si,
				preAuthTabActualAdmissionTimeItem
			});
		admissionTargetForm.setFields(
				new FormItem[]{
				targetDischargeDateItem,
				si,
				targetLosItem,
				si,
				requestedLosItem,
				si,
				authLosItem
			});
		admissionCombosForm.setFields(
				new FormItem[]{
				admissionTypeItem,
				si,
				admissionSourceItem,
				si,
				admissionReasonItem,
				si,
				reAdmission,
				benefitLevelItem,
				si,
				userAdmissionSelect1
			});
		admissionAutosForm.setFields(
				new FormItem[]{
				diagnosisCodeItem,
				procedureDateItem,
				procedureCodeItem,
				procedureCostText,
				procedureStatusSelect
			});
		
		admissionSection.addItem(admissionForm);
		admissionSection.addItem(admissionTargetForm);
		admissionSection.addItem(admissionCombosForm);
		admissionSection.addItem(admissionAutosForm);
		admissionSection.addItem(cptCopyrightPreAuth);
		
		admissionStack.addSection(admissionSection);
	}
	
	/**
	 * Builds the provider and facility section. Admitting and attending providers, and the
	 * facility form, are given the member ID and client code from the member tab model. The
	 * facility form is added above the provider form.
	 */
	private void configurePreAuthTabProviderAndFacilitySection(){

		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		facilityForm.setWidth(450);
		facilityForm.setHeight(155);
		facilityForm.setNumCols(6);
		facilityForm.setCellPadding(5);
		configureForm(facilityForm, "admissionEventFacilityForm");
		formList.add(facilityForm);
		
		providersSection.setID(getAutomationID("admissionEventProvidersSection"));
		providersSection.setExpanded(true);
		providersSection.setCanCollapse(true);
		String memberID = getPresenter().getMemberId();

		admittingProviderItem.setMemberID(memberID);
		admittingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		attendingProviderItem.setMemberID(memberID);
		attendingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		attendingProviderItem.setEndRow(true);
	
		admittingFacilityForm.setDataSource(getPresenter().getFacilitySuggestionDS());
		// The facility suggestion data source is passed to addManagedItem along with being set on
		// the facility form.
		addManagedItem(getPresenter().getFacilitySuggestionDS());
		admittingFacilityForm.setMemberID(memberID);
		admittingFacilityForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		providersSection.addItem(admittingFacilityForm);

		memberPcp.setWidth(200);
		admittingProviderItem.setColSpan(1);
		attendingProviderItem.setColSpan(3);
		
		memberPcp.setStartRow(true);
		userAdmissionSelect5.setWidth(230);
		userAdmissionSelect6.setWidth(230);
		// Each provider item is followed by its ID item, so both show side by side.
		facilityForm.setFields(new FormItem[]{
			admittingProviderItem,
			admittingProviderItem.getIdItem(),
			si, 
			attendingProviderItem,
			attendingProviderItem.getIdItem(),
			memberPcp,
			si,
			userAdmissionSelect5,
			si,
			userAdmissionSelect6,
		});
		providersSection.addItem(facilityForm);
		admissionStack.addSection(providersSection);
	}
	
	/**
	 * Builds the comments section, which starts expanded.
	 */
	private void configurePreAuthTabCommentsSection(){
	
		//Comments Section
		admissionComments.setWidth(400);
		admissionComments.setHeight(75);
		admissionComments.setMargin(10);
		commentSection.setID(getAutomationID("admissionEventCommentSection"));
		commentSection.addItem(admissionComments);
		commentSection.setExpanded(true);
		admissionStack.addSection(commentSection);
	}
	
	/**
	 * Creates a spacer of the given width and height in pixels.
	 */
	private SpacerItem createSpacerItem(int width, int height) {
		SpacerItem spacer1 = new SpacerItem();
		spacer1.setWidth(width);
		spacer1.setHeight(height);
		return spacer1;
	}
	


	@Override
	public void showReviewLineMoreMessage(Boolean display) {
		_gridMessageMore.setVisible(display);
		
	}
	
}
