package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import java.util.ArrayList;
import java.util.Date;

/**
 * Detail view for a service event, built as one section stack with authorization, service, and
 * provider-and-facility sections.
 */
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView , CreateTabView  {


/////AUTHORIZATION SECTION//////////////////////////////////////////////////////////

	private final SectionStack serviceStack = new SectionStack();

	private final HLayout authorizationHLayout = new HLayout();
	private final SectionStackSection authorizationSection = new SectionStackSection(
			Canvas.imgHTML("section_stack_icon.png") + TerminologyHelper.adjustForTerminology(" Authorization"));

	private ComboBoxItem serviceInformationStatusItem;
	private ComboBoxItem serviceInformationStatusReasonItem;
	private StaticTextItem recordedDateItem;

	private RelativeDateItem serviceRequestDate;
	private TimeItem serviceRequestTime;
	private ComboBoxItem communicationTypeItem;

	private RelativeDateItem decisionDateItem;
	private TimeItem decisionTime;
	private RelativeDateItem decisionSentDateItem;
	private ComboBoxItem authorizedBy;



	private EventMemberCoverageSelectItem memberCoverageItem;

	private TextItem authorizationNumberItem;
	private StaticTextItem priorAuthorizationNumberItem;

	private final DynamicForm authorizationForm = new DynamicForm();
	private final DynamicForm decisionForm = new DynamicForm();
	private final DynamicForm memberCoverageForm = new DynamicForm();
	private final DynamicForm authorizationNumbersForm = new DynamicForm();
	private final DynamicForm authorizationRightForm = new DynamicForm();

	/**
	 * Builds the authorization section and appends it to serviceStack. Sections appear in the
	 * order their configure methods run, so calling this first puts authorization on top.
	 */
	private void configureDetailsAuthorizationSection() {

		final int margin = 5;

		serviceRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.SERVICE_REQUEST_DATE)).setTitle("Request Date").build();
		serviceRequestTime = new TimeItem(getAutomationID(ControlType.SERVICE_REQUEST_TIME),"Time");

		// These two items are kept out of the form's saved values, so request date and time are
		// read from the items themselves rather than from the form values.
		serviceRequestDate.setShouldSaveValue(false);
		serviceRequestTime.setShouldSaveValue(false);

		// Both items default to the current moment, converted to text in the formats each item
		// expects (hh:mm a for time, MM/dd/yyyy for date).
		String requestTime = CalendarUtil.convertDateTohhmmaString(new Date());
		String requestDate = CalendarUtil.convertDateToMMddyyyyString(new Date());

		serviceRequestDate.setValue(requestDate);
		serviceRequestTime.setValue(requestTime);

		configureAndAddForm(authorizationForm, "serviceEventAuthorizationForm");
		// Eight columns give a title and a value cell to each of the four fields. The last column
		// is set to 100% so it takes the leftover width and the fields stay packed to the left.
		authorizationForm.setNumCols(8);
		authorizationForm.setColWidths("*", "*", "*", "*", "*", "*", "*", "100%");



		UIFormatter.configureTimeItem(serviceRequestTime);
		authorizationForm.setFields(serviceRequestDate, serviceRequestTime, createSpacerItem(20, 10),
				communicationTypeItem);

		configureAndAddForm(decisionForm, "serviceEventDecisionForm");

		UIFormatter.configureTimeItem(decisionTime);
		authorizedBy.setWidth(200);
		// Seven columns, with the last at 100% to take the spare width, the same layout rule as
		// the request row above.
		decisionForm.setNumCols(7);
		decisionForm.setColWidths("*", "*", "*", "*", "*", "*", "100%");

		decisionForm.setFields(decisionDateItem, decisionTime, createSpacerItem(20, 10), decisionSentDateItem, createSpacerItem(20, 10),
				authorizedBy);

		recordedDateItem.setWidth(68);
		recordedDateItem.setAlign(Alignment.RIGHT);
		recordedDateItem.setAttribute("padding-bottom", "20px");

		configureAndAddForm(memberCoverageForm, "serviceEventMemberCoverageForm");
		memberCoverageItem.setWidth(700);
		UIFormatter.configureSelectItem(memberCoverageItem);

		memberCoverageForm.setAutoHeight();
		memberCoverageForm.setWidth100();
		memberCoverageForm.setMargin(margin);

		// A 2-pixel spacer column comes before the coverage picker, and the second column
		// stretches to full width. Titles sit on top, so they need no column of their own.
		memberCoverageForm.setColWidths("2", "100%");
		memberCoverageForm.setNumCols(2);
		memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
		// A null suffix drops the form's default title suffix after the coverage title.
		memberCoverageForm.setTitleSuffix(null);

		SpacerItem space = new SpacerItem();
		space.setWidth(2);

		memberCoverageForm.setFields(space, memberCoverageItem);

		configureAndAddForm(authorizationNumbersForm, "serviceEventAuthorizationNumbersForm");
		authorizationNumbersForm.setColWidths("150", "150");
		authorizationNumbersForm.setWidth(350);

		authorizationNumbersForm.setNumCols(2);
		authorizationNumbersForm.setBorder("1px solid #dbdfe5");
		authorizationNumbersForm.setCellPadding(10);
		UIFormatter.configureTextItem(authorizationNumberItem);
		// The authorization number is shown but cannot be edited here.
		authorizationNumberItem.setDisabled(true);

		priorAuthorizationNumberItem.setEndRow(true);

		authorizationNumbersForm.setFields(authorizationNumberItem, priorAuthorizationNumberItem);

		serviceInformationStatusReasonItem.setWidth(200);
		serviceInformationStatusReasonItem.setPickListProperties(new ListGrid());

		serviceInformationStatusItem.setWidth(200);
		configureAndAddForm(authorizationRightForm, "serviceEventAuthorizationRightForm");
		authorizationRightForm.setNumCols(3);

		// In this 3-column form each status item and the recorded date span two columns, which
		// puts them in a stacked column on the right.
		serviceInformationStatusItem.setColSpan(2);
		serviceInformationStatusReasonItem.setColSpan(2);
		recordedDateItem.setColSpan(2);
		SpacerItem spacerItem = createSpacerItem(50, 5);

		authorizationRightForm.setStyleName("prenatalStatusInfoForm");

		authorizationRightForm.setFields(serviceInformationStatusItem, serviceInformationStatusReasonItem, recordedDateItem,
				spacerItem);

		// The left-hand forms stack vertically in this order, and a 20-pixel label separates them
		// from the status form on the right.
		VLayout authorizationSubLayout = new VLayout();
		authorizationSubLayout.addMember(authorizationForm);
		authorizationSubLayout.addMember(decisionForm);
		authorizationSubLayout.addMember(memberCoverageForm);
		authorizationSubLayout.addMember(authorizationNumbersForm);

		authorizationHLayout.addMember(authorizationSubLayout);

		Label spacer = new Label();
		spacer.setWidth(20);

		authorizationHLayout.addMember(spacer);
		authorizationHLayout.addMember(authorizationRightForm);

		authorizationSection.setExpanded(true);
		authorizationSection.setCanCollapse(true);
		authorizationSection.setID(getAutomationID("serviceEventAuthorizationSection"));

		authorizationSection.addItem(authorizationHLayout);
		serviceStack.addSection(authorizationSection);

	}

	/////SERVICE SECTION//////////////////////////////////////////////////////////



	private final SectionStackSection serviceSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + AbstractView.applyTerminology("Service"));

	private final DynamicForm serviceForm1 = new DynamicForm();
	private final DynamicForm serviceForm2 = new DynamicForm();
	private final DynamicForm serviceForm3 = new DynamicForm();

	private RelativeDateItem serviceStartDate;
	private RelativeDateItem serviceEndDate;
	private SelectItem relatedAdmissionItem;

	private ComboBoxItem benefitLevelItem;

    //User defined lists
	private ComboBoxItem userServiceSelect1;
	private ComboBoxItem userServiceSelect2;
	private ComboBoxItem userServiceSelect3;

	private TextAreaWithCounterPanel userServiceNote1;
	private TextAreaWithCounterPanel userServiceNote2;
	private TextAreaWithCounterPanel userServiceNote3;


	/**
	 * Builds the service section and appends it to serviceStack after the authorization section.
	 */
	private void configureDetailsServiceSection() {

		// This one spacer instance fills every 10-pixel gap column in the three service forms
		// below.
		SpacerItem si = new SpacerItem();
		si.setWidth(10);

		serviceSection.setExpanded(true);
		serviceSection.setCanCollapse(true);
		serviceSection.setID(getAutomationID("serviceEventDetailsSection"));

		configureAndAddForm(serviceForm1, "serviceEventServiceForm1");

		serviceForm1.setNumCols(4);
		// The widths line up with the fields: start date at 120, gap at 10, end date at 120, and
		// the remainder for the last column.
		serviceForm1.setColWidths("120","10","120","*");
		serviceForm1.setFields(serviceStartDate,si,serviceEndDate);

		UIFormatter.configureSelectItem(relatedAdmissionItem);
		relatedAdmissionItem.setWidth(500);

		configureAndAddForm(serviceForm2, "serviceEventServiceForm2");
		serviceForm2.setNumCols(4);
		// A 500-pixel column fits the 500-wide related admission select, and the benefit level
		// gets 150.
		serviceForm2.setColWidths("500","10","150","*");
		serviceForm2.setFields(relatedAdmissionItem,si,benefitLevelItem);



		userServiceSelect1.setWidth(300);
		userServiceSelect2.setWidth(300);
		userServiceSelect3.setWidth(300);

		configureAndAddForm(serviceForm3, "serviceEventServiceForm3");
		serviceForm3.setNumCols(5);
		// The three 300-pixel selects sit between 10-pixel gaps. The note panels below are also
		// 300 wide, so each note lines up roughly under its select.
		serviceForm3.setColWidths("300","10","300","10","*");
		serviceForm3.setFields(userServiceSelect1,si,userServiceSelect2,si,userServiceSelect3);

		userServiceNote1.setHeight(32);
		userServiceNote1.setMargin(10);
		userServiceNote1.setWidth(300);

		userServiceNote2.setHeight(32);
		userServiceNote2.setMargin(10);
		userServiceNote2.setWidth(300);
		userServiceNote3.setHeight(32);
		userServiceNote3.setMargin(10);
		userServiceNote3.setWidth(300);

		HLayout userServiceNotesLayout = new HLayout();

		userServiceNotesLayout.setAlign(Alignment.LEFT);

		// Notes are placed left to right in the same order as the three user-defined selects.
		userServiceNotesLayout.setMembers(userServiceNote1,userServiceNote2,userServiceNote3);

		serviceSection.addItem(serviceForm1);
		serviceSection.addItem(serviceForm2);
		serviceSection.addItem(serviceForm3);

		serviceSection.addItem(userServiceNotesLayout);

		serviceStack.addSection(serviceSection);

	}

	///PROVIDER AND FACILITY SECTION//////////////////////////////////////////////////////

	private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png") + " Provider and Facility");




	private final DynamicForm facilityForm = new DynamicForm();
	private ProviderSelectForm referToProviderForm;
	private FacilitySelectForm referToFacilityForm;
	private StaticTextItem memberPcp;



	/**
	 * Builds the provider and facility section and appends it last. The presenter must already
	 * hold a member ID, suggestion data sources and a member tab model before this runs.
	 */
	private void configureDetailsProviderAndFacilitySection() {

		SpacerItem si = new SpacerItem();

			si.setWidth(10);

			// The member ID is read once and given to both the provider and facility pickers, so
			// both search for the same member.
			String memberID = getPresenter().getMemberId();
			providersSection.setExpanded(true);
			providersSection.setCanCollapse(true);
			providersSection.setID(getAutomationID("serviceEventProvidersSection"));

			referToProviderForm.setDataSource(getPresenter().getProviderSuggestionDS());
			referToProviderForm.setMemberID(memberID);
			// Both pickers get the client code from the member tab model.
			referToProviderForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

			referToFacilityForm.setDataSource(getPresenter().getFacilitySuggestionDS());
			referToFacilityForm.setMemberID(memberID);
			referToFacilityForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

			memberPcp.setWidth(200);
			memberPcp.setStartRow(true);
			memberPcp.setAttribute("padding-left", "5px");


			configureAndAddForm(facilityForm, "serviceReferringEventFacilityForm");

			facilityForm.setWidth(450);
			facilityForm.setNumCols(6);
			// The six-column facility form holds only the PCP field. setStartRow makes the field
			// begin a new row.
			facilityForm.setFields(memberPcp);



			providersSection.addItem(referToProviderForm);
			providersSection.addItem(referToFacilityForm);

			providersSection.addItem(facilityForm);

			serviceStack.addSection(providersSection);


	}

	/**
	 * Keeps formList free of duplicates. A form that is already listed is not added again, and the
	 * attempt is reported through say.
	 */
	private void addForm(final DynamicForm form) {
		if (!formList.contains(form)) {
			formList.add(form);
		} else {
			say("OOPS", "form already added: " + form.toString());
		}
	}

	/**
	 * The forms in the order they were first registered.
	 */
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

}
