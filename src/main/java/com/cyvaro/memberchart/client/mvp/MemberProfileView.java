/*
 * Contract the profile presenter drives: it receives the presenter, copies member demographics
 * into and out of its fields, switches edit mode, returns validation messages and accepts button
 * and opt-out handlers. It also keeps the permission flags the presenter sets, the contact grids,
 * and the previous primary nurse id used to detect a nurse change. ControlType maps each control
 * to an automation id made from AUTOMATION_ID_PREFIX plus the capitalized short id, and to a data
 * column name.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.RiskGroupSuggestionDS;
import com.cyvaro.common.client.mvp.UsesMemberDemographicsProfile;
import com.cyvaro.memberchart.client.widget.MemberContactAddressListGrid;
import com.cyvaro.memberchart.client.widget.MemberContactPhoneListGrid;
import com.cyvaro.memberchart.client.widget.MemberOtherContactListGrid;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

/** MemberProfileView - Interface definition for the MemberProfileViewImpl class
 *
 */
public interface MemberProfileView extends View, UsesMemberDemographicsProfile
{
    /**
     * Prepended to every ControlType id, and equal to the presenter's getAutomationIdPrefix value.
     */
    public static final String AUTOMATION_ID_PREFIX = "memberProfile";

    void setPresenter(MemberProfilePresenter p);
    
    /**
     * Model to view; the presenter calls this after its primary nurse check.
     */
    void populateFromModel(MemberDemographicsDTO m);

    /**
     * View to model; writes into the object passed in instead of returning a new one.
     */
    void populateToModel(MemberDemographicsDTO m);

    void setEditMode(boolean editMode);

    /**
     * The presenter treats a null or empty list as valid and any entry as invalid.
     */
    ArrayList<String> validate();

    /**
     * The presenter calls the edit, save and cancel setters only when isAllowMemDemEd is true.
     */
    void setEditButtonClickHandler(ClickHandler clickHandler);

    void setSaveButtonClickHandler(ClickHandler clickHandler);

    void setCancelButtonClickHandler(ClickHandler clickHandler);

    /**
     * Must already hold the edit permission when the presenter's setHandlers runs, or the three
     * button handlers are not attached.
     */
    boolean isAllowMemDemEd();

    void setAllowMemDemEd(boolean allowMemDemEd);

    /**
     * Data source for the risk group items
     * @param riskGroupSuggestionDS
     */
    void setGroupSelectItemDataSource(RiskGroupSuggestionDS riskGroupSuggestionDS);


    /**
     * Compared with the model's nurse id each time the presenter fills the view; a null value
     * suppresses the header refresh.
     */
    Integer getPreviousPrimaryNurseCcmsId();

    void setPreviousPrimaryNurseCcmsId(Integer primaryNurseCcmsId);


    void setOptOutChangeHandler(ChangedHandler changedHandler);

    /**
     * May return null; the presenter checks before calling fetchData.
     */
    MemberContactPhoneListGrid getMemberContactPhoneListGrid();

    MemberContactAddressListGrid getMemberContactAddressListGrid();

    MemberOtherContactListGrid getMemberOtherContactListGrid();

    /**
     * These contact and opt-out flags are set by the presenter constructor from the user's
     * activity checks, before the profile request.
     */
    void setUserCanAddContact(boolean canAddContact);

    boolean getUserCanAddContact();

    void setUserCanDeleteContact(boolean canDeleteContact);

    boolean getUserCanDeleteContact();

    void setUserCanEditContact(boolean userCanEditContact);

    boolean getUserCanEditContact();

    void setAllowMemOptOut(boolean allowMemOptOut);

    boolean getAllowMemOptOut();

    void populateGridsAndFields();

    //Display
    void setErrorMessages(ArrayList<String> errorMessages);

    void clearErrorMessagePanel();

    void onMemberLoadEvent();

    
    public String getMemberId();

    /**
     * Each constant carries a prefixed automation id and a column name; both are fixed at class
     * load.
     */
    public enum ControlType {

        /**
         * One-argument constants take their column name from AbstractView.createColumnName applied
         * to the raw short id.
         */
        ERROR_MESSAGE_PANEL("memberProfileMsgPanel"),
        ERROR("memberProfileError"),
        // Member profile specific fields
        MEMBER_ID("memberId", "member_id"),
        ALTERNATE_ID("alternateId", "member_external_id"),
        SSN("SSN", "member_ssn"),
        PREFIX("prefix", "member_salutation"),
        FIRST_NAME("firstName", "member_first_name"),
        PREFERRED_NAME("preferredName", "member_preferred_name"),
        MIDDLE_NAME("middleName", "member_middle_name"),
        LAST_NAME("lastName", "member_last_name"),
        BIRTH_DATE("birthDate", "member_dob"),
        DECEASED_DATE("deceasedDate", "member_deceased_date"),
        AGE("age", "age"),
        GENDER("gender", "member_gender"),
        GENDER_IDENTITY("gender_identity", "member_gender_identity"),
        ADDRESS("address", "member_address1"),
        POLICY_HOLDER("policyHolder", "policyholder_member_id"),
        EMAIL("email", "member_email"),
        ADDRESS_LINE_2("addressLine2","member_address2"),
        LOCATION("location", "member_location"),
        USER_MEMBER_NOTE3("userMemberNote3", "user_member_note3"),
        COUNTY("county", "county"),
        CITY("city", "member_city"),
        USER_MEMBER1("userMember1","user_member1"),
        USER_MEMBER_NOTE1("userMemberNote1", "user_member_note1"),
        STATE("state", "member_state"),
        ZIP("zip", "member_zip"),
        USER_MEMBER_NOTE2("userMemberNote2", "user_member_note2"),
        MEMBER_COMMENT("memberComment", "member_comment"),
        USER_MEMBER_DATE1("userMemberDate1", "user_member_date1"),
        PRIMARY_NURSE("primaryNurse", "primary_nurse_id"),
        CORRESPONDENCE_METHOD("correspondenceMethod","prefer_corresp_method"),
        OPT_OUT("optOutCheckboxItem","no_correspondence"),
        ADD_MEMBER_CONTACT_BUTTON("addContactButton"),
        ADD_MEMBER_CONTACT_ADDRESS_BUTTON("addContactAddressButton"),
        MEMBER_CONTACT_INFO_LABEL("memberContactInfoLabel"),
        MEMBER_CONTACT_INFO_LIST("memberContactInfoList"),
        MEMBER_CONTACT_PHONE_LIST("memberContactPhoneList"),
        MEMBER_CONTACT_ADDRESS_LIST("memberContactAddressList"),
        MEMBER_CONTACT_ADDRESS1("memberContactAddress1", "contact_address1"),
        MEMBER_CONTACT_ADDRESS2("memberContactAddress2", "contact_address2"),
        MEMBER_CONTACT_CITY("memberContactCity", "contact_city"),
        MEMBER_CONTACT_STATE("memberContactState", "contact_state"),
        MEMBER_CONTACT_ZIP("memberContactZip", "contact_zip"),
        MEMBER_CONTACT_TYPE("memberContactAddressType", "member_contact_type"),
        MEMBER_PHONE("memberPhone", "member_phone"),
        MEMBER_PHONE_TYPE("memberPhoneType", "member_phone_type"),
        PRIMARY_PHONE("primaryPhone", "primary_phone"),
        /**
         * Grid column constants use the same string for short id and column; the id still receives
         * the prefix, so only the column name stays unprefixed.
         */
        CONTACT_PHONE_LIST_GRID_PHONE_COMMENT("member_phone_comment", "member_phone_comment"),
        ADD_OTHER_CONTACT_BUTTON("addotherContactButton"),
        CONTACT_ADDRESS_LIST_GRID("memberContactAddressListGrid"),
        CONTACT_ADDRESS_LIST_GRID_ADDRESS1("member_address1", "member_address1"),
        CONTACT_ADDRESS_LIST_GRID_ADDRESS2("member_address2", "member_address2"),
        CONTACT_ADDRESS_LIST_GRID_CITY("member_city", "member_city"),
        CONTACT_ADDRESS_LIST_GRID_STATE("member_state", "member_state"),
        CONTACT_ADDRESS_LIST_GRID_ZIP("member_zip", "member_zip"),
        CONTACT_ADDRESS_LIST_GRID_COUNTY("member_county", "member_county"),
        CONTACT_ADDRESS_LIST_GRID_COMMENT("address_comment", "address_comment"),
        CONTACT_ADDRESS_LIST_GRID_TYPE("member_addr_type", "member_addr_type"),
        CONTACT_ADDRESS_LIST_GRID_PRIMARY("primary_address", "primary_address"),
        OTHER_CONTACT_INFO_LABEL("otherContactInfoLabel"),
        OTHER_CONTACT_INFO_LIST("otherContactInfoList"),
        OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1("contact_address1", "contact_address1"),
        OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2("contact_address2", "contact_address2"),
        OTHER_CONTACT_INFO_LIST_GRID_CITY("contact_city", "contact_city"),
        OTHER_CONTACT_INFO_LIST_GRID_STATE("contact_state", "contact_state"),
        OTHER_CONTACT_INFO_LIST_GRID_ZIP("contact_zip", "contact_zip"),
        OTHER_CONTACT_INFO_LIST_GRID_COUNTY("contact_county", "contact_county"),
        OTHER_CONTACT_INFO_LIST_GRID_EMAIL("contact_email", "contact_email"),
        OTHER_CONTACT_INFO_LIST_GRID_FIRST_NAME("member_contact_first_name", "member_contact_first_name"),
        OTHER_CONTACT_INFO_LIST_GRID_LAST_NAME("member_contact_last_name", "member_contact_last_name"),
        OTHER_CONTACT_INFO_LIST_GRID_COMMENT("member_contact_comment", "member_contact_comment"),
        OTHER_CONTACT_INFO_LIST_GRID_PRIMARY("contact_primary", "contact_primary"),
        OTHER_CONTACT_INFO_LIST_GRID_PREFIX("contact_salutation", "contact_salutation"),
        OTHER_CONTACT_INFO_LIST_GRID_TYPE("member_contact_type", "member_contact_type"),
        OTHER_CONTACT_INFO_LIST_GRID_RELASHIONSHIP("relationship_type", "relationship_type"),
        EDIT_BUTTON("editButton"),
        SAVE_BUTTON("saveButton"),
        CANCEL_BUTTON("cancelButton"),
        SPOKEN_LANGUAGE("spokenLanguage", "member_spoken_language"),
        RISK_GROUP("riskGroup", "member_risk_group"),
        WRITTEN_LANGUAGE("writtenLanguage", "member_written_language"),
        ETHNICITY("memberEthnicity", "member_ethnicity"),
        SPACER("spacer", "spacer");

        /**
         * Holds the full prefixed id, never the raw short id passed to the constructor.
         */
        private final String id;
        private final String columnName;

        private ControlType(String id) {
            // The raw id is passed on, so the prefix is applied once, in the two-argument
            // constructor, and the derived column name is built from the unprefixed id.
            this(id, AbstractView.createColumnName(id));
        }

        private ControlType(String id, String columnName) {
            // Concatenation puts the prefix first, so FIRST_NAME's id starts with memberProfile
            // rather than being the bare firstName.
            this.id = AUTOMATION_ID_PREFIX + AbstractView.capitalize(id);
            this.columnName = columnName;
        }

        /**
         * Returns the same prefixed id as id().
         */
        public String getName() {
            return id;
        }

        public String id() {
            return id;
        }

        /**
         * Linear scan in declaration order matching the prefixed id, so a bare short id such as
         * "firstName" finds nothing and returns null. A null name also returns null, because
         * equals(null) is false. If two constants shared an id, the first declared would win.
         */
        public static ControlType getByName(String name) {
            for (ControlType c : ControlType.values()) {
                if (c.getName().equals(name)) {
                    return c;
                }
            }
            return null;
        }

        /**
         * Column names are not unique: ADDRESS and CONTACT_ADDRESS_LIST_GRID_ADDRESS1 both use
         * member_address1, so a column name cannot be mapped back to a single constant.
         */
        public String getColumnName() {
            return columnName;
        }
    }
}
