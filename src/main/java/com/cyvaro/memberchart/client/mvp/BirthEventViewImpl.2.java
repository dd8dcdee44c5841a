package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * View controls for Birth Event Events. "Fields" are controls added to forms panels. "Widgets" are more complex
 * and may not be forms panels (e.g. tab panels)
 */
public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

	private boolean userCanAddReminders;
	private boolean userCanCreateAppeals;
	private ErrorMessagesPanel errorMessagePanel;
	private EventsToolbarImageControl[] eventsToolbarImageControlList;

	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private StaticTextItem createdByItem;
	private StaticTextItem closeDateItem;
	private StaticTextItem closeReasonItem;
	private RelativeDateItem firstPrenatalVisitDateItem;
	private RelativeDateItem lastMenstrualDateItem;
	private RelativeDateItem firstPostPartumDateItem;
	private RelativeDateItem EDCDateItem;
	private ComboBoxItem deliveryTypeItem;
	private TextItem birthCountTextItem;
	private TextItem gestationAgeTextItem;
	private ComboBoxItem lacerationTypeItem;
	private ComboBoxItem caesareanReasonItem;
	private ComboBoxItem userBirth5Item;
	private ComboBoxItem deliveryInformationStatusItem;
	private ComboBoxItem deliveryInformationStatusReasonItem;
	private CheckboxItem icuItem;
	private TextItem recordedDateTextItem;
	private TimeItem authAdmissionTimeItem;
	private RelativeDateItem authAdmissionDateItem;
	private TimeItem dischargeTimeItem;
	private RelativeDateItem dischargeDateItem;
	private TextItem lengthOfStayItem;
	private SelectItem relatedAdmissionItem;
	private ProviderSelectItem admittingProviderItem;
	private ProviderSelectItem deliveryProviderItem;
	private ProviderSelectItem obProviderItem;
	private TextAreaWithCounterPanel birthComments;
	private TextAreaWithCounterPanel userBirthNote3Item;
	private ComboBoxItem prenatalCareItem;
	private ComboBoxItem userBirthCareItem;
	private SelectItem relatedPrentalEventItem;

	private TextItem idItem;
	private EventManagementCaseSelectItem babyTabCaseItem;
	private ComboBoxItem genderSelectItem;
	private TextItem firstNameItem;
	private TextItem lastNameItem;
	private TextItem middleNameItem;
	private ProviderSelectItem pediatricProviderItem;
	private TextItem birthOrder1Item;
	private TextItem billiRubinLevelItem;
	private TextItem apgar1MinuteItem;
	private TextAreaWithCounterPanel userBirthNote1Item;
	private TextItem apgar5MinuteItem;
	private RelativeDateItem dateofBirthDateItem;
	private TimeItem timeofBirthTimeItem;
	private TextItem weightItem;
	private TextItem weightGramsHiddenItem;		// Hidden from the user
	private SelectItem measureItem;
	private TextItem birthOrder2Item;
	private ComboBoxItem birthTypeItem;
	private ComboBoxItem careLevelItem;
	private ComboBoxItem userBirth2Item;
	private ComboBoxItem feedingTypeItem;
	private ComboBoxItem userBirth3Item;
	private TextAreaWithCounterPanel userBirthNote2Item;
	private ComboBoxItem userBirth4Item;

	private boolean userCanCreateNotes;
	private boolean userCanReopenEvent;
	private boolean isEventReadOnly;
	private boolean userCanEditEvent;

	/**
	 * Initialize all of the fields and controls of the birth event.
	 */
	private void createFields(BirthEventProfileDTO profile, BirthEventDTO model) {

		// Created first so that it exists before any field that may need to report errors.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(BirthEventView.CONTROL.ERROR_MESSAGE_PANEL),
				getAutomationID(BirthEventView.CONTROL.ERROR));

		this.eventManagerNameItem = buildEventManagerSelector(profile, model);
		this.eventManagerStatusItem = buildEventManagerStatusSelector(profile, model);
		this.eventManagerCaseItem = new EventManagementCaseSelectItem(getAutomationID(BirthEventView.CONTROL.EVENT_MANAGEMENT_CASE), "Case");

		this.createdByItem = new StaticTextItem(getAutomationID(BirthEventView.CONTROL.CREATED_BY), "Created By");
		// Display-only fields are excluded from the form's saved values and disabled, so the user
		// cannot edit them and they are not saved back with the form.
		this.createdByItem.setShouldSaveValue(false);
		this.createdByItem.setDisabled(true);
		
		this.closeDateItem = new StaticTextItem(getAutomationID(BirthEventView.CONTROL.CLOSE_DATE), "Close Date");
		this.closeDateItem.setShouldSaveValue(false);
		this.closeDateItem.setDisabled(true);
		
		this.closeReasonItem = new StaticTextItem(getAutomationID(BirthEventView.CONTROL.CLOSE_REASON), "Close Reason");
		this.closeReasonItem.setShouldSaveValue(false);
		this.closeReasonItem.setDisabled(true);

		this.deliveryTypeItem = buildDeliveryTypeSelector(profile, model);

		this.birthCountTextItem = new TextItem(getAutomationID(BirthEventView.CONTROL.BIRTH_COUNT_TEXT), "Birth Count");
		this.birthCountTextItem.setShouldSaveValue(false);
		// Only digits may be typed and at most two characters fit, so the count ranges from 0 to
		// 99; the same limits apply to gestation age and birth order.
		this.birthCountTextItem.setKeyPressFilter("[0-9]");
		this.birthCountTextItem.setLength(2);
		this.birthCountTextItem.setTextAlign(Alignment.RIGHT);
		
		this.gestationAgeTextItem = new TextItem(getAutomationID(BirthEventView.CONTROL.GESTATION_AGE_TEXT), "Gestation Age (weeks)");
		this.gestationAgeTextItem.setShouldSaveValue(false);
		this.gestationAgeTextItem.setKeyPressFilter("[0-9]");
		this.gestationAgeTextItem.setLength(2);
		this.gestationAgeTextItem.setTextAlign(Alignment.RIGHT);
		
		this.lacerationTypeItem = buildLacerationTypeSelector(profile, model);
		
		this.caesareanReasonItem = buildCaesareanReasonSelector(profile, model);

		this.userBirth5Item = buildUserBirth5Selector(profile, model);
		
		this.deliveryInformationStatusItem = buildEventStatusSelector(profile, model);
		this.deliveryInformationStatusReasonItem = buildEventStatusReasonSelector(profile, model);
		
		this.icuItem = new CheckboxItem(getAutomationID(BirthEventView.CONTROL.ICU), "ICU");
		this.icuItem.setShouldSaveValue(false);

		this.recordedDateTextItem = new TextItem(getAutomationID(BirthEventView.CONTROL.RECORDED_DATE_TEXT), "Recorded");
		this.recordedDateTextItem.setShouldSaveValue(false);
		this.recordedDateTextItem.setDisabled(true);

		this.authAdmissionTimeItem = new TimeItem(getAutomationID(BirthEventView.CONTROL.AUTH_ADMISSION_TIME), "Admission Time");
		this.authAdmissionTimeItem.setShouldSaveValue(false);
		// The time item is passed in so the no-future-dates check can take admission time into
		// account when the date is today; it must already exist at this point.
		this.authAdmissionDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.AUTH_ADMISSION_DATE))
				.setTitle("Admission Date")
				.setTimeItemForFutureValidator(this.authAdmissionTimeItem)
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		this.dischargeTimeItem = new TimeItem(getAutomationID(BirthEventView.CONTROL.DISCHARGE_TIME), "Discharge Time");
		this.dischargeTimeItem.setShouldSaveValue(false);
		this.dischargeDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.DISCHARGE_DATE))
				.setTitle("Discharge Date")
				.setTimeItemForFutureValidator(this.dischargeTimeItem)
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		this.lengthOfStayItem = new TextItem(getAutomationID(BirthEventView.CONTROL.LENGTH_OF_STAY), "Length of Stay");
		this.lengthOfStayItem.setWidth(100);
		this.lengthOfStayItem.setShouldSaveValue(false);
		this.lengthOfStayItem.setKeyPressFilter("[0-9]");

		this.relatedAdmissionItem = new SelectItem(getAutomationID(BirthEventView.CONTROL.RELATED_ADMISSION), "Related Admission");
		this.relatedAdmissionItem.setShouldSaveValue(false);

		this.firstPrenatalVisitDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.FIRST_PRENATAL_VISIT_DATE))
				.setTitle("First Prenatal Visit")
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		this.lastMenstrualDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.LAST_MENSTRUAL_DATE))
				.setTitle("Last Menstrual Period")
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		// The expected delivery date is the only date here that allows future values.
		this.EDCDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.EDC_DATE))
				.setTitle("E.D.C")
				.setEmptyDefaultDate().build();

		this.firstPostPartumDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.FIRST_POST_PARTUM_VISIT_DATE))
				.setTitle("First Postpartum Visit")
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		this.prenatalCareItem = buildPrenatalCareSelector(profile, model);
		
		this.userBirthCareItem = buildUserBirth1Selector(profile, model);

		this.relatedPrentalEventItem = new SelectItem(getAutomationID(BirthEventView.CONTROL.RELATED_PRENATAL_EVENT), "Prenatal Event");
		this.relatedPrentalEventItem.setShouldSaveValue(false);
		this.relatedPrentalEventItem.setOpenOnDownArrow(true);

		// Shared limit for all three user birth notes; birth comments use a separate limit of 254
		// characters.
		final int noteLength = 50;
		this.userBirthNote3Item = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.USER_BIRTH_NOTE3), "User Birth Note 3", noteLength);

		this.admittingProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.ADMITTING_PROVIDER), "Admitting Provider");
		this.admittingProviderItem.setShouldSaveValue(false);
		this.deliveryProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.DELIVERY_PROVIDER), "Delivery Provider");
		this.deliveryProviderItem.setShouldSaveValue(false);
		this.obProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.OB_PROVIDER), "OB Provider");
		this.obProviderItem.setShouldSaveValue(false);

		final int commentLength = 254;
		this.birthComments = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.BIRTH_PRIMARY_COMMENTS), "Birth Comments", commentLength);

		this.idItem = new TextItem(getAutomationID(BirthEventView.CONTROL.ID), "ID");
		this.idItem.setShouldSaveValue(false);
		this.idItem.disable();

		this.babyTabCaseItem = new EventManagementCaseSelectItem(getAutomationID(BirthEventView.CONTROL.CASE), "Case");

		this.genderSelectItem = buildGenderSelector(profile, model);
		this.firstNameItem = new TextItem(getAutomationID(BirthEventView.CONTROL.FIRST_NAME), "First Name");
		this.firstNameItem.setShouldSaveValue(false);
		this.middleNameItem = new TextItem(getAutomationID(BirthEventView.CONTROL.MIDDLE_NAME), "Middle Name");
		this.middleNameItem.setShouldSaveValue(false);
		this.lastNameItem = new TextItem(getAutomationID(BirthEventView.CONTROL.LAST_NAME), "Last Name");
		this.lastNameItem.setShouldSaveValue(false);

		this.pediatricProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.PEDIATRIC_PROVIDER), "Pediatric Provider");
		this.pediatricProviderItem.setShouldSaveValue(false);

		this.apgar1MinuteItem = new TextItem(getAutomationID(BirthEventView.CONTROL.APGAR_1_MINUTE), "Apgar 1 min");
		this.apgar1MinuteItem.setShouldSaveValue(false);
		this.apgar1MinuteItem.setKeyPressFilter("[0-9]");
		// Only digits may be typed, with up to five characters allowed.
		this.apgar1MinuteItem.setLength(5);
		this.apgar1MinuteItem.setTextAlign(Alignment.RIGHT);

		this.userBirthNote1Item = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.USER_BIRTH_NOTE_1), "User Birth Note 1", noteLength);

		this.apgar5MinuteItem = new TextItem(getAutomationID(BirthEventView.CONTROL.APGAR_5_MINUTE), "Apgar 5 min");
		this.apgar5MinuteItem.setShouldSaveValue(false);
		this.apgar5MinuteItem.setKeyPressFilter("[0-9]");
		this.apgar5MinuteItem.setLength(5);
		this.apgar5MinuteItem.setTextAlign(Alignment.RIGHT);

		this.timeofBirthTimeItem = new TimeItem(getAutomationID(BirthEventView.CONTROL.TIME_OF_BIRTH_TIME), "Time");
		this.timeofBirthTimeItem.setShouldSaveValue(false);
		this.timeofBirthTimeItem.setEndRow(true);

		// Unlike the other date items, this one does not set an empty default date.
		this.dateofBirthDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.DATE_OF_BIRTH_DATE))
				.setTitle("Date of Birth")
				.setTimeItemForFutureValidator(this.timeofBirthTimeItem)
				.setFutureDatesNotAllowed().build();

		this.weightItem = new TextItem(getAutomationID(BirthEventView.CONTROL.WEIGHT), "Weight");
		this.weightItem.setShouldSaveValue(false);
		// only digits and the decimal point may be typed
		this.weightItem.setKeyPressFilter("[0-9\\.]");
		this.weightItem.setTextAlign(Alignment.RIGHT);
		
		// The key filter lets through any mix of digits and dots, so normalisation to a number
		// happens here on blur rather than while typing.
		this.weightItem.addBlurHandler(new BlurHandler() {
			@Override
			public void onBlur(BlurEvent event) {
				convertFieldToWeightFormat( event);
			}
		});

		this.weightGramsHiddenItem = new TextItem(getAutomationID(BirthEventView.CONTROL.WEIGHT_GRAMS_HIDDEN), "Weight Grams");
		// Hidden from the user and not saved with the form; it exists only as a control identified
		// by its automation ID.
		this.weightGramsHiddenItem.setVisible(false);
		this.weightGramsHiddenItem.setShouldSaveValue(false);
		
		final LinkedHashMap<String, String> measureData = new LinkedHashMap<String, String>();
		// The placeholder entry's key is a run of spaces rather than an empty string, so
		// "Select..." has a distinct non-empty value in the map. Insertion order of the
		// LinkedHashMap is the order the options appear in the list.
		final String selectValueMap = "     ";
		final String selectTextMap = "Select...";
		measureData.put(selectValueMap, selectTextMap);
		final String valueGrams = "Grams";
		final String textGrams = "Grams";
		final String valuePounds = "Lbs.";
		final String textPounds = "Lbs.";
		measureData.put(valueGrams, textGrams);
		measureData.put(valuePounds, textPounds);

		this.measureItem = new SelectItem(getAutomationID(BirthEventView.CONTROL.MEASURE), "Measure");
		this.measureItem.setShouldSaveValue(false);
		setMeasureItemValues(measureData);
		// default init:
		this.measureItem.setDefaultValue(valueGrams);

		this.measureItem.setEndRow(true);

		this.birthOrder1Item = new TextItem(getAutomationID(BirthEventView.CONTROL.BIRTH_ORDER_1), "Birth Order");
		this.birthOrder1Item.setShouldSaveValue(false);
		this.birthOrder1Item.setKeyPressFilter("[0-9]");
		this.birthOrder1Item.setLength(2);
		// A new baby record starts as birth order 1.
		this.birthOrder1Item.setDefaultValue(1);
		this.birthOrder1Item.setTextAlign(Alignment.RIGHT);

		this.birthOrder2Item = new TextItem(getAutomationID(BirthEventView.CONTROL.BIRTH_ORDER_2), " ");
		this.birthOrder2Item.setDisabled(true);
		this.birthOrder2Item.setShouldSaveValue(false);

		this.birthTypeItem = buildBirthTypeSelector(profile, model);
		
		this.careLevelItem = buildCareLevelSelector(profile, model);
		
		this.userBirth2Item = buildUserBirth2Selector(profile, model);
		
		this.feedingTypeItem = buildFeedingTypeSelector(profile, model);
		this.billiRubinLevelItem = new TextItem(getAutomationID(BirthEventView.CONTROL.BILLI_RUBIN_LEVEL), "Billirubin Level");
		this.billiRubinLevelItem.setShouldSaveValue(false);
		this.billiRubinLevelItem.setKeyPressFilter("[0-9\\.]");
		this.billiRubinLevelItem.setTextAlign(Alignment.RIGHT);

		this.userBirth3Item = buildUserBirth3Selector(profile, model);
		this.userBirthNote2Item = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.USER_BIRTH_NOTE_2), "User Birth Note 2", noteLength);
		this.userBirth4Item = buildUserBirth4Selector(profile, model);
	}

	/**
	 * On blur, parses the field text as a number, rounds it through the three-decimal formatter
	 * and redisplays it in the unit currently chosen in measureItem. If the text cannot be parsed
	 * (empty, only a dot, several dots), the failure is only logged and the formatter receives
	 * null; the field is rewritten only when the formatter returns a non-null string, otherwise
	 * the typed text stays as is.
	 */
	private void convertFieldToWeightFormat(BlurEvent event) {
		Object eventValue = event.getItem().getValue();
		
		BigDecimal eventValueAsBigDecimal = null;
		try {
			// Goes through Double first, so the value carries double precision before it becomes a
			// BigDecimal. A null field value throws here and ends up in the catch like any other
			// unparsable input.
			eventValueAsBigDecimal = BigDecimal.valueOf(Double.valueOf(eventValue.toString()));
		} catch (Exception e) {
			GwtLogger.debug("convertFieldToWeightFormat could not get double from event : " + eventValue);
		}
				
		String result = FormattingHelper.formatDoubleWIthThreeDecimalPoints(eventValueAsBigDecimal);
		
		if (result != null) {
			// The unit is read at blur time, so changing the measure afterwards does not reformat
			// a weight already shown; the user must leave the weight field again.
			String measureItemValue = measureItem.getValueAsString();		
			String resultFormattedForGramsOrPlounds = FormattingHelper.displayDecimalStringInGramsOrPounds(result, measureItemValue);
			event.getItem().setValue(resultFormattedForGramsOrPlounds);			
		}
	}
	
	/**
	 * Builds the toolbar in a fixed left-to-right order: save, reopen, edit, review request,
	 * reminder, note, appeal, history. Save, review request and history always appear; the others
	 * depend on the permission flags, so those flags must be set before this runs or the buttons
	 * will be missing.
	 */
	private void createEventsToolbarImageControlList() {

		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();
		{
			final Img saveImage = new Img("amenu_save.png", 34, 30);
			// The cast requires the presenter to be a BirthEventPresenterImpl; any other
			// BirthEventPresenter implementation fails here with a ClassCastException. The same
			// holds for the reopen and appeal buttons.
			saveImage.addClickHandler(new BirthEventSaveButtonClickHandler(this, (BirthEventPresenterImpl)this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, saveImage));
		}
		if (this.userCanReopenEvent) {
			final Img reopenImage = new Img("amenu_reopen.png", 43, 30);
			reopenImage.addClickHandler(new BirthEventReopenButtonClickHandler(this, (BirthEventPresenterImpl)this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
		}
		// Edit is offered only when the user may edit and the event is not read-only; reopen above
		// depends on its own flag alone.
		if (this.userCanEditEvent &&  !this.isEventReadOnly) {
			final Img editImage = new Img("amenu_edit.png", 28, 30);
			editImage.addClickHandler(new BirthEventEditButtonClickHandler(this, this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, editImage));
		}
		{
			final Img requestImage = new Img("amenu_request.png", 42, 30);
			requestImage.addClickHandler(new ReviewRequestButtonClickHandler(this.presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.BIRTH_REVIEW, this.presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));
		}
		if (this.userCanAddReminders) {
			final Img reminderImage = new Img("amenu_reminder.png", 49, 30);
			reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(this.presenter.getMemberTabPresenter(), this.presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
		}
		if (this.userCanCreateNotes) {
			final Img noteImage = new Img("amenu_note.png", 31, 30);
			noteImage.addClickHandler(new AddNoteEventClickHandler(this.presenter.getMemberTabPresenter(), this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
		}
		if (this.userCanCreateAppeals) {
			final Img appealImage = new Img("amenu_appeal.png", 39, 30);
			appealImage.addClickHandler(new BirthEventAppealButtonClickHandler(this, (BirthEventPresenterImpl)this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
		}
		{
			final Img historyImage = new Img("amenu_history.png", 39, 30);
			historyImage.addClickHandler(new EventHistoryClickHandler(this, this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

		}
		// Stored as an array sized exactly to the buttons added, so its length varies with the
		// user's permissions.
		this.eventsToolbarImageControlList = eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}

}
