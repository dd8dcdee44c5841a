package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.BirthEventLOSCalculationHandler;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

	private final SectionStack birthStack = new SectionStack();

	private final SectionStackSection admissionSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png")
		+ " Admission");
	private final DynamicForm admissionForm = new DynamicForm();
	private final DynamicForm admissionRelatedForm = new DynamicForm();
	private RelativeDateItem authAdmissionDateItem;
	private TimeItem authAdmissionTimeItem;
	private RelativeDateItem dischargeDateItem;
	private TimeItem dischargeTimeItem;
	private TextItem lengthOfStayItem;
	private SelectItem relatedAdmissionItem;

	private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
		+ " Providers");
	private final DynamicForm providerForm = new DynamicForm();
	private ProviderSelectItem admittingProviderItem;
	private ProviderSelectItem deliveryProviderItem;
	private ProviderSelectItem obProviderItem;

	private TextAreaWithCounterPanel birthComments;
	private final SectionStackSection commentSection = new SectionStackSection(Canvas.imgHTML("commentBalloon.png")
		+ "Comments");

	private final ArrayList<DynamicForm> formList = new ArrayList<>();

	private CloseEventWindow closeEventWindow = null;

	/**
	 * Private method which configures the select item for display of related prenatal events.
	 * @param relatedPrentalEventItem select item to configure
	 */
	private void configureRelatedPrenatalEventsSelectItem(SelectItem relatedPrentalEventItem) {
		// Hidden and not user-hideable, so the grid cannot show the key column while the item
		// still reads it as its value field.
		ListGridField eventQueueHiddenField = new ListGridField("eventQueueEventSeq");
		eventQueueHiddenField.setHidden(true);
		eventQueueHiddenField.setCanHide(false);

		ListGridField displayHiddenField = new ListGridField("display");
		displayHiddenField.setHidden(true);
		displayHiddenField.setCanHide(false);

		ListGridField eventDateField = new ListGridField("eventQueueEventDate");
		eventDateField.setTitle(TerminologyHelper.adjustForTerminology("Event Date"));
		eventDateField.setWidth(75);

		ListGridField eventDescriptionField = new ListGridField("eventQueueEventDescr");
		eventDescriptionField.setTitle(TerminologyHelper.adjustForTerminology("Event Description"));
		eventDescriptionField.setWidth(325);

		// These hidden columns carry prenatal details with each pick-list record so they stay on
		// the selected record without being shown in the list.
		ListGridField edcDateCField = new ListGridField("edcDate");
		edcDateCField.setHidden(true);

		ListGridField firstPrenatalVisitCField = new ListGridField("firstPrenatalVisitDate");
		firstPrenatalVisitCField.setHidden(true);

		ListGridField lastMenstrualCField = new ListGridField("lastMenstrualDate");
		lastMenstrualCField.setHidden(true);

		ListGridField birthCountCField = new ListGridField("birthCount");
		birthCountCField.setHidden(true);

		ListGridField gestationAgeCField = new ListGridField("gestationAge");
		gestationAgeCField.setHidden(true);

		ListGridField OBProviderCField = new ListGridField("OBProvider");
		OBProviderCField.setHidden(true);

		ListGridField prenatalCareCField = new ListGridField("prenatalCare");
		prenatalCareCField.setHidden(true);


		relatedPrentalEventItem.setPickListFields(new ListGridField[] {
				eventDateField,
				eventDescriptionField,
				edcDateCField,
				firstPrenatalVisitCField,
				lastMenstrualCField,
				birthCountCField,
				gestationAgeCField,
				OBProviderCField,
				prenatalCareCField,
				displayHiddenField
		});

		relatedPrentalEventItem.setPickListWidth(400);
		// The stored value is the event sequence while the text shown comes from the hidden
		// "display" field; both columns must stay in the pick-list data even though neither is
		// visible.
		relatedPrentalEventItem.setValueField("eventQueueEventSeq");   //used for the value for the eventQuerySeq, not the displayed value
		relatedPrentalEventItem.setDisplayField("display");
		// An empty choice is allowed, shown as "Select...", so a related prenatal event can be
		// left unset or cleared.
		relatedPrentalEventItem.setAllowEmptyValue(true);
		relatedPrentalEventItem.setEmptyDisplayValue("Select...");
		relatedPrentalEventItem.setWidth(360);
		Criteria criteria = new Criteria();
		// Limits the option data source to the current member's prenatal events; without this
		// criterion the list would not be narrowed to that member.
		criteria.addCriteria("MemberId",getPresenter().getMemberTabPresenter().getMemberId()); //this is needed to select related prenatal events
		relatedPrentalEventItem.setOptionCriteria(criteria);
		relatedPrentalEventItem.setOptionDataSource(getPresenter().getRelatedPrenatalEventsDS());
	}

	/**
	 * Method to configure the mother tab admission section
	 */
	private void configureMotherTabAdmissionSection() {
		//Admission
		admissionSection.setID(getAutomationID("birthEventadmissionSection"));
		admissionSection.setExpanded(true);
		admissionSection.setCanCollapse(true);
		// Nine columns hold the five items and the four spacers set below, one cell each.
		admissionForm.setNumCols(9);
		admissionForm.setWidth(700);
		// Each form is added to formList so the shared form handling acts on it along with the
		// others.
		formList.add(admissionForm);
		admissionRelatedForm.setNumCols(1);
		admissionRelatedForm.setWidth(400);
		formList.add(admissionRelatedForm);

		configureForm(admissionForm,"admissionEventAdmissionForm");
		configureForm(admissionRelatedForm,"admissionEventRelatedAdmissionForm");

		UIFormatter.configureTimeItem(authAdmissionTimeItem);
		UIFormatter.configureTimeItem(dischargeTimeItem);		
		UIFormatter.configureTextItem(lengthOfStayItem);
		// The length of stay is read-only for the user; it is filled only by the calculation
		// handler.
		lengthOfStayItem.disable();	    

		relatedAdmissionItem.setWidth(500);
		relatedAdmissionItem.setEndRow(true);
		relatedAdmissionItem.setOpenOnDownArrow(true);

		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		// One spacer instance is placed four times between the date and time items to keep a fixed
		// 10-pixel gap.
		admissionForm.setFields(authAdmissionDateItem, si,authAdmissionTimeItem,si, 
				dischargeDateItem, si, dischargeTimeItem,si,  
				lengthOfStayItem);		

		admissionRelatedForm.setFields(relatedAdmissionItem);
		admissionSection.addItem(admissionForm);
		admissionSection.addItem(admissionRelatedForm);
		birthStack.addSection(admissionSection);

	}

	/**
	 * method to configure the mother tab providers section
	 */
	private void configureMotherTabProviderSection() {
		//Providers
		SpacerItem si = new SpacerItem();si.setWidth(10);
		providerForm.setWidth(450);
		providerForm.setNumCols(1);
		providerForm.setCellPadding(5);
		configureForm(providerForm,"admissionEventproviderForm");
		formList.add(providerForm);

		providersSection.setID(getAutomationID("birthEventprovidersSection"));
		providersSection.setExpanded(true);
		providersSection.setCanCollapse(true);

		//set member id and client code on the provider items
		String memberID = getPresenter().getMemberId();
		admittingProviderItem.setMemberID(memberID);
		admittingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		deliveryProviderItem.setMemberID(memberID);
		deliveryProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		obProviderItem.setMemberID(memberID);
		obProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		admittingProviderItem.setColSpan(1);
		deliveryProviderItem.setColSpan(1);
		obProviderItem.setColSpan(1);
		// Each provider item is followed by its own id item, so the form holds six fields in one
		// column with each id directly below its provider.
		providerForm.setFields(
				admittingProviderItem,
				admittingProviderItem.getIdItem(),
				deliveryProviderItem,
				deliveryProviderItem.getIdItem(),
				obProviderItem,
				obProviderItem.getIdItem());
		providersSection.addItem(providerForm);
		birthStack.addSection(providersSection);

	}

	/**
	 * Method to configure the mother tab comments section
	 */
	private void configureMotherTabCommentsSection() {
		//Comments		

		birthComments.setWidth(400);
		birthComments.setHeight(63);
		birthComments.setMargin(10);

		commentSection.setID(getAutomationID("birthEventcommentSection"));
		commentSection.addItem(birthComments);
		commentSection.setExpanded(true);
		birthStack.addSection(commentSection);


	}

	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private ComboBoxItem deliveryTypeItem;
	private ComboBoxItem lacerationTypeItem;
	private ComboBoxItem caesareanReasonItem;
	private ComboBoxItem userBirth5Item;
	private RelativeDateItem firstPrenatalVisitDateItem;
	private RelativeDateItem lastMenstrualDateItem;
	private RelativeDateItem EDCDateItem;
	private RelativeDateItem firstPostPartumDateItem;
	private ComboBoxItem prenatalCareItem;
	private ComboBoxItem userBirthCareItem;
	private SelectItem relatedPrentalEventItem;
	private ComboBoxItem genderSelectItem;
	private RelativeDateItem dateofBirthDateItem;
	private SelectItem measureItem;
	private ComboBoxItem birthTypeItem;
	private ComboBoxItem careLevelItem;
	private ComboBoxItem userBirth2Item;
	private ComboBoxItem feedingTypeItem;
	private ComboBoxItem userBirth4Item;

	/**
	 * Get the fully qualified automation ID for the passed in control
	 * @param control control of concern
	 * @return string containing the automation ID
	 */
	private String getAutomationID(BirthEventView.CONTROL control) {
		// Uses the control's name as the automation ID suffix, so it matches the IDs built from
		// literal names elsewhere in this view.
		return getAutomationID(control.getName());
	}

	/**
	 * Return the root element for this view.
	 * @return the root element to display for this view.
	 */
	@Override
	public Widget asWidget() {
		return basePanel;
	}	

	/**
	 * Return the fully qualified automation ID for the root of this view
	 * @return string containing the automation ID
	 */
	@Override
	public String getAutomationID() {
		return getAutomationID("birthEvent");
	}
	
	/**
	 * Return the close event window
	 * @return close event window
	 */
	@Override
	public CloseEventWindow getCloseEventWindow(){
		// Created on first use and kept afterwards, so every close-window getter and setter below
		// acts on one shared window; handlers and the reason list set earlier remain when the
		// window is used later.
		if(closeEventWindow == null){
			closeEventWindow = new CloseEventWindow();
		}
		return closeEventWindow;
	}
	
	/**
	 * Set the focus in the close event reasons item
	 */
	@Override
	public void focusInCloseEventWindowReasonItem(){
		getCloseEventWindow().getReasonsItem().focusInItem();
	}
	
	/**
	 * Set the reason code list
	 * @param reasons list of reason DTOs
	 */
	@Override
	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		getCloseEventWindow().setCloseReasonList(reasons);			
	}
	
	/**
	 *  Get the description from the close reason selection
	 *  @return close reason description
	 */
	@Override
	public String getCloseReasonDesc() { 
		return getCloseEventWindow().getCloseReasonDesc();
	}
	
	/**
	 *  Get the code from the close reason selection
	 *  @return close reason code
	 */
	@Override
	public String getCloseReasonCode() { 
		return getCloseEventWindow().getCloseReasonCode();
	}
	
	/**
	 *  Add handler for the Close Window cancel button
	 *  @param handler click handler
	 */
	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setCancelButtonClickHandler(handler);
	}
	
	/**
	 *  Add handler for the Close Window continue button
	 *  @param handler click handler
	 */
	@Override
	public void addCloseWindowContinueButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setContinueButtonClickHandler(handler);
	}
	
	

	/**
	 *  Set the contents of the Close Event message label
	 *  @param contents message text
	 */
	@Override
	public void setCloseWindowMessageLabelContents(String contents) {
		getCloseEventWindow().setMessageLabelContent(contents);
	}
	
	/**
	 *  Set the title of the close event window
	 *  @param title text
	 */
	@Override
	public void setCloseEventWindowTitle(String title) {
		getCloseEventWindow().setTitle(title);
	}
	
	/**
	 *  Set the title of the close event window reasons item
	 *  @param title of item
	 */
	@Override
	public void setCloseEventWindowReasonsItemTitle(String title) {
		getCloseEventWindow().getReasonsItem().setTitle(title);
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public RelativeDateItem getDischargeDateItem() {
		return dischargeDateItem;
	}

	@Override
	public RelativeDateItem getAuthAdmissionDateItem() {
		return authAdmissionDateItem;
	}

	@Override
	public TextItem getLengthOfStayItem() {
		return lengthOfStayItem;
	}

	/**
	 * Method to set the event manager name list.
	 * @param eventManagerData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setEventManagerNameItemValues(LinkedHashMap<String, String> eventManagerData) {
		// Skipped while the item is still null, so a call made before the item exists does
		// nothing; the other value setters have no such guard and need their items to exist.
		if (eventManagerNameItem != null) {
			// Unlike the other lists, these options go through a sorted data source built from the
			// map rather than being set as a plain value map.
			ControlItemSortHelper.setComboBoxItemToSortedDsFromMap(eventManagerNameItem, eventManagerData);
		}
	}

	/**
	 * Method to set the focus to the event manager status item.
	 */
	@Override
	public void setFocusToEventManagerStatusItem() {
		eventManagerStatusItem.focusInItem();
	}

	@Override
	public void setEventManagerStatusItemValues(LinkedHashMap<String, String> eventManagerStatusData) {
		eventManagerStatusItem.setValueMap(eventManagerStatusData);
	}

	/**
	 * Method to get the related admission reference
	 * @return the related admission item as a SelectItem
	 */
	public SelectItem getRelatedAdmissionItem() {
		return relatedAdmissionItem;
	}

	/**
	 * Method to set the related admission list
	 * @param relatedAdmissionData collection of options in select format
	 */
	@Override
	public void setRelatedAdmissionItemValues(LinkedHashMap<String, String> relatedAdmissionData) {
		// Replaces any earlier option list; the changed handler added through
		// addRelatedAdmissionChangedHandler is what fills the dates in from a selection.
		relatedAdmissionItem.setValueMap(relatedAdmissionData);
	}

	@Override
	public void setRelatedPrenatalItemValues(LinkedHashMap<String, String> relatedPrenatalData) {
		relatedPrentalEventItem.setValueMap(relatedPrenatalData);
	}

	/**
	 * Method to send in the admission and discharge date and time when the related admission is selected.
	 * @param relatedAdmissionEvent the selected related admission event
	 */
	@Override
	public void setRelatedAdmissionDates(RelatedAdmissionEventLookupDTO relatedAdmissionEvent) {
		String admissionTimeAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getAdmissionDateAndTimeAsString());
		String dischargeTimeAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getDischargeDateAndTimeAsString());
		Date admissionDateAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getAdmissionDateAndTimeAsString());
		Date dischargeDateAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getDischargeDateAndTimeAsString()); 

		// Both date items are filled before the time items, and all four before the length of stay
		// is recalculated, so the calculation below sees the new values.
		setAuthAdmissionDateItemValue(admissionDateAsDate);
		setDischargeDateItemValue(dischargeDateAsDate);
		// An admission time equal to "12:00am" clears the time item instead of filling it, the
		// same as an empty time string. The date item is still set from the full string.
		if (StringUtil.isNotEmpty(admissionTimeAsString) && !admissionTimeAsString.equals("12:00am")) {
			setAuthAdmissionTimeItemValue(admissionTimeAsString);
		}
		else {
			setAuthAdmissionTimeItemValue(null);
		}

		// The same rule as for admission: an empty time or exactly "12:00am" leaves the discharge
		// time item cleared.
		if (StringUtil.isNotEmpty(dischargeTimeAsString) && !dischargeTimeAsString.equals("12:00am")) {
			setDischargeTimeItemValue(dischargeTimeAsString);
		}
		else {
			setDischargeTimeItemValue(null);
		}

		//calculate the length of stay
		BirthEventLOSCalculationHandler losCalculationHandler = new BirthEventLOSCalculationHandler(this,getPresenter());
		losCalculationHandler.onChanged(null);
	}

	/**
	 * Method to add a changed handler to the related admission item
	 * @param handler related admission changed handler
	 */
	@Override
	public void addRelatedAdmissionChangedHandler(ChangedHandler handler) {
		relatedAdmissionItem.addChangedHandler(handler);
	}

	/**
	 * Method to set the delivery type list.
	 * @param deliveryTypeData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setDeliveryTypeItemValues(
			LinkedHashMap<String, String> deliveryTypeData) {
		deliveryTypeItem.setValueMap(deliveryTypeData);	
	}

	/**
	 * Method to set the laceration type list.
	 * @param lacerationData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setLacerationTypeItemValues(
			LinkedHashMap<String, String> lacerationData) {
		lacerationTypeItem.setValueMap(lacerationData);		
	}

	/**
	 * Method to set the gender list.
	 * @param genderData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setGenderItemValues(
			LinkedHashMap<String, String> genderData) {
		genderSelectItem.setValueMap(genderData);		
	}

	/**
	 * Method to set the caesarean reason list.
	 * @param cesareanData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setCaesareanReasonItemValues(
			LinkedHashMap<String, String> cesareanData) {
		caesareanReasonItem.setValueMap(cesareanData);		
	}


	/**
	 * Method to set the User Birth 4 item list.
	 * @param birth4Data Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setUserBirth4ItemValues(
			LinkedHashMap<String, String> birth4Data) {
		userBirth4Item.setValueMap(birth4Data);		
	}

	/**
	 * Method to set the User Birth 5 item list.
	 * @param birth5Data Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setUserBirth5ItemValues(
			LinkedHashMap<String, String> birth5Data) {
		userBirth5Item.setValueMap(birth5Data);		
	}

	/**
	 * Method to set the prenatal care level item list.
	 * @param prenatalCareData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setPrenatalCareItemValues(
			LinkedHashMap<String, String> prenatalCareData) {
		prenatalCareItem.setValueMap(prenatalCareData);			
	}

	/**
	 * Method to set the User Birth Care item list.
	 * @param birth1Data Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setUserBirthCareItemValues(
			LinkedHashMap<String, String> birth1Data) {
		userBirthCareItem.setValueMap(birth1Data);		
	}


	@Override
	public void setMeasureItemValues(
			LinkedHashMap<String, String> meaureItemData) {
		measureItem.setValueMap(meaureItemData);		
	}


	@Override
	public void setBirthTypeItemValues(
			LinkedHashMap<String, String> birthTypeData) {
		birthTypeItem.setValueMap(birthTypeData);
		
	}


	@Override
	public void setCareLevelItemValues(
			LinkedHashMap<String, String> BabyCareLevelData) {
		careLevelItem.setValueMap(BabyCareLevelData);
		
	}


	@Override
	public void setUserBirth2ItemValues(
			LinkedHashMap<String, String> birth2Data) {
		userBirth2Item.setValueMap(birth2Data);
		
	}


	/**
	 * Method to set the feeding type item list.
	 * @param feedingTypeData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setFeedingTypeItemValues(
			LinkedHashMap<String, String> feedingTypeData) {
		feedingTypeItem.setValueMap(feedingTypeData);
		
	}

	/**
	 * Method to set the select item empty status
	 * @param si select item 
	 * @param empty status
	 */
	private void setSelectItemEmptyState(SelectItem si,Boolean empty) {
		// The Boolean is unboxed here, so a null argument throws a NullPointerException rather
		// than counting as false.
		if (empty) {
			// When empty, the item shows a blank and no hint, as in read-only display; otherwise
			// it shows the "Select..." prompt and its hint.
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		}
		else {
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}


	private ViewModeType _viewModeType;
	private EventsToolbarImageControl[] eventsToolbarImageControlList;
	
	/**
	 * Method to set the view mode that the Birth view is in.
	 * @param viewModeType The viewMode that pertains to the Birth view state.
	 */
	@Override 
	public void setViewMode(ViewModeType viewModeType) {
		checkAndUpdateEventMode(viewModeType);

		// The switch reads the mode stored by the previous call, not the argument, so a closed
		// event is always handled as CLOSE, which has no case here and falls to default, leaving
		// form enablement and calculated-date visibility as they were; only the toolbar settings
		// below are refreshed for CLOSE.
		switch (_viewModeType) {
		// CREATE has no break and falls through into EDIT, so it ends with the same state as EDIT:
		// form elements enabled and calculated dates shown. The first showCalculatedDates call is
		// repeated by the EDIT branch.
		case CREATE:
			showCalculatedDates(true);
		case EDIT:   
			setDisableFormElements(false);
			showCalculatedDates(true);
			break;
		case VIEW:
			setDisableFormElements(true);
			showCalculatedDates(false);
			break;
		case PROCESSING:
			setDisableFormElements(false);
			showCalculatedDates(false);
			break;
		case ADDITIONS:		
			setDisableFormElements(true);
			showCalculatedDates(true);
			break;
		default:
			break;
		}
		
		// Runs for every mode, including CLOSE and default, so the toolbar images always follow
		// the stored mode even when the switch changed nothing.
		ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(
				eventsToolbarImageControlList,ToolbarEventType.BIRTH,_viewModeType);
	}

	/**
	 * private method to show/hide the calculated dates associated with the date items.
	 * @param showCalculatedDates show calculated dates value
	 */
	private void showCalculatedDates(boolean showCalculatedDates) {
		// Acts on all seven date items together, admission and discharge included; a new date item
		// must be added to both branches.
		if (showCalculatedDates) {
			firstPrenatalVisitDateItem.getCalculatedDateField().show();
			lastMenstrualDateItem.getCalculatedDateField().show();
			EDCDateItem.getCalculatedDateField().show();
			firstPostPartumDateItem.getCalculatedDateField().show();
			authAdmissionDateItem.getCalculatedDateField().show();
			dischargeDateItem.getCalculatedDateField().show();
			dateofBirthDateItem.getCalculatedDateField().show();
		} else {
			firstPrenatalVisitDateItem.getCalculatedDateField().hide();
			lastMenstrualDateItem.getCalculatedDateField().hide();
			EDCDateItem.getCalculatedDateField().hide();
			firstPostPartumDateItem.getCalculatedDateField().hide();
			authAdmissionDateItem.getCalculatedDateField().hide();
			dischargeDateItem.getCalculatedDateField().hide();
			dateofBirthDateItem.getCalculatedDateField().hide();
		}
	}

	/**
	 * Private method to determine and update event mode if the event is closed.
	 * @param viewModeType sent in view mode type
	 */
	private void checkAndUpdateEventMode(ViewModeType viewModeType) {
		// A closed status overrides whatever mode the caller asked for; every later step in
		// setViewMode reads _viewModeType, never the argument.
		if (getPresenter().statusRepresentsClosed()) {
			_viewModeType = ViewModeType.CLOSE;
		}
		else {
			_viewModeType = viewModeType;
		}
	}
}
