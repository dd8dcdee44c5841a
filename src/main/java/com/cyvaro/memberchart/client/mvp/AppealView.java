/*
 * Declares what an appeal screen must provide, and the ControlType enum that gives each screen
 * control an automation id, a display title, a data column name and a section name.
 * AppealPresenterImpl drives the view through it. Its constructor calls setPresenter and the three
 * permission setters first. After the profile arrives, setProfile runs layout, setEditMode,
 * setProfile, populateFromModel and setHandlers, then sets the status field focus. The presenter
 * also builds its mandatory required-field list from ControlType column names.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.HasDatabaseTime;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.datasource.AppealRelatedEventQueueRecord;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.HasCloseEventWindow;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Appeal View interface.
 */
public interface AppealView extends CreateTabView, HasDatabaseTime, HasCloseEventWindow {

    /**
     * Prepended to every control id in the ControlType constructors, and returned as-is by the
     * presenter's getAutomationIdPrefix.
     */
    String AUTOMATION_ID_PREFIX = "appeal";
    /**
     * The section name for every ControlType constant, because no constant passes its own section
     * name.
     */
    String APPEAL_SECTION = "Appeal";

    /**
     * An enum containing the types of controls associated with this event.
     */
    public enum ControlType {
        //Super Title bar
        APPEAL_VIEW_ERROR_MESSAGE_PANEL("errorMsgPanel"),
        /**
         * One-argument constants get an empty title and a column name derived from the id by
         * AbstractView.createColumnName.
         */
        APPEAL_VIEW_ERROR("error"),
        APPEAL_VIEW_SECTION_STACK("SectionStack"),
        /**
         * Two-argument constants keep the derived column name but set a display title.
         */
        APPEAL_VIEW_APPEAL_MANAGEMENT_TITLE("managementTitle", "Appeal Management"),
        /**
         * Three-argument constants give the column name explicitly, so it need not match the id.
         */
        APPEAL_VIEW_APPEAL_MANAGER_NAME("managerName", "Appeal Manager Name", "event_manager"),
        APPEAL_VIEW_APPEAL_MANAGEMENT_STATUS("managmentStatus", "Appeal Management Status", "event_mgmt_status"),
        APPEAL_VIEW_AUTH_NUM_TEXT("authNumText", "Authorization #", "parent_auth_number"),
        APPEAL_VIEW_APPEAL_EVENT_SELECT("appealEventSelect", "Appeal Event"),
        APPEAL_VIEW_CLOSE_DATE("closeDate", "Close Date", "event_mgmt_status_date_closed"),
        APPEAL_VIEW_CLOSE_REASON("closeReason", "Close Reason"),


        //Appeal section
        APPEAL_VIEW_APPEAL_TITLE("title", "Appeal"),
        /**
         * Its derived column name is one of the mandatory required fields the presenter always
         * adds, along with member name, facility, provider, status and notification date.
         */
        APPEAL_VIEW_REQUESTED_BY("requestedBy", "Requested By"),
        APPEAL_VIEW_MEMBER_NAME("memberName", "Member Name"),
        APPEAL_VIEW_OTHERS("others", "Name"),
        APPEAL_VIEW_FACILITY("facility", "Facility"),
        APPEAL_VIEW_PROVIDER("provider", "Provider"),
        APPEAL_VIEW_APPEAL_TYPE("type", "Appeal Type","appeal_type"),
        APPEAL_VIEW_APPEAL_LEVEL("level","Appeal Level", "appeal_level"),

        //Notification
        APPEAL_VIEW_NOTIFICATION_DATE("notificationDate", "Notification Date"),
        APPEAL_VIEW_NOTIFICATION_DATE_TEXT("notificationDateText"),
        APPEAL_VIEW_NOTIFICATION_TIME("notificationTime", "Time"),
        APPEAL_VIEW_NOTIFICATION_METHOD("notificationMethod", "Notification Method","method_of_notification"),
        APPEAL_VIEW_NOTIFICATION_LETTER_SENT_ON("notification_letter", "Notification Letter Sent On"),
        APPEAL_VIEW_NOTIFICATION_LETTER_SENT_ON_TEXT("notificationLetterSentOnText"),

        //appeal stuff
        APPEAL_VIEW_STATUS("status","Status", "appeal_status"),
        APPEAL_VIEW_REASON("reason","Reason", "appeal_reason"),
        APPEAL_VIEW_RECORDED("recorded", "Recorded","row_created"),
        APPEAL_VIEW_INFORMATION_REQUESTED_ON("informationRequestedOn", "Information Requested On", "medical_info_request"),
        APPEAL_VIEW_INFORMATION_REQUESTED_ON_TEXT("informationRequestedOnText"),
        APPEAL_VIEW_INFORMATION_RECEIVED_ON("info_recd", "Information Received On"),
        APPEAL_VIEW_INFORMATION_RECEIVED_ON_TEXT("informationReceivedOnText"),
        APPEAL_VIEW_DECISION_LETTER_SENT_ON("decision_letter", "Decision Letter Sent On"),
        APPEAL_VIEW_DECISION_LETTER_SENT_ON_TEXT("decisionLetterSentOnText"),

        //Extra Details section
        APPEAL_VIEW_USER_APPEAL_1("userAppeal1", "User Appeal 1", "user_appeal1"),
        APPEAL_VIEW_USER_APPEAL_2("userAppeal2", "User Appeal 2", "user_appeal2"),
        APPEAL_VIEW_USER_APPEAL_3("userAppeal3", "User Appeal 3", "user_appeal3"),
        APPEAL_VIEW_USER_APPEAL_4("userAppeal4", "User Appeal 4", "user_appeal4"),
        APPEAL_VIEW_USER_APPEAL_5("userAppeal5", "User Appeal 5","user_appeal5"),
        APPEAL_VIEW_USER_APPEAL_5_TEXT("userAppeal5Text","User Appeal 5"),

        //Comments section
        APPEAL_VIEW_COMMENTS_TITLE("commentsTitle", "Comments"),
        APPEAL_VIEW_COMMENTS("comments", "Appeal Comments", "user_appeal6");

        /**
         * Holds the id with AUTOMATION_ID_PREFIX already added, not the raw id written in the
         * constant.
         */
        private final String id;
        private String title;
        private final String columnName;
        private final String sectionName;

        /**
         * Delegates to the four-argument constructor with an empty title and the derived column
         * name.
         */
        private ControlType(String id) {
            this(id, "", AbstractView.createColumnName(id), APPEAL_SECTION);
        }

        private ControlType(String id, String title) {
            this(id, title, AbstractView.createColumnName(id), APPEAL_SECTION);
        }

        /**
         * No constant calls this directly; it is reached only through the one- and two-argument
         * constructors.
         */
        private ControlType(String id, String title, String columnName, String sectionName) {
            this.id = AUTOMATION_ID_PREFIX + AbstractView.capitalize(id);
            this.title = title;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        /**
         * Repeats the four-argument body instead of delegating, and fixes the section to
         * APPEAL_SECTION.
         */
        private ControlType(String id, String title, String columnName) {
            this.id = AUTOMATION_ID_PREFIX + AbstractView.capitalize(id);
            this.title = title;
            this.columnName = columnName;
            this.sectionName = APPEAL_SECTION;
        }

        public String getName() {
            return id;
        }

        public String id() {
            return id;
        }

        /**
         * Scans the constants in declaration order and compares against the prefixed id, so a raw
         * id such as "status" never matches. An unknown or null name returns null.
         */
        public static ControlType getByName(String name) {
            for (ControlType c : ControlType.values() ) {
                if (c.getName().equals(name)) {
                    return c;
                }
            }
            return null;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Adds AUTOMATION_ID_PREFIX in front of id, which already starts with that prefix.
         */
        public String getAutomationIdPrefix() {
            return AUTOMATION_ID_PREFIX + id;
        }

        public String getSectionName() {
            return sectionName;
        }
    }

    String getRootCanvasID();

    /**
     * Called from the presenter's constructor before the profile request is sent, so the view has
     * its presenter before any callback arrives.
     */
    void setPresenter(AppealPresenter appealPresenter);

    /**
     * In create mode the model comes from AppealDTOFactory. The presenter calls this only after
     * setEditMode and setProfile have run on the view.
     */
    void populateFromModel(AppealDTO model);

    boolean populateToModel(AppealDTO model);

    /**
     * Sets the edit mode used by this view / profile
     *
     * @param viewModeType ViewModeType for this event
     */
    void setEditMode(ViewModeType viewModeType);

    /**
     * Sets profile information for the view
     *
     * @param profile AppealProfileDTO containing the profile information for
     *                this view
     */
    void setProfile(AppealProfileDTO profile);

    /**
     * Validates data
     *
     * @return ArrayList of Strings containing error messages
     */
    ArrayList<String> validate();

    /**
     * Sets/displays error messages
     *
     * @param errorMessages an ArrayList of Strings of error messages
     */
    void setErrorMessages(ArrayList<String> errorMessages);

    /**
     * Sets handlers used by this interface
     */
    void setHandlers();

    AppealRelatedEventDTO getSelectedMemberCoverage();

    AppealRelatedEventQueueRecord getSelectedAppealRelatedEventQueueRecord();

    boolean isReadOnly();

    void setAppealManagerNameItemFocus();

    /**
     * The last call the presenter makes in its setProfile, after handlers, custom labels and
     * required fields are in place.
     */
    void setAppealManagementStatusItemFocus();

    /**
     * The presenter sets this once in its constructor from the APPEALEDT activity check.
     */
    void setUserCanEditEvent(boolean canEdit);

    void clearErrorMessages();

    CloseEventWindow getCloseEventWindow();

    ComboBoxItem getEventManagementStatus();

    /**
     * The presenter sets this from the REMADD activity check.
     */
    void setUserCanAddReminders(boolean canAdd);

    boolean getUserCanAddReminders();

    /**
     * The presenter sets this from the NOTEADD activity check.
     */
    void setUserCanCreateNotes(boolean canCreate);

    Boolean getUserCanCreateNotes();

    Map<FieldDTO<?>, FieldValue> getUserDefinedFields();

    void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO mapBasedDto);

    String getRequestedBy();

    String getRequestedById();

    String getRequestedByName();
}
