/*
 * Declares what the prenatal event tab view must offer its presenter: typed getters and setters
 * for the form fields, handler registration for change, changed and blur events, enable, disable
 * and clear calls, validators, message panels, permission flags, and support for manager transfer
 * and the close-event window. setPresenter links the view back to PrenatalEventPresenter, whose
 * ProfilePresenter type names this view. The nested CONTROL enum maps each widget id to a column
 * name and a section name, and getByName resolves an id back to its constant.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventView;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.HasCloseEventWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfile;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.layout.HStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The MVP view for the Prenatal Event Tab.
 */
public interface PrenatalEventView extends EventView, HasCloseEventWindow {

    /**
     * Default section name. The one- and two-argument CONTROL constructors fall back to it, and
     * every three-argument constant passes it explicitly, so all CONTROL constants report this
     * section.
     */
    public static final String PRENATAL = "Details";

    void addErrorMessage(String errorMsg);

    void addWarningMessage(String warningMsg);

    void ask(String title, String question, BooleanCallback booleancallback);

    Date getAdmissionDateValue();

    public String getAdmissionDateTitle();

    /**
     * Overloaded with the String version below, so a bare null argument is ambiguous at compile
     * time and must be cast to Date or String.
     */
    void setAdmissionDateValue(Date value);

    void setAdmissionDateValue(String value);

    public void addAdmissionDateChangedHandler(ChangedHandler changedHandler);

    void setAdmissionDateAndTimeValidators();

    void clearAdmissionDateValue();

    void disableAdmissionDate();

    void enableAdmissionDate();
    
    void disableAdmissionTime();
    void enableAdmissionTime();

    void setAdmissionTime(String statement);

    String getAdmissionTime();

    void clearAdmissionTimeValue();

    void setAdmittingProviderProvider(String staffName);

    void clearAdmittingProviderProviderId();

    void setAdmittingProviderProviderId(String staffId);

    void setDischargeDateItemDisabled(boolean disable);

    void setDischargeTimeItemDisabled(boolean disable);

    void setAdmittingProviderDisabled(boolean disable);

    void clearLengthOfStayItem();

    void setAdmissionTimeDisabled(boolean disable);

    void clearDischargeDateItem();

    void clearDischargeTimeItem();

    void clearAdmittingProviderValue();

    String getAdmittingProviderId();

    String getDeliveryProviderId();

    String getObProviderId();

    /**
     * Birth count, gestation age and length of stay are boxed Integer, so an implementation can
     * return null and callers that unbox must allow for it.
     */
    Integer getBirthCount();

    void setBirthCount(Integer birthCount);

    String getCloseDateItem();

    String getCloseReasonItem();

    String getComment();

    void setComment(String value);

    String getCreatedByItem();

    Date getDeliveryDate();

    String getDeliveryDateTitle();

    /**
     * Accepts a String, whereas getDeliveryDate returns a Date; the same String-in, Date-out
     * pairing holds for setEdc, setLastMenstrualPeriod and the first prenatal and post-partum
     * visit setters.
     */
    void setDeliveryDate(final String value);

    void setDeliveryDateValidators();

    void setDeliveryProviderProvider(String deliveryProvider);

    String getDeliveryType();

    void setDeliveryType(String value);

    Date getDischargeDate();

    String getDischargeDateItemTitle();

    /**
     * Same Date/String overload pair as the admission date setters, so a null argument needs a
     * cast to pick one of them.
     */
    void setDischargeDate(final String value);

    void setDischargeDate(Date dateValue);

    void setDischargeDateAndTimeValidators();

    String getDischargeTime();

    void setDischargeTime(final String value);

    Date getEdc();

    void setEdc(final String value);

    String getEventManagementCase();

    public void addEventManagementCaseChangedHandler(ChangedHandler changedHandler);
    
    public void addRelatedAdmissionChangedHandler(ChangedHandler changedHandler);
    
    void getDischargeDateChangedHandler(ChangedHandler changedHandler);

    public void addPrenatalInformationStatusChangedHandler(ChangedHandler changedHandler);

    void setPrenatalInformationStatusReasonDisabled(boolean disabled);

    void clearPrenatalInformationStatusReason();

    void setEventManagementCase(Integer caseSeq);

    String getEventManagementStatusValue();
    
    /**
     * Management is spelled Managment in this getter and in the two status methods below, unlike
     * getEventManagementStatusValue; calls must match each name exactly.
     */
    String getEventManagmentStatusDisplayValue();

    void setEventManagmentStatusValue(String eventMgmtStatus);
    
    void setFocusEventManagmentStatus();

    public void addEventManagementStatusChangeHandler(ChangeHandler changeHandler);

    public void addEventManagementStatusChangedHandler(ChangedHandler changedHandler);

    public void addEventManagementStatusBlurHandler(BlurHandler blurHandler);
    
    void setEventManagementStatusValidators();

    void setEventManagerNameValue(String userName);

    public void addEventManagerNameChangedHandler(ChangedHandler changedHandler);

    public void addEventManagerNameBlurHandler(BlurHandler blurHandler);
    
    void setEventManagerNameValidators();
    
    String getEventManagerNameValue();
    String getEventManagerNameDisplayValue();

    Date getFirstPostPartumVisit();

    String getFirstPostPartumVisitTitle();

    void addFirstPostPartumVisitSetValidators();

    void setFirstPostPartumVisit(final String value);

    Date getFirstPrenatalVisit();

    String getFirstPrenatalVisitTitle();

    public void addFirstPrenatalVisitChangedHandler(ChangedHandler changedHandler);
    
    void addPrenatalEventLOSCalculationHandler();

    void addFirstPrenatalVisitSetValidators();

    void setFirstPrenatalVisit(final String value);

    Integer getGestationAge();

    void setGestationAge(Integer gestationWeeks);

    Date getLastMenstrualPeriod();

    void setLastMenstrualPeriod(final String value);

    Integer getLengthOfStay();

    void setLengthOfStay(Integer losDays);

    /**
     * Declared apart from clearLengthOfStayItem; the two names differ in spelling, so
     * implementations must define both and callers must match the exact spelling.
     */
    void clearLenghtOfStayItem();

    Integer getNewEventManagerId();

    String getNewEventManagerName();

    void setObProvider(String staffName);

    Integer getOriginalEventManagerId();

    String getOriginalEventManagerName();

    String getPrenatalInformationCare();

    void setPrenatalInformationCare(String value);

    String getPrenatalInformationStatus();

    String getPrenatalInformationStatusReason();

    void setPrenatalInformationStatus(String value);

    void setPrenatalInformationStatusReason(String value);

    /**
     * Returns the ComboBoxItem widget itself rather than a value, which
     * getPrenatalInformationStatusReason returns as a String.
     */
    public ComboBoxItem getPrenatalInformationStatusReasonItem();

    String getPrenatalInformationUser1();

    void setPrenatalInformationUser1(final String value);

    String getPrenatalInformationUser2();

    void setPrenatalInformationUser2(final String value);

    Date getRecordedDate();

    String getRelatedAdmission();

    void setRelatedAdmission(String relatedAdmissionEventSeq);

    String getReminderSubject();

    void hideCloseReasonSelector();

    void setCloseDate(final String value);

    void setCloseReason(String value);

    void setCloseReasonList(ArrayList<CloseReasonLookupDTO> closeReasonList);

    void setCreatedBy(String value);

    void setErrorMessages(List<String> messages);

    void setNewEventManagerId(Integer value);

    void setNewEventManagerName(String value);

    void setOriginalEventManagerId(Integer value);

    void setOriginalEventManagerName(String value);

    /**
     * Takes the PrenatalEventPresenter, whose ProfilePresenter type parameter names this view, so
     * each interface is written against the other.
     */
    void setPresenter(PrenatalEventPresenter presenter);

    void setRecordedDate(Date recordedDate);

    void setReminderSubject(String value);

    void setWarningMessages(List<String> messages);

    void showCloseReasonSelector();

    /**
     * Returns an ArrayList of Strings, which is a List<String> and so matches the parameter type
     * of setErrorMessages and setWarningMessages.
     */
    ArrayList<String> validate();

    void addReviewRequestsTab();
    ReviewListGrid getReviewRequestsListGrid();
    void refreshReviewListGrid();

    void setViewMode(ViewModeType viewMode);

    void setUserCanEditEvent(boolean b);

    boolean getUserCanEditEvent();

    /**
     * Overloads the String form of addWarningMessage, so a null literal argument must be cast to
     * String or HStack.
     */
    void addWarningMessage(HStack multipleEventsFoundMsg);
    
    void setEventManagerNameItemFocus();
    
    void setDefaultParticipatingOnly(Boolean defaultParticipatingOnly);
    
    void clearErrorMessages();
    
    void refreshEventManagementCaseList();
    
    void setUserId(String userId);
    
    void setProfileToView(PrenatalEventProfile profile);

    
    void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> memberAdmissionEventsList);
    
    void setUserCanReopenEvent(boolean b);
    void setUserCanCreateNotes(boolean b);
    void enableReopenButton(boolean disable);
    void setUserCanAddReminders(boolean b);
    boolean getUserCanAddReminders();
    void setUserCanCreateAppeals(boolean b);
    boolean getUserCanCreateAppeals();
    
    void savePrenatalEventAfterTransferOfManager();
    
    boolean getWhetherToTransferReminders();
    void setWhetherToTransferReminders(boolean transferReminder);
    
    void showEventManagerTransferWindow();
    
    /**
     * Returns a ComboBoxItem widget, whereas getEventManagerNameValue and
     * getEventManagerNameDisplayValue return Strings.
     */
    ComboBoxItem getEventManagerName();
    
    void cancelTransferOfManager();
    
    CloseEventWindow getCloseEventWindow();
    
    /**
     * Returns List<Object>, so callers must check or cast the type of each element.
     */
    List<Object> getRequiredFieldsAtClosing();

    /**
     * Takes the field definitions and a MapBasedDTO of values together; getUserDefinedFields
     * returns a Map keyed by FieldDTO.
     */
    void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values);

    Map<FieldDTO<?>, FieldValue> getUserDefinedFields();

    /**
     * Each constant holds a widget id, a column name and a section name, all fixed at
     * construction; constants built from the id alone get their column name from
     * AbstractView.createColumnName.
     */
    enum CONTROL
    {
        /**
         * The message panels and message entries are created from the id alone, so their column
         * names come from AbstractView.createColumnName.
         */
        ERROR_MESSAGE_PANEL("prenatalEventMsgPanel"),
        ERROR("prenatalEventError"),
        WARNING_MESSAGE_PANEL("prenatalEventWarningPanel"),
        /**
         * WARNING reuses the id of ERROR; getByName scans in declaration order, so
         * getByName("prenatalEventError") returns ERROR and never WARNING.
         */
        WARNING("prenatalEventError"),

        /**
         * Form-field constants pass an explicit column name, which can differ from the id; for
         * example EVENT_MANAGEMENT_CASE has the id eventManagementCase and the column
         * mother_case_seq.
         */
        EVENT_MANAGER_NAME("prenatalEventManagerName", "event_manager", PRENATAL),
        EVENT_MANAGEMENT_STATUS("prenatalEventManagementStatus", "event_mgmt_status", PRENATAL),
        DELIVERY_TYPE("prenatalDeliveryType", "delivery_type", PRENATAL),
        CREATED_BY("prenatalCreatedBy", "ccms_id", PRENATAL),
        CLOSE_DATE("prenatalCloseDate", "event_mgmt_status_date_closed", PRENATAL),
        CLOSE_REASON("prenatalCloseReason", "close_reason", PRENATAL),
        CLOSE_REASON_IN_CLOSE_WINDOW("closeReasonInCloseWindow", "close_reason_window", PRENATAL),
        COMMENT("prenatalComment", "event_comment", PRENATAL),
        EVENT_MANAGEMENT_CASE("eventManagementCase", "mother_case_seq", PRENATAL),
        PRENATAL_INFORMATION_STATUS("prenatalInformationStatus", "event_status_desc", PRENATAL),
        PRENATAL_INFORMATION_STATUS_REASON("prenatalInformationStatusReason", "event_status_reason", PRENATAL),
        /**
         * Constants such as RECORDED_DATE and the _TEXT companions below pass only an id, so their
         * column name is derived by AbstractView.createColumnName rather than given.
         */
        RECORDED_DATE("prenatalRecordedDate"),
        RECORDED_DATE_TEXT("prenatalRecordedDateText"),
        PRENATAL_INFORMATION_CARE("prenatalInformationCare", "prenatal_care", PRENATAL),
        PRENATAL_INFORMATION_USER1("prenatalInformationUser1", "user_prenatal1", PRENATAL),
        PRENATAL_INFORMATION_USER2("prenatalInformationUser2", "user_prenatal2", PRENATAL),
        FIRST_PRENATAL_VISIT("prenatalFirstPrenatalVisit", "first_prenatal_care_date", PRENATAL),
        FIRST_PRENATAL_VISIT_TEXT("prenatalFirstPrenatalVisitText"),
        EDC("prenatalEdc", "edc_date", PRENATAL),
        EDC_TEXT("prenatalEdcText"),
        FIRST_POST_PARTUM_VISIT("prenatalFirstPostPartumVisit", "first_pp_visit_date", PRENATAL),
        FIRST_POST_PARTUM_VISIT_TEXT("prenatalFirstPostPartumVisitText"),
        LAST_MENSTRUAL_PERIOD("prenatalLastMenstrualPeriod", "lmp_date", PRENATAL),
        LAST_MENSTRUAL_PERIOD_TEXT("prenatalLastMenstrualPeriodText"),
        ADMISSION_DATE("prenatalAdmissionDate", "admission_date", PRENATAL),
        ADMISSION_DATE_TEXT("prenatalAdmissionDateText"),
        /**
         * ADMISSION_TIME and DISCHARGE_TIME also take only an id, unlike their date fields, which
         * carry explicit column names.
         */
        ADMISSION_TIME("prenatalAdmissionTime"),
        DISCHARGE_DATE("prenatalDischargeDate", "discharge_date", PRENATAL),
        DISCHARGE_DATE_TEXT("prenatalDischargeDateText"),
        DISCHARGE_TIME("prenatalDischargeTime"),
        LENGTH_OF_STAY("prenatalLengthOfStay", "mother_los", PRENATAL),
        RELATED_ADMISSION("prenatalRelatedAdmission", "admission_event_seq", PRENATAL),
        ADMITTING_PROVIDER("prenatalAdmittingProvider", "admitting_provider", PRENATAL),
        DELIVERY_PROVIDER("prenatalDeliveryProvider", "delivery_provider", PRENATAL),
        OB_PROVIDER("prenatalOBProvider", "ob_provider", PRENATAL),
        DELIVERY_DATE("prenatalDeliveryDate", "delivery_date", PRENATAL),
        DELIVERY_DATE_TEXT("prenatalDeliveryDateText"),
        BIRTH_COUNT("prenatalBirthCount", "birth_count", PRENATAL),
        GESTATION_AGE("prenatalGestationAge", "gestation_weeks", PRENATAL),
        
        /**
         * The control, section and form constants below all use the one-argument constructor, so
         * each gets a derived column name and the PRENATAL section.
         */
        SAVE_CONTROL("prenatalSaveControl"),
        EDIT_CONTROL("prenatalEditControl"),
        REVIEW_CONTROL("prenatalReviewControl"),
        REQUEST_CONTROL("prenatalRequestControl"),
        REOPEN_CONTROL("prenatalReopenControl"),
        REACTIVATE_CONTROL("prenatalReactivateControl"),
        
        PRENATAL_SECTION_STACK("prenatalSectionStack"),
        EVENT_MANAGEMENT_FORM("prenatalEventManagementForm"),
        EVENT_MANAGEMENT_SECTION("prenatalEventManagementSection"),
        PRENATAL_INFO_HLAYOUT("prenatalInfoHLayout"),
        PRENATAL_INFORMATION_FORM("prenatalInformationForm"),
        PRENATAL_INFO_RIGHT_FORM("prenatalInfoRightForm"),
        PRENATAL_INFORMATION_SECTION("prenatalInformationSection"),
        ADMISSION_FORM("prenatalAdmissionForm"),
        ADMISSION_SECTION("prenatalAdmissionSection"),
        PROVIDERS_FORM("prenatalProvidersForm"),
        PROVIDERS_SECTION("prenatalProvidersSection"),
        DELIVERY_INFORMATION_FORM("prenatalDeliveryInformationForm"),
        DELIVERY_INFORMATION_SECTION("prenatalDeliveryInformationSection"),
        COMMENT_FORM("prenatalCommentForm"),
        COMMENT_SECTION("prenatalCommentSection"),

        MAIN_TAB("prenatalMainTab"),
        /**
         * The semicolon after the trailing comma ends the constant list; Java allows the trailing
         * comma, so a constant can be appended without touching the previous line.
         */
        ;

        /**
         * All three fields are final and assigned only in the three-argument constructor, to which
         * the other two delegate.
         */
        private final String id;
        private final String columnName;
        private final String sectionName;

        /**
         * Delegates to the full constructor with a column name computed from the id by
         * AbstractView.createColumnName and the default section.
         */
        CONTROL(String id)
        {
            this(id, AbstractView.createColumnName(id), PRENATAL);
        }

        /**
         * Defaults only the section to PRENATAL and keeps the given column name.
         */
        CONTROL(String id, String columnName)
        {
            this(id, columnName, PRENATAL);
        }

        CONTROL(String id, String columnName, String sectionName)
        {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        /**
         * getName and id both return the same id field; getByName compares against getName.
         */
        public String getName()
        {
            return id;
        }

        public String id()
        {
            return id;
        }

        /**
         * For three-argument constants this is the literal passed in, for example "edc_date" for
         * EDC.
         */
        public String getColumnName()
        {
            return columnName;
        }

        public String getSectionName()
        {
            return sectionName;
        }
        
        /**
         * Linear scan over values() in declaration order that returns the first constant whose id
         * equals name exactly, or null when none match. getByName("prenatalEdc") gives EDC, while
         * "prenatalEdcText" gives EDC_TEXT because equals needs a full match. A null name matches
         * nothing, since equals(null) is false, so the method returns null.
         */
        public static CONTROL getByName(String name) 
        {
            // values() returns a new array on each call, so every lookup copies the constant array
            // before scanning it.
            for (CONTROL c : CONTROL.values()) 
            {
                if (c.getName().equals(name)) 
                {
                    return c;
                }
            }
            // Callers must handle this null return for an unknown id.
            return null;
        }

    }

    /**
     * Read counterpart of setViewMode.
     */
    ViewModeType getViewMode();

    /**
     * Returns the SelectItem widget itself, whereas getRelatedAdmission returns a String.
     */
    SelectItem getRelatedAdmissionItem();
}
