/*
 * Declares the contract between a QA event screen and its QAEventPresenter. It pairs getters and
 * setters for each event field with calls for validation and for error or warning messages, focus
 * and enable or disable control, the close-event and manager-transfer windows, permission flags,
 * and registration of change and click handlers. The nested CONTROL enum ties each control id to a
 * column name and to a section, either NOTIF or FOLLOW_UP. CONTROL.getByName turns an id back into
 * its constant by scanning the constants in declaration order, so the order of the entries decides
 * which constant wins when two share an id.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventView;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.QAEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventManagementStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventManagerChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventRelatedEventChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventStatusChangedHandler;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * QA event view interface
 * </p>
 **/
public interface QAEventView extends EventView
{
    /**
     * Section names passed as the third argument of CONTROL constants; as interface fields they
     * are implicitly public, static and final. The two-argument CONTROL constructor writes the
     * literal "Notification", which matches NOTIF, so changing this value alone would split
     * defaulted entries from those that name NOTIF explicitly.
     */
    final static String NOTIF = "Notification";
    final static String FOLLOW_UP = "Follow Up";

    public String getRootCanvasID();
    
    public void setPresenter (QAEventPresenter presenter);
    public void addValidators ();
    public ArrayList<String> validate ();
    public void setErrorMessages (List<String> messages);
    public void clearErrorMessages ();
    public void addWarningMessage (String warningMessage);
    public void setRequiredFields (ArrayList<RequiredFieldDTO> listRequiredFields);
    public void setEditOfEventAllowed (Boolean allowed);
    public void setViewMode (ViewModeType viewMode);
    public void setFocusToEventManagerItem ();
    public void setFocusToEventManagementStatusItem ();
    public void setEventManagerValue (String newValue);
    public String getEventManagerValue();
    public void clearEventManagerValue();
    public void setEventManagementStatusValue (String newValue);
    public String getEventManagementStatusValue ();
    
    /**
     * getCase returns a String while setCase takes an Integer, so a value written here is not read
     * back with the same type.
     */
    public String getCase ();
    public void setCase (Integer newCase);
    public Integer getNewEventManagerId ();
    public void setNewEventManagerId (Integer newEventManagerId);
    public String getNewEventManagerName ();
    public void setNewEventManagerName (String newEventManagerName);
    public Integer getOriginalEventManagerId ();
    public void setOriginalEventManagerId (Integer originalEventManagerId);
    public String getOriginalEventManagerName ();
    public void setOriginalEventManagerName (String originalEventManagerName);
    public Date getQAEventDate ();
    public void setQAEventDate (Date newValue);
    public Date getReferralDate ();
    public void setReferralDate (Date newValue);
    /**
     * setReferralTime takes text but getReferralTime returns a Date, so the pair does not share a
     * type the way the referral date methods do.
     */
    public Date getReferralTime ();
    public void setReferralTime (String newValue);
    public String getReportedBy ();
    public void setReportedBy (String newValue);
    public String getQAType ();
    public void setQAType (String newValue);
    public String getSource ();
    public void setSource (String newValue);
    public String getUserQAEvent1 ();
    public void setUserQAEvent1 (String newValue);
    public String getUserQAEvent2 ();
    public void setUserQAEvent2 (String newValue);
    public String getUserQAEventShortNote1 ();
    public void setUserQAEventShortNote1 (String newValue);
    public String getUserQAEventNote1 ();
    public void setUserQAEventNote1 (String newValue);
    public String getStatus ();
    public void setStatus (String newValue);
    public String getStatusReason ();
    public void setStatusReason (String newValue);
    public ComboBoxItem getStatusReasonItem();
    public Date getStatusDateClosed ();
    public void setStatusDateClosed (Date newValue);
    /**
     * The recorded date has only a setter. The same holds for setCreatedBy, setCloseDate and
     * setCloseReason, which have no getter of the same name in this interface.
     */
    public void setStatusRecordedDate (String newValue);
    public String getRelatedEventSeq ();
    public void setRelatedEventSeq (String newValue);
    public String getRelatedEventType ();
    public void setRelatedEventType (String newValue);
    public String getProvider ();
    public void setProvider (String newValue);
    public String getProviderComments ();
    public void setProviderComments (String newValue);
    public String getFacility ();
    public void setFacility (String newValue);
    public String getFacilityComments ();
    public void setFacilityComments (String newValue);
    public Boolean getMemberConsent ();
    public void setMemberConsent (Boolean newValue);
    public String getMemberConsentComments ();
    public void setMemberConsentComments (String newValue);
    public String getNotificiationComments ();
    public void setNotificationComments (String newValue);
    public String getSetting ();
    public void setSetting (String newValue);
    public Boolean getProblemConfirmed ();
    public void setProblemConfirmed (Boolean newValue);
    public String getConfirmedBy ();
    public void setConfirmedBy (String newValue);
    public String getMedicalDirector ();
    public void setMedicalDirector (String newValue);
    public String getReviewingProvider ();
    public void setReviewingProvider (String newValue);
    public String getOutcome ();
    public void setOutcome (String newValue);
    public Date getPhoneCallMadeOn ();
    public void setPhoneCallMadeOn (Date newValue);
    public Date getLetterSentOn ();
    public void setLetterSentOn (Date newValue);
    public Date getUserQADate1 ();
    public void setUserQADate1 (Date newValue);
    public String getRiskStatus ();
    public void setRiskStatus (String newValue);
    public String getPatientRiskLevel ();
    public void setPatientRiskLevel (String newValue);
    public String getSeverityLevel ();
    public void setSeverityLevel (String newValue);
    public Boolean getUserCheckbox1 ();
    public void setUserCheckbox1 (Boolean newValue);
    public Boolean getUserCheckbox2 ();
    public void setUserCheckbox2 (Boolean newValue);
    public Boolean getUserCheckbox3 ();
    public void setUserCheckbox3 (Boolean newValue);
    public String getPrevention ();
    public void setPrevention (String newValue);
    public String getUserQAEvent3 ();
    public void setUserQAEvent3 (String newValue);
    public String getUserQAEventShortNote2 ();
    public void setUserQAEventShortNote2 (String newValue);
    public String getFollowUpComments ();
    public void setFollowUpComments (String newValue);
    /**
     * Admission date, discharge date and length of stay travel as strings in both directions,
     * unlike the QA event and referral dates, which use Date.
     */
    public void setAdmissionDateAsString (String newValue);
    public String getAdmissionDateAsString ();
    public void setDischargeDateAsString (String newValue);
    public String getDischargeDateAsString ();
    public void setAdmissionLengthOfStay (String newValue);
    public String getAdmissionLengthOfStay ();
    public void setCreatedBy (String newValue);
    public void setCloseDate (String closeDate);
    public void setCloseReason (String closeReason);
    public void resetCloseEventWindow ();
    public void showCloseEventWindow ();
    public String getCloseReasonCode ();
    /**
     * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
     */
    public Boolean getCloseWindowRemoveRemindersValue ();
    public String getCloseReasonDesc ();
    public void addReviewRequestsTab ();
    public void setStatusDateClosedItemDateToToday ();
    public void enableStatusDateClosedItem ();
    public void disableStatusDateClosedItem ();
    
    void setMedicalDirectorLookupList (LinkedHashMap<String, String> lookups);
    void setCloseReasonList (ArrayList<CloseReasonLookupDTO> lookups);
    
    /**
     * The five change handlers are passed through set methods, and the two close-window button
     * handlers through add methods that take SmartGWT ClickHandler instances.
     */
    void setEventManagerChangedHandler (QAEventManagerChangedHandler handler);
    void setEventManagementStatusChangedHandler (QAEventManagementStatusChangedHandler handler);
    void setEventStatusChangedHandler (QAEventStatusChangedHandler handler);
    void addCloseWindowContinueButtonClickHandler (ClickHandler handler);
    void addCloseWindowCancelButtonClickHandler (ClickHandler handler);
    void setCaseListChangedHandler (QAEventCaseChangedHandler handler);
    void setRelatedEventChangedHandler (QAEventRelatedEventChangedHandler handler);
    void hideCloseReason();
    void setEventManagerNameItemFocus();
    void setDefaultParticipatingProviderOnly (Boolean theFlag);
    void setDefaultParticipatingFacilityOnly (Boolean theFlag);
    boolean isCurrentTabTheNotificationTab ();
    void refreshReviewListGrid();
    void addErrorMessage (String errorMessage);
    void refreshEventManagementCaseList ();
    void setCloseWindowMessageLabelContents (String message);
    void showCloseReasonSelector ();
    void focusInCloseEventWindowReasonItem ();
    void setReopenAllowed (boolean reopenAllowed);
    
    void hideCloseDate();
    
    public void setProfileToView (QAEventProfileDTO profile);
    void setUserCanEditEvent (boolean userCanEditEvent);
    boolean getUserCanEditEvent ();
    void setUserCanCreateNotes(boolean userCanCreateNotes);
    void setUserCanReopenEvent (boolean userCanReopen);
    void setUserCanAddReminders (boolean userCanAddReminders);
    boolean getUserCanAddReminders ();
    void setUserCanCreateAppeals (boolean userCanCreateAppeals);
    boolean getUserCanCreateAppeals ();
    void saveQAEventAfterTransferOfManager();
    boolean getWhetherToTransferReminders();
    void setWhetherToTransferReminders (boolean theFlag);
    void showEventManagerTransferWindow ();
    ComboBoxItem getEventManagerName();
    void cancelTransferOfManager();
    void setReminderSubject (String transferReminderSubject);
    String getReminderSubject();
    /**
     * The element type is left as Object, so callers must know what the implementation puts in the
     * list.
     */
    List<Object> getRequiredFieldsAtClosing();
    CloseEventWindow getCloseEventWindow ();
    /**
     * User-defined fields go in as a list of field definitions plus a MapBasedDTO and come back as
     * a map from each definition to its FieldValue.
     */
    void setUserDefinedFields(List<FieldDTO<?>> userDefinedFields, MapBasedDTO mapBasedDTO);
	Map<FieldDTO<?>, FieldValue> getUserDefinedFields();	

    
  /**
   * Each constant holds a control id, a column name and a section name, all final and fixed at
   * construction. The three constructors chain from fewest to most arguments, so every constant
   * ends up in the three-argument one.
   */
  public static enum CONTROL
  {
      /**
       * These panel and message entries pass only an id, so their column name comes from
       * AbstractView.createColumnName and their section defaults to "Notification".
       */
      ERROR_MESSAGE_PANEL("qaEventErrorMessagePanel"),
      WARNING_MESSAGE_PANEL("qaEventWarningMessagePanel"),
      ERROR("qaEventError"),
      WARNING("qaEventWarning"),
      
      EVENT_SECTION ("notificationTabEventManagementSection"),
      /**
       * CREATED_BY and EVENT_CREATED_BY share the id "qaEventCreatedBy".
       * getByName("qaEventCreatedBy") returns CREATED_BY because it is declared first, so
       * EVENT_CREATED_BY is reachable only by direct reference.
       */
      CREATED_BY("qaEventCreatedBy"),
      EVENT_CREATED_BY("qaEventCreatedBy"),
      /**
       * From here, data entries name their column and NOTIF explicitly, so the column is not
       * derived from the id.
       */
      STATUS ("qaEventStatus", "event_status_desc", NOTIF),
      STATUS_REASON ("qaEventStatusReason", "event_status_reason", NOTIF),
      EVENT_MANAGEMENT_CASE("eventManagementCase", "case_seq", NOTIF),
      STATUS_DATE_CLOSED ("qaEventStatusDateClosed", "event_mgmt_status_date_closed", NOTIF),
      STATUS_DATE_CLOSED_TEXT ("qaEventStatusDateClosedText"),
      STATUS_RECORDED ("qaEventStatusRecorded", "row_created", NOTIF),

      /**
       * DISCHARGE_DATE and DISCHARGE_DATE_FIELD share the id "qaEventDischargeDate" but differ in
       * column, "actual_discharge_date" versus "discharge_date". A lookup by that id yields
       * DISCHARGE_DATE, and so its column.
       */
      DISCHARGE_DATE ("qaEventDischargeDate", "actual_discharge_date", NOTIF),
      DISCHARGE_DATE_FIELD ("qaEventDischargeDate", "discharge_date", NOTIF),
      ADMISSION_DATE ("qaEventAdmissionDate", "admission_date", NOTIF),
      RELATED_EVENT("qaEventRelatedEvent", "admission_event_seq", NOTIF),
      SOURCE ("qaEventSource", "event_qa_source", NOTIF),
      QA_TYPE ("qaEventType", "event_qa_type", NOTIF),
      REPORTED_BY ("qaEventReportedBy", "qa_reporter", NOTIF),
      REFERRAL_TIME ("qaEventReferralTime", "referral_time", NOTIF),
      
      USER_QA_EVENT_SHORT_NOTE1 ("qaEventUserQAEventShortNote1", "user_qa_event", NOTIF),
      USER_QA_EVENT1 ("qaEventUserQAEvent1", "user_qa_event1", NOTIF),
      USER_QA_EVENT2 ("qaEventUserQAEvent2", "user_qa_event2", NOTIF),
      USER_QA_NOTE1 ("qaEventUserQANote1", "user_qa_note1", NOTIF),

      ACTUAL_LOS("qaEventActualLOS", "admission_los", NOTIF),
      CLOSE_REASON ("qaEventCloseReason", "close_reason", NOTIF),
      CLOSE_REASON_IN_CLOSE_WINDOW ("closeReasonInCloseWindow", "close_reason_window", NOTIF),
      CLOSE_DATE ("qaEventCloseDate", "date_closed", NOTIF),      
      EVENT_MANAGER_NAME ("qaEventManagerName", "event_manager", NOTIF),
      EVENT_MANAGEMENT_STATUS ("qaEventManagementStatus", "event_mgmt_status", NOTIF),
      QA_EVENT_DATE ("qaEventDate", "event_qa_date", NOTIF),
      /**
       * Text companion entries like this one take only an id, so their column is derived through
       * createColumnName rather than given.
       */
      QA_EVENT_DATE_TEXT ("qaEventDateText"),
      REFERRAL_DATE ("qaEventReferralDate", "qa_referral_date", NOTIF),
      REFERRAL_DATE_TEXT ("qaEventReferralDateText"),
      
      RELATED_EVENT_SECTION("notificationTabRelatedEventSection"),
      
      PROVIDER ("qaEventProvider", "provider_id", NOTIF),
      PROVIDER_COMMENTS ("qaEventProviderComments", "provider_comment", NOTIF),
      FACILITY ("qaEventFacility", "facility_id", NOTIF),
      FACILITY_COMMENTS ("qaEventFacilityComments", "facility_comment", NOTIF),

      MEMBER_CONSENT_SECTION("notificationTabMemberConsentSection"),
      
      MEMBER_CONSENT ("qaEventMemberConsent", "member_consent", NOTIF),
      CONSENT_COMMENTS ("qaEventConsentComments", "member_comment", NOTIF),
      
      NOTIFICATION_COMMENTS ("qaEventNotificationComments", "event_comment", NOTIF),

      /**
       * From here, the data entries name FOLLOW_UP as their section, so getSectionName returns
       * "Follow Up" for them.
       */
      PROBLEM_CONFIRMED_BY ("qaEventProblemConfirmedBy", "confirmed_by", FOLLOW_UP),
      MEDICAL_DIRECTOR ("qaEventMedicalDirector", "event_medical_director", FOLLOW_UP),
      OUTCOME ("qaEventOutcome", "event_qa_outcome", FOLLOW_UP),
      PREVENTION ("qaEventPrevention", "event_qa_prevention", FOLLOW_UP),
      SETTING ("qaEventSetting", "event_qa_setting", FOLLOW_UP),
      SEVERITY_LEVEL ("qaEventSeverityLevel", "event_qa_severity", FOLLOW_UP),
      PATIENT_RISK_LEVEL ("qaEventPatientRiskLevel", "event_qa_patient_risk", FOLLOW_UP),
      LETTER_SENT_ON ("qaEventLetterSentOn", "letter_sent_date", FOLLOW_UP),
      PHONE_CALL_MADE_ON ("qaEventPhoneCallMadeOn", "phone_call_date", FOLLOW_UP),
      PROBLEM_CONFIRMED ("qaEventProblemConfirmed", "problem_confirmed", FOLLOW_UP),
      FOLLOWUP_COMMENTS ("qaEventFollowUpComments", "qa_note", FOLLOW_UP),
      REVIEWING_PROVIDER ("qaEventReviewingProvider", "reviewing_provider", FOLLOW_UP),
      REVIEWING_PROVIDER_NAME ("qaEventReviewingProviderName", "reviewing_provider_name", FOLLOW_UP),
      
      RISK_STATUS ("qaEventRiskStatus", "risk_status", FOLLOW_UP),
      USER_CHECKBOX1 ("qaEventUserCheckbox1", "user_checkbox1", FOLLOW_UP),
      USER_CHECKBOX2 ("qaEventUserCheckbox2", "user_checkbox2", FOLLOW_UP),
      USER_CHECKBOX3 ("qaEventUserCheckbox3", "user_checkbox3", FOLLOW_UP),

      USER_QA_DATE1 ("qaEventUserQADate1", "user_qa_date1", FOLLOW_UP),
      USER_QA_EVENT3 ("qaEventUserQAEvent3", "user_qa_event3", FOLLOW_UP),
      USER_QA_EVENT_SHORT_NOTE2 ("qaEventUserQAEventShortNote2", "user_qa_event4", FOLLOW_UP),

      /**
       * Although listed after the follow-up entries, these three pass only an id and so get the
       * section "Notification", not FOLLOW_UP.
       */
      PHONE_CALL_MADE_ON_TEXT ("qaEventPhoneCallMadeOnText"),
      LETTER_SENT_ON_TEXT ("qaEventLetterSentOnText"),
      USER_QA_DATE1_TEXT ("qaEventUserQADate1Text");

    /**
     * id is what getByName matches against; columnName and sectionName ride along for callers of
     * their getters.
     */
    private final String id;
    private final String columnName;
    private final String sectionName;

    /**
     * Derives the column name from the id through AbstractView.createColumnName, then defers to
     * the two-argument form.
     */
    private CONTROL (String id)  {
      this (id, AbstractView.createColumnName(id));
    }

    /**
     * Fixes the section to the literal "Notification", equal to NOTIF, before deferring to the
     * full constructor.
     */
    private CONTROL (String id, String columnName)  {
      this (id, columnName, "Notification");
    }

    /**
     * Every constructor chain ends here, and this is the only place the three final fields are
     * assigned.
     */
    private CONTROL (String id, String columnName, String section)  {
      this.id = id;
      this.columnName = columnName;
      this.sectionName = section;
    }
    
    /**
     * getName and id() return the same field; getByName compares against getName.
     */
    public String getName ()
    {
        return this.id;
    }
    
    public String id() {
      return id;
    }
    
    public String getSectionName() {
        return sectionName;
    }

    /**
     * Returns the first constant in declaration order whose id equals name, or null when none
     * match. A null name also yields null, because every id is a non-null literal and equals(null)
     * is false. Each call scans the constants linearly.
     */
    public static CONTROL getByName (String name)
    {
        CONTROL controlSeq = null;
        
        for (CONTROL control : CONTROL.values())
        {
            if (control.getName().equals(name))
            {
                controlSeq = control;
                // Stopping at the first match is what makes earlier constants win over later ones
                // with the same id.
                break;
            }
        }
        
        return controlSeq;
    }

    public String getColumnName() {
      return columnName;
    }
  };
}
