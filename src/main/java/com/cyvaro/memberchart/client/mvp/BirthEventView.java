/*
 * Declares the contract between a birth-event form and its presenter. The nested CONTROL enum ties
 * each form control to an element id, a data column and a Mother or Baby section. The interface
 * methods let a presenter fill option lists, read and write each field, register change and blur
 * handlers, switch validators on, and enable, clear or lock items. Text, codes and times travel as
 * String, date items as Date and the ICU flag as Boolean. A few widgets are also returned
 * directly, so callers can reach them beyond the value accessors.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventView;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.BirthEventRelatedPrenatalEventChangedHandler;
import com.cyvaro.memberchart.client.handler.HasCaseChanged;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.HasCloseEventWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfile;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface BirthEventView extends EventView, HasCloseEventWindow, HasCaseChanged {

	/**
	 * Section labels used by CONTROL: the three-argument constructor takes one explicitly, and the
	 * shorter constructors fall back to BIRTH_MOTHER.
	 */
	public static final String BIRTH_MOTHER = "Mother";
	public static final String BIRTH_BABY = "Baby";

	/**
	 * Each constant carries an element id, a column name and a section name, set once in the
	 * constructor and never changed. A constant with only an id gets its column from
	 * AbstractView.createColumnName and the Mother section. A constant with an id and a column
	 * also gets the Mother section. Only the three-argument form can place a control in the Baby
	 * section.
	 */
	public static enum CONTROL {

		/**
		 * The panel and error constants use the one-argument constructor, so their column names
		 * are derived from the id rather than given.
		 */
		ERROR_MESSAGE_PANEL("birthEventMsgPanel"),

		ERROR("birthEventError"),

		EVENT_SECTION("eventManagementSection"),

		/**
		 * The event-management constants name BIRTH_MOTHER explicitly, which gives the same
		 * section the two-argument constructor would have chosen.
		 */
		EVENT_MANAGER_NAME("birthEventManagerName", "event_manager", BIRTH_MOTHER),

		EVENT_MANAGEMENT_STATUS("birthEventManagementStatus", "event_mgmt_status", BIRTH_MOTHER),

		EVENT_MANAGEMENT_CASE("eventManagementCase", "event_case", BIRTH_MOTHER),

		CREATED_BY("createdBy", "created_by", BIRTH_MOTHER),

		CLOSE_DATE("closeDate", "event_mgmt_status_date_closed", BIRTH_MOTHER),

		CLOSE_REASON("closeReason", "close_reason", BIRTH_MOTHER),

		CLOSE_REASON_IN_CLOSE_WINDOW("closeReasonInCloseWindow", "close_reason_window", BIRTH_MOTHER),

		/**
		 * From here the delivery details use two arguments, so they land in the Mother section by
		 * default while keeping an explicit column.
		 */
		DELIVERY_TYPE("deliveryType", "delivery_type"),

		BIRTH_COUNT_TEXT("birthCountText", "birth_count"),

		GESTATION_AGE_TEXT("gestationAgeText", "gestation_weeks"),

		LACERATION_TYPE("lacerationType", "laceration_type"),

		CAESAREAN_REASON("caesareanReason", "caesarean_reason"),

		USER_BIRTH_5("userBirth5", "user_birth5"),

		/**
		 * The status has only an id, so its column is derived, while its reason has an explicit
		 * column; the two are looked up differently.
		 */
		DELIVERY_INFORMATION_STATUS("deliveryInformationStatus"),

		DELIVERY_INFORMATION_STATUS_REASON("deliveryInformationStatusReason", "event_status_reason"),

		ICU("icu", "mother_in_icu"),

		RECORDED_DATE_TEXT("recordedDateText"),

		USER_BIRTH_NOTE3("userBirthNote3", "user_birth_note3"),

		AUTH_ADMISSION_DATE("authAdmissionDate", "mother_admission_date"),

		/**
		 * The date item maps to an explicit column, while its text and time companions take
		 * derived column names from their own ids.
		 */
		AUTH_ADMISSION_DATE_TEXT("authAdmissionDateText"),

		AUTH_ADMISSION_TIME("authAdmissionTime"),

		DISCHARGE_DATE("dischargeDate", "mother_discharge_date"),

		DISCHARGE_DATE_TEXT("dischargeDateText"),

		DISCHARGE_TIME("dischargeTime"),

		RELATED_ADMISSION("relatedAdmission"),

		LENGTH_OF_STAY("lengthOfStay"),

		FIRST_PRENATAL_VISIT_DATE("firstPrenatalVisitDate", "first_prenatal_care_date"),

		FIRST_PRENATAL_VISIT_DATE_TEXT("firstPrenatalVisitDateText"),

		LAST_MENSTRUAL_DATE("lastMenstrualDate", "lmp_date"),

		LAST_MENSTRUAL_DATE_TEXT("lastMenstrualDateText"),

		/**
		 * This id starts with a capital letter, as does UserBirthCare below; getByName compares
		 * exactly, so a lookup with "edcDate" finds nothing.
		 */
		EDC_DATE("EDCDate", "edc_date"),

		EDC_DATE_TEXT("EDCDateText"),

		FIRST_POST_PARTUM_VISIT_DATE("firstPostPartumDate", "first_pp_visit_date"),

		FIRST_POST_PARTUM_VISIT_DATE_TEXT("firstPostPartumDateText"),

		PRENATAL_CARE("prenatalCare"),

		USER_BIRTH_CARE("UserBirthCare", "user_birth1"),

		ADMITTING_PROVIDER("motherAdmittingProvider", "mother_admitting_provider"),

		DELIVERY_PROVIDER("deliveryProvider"),

		OB_PROVIDER("obProvider"),

		BIRTH_PRIMARY_COMMENTS("birthPrimaryComments"),

		/**
		 * The Baby section starts here, and every control that belongs to it must be built with
		 * the three-argument constructor.
		 */
		ID("id", "baby_member_id", BIRTH_BABY),

		CASE("case", "baby_case_seq", BIRTH_BABY),

		BABY_SEX("babySex", "baby_sex", BIRTH_BABY),

		FIRST_NAME("firstName", "baby_first_name", BIRTH_BABY),

		MIDDLE_NAME("middleName", "baby_middle_name", BIRTH_BABY),

		LAST_NAME("lastName", "baby_last_name", BIRTH_BABY),

		PEDIATRIC_PROVIDER("pediatricProvider", "pediatric_provider", BIRTH_BABY),

		APGAR_1_MINUTE("apgar1Minute", "apgar_1min", BIRTH_BABY),

		USER_BIRTH_NOTE_1("userBirthNote1", "user_birth_note1", BIRTH_BABY),

		APGAR_5_MINUTE("apgar5Minute", "apgar_5min", BIRTH_BABY),

		DATE_OF_BIRTH_DATE("dateofBirthDate", "date_of_birth", BIRTH_BABY),

		/**
		 * Built with one argument, so this text companion gets the Mother section even though it
		 * sits among the Baby constants.
		 */
		DATE_OF_BIRTH_DATE_TEXT("dateofBirthDateText"),

		TIME_OF_BIRTH_TIME("timeofBirthTime", "time_of_birth", BIRTH_BABY),

		WEIGHT("weight", "weight_grams", BIRTH_BABY),

		/**
		 * The id and the column name are the same string here, unlike the camel-case ids
		 * elsewhere.
		 */
		WEIGHT_GRAMS_HIDDEN("weight_grams_hidden", "weight_grams_hidden", BIRTH_BABY),

		MEASURE("measure", "weight_measure", BIRTH_BABY),

		BIRTH_ORDER_1("birthOrder1", "birth_order1", BIRTH_BABY),

		BIRTH_ORDER_2("birthOrder2", "birth_order2", BIRTH_BABY),

		BIRTH_TYPE("birthType", "birth_type", BIRTH_BABY),

		CARE_LEVEL("careLevel", "baby_care_level", BIRTH_BABY),

		USER_BIRTH_2("userBirth2", "user_birth2", BIRTH_BABY),

		FEEDING_TYPE("feedingType", "feeding_type", BIRTH_BABY),

		BILLI_RUBIN_LEVEL("billiRubinLevel", "bilirubin_level", BIRTH_BABY),

		USER_BIRTH_3("userBirth3", "user_birth3", BIRTH_BABY),

		USER_BIRTH_NOTE_2("userBirthNote2", "user_birth_note2", BIRTH_BABY),

		USER_BIRTH_4("userBirth4", "user_birth4", BIRTH_BABY),

		/**
		 * Built with two arguments, so this control takes the Mother section by default.
		 */
		RELATED_PRENATAL_EVENT("relatedPrenatalEvent", "related_prenatal_event"),

		/**
		 * The semicolon on its own line closes the constant list; new constants go before it.
		 */
		BIRTH_EVENT_TAB_SET("birthMainTab")

		;

		/**
		 * Returns the same id as id(); getByName matches on this value, so changing one accessor
		 * without the other would break lookups.
		 */
		public String getName() {
			return id;
		}

		public String id() {
			return id;
		}

		/**
		 * Either BIRTH_MOTHER or BIRTH_BABY, because those are the only values any constructor
		 * passes.
		 */
		public String getSectionName() {
			return sectionName;
		}

		private final String id;
		private final String columnName;
		private final String sectionName;

		/**
		 * The constructors chain one-argument to two-argument to three-argument, so every field is
		 * assigned in the three-argument constructor.
		 */
		private CONTROL(final String id) {
			this(id, AbstractView.createColumnName(id));
		}

		private CONTROL(final String id, final String columnName) {
			this(id, columnName, BIRTH_MOTHER);
		}

		private CONTROL(final String id, final String columnName, final String sectionName) {
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

		/**
		 * Scans values() in declaration order and returns the first constant whose id equals the
		 * name, with a case-sensitive equals. A null or unknown name matches nothing and returns
		 * null, so callers must check before use. If two constants shared an id, the earlier one
		 * would always win.
		 */
		public static CONTROL getByName(String name) {
			for (CONTROL e : CONTROL.values()) {
				if (e.getName().equals(name)) {
					return e;
				}
			}
			return null;
		}

		/**
		 * For one-argument constants this is whatever AbstractView.createColumnName produced from
		 * the id when the enum was loaded.
		 */
		public String getColumnName() {
			return columnName;
		}

	};

	/**
	 * Links the view to its presenter; the handler and value methods below are the channel back
	 * and forth.
	 */
	public void setPresenter(BirthEventPresenter presenter);

	public void setFocusToEventManagerStatusItem();

	/**
	 * Sets the manager item's value, while getEventManagerNameDisplayValue reads what the item
	 * shows, which may differ.
	 */
	public void setEventManagerNameItemValue(final String res);

	public String getEventManagerNameItemValue();

	/**
	 * Each ItemValues setter takes a LinkedHashMap, which iterates in insertion order, so the
	 * caller's insertion order is the order the options are handed over.
	 */
	public void setEventManagerNameItemValues(LinkedHashMap<String, String> valuesMap);

	public void setEventManagerStatusItemValues(LinkedHashMap<String, String> valuesMap);

	public void setDeliveryTypeItemValues(LinkedHashMap<String, String> valuesMap);

	public void setLacerationTypeItemValues(LinkedHashMap<String, String> valuesMap);

	public void setCaesareanReasonItemValues(LinkedHashMap<String, String> valuesMap);

	public void setUserBirth5ItemValues(LinkedHashMap<String, String> valuesMap);

	public void setUserBirthCareItemValues(LinkedHashMap<String, String> valuesMap);

	public void setPrenatalCareItemValues(LinkedHashMap<String, String> valuesMap);

	public void setRelatedAdmissionItemValues(LinkedHashMap<String, String> valuesMap);

	/**
	 * Takes one admission lookup, while setMemberAdmissionEventsListToItem takes the whole list;
	 * the two carry different amounts of data.
	 */
	public void setRelatedAdmissionDates(RelatedAdmissionEventLookupDTO relatedDates);

	public void addRelatedAdmissionChangedHandler(ChangedHandler handler);

	public void setUserBirth2ItemValues(LinkedHashMap<String, String> valuesMap);

	public void setUserBirth3ItemValues(LinkedHashMap<String, String> valuesMap);

	public void setUserBirth4ItemValues(LinkedHashMap<String, String> valuesMap);

	public void setMeasureItemValues(LinkedHashMap<String, String> valuesMap);

	public void setBirthTypeItemValues(LinkedHashMap<String, String> valuesMap);

	public void setCareLevelItemValues(LinkedHashMap<String, String> valuesMap);

	public void setFeedingTypeItemValues(LinkedHashMap<String, String> valuesMap);

	/**
	 * The original and new manager id and name pairs let the view hold both the manager before a
	 * change and the chosen replacement, for use in a transfer.
	 */
	public Integer getOriginalEventManagerId();

	public void setOriginalEventManagerId(Integer memberId);

	public String getOriginalEventManagerName();

	public void setOriginalEventManagerName(final String memberName);

	public Integer getNewEventManagerId();

	public void setNewEventManagerId(Integer memberId);

	public String getNewEventManagerName();

	public void setNewEventManagerName(final String memberName);

	public String getEventManagerNameDisplayValue();

	public void addEventCaseChangedHandler(ChangedHandler handler);

	public void addEventStatusChangedHandler(ChangedHandler handler);

	/**
	 * Enable and clear are separate calls, so a presenter that needs a fresh, editable reason must
	 * call both.
	 */
	public void enableAuthorizationStatusReasonItem();

	public void clearAuthorizationStatusReasonItem();

	/**
	 * Despite the name this registers a ChangedHandler on delivery type; the caesarean enable,
	 * disable and clear calls below are what a handler can use in response.
	 */
	public void addDeliveryTypeItem(ChangedHandler handler);

	public void enableCaesareanReasonItem();

	public void disableCaesareanReasonItem();

	/**
	 * The display value, as opposed to getDeliveryTypeItemValue, which returns the stored value.
	 */
	public String getDeliveryTypeItemDisplayValue();

	public void clearCaesareanReasonItemValue();

	public String getId();

	public void setId(String id);

	/**
	 * Returns the same ArrayList<String> type that setErrorMessages accepts, so a presenter can
	 * pass the result straight on.
	 */
	public ArrayList<String> validate();

	public void setErrorMessages(ArrayList<String> errors);

	public String getEventManagerStatusItemValue();

	public void setEventManagerStatusItemValue(String value);

	public String getEventManagerCaseItemValue();

	public void setEventManagerCaseItemValue(String value);

	public String getUserBirthNote3ItemValue();

	public void setUserBirthNote3ItemValue(String value);

	public String getUserBirthNote1ItemValue();

	public void setUserBirthNote1ItemValue(String value);

	public String getUserBirthNote2ItemValue();

	public void setUserBirthNote2ItemValue(String value);

	public String getCaseItemValue();

	public void setCaseItemValue(String value);

	public String getFirstNameItemValue();

	public void setFirstNameItemValue(String value);

	public String getMiddleNameItemValue();

	public void setMiddleNameItemValue(String value);

	public String getLastNameItemValue();

	public void setLastNameItemValue(String value);

	/**
	 * Provider items expose the chosen value and an address sequence through separate getters;
	 * both may be needed to identify a provider record.
	 */
	public String getPediatricProviderItemId();

	public void setPediatricProviderItem(String value);

	public String getPediatricProviderItemAddrSeq();

	public String getApgar1MinuteItem();

	public void setApgar1MinuteItem(String value);

	public String getApgar5MinuteItem();

	public void setApgar5MinuteItem(String value);

	/**
	 * The date comes back as Date and the time as a separate String, and
	 * getDateofBirthDateItemString gives the date as text too.
	 */
	public Date getDateofBirthDateItemValue();

	public void setDateofBirthDateItemValue(Date value);

	public String getTimeofBirthTimeItemValue();

	public void setTimeofBirthTimeItemValue(String value);

	public String getWeightItemValue();

	public void setWeightItemValue(String value);

	public String getMeasureItemValue();

	public void setMeasureItemValue(String value);

	public String getBirthCountTextItemValue();

	public void setBirthCountTextItemValue(String value);

	public String getBirthCommentsValue();

	public void setBirthCommentsValue(String value);

	public String getBirthOrder1ItemValue();

	public void setBirthOrder1ItemValue(String value);

	public String getBirthOrder2ItemValue();

	public void setBirthOrder2ItemValue(String value);

	public String getBilliRubinLevelItemValue();

	public void setBilliRubinLevelItemValue(String value);

	public String getUserBirth5ItemValue();

	public void setUserBirth5ItemValue(String value);

	public String getUserBirth2ItemValue();

	public void setUserBirth2ItemValue(String value);

	public String getUserBirth3ItemValue();

	public void setUserBirth3ItemValue(String value);

	public void setUserBirth4ItemValue(String value);

	public String getUserBirth4ItemValue();

	public String getBirthTypeItemValue();

	public void setBirthTypeItemValue(String value);

	public String getCareLevelItemValue();

	public void setCareLevelItemValue(String value);

	public String getFeedingTypeItemValue();

	public void setFeedingTypeItemValue(String value);

	public String getDeliveryTypeItemValue();

	public void setDeliveryTypeItemValue(String value);

	public String getGestationAgeTextItemValue();

	public void setGestationAgeTextItemValue(String value);

	public String getLacerationTypeItemValue();

	public void setLacerationTypeItemValue(String value);

	public String getCaesareanReasonItemValue();

	public void setCaesareanReasonItemValue(String value);

	public String getDeliveryInformationStatusItemValue();

	public void setDeliveryInformationStatusItemValue(String value);

	public String getDeliveryInformationStatusReasonItemValue();

	public void setDeliveryInformationStatusReasonItemValue(String value);

	/**
	 * The return type is boxed, so unboxing it straight into a boolean would throw a
	 * NullPointerException if null came back.
	 */
	public Boolean getIcuItemValue();

	public void setIcuItemValue(Boolean value);

	public String getRecordedDateTextItemValue();

	public void setRecordedDateTextItemValue(String value);

	public Date getFirstPrenatalVisitDateItemValue();

	public void setFirstPrenatalVisitDateItemValue(Date value);

	public Date getLastMenstrualDateItemValue();

	public void setLastMenstrualDateItemValue(Date value);

	public Date getEDCDateItemValue();

	public void setEDCDateItemValue(Date value);

	public Date getFirstPostPartumDateItemValue();

	public void setPrenatalCareItemValue(String value);

	public String getPrenatalCareItemValue();

	public void setFirstPostPartumDateItemValue(Date value);

	public String getUserBirthCareItemValue();

	public void setUserBirthCareItemValue(String value);

	public Date getAuthAdmissionDateItemValue();

	public void setAuthAdmissionDateItemValue(Date value);

	public String getAuthAdmissionTimeItemValue();

	public void setAuthAdmissionTimeItemValue(String value);

	public Date getDischargeDateItemValue();

	public void setDischargeDateItemValue(Date value);

	public String getDischargeTimeItemValue();

	public void setDischargeTimeItemValue(String value);

	public String getLengthOfStayItemValue();

	public void setLengthOfStayItemValue(String value);

	public String getRelatedAdmissionItemValue();

	public void setRelatedAdmissionItemValue(String value);

	public String getAdmittingProviderItemValue();

	public void setAdmittingProviderItemValue(String value);

	public String getAdmittingProviderItemAddrSeq();

	public String getDeliveryProviderItemValue();

	public void setDeliveryProviderItemValue(String value);

	public String getDeliveryProviderItemAddrSeq();

	public String getObProviderItemValue();

	public void setObProviderItemValue(String value);

	public String getObProviderItemAddrSeq();

	/**
	 * Returns the widgets themselves rather than values, so callers can change their state
	 * directly.
	 */
	public RelativeDateItem getDischargeDateItem();

	public RelativeDateItem getAuthAdmissionDateItem();

	public TextItem getLengthOfStayItem();

	public ComboBoxItem getEventManagerName();

	public ComboBoxItem getEventManagerStatus();

	public ComboBoxItem getStatusReason();
	public String getGenderSelectItemValue();
	public void setGenderSelectItemValue(String value);
	public void setGenderItemValues(LinkedHashMap<String, String> valueMap);

	public String getRootCanvasID();

	public void setCreatedBy(String createdBy);

	public void setCloseReason(String closeReason);

	public void setCloseDate(String closeDate);

	/**
	 * Show and hide are paired, and hideCloseEventFields below is a separate call.
	 */
	public void showCloseReasonSelector();

	public void hideCloseReasonSelector();

	public void addErrorMessage(String message);

	public void setFocusEventManagmentStatus();

	/**
	 * SmartGWT's ChangeHandler runs before the new value is stored and can cancel it, while
	 * ChangedHandler runs after, so a status handler can pick whichever timing it needs.
	 */
	public void addEventManagementStatusChangeHandler(ChangeHandler changeHandler);

	public void addEventManagementStatusChangedHandler(ChangedHandler changedHandler);

	public void addEventManagementStatusBlurHandler(BlurHandler blurHandler);

	public void hideCloseEventWindow();

	public void addReviewRequestsTab();

	public ReviewListGrid getReviewRequestsListGrid();

	public void addEventWeightMeasureChangedHandler(ChangedHandler handler);

	public String getEventManagerNameItemDisplayValue();

	public void setEventManagerNameItemFocus();

	public void addEventManagerNameItemChangedHandler(ChangedHandler changedHandler);

	public void setReminderSubject(String value);

	public String getReminderSubject();

	public void addAuthAdmissionDateItemChangedHandler(ChangedHandler changedHandler);

	public void addAuthAdmissionTimeItemChangedHandler(ChangedHandler changedHandler);

	public void addDischargeDateItemChangedHandler(ChangedHandler changedHandler);

	/**
	 * Named set rather than add, unlike its neighbours, but it takes the same ChangedHandler type.
	 */
	public void setDischargeTimeItemChangedHandler(ChangedHandler changedHandler);

	public void addFirstPostPartumDateItemChangedHandler(ChangedHandler changedHandler);

	public void addLastMenstrualDateItemChangedHandler(ChangedHandler changedHandler);

	public void addFirstPrenatalVisitDateItemChangedHandler(ChangedHandler changedHandler);

	public void addEventManagerNameChangedHandler(ChangedHandler changedHandler);

	public void addEventManagerNameBlurHandler(BlurHandler blurHandler);

	/**
	 * The validator methods take no arguments, so the rules they install are not set by the
	 * caller.
	 */
	public void setEventManagerNameValidators();

	public void addFirstPrenatalVisitSetValidators();

	public void setDeliveryDateValidators();

	public void setAdmissionDateAndTimeValidators();

	public void setDischargeDateAndTimeValidators();

	/**
	 * Item titles returned as String, available for building messages about a date field.
	 */
	public String getAuthAdmissionDateItemTitle();

	public String getDischargeDateItemTitle();

	public String getFirstPrenatalVisitDateItemTitle();

	public String getLastMenstrualDateItemTitle();

	public String getFirstPostPartumDateItemTitle();

	public String getDateofBirthDateItemTitle();

	public void addFirstPostPartumVisitSetValidators();

	public void setEventManagementStatusValidators();

	public void refreshReviewListGrid();

	public void addTimeofBirthTimeItemBlurHandler(BlurHandler blurHandler);

	public void addAuthAdmissionTimeItemBlurHandler(BlurHandler blurHandler);

	public void addDischargeDateItemBlurHandler(BlurHandler blurHandler);

	public void setFocusToEventManager();

	public void setEventManagerName(Integer eventManagerValue);

	public void setViewMode(ViewModeType viewMode);

	public void setDefaultParticipatingOnly(boolean value);

	/**
	 * Clear, disable and enable are separate, mirroring the caesarean-reason trio, so each state
	 * change is an explicit call.
	 */
	public void clearLacerationTypeItemValue();

	public void disableLacerationTypeItem();

	public void enableLacerationTypeItem();

	public void setEventManagerNameDisplayValue(String displayValue);

	public String getDateofBirthDateItemString();

	public String getRelatedPrenatalEventValue();

	public void setRelatedPrenatalEventValue(String value);

	public void setRelatedPrenatalItemValues(LinkedHashMap<String, String> valuesMap);

	/**
	 * Uses the project's own handler type rather than a SmartGWT ChangedHandler, unlike most other
	 * registration methods.
	 */
	public void addRelatedPrenatalEventChangedHandler(BirthEventRelatedPrenatalEventChangedHandler handler);

	/**
	 * Lock and unlock come as a pair, so whatever one call changes can be reversed by the other.
	 */
	public void lockRelatedPrenatalEventAssignedFields();

	public void unlockRelatedPrenatalEventAssignedFields();

	public void hideCloseEventFields();

	public void refreshEventManagementCaseList();

	/**
	 * Returns a plain boolean, unlike validate, which returns a list of messages.
	 */
	public boolean validateBirthDate();

	public void addBirthOrderValidators();

	public TextItem getBirthCountTextItem();

	public void setUserId(String value);

	/**
	 * Takes a whole BirthEventProfile in one call, instead of the per-field setters above.
	 */
	public void setProfileToView(BirthEventProfile profile);

	public void setMemberAdmissionEventsListToItem(ArrayList<RelatedAdmissionEventLookupDTO> list);

	/**
	 * Of these permission flags, edit, reminders and appeals have getters, while create-notes and
	 * reopen can only be set.
	 */
	public void setUserCanCreateNotes(boolean value);

	public void setUserCanReopenEvent(boolean value);

	public void setUserCanEditEvent(boolean value);

	public boolean getUserCanEditEvent();

	public void setUserCanAddReminders(boolean value);

	public boolean getUserCanAddReminders();

	public void setUserCanCreateAppeals(boolean value);

	public boolean getUserCanCreateAppeals();

	/**
	 * Reads and writes the hidden weight item, which has its own CONTROL constant and column next
	 * to WEIGHT and MEASURE.
	 */
	public String getWeightGramsHiddenItemValue();

	public void setWeightGramsHiddenItemValue(String value);

	public void addBirthWeightValidators();

	/**
	 * Together with the transfer-window, reminder-flag and cancel calls below, this covers the
	 * steps of moving an event to a new manager.
	 */
	public void saveBirthEventAfterTransferOfManager();

	public boolean getWhetherToTransferReminders();

	public void setWhetherToTransferReminders(boolean whetherToTransferReminders);

	public void showEventManagerTransferWindow();

	public void cancelTransferOfManager();

	/**
	 * Returns the window itself, so callers can work with it beyond hideCloseEventWindow.
	 */
	public CloseEventWindow getCloseEventWindow();

	/**
	 * The element type is Object, so callers must know the runtime type of each entry before use.
	 */
	public List<Object> getRequiredFieldsAtClosing();
	
	/**
	 * Takes both the field definitions and a MapBasedDTO, so a single call can set up the extra
	 * fields and load their values.
	 */
	public void setUserDefinedFields(List<FieldDTO<?>> fieldsList, MapBasedDTO mapBasedDTO);
	
	/**
	 * Keyed by field definition, so each returned value stays paired with the FieldDTO it came
	 * from.
	 */
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields();
}
