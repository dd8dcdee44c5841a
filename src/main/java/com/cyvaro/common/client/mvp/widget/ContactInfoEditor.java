/*
 * Builds the editors used for one contact entry in the other-contact grids: a phone, email or
 * address editor, or, when the contact method is not known yet, a card editor that holds all three
 * and shows one at a time. The static createFieldEditor methods are the entry points; each call
 * reloads two static protected-field lists for the given grid type, and the per-kind initializers
 * read those lists to turn off editing of protected parts of existing records. The card editor
 * passes value, error-message and key-press calls to its current card, and setEditor switches
 * cards and resizes for the taller address form. The nested ControlType enum pairs control ids
 * with column names, and the member-grid checks match protected fields against those column names.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.FacilityProfileView;
import com.cyvaro.common.client.mvp.OtherContactListGrid;
import com.cyvaro.common.client.mvp.OtherContactListGrid.ListGridType;
import com.cyvaro.common.client.mvp.helpers.AutomationIdPrefixHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;

import java.util.ArrayList;

/**
 * Card editor with one FormItem card per contact kind, keyed PHONE, EMAIL and ADDRESS; the three
 * editor fields stay null unless the three-argument constructor ran, so every method that touches
 * them assumes it did.
 */
public class ContactInfoEditor extends CardLayoutItem implements FieldEditor
{
    /**
     * Cards built by initEditors, all as new-record editors; these are also what
     * getEditorByContactMethodType hands back.
     */
    private PhoneEditor phoneEditor;
    private EmailEditor emailEditor;
    private AddressEditor addressEditor;
    
    /**
     * Each constant pairs a control id with a data column name; the stored id is the given id
     * capitalized and prefixed with memberProfile, so getName, id and getByName all work on the
     * prefixed form.
     */
    public static enum ControlType
    {
        /**
         * Constants given only one argument get their column name derived by createColumnName;
         * those given two keep the second argument as is.
         */
        ERROR_MESSAGE_PANEL("memberProfileMsgPanel"), ERROR("memberProfileError"),
        
        MEMBER_ID("memberId", "member_id"), ALTERNATE_ID("alternateId", "member_external_id"), 
        SSN("SSN", "member_ssn"), PREFIX("prefix", "member_salutation"),
        FIRST_NAME("firstName", "member_first_name"), PREFERRED_NAME("preferredName", "member_preferred_name"),
        MIDDLE_NAME("middleName", "member_middle_name"), LAST_NAME("lastName", "member_last_name"),
        BIRTH_DATE("birthDate", "member_dob"), DECEASED_DATE("deceasedDate", "member_deceased_date"), AGE("age", "age"), GENDER("gender", "member_gender"),
        GENDER_IDENTITY("gender_identity", "member_gender_identity"),
        ADDRESS("address", "member_address1"), POLICY_HOLDER("policyHolder", "policyholder_member_id"), EMAIL("email", "member_email"),
        ADDRESS_LINE_2("addressLine2", "member_address2"), LOCATION("location", "member_location"),
        USER_MEMBER_NOTE3("userMemberNote3", "user_member_note3"),
        COUNTY("county", "county"), CITY("city", "member_city"), USER_MEMBER1("userMember1", "user_member1"),
        USER_MEMBER_NOTE1("userMemberNote1", "user_member_note1"), STATE("state", "member_state"), ZIP("zip", "member_zip"),
        USER_MEMBER_NOTE2("userMemberNote2", "user_member_note2"), MEMBER_COMMENT("memberComment", "member_comment"),
        USER_MEMBER_DATE1("userMemberDate1", "user_member_date1"), PRIMARY_NURSE("primaryNurse", "primary_nurse_id"),
        CORRESPONDENCE_METHOD("correspondenceMethod", "prefer_corresp_method"), OPT_OUT("optOutCheckboxItem", "no_correspondence"),
        ADD_MEMBER_CONTACT_BUTTON("addContactButton"),
        ADD_MEMBER_CONTACT_ADDRESS_BUTTON("addContactAddressButton"), MEMBER_CONTACT_INFO_LABEL("memberContactInfoLabel"),
        MEMBER_CONTACT_INFO_LIST("memberContactInfoList"), MEMBER_CONTACT_PHONE_LIST("memberContactPhoneList"),
        MEMBER_CONTACT_ADDRESS_LIST("memberContactAddressList"), MEMBER_CONTACT_ADDRESS1("memberContactAddress1", "contact_address1"),
        MEMBER_CONTACT_ADDRESS2("memberContactAddress2", "contact_address2"), MEMBER_CONTACT_CITY("memberContactCity", "contact_city"),
        MEMBER_CONTACT_STATE("memberContactState", "contact_state"), MEMBER_CONTACT_ZIP("memberContactZip", "contact_zip"),
        MEMBER_CONTACT_TYPE("memberContactAddressType", "member_contact_type"),
        MEMBER_PHONE("memberPhone", "member_phone"), MEMBER_PHONE_TYPE("memberPhoneType", "member_phone_type"),
        PRIMARY_PHONE("primaryPhone", "primary_phone"), CONTACT_PHONE_LIST_GRID_PHONE_COMMENT("member_phone_comment", "member_phone_comment"),
        ADD_OTHER_CONTACT_BUTTON("addotherContactButton"),
        
        /**
         * Grid-column constants pass the column name as their id too, so their stored id is the
         * prefix plus the capitalized column name.
         */
        CONTACT_ADDRESS_LIST_GRID("memberContactAddressListGrid"),
        CONTACT_ADDRESS_LIST_GRID_ADDRESS1("member_address1", "member_address1"), CONTACT_ADDRESS_LIST_GRID_ADDRESS2("member_address2", "member_address2"),
        CONTACT_ADDRESS_LIST_GRID_CITY("member_city", "member_city"),
        CONTACT_ADDRESS_LIST_GRID_STATE("member_state", "member_state"), CONTACT_ADDRESS_LIST_GRID_ZIP("member_zip", "member_zip"),
        CONTACT_ADDRESS_LIST_GRID_COUNTY("member_county", "member_county"),
        CONTACT_ADDRESS_LIST_GRID_COMMENT("address_comment", "address_comment"),
        CONTACT_ADDRESS_LIST_GRID_TYPE("member_addr_type", "member_addr_type"), CONTACT_ADDRESS_LIST_GRID_PRIMARY("primary_address", "primary_address"),
        OTHER_CONTACT_INFO_LABEL("otherContactInfoLabel"), OTHER_CONTACT_INFO_LIST("otherContactInfoList"),
        OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1("contact_address1", "contact_address1"),
        OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2("contact_address2", "contact_address2"), OTHER_CONTACT_INFO_LIST_GRID_CITY("contact_city", "contact_city"),
        OTHER_CONTACT_INFO_LIST_GRID_STATE("contact_state", "contact_state"), OTHER_CONTACT_INFO_LIST_GRID_ZIP("contact_zip", "contact_zip"),
        OTHER_CONTACT_INFO_LIST_GRID_COUNTY("contact_county", "contact_county"),
        OTHER_CONTACT_INFO_LIST_GRID_EMAIL("contact_email", "contact_email"),
        OTHER_CONTACT_INFO_LIST_GRID_FIRST_NAME("member_contact_first_name", "member_contact_first_name"),
        OTHER_CONTACT_INFO_LIST_GRID_LAST_NAME("member_contact_last_name", "member_contact_last_name"),
        OTHER_CONTACT_INFO_LIST_GRID_COMMENT("member_contact_comment", "member_contact_comment"),
        OTHER_CONTACT_INFO_LIST_GRID_PRIMARY("contact_primary", "contact_primary"),
        OTHER_CONTACT_INFO_LIST_GRID_PREFIX("contact_salutation", "contact_salutation"),
        OTHER_CONTACT_INFO_LIST_GRID_TYPE("member_contact_type", "member_contact_type"),
        OTHER_CONTACT_INFO_LIST_GRID_RELASHIONSHIP("relationship_type", "relationship_type"),
        
        EDIT_BUTTON("editButton"), SAVE_BUTTON("saveButton"), CANCEL_BUTTON("cancelButton"),
        SPOKEN_LANGUAGE("spokenLanguage", "member_spoken_language"), RISK_GROUP("riskGroup", "member_risk_group"),
        WRITTEN_LANGUAGE("writtenLanguage", "member_written_language"), ETHNICITY("memberEthnicity", "member_ethnicity"),
        SPACER("spacer", "spacer");
        
        private final String id;
        
        private final String columnName;
        
        /**
         * The column name is derived from the raw id before the two-argument constructor adds the
         * prefix.
         */
        private ControlType(String id)
        {
            this(id, AbstractView.createColumnName(id));
        }
        
        private ControlType(final String id, final String columnName)
        {
            this.id = "memberProfile" + AbstractView.capitalize(id);
            this.columnName = columnName;
        }
        
        /**
         * Returns the same prefixed id as id(), not the raw id given to the constructor.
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
         * Linear scan over all constants comparing prefixed ids; any name that does not start with
         * memberProfile, such as the raw firstName, matches nothing and gives null, as do null and
         * unknown names.
         */
        public static ControlType getByName(String name)
        {
            for (ControlType c : ControlType.values())
            {
                if (c.getName().equals(name))
                {
                    return c;
                }
            }
            
            return null;
        }
        
        public String getColumnName()
        {
            return columnName;
        }
    }
    
    /**
     * Shared by every instance and every caller: createFieldEditor(ListGridType, String, ...)
     * overwrites both on each call, and initEditors and the initializers read them, so an editor
     * is set up from the grid type requested most recently. Both stay null until the first
     * createFieldEditor call.
     */
    private static ArrayList<ProtectedFieldDTO> otherContactProtectedFields = null;
    private static ArrayList<ProtectedFieldDTO> phoneProtectedFields = null;
    
    /**
     * Leaves the three cards unset; only the three-argument constructor adds them.
     */
    public ContactInfoEditor(String automationIdPrefix)
    {
        super(AutomationIdPrefixHelper.getAutomationId(automationIdPrefix));
    }
    
    public ContactInfoEditor(String automationIdPrefix, final ListGridType listGridType, StateDS stateDS)
    {
        this(automationIdPrefix);
        initEditors(listGridType, stateDS);
    }
    
    /**
     * All three cards are built as new records, so email and phone come out editable whatever the
     * protected lists hold; the address initializer still loops over otherContactProtectedFields,
     * so createFieldEditor must have set it first.
     */
    private void initEditors(ListGridType listGridType, StateDS stateDS)
    {
        emailEditor = initializeEmailEditor(listGridType, otherContactProtectedFields, true);
        addressEditor = initializeAddressEditor(listGridType, otherContactProtectedFields, stateDS, true);
        phoneEditor= initializePhoneEditor(listGridType, phoneProtectedFields, true);

        // These keys are the same contact-method strings that getEditorByContactMethodType tests.
        addFormItem("PHONE", phoneEditor);
        addFormItem("EMAIL", emailEditor);
        addFormItem("ADDRESS", addressEditor);

        initialize(null);
    }

    
    public FormItem getCurrentEditor()
    {
        return getCurrentItem();
    }
    
    /**
     * Null gives null; any string other than EMAIL or ADDRESS, including lower-case or unknown
     * ones, selects the phone editor. Before initEditors has run, every branch returns null.
     */
    public FormItem getEditorByContactMethodType(String contactMethodType)
    {
        if (contactMethodType == null)
        {
            return null;
        }
        else if ("EMAIL".equals(contactMethodType))
        {
            return emailEditor;
        }
        else if ("ADDRESS".equals(contactMethodType))
        {
            return addressEditor;
        }
        else
        {
            return phoneEditor;
        }
    }

    @Override
    public void appendErrorMessages(ArrayList<String> errorMessages)
    {
        // Only the visible card adds messages; with no current card nothing is appended. The cast
        // requires each card to be a FieldEditor.
        final FieldEditor editor = (FieldEditor)getCurrentEditor();
        if (editor != null)
        {
            editor.appendErrorMessages(errorMessages);
        }
    }
    
    /**
     * Prefers the record's contact method type and falls back to its contact method when the type
     * is null; if both are null the overload below returns the switching card editor.
     */
    public static FieldEditor createFieldEditor(final ListGridType listGridType, final OtherContactRecord record, final StateDS stateDS, boolean newRecord)
    {
        String contactMethodType = record.getContactMethodType();

        if (contactMethodType == null)
        {
            contactMethodType = record.getContactMethod();
        }
        
        return createFieldEditor(listGridType, contactMethodType, stateDS, newRecord);
    }
    
    public static FieldEditor createFieldEditor(final ListGridType listGridType, final String contactMethod, final StateDS stateDS, boolean newRecord)
    {
        // Refreshes the shared lists before any editor is built, because the initializers and the
        // ContactInfoEditor constructor read them rather than taking them from the caller.
        otherContactProtectedFields = OtherContactListGrid.getProtectedFields(listGridType, "OtherContactProtectedFieldsType");
        phoneProtectedFields = OtherContactListGrid.getProtectedFields(listGridType, "PhoneProtectedFieldsType");
        
        FormItem editor = null;
        if (contactMethod == null)
        {
            // No contact method yet: a card editor that can switch between phone, email and address
            editor = new ContactInfoEditor(listGridType.getType(), listGridType, stateDS);
        }
        else
        {
            if ("EMAIL".equals(contactMethod))
            {
                editor = initializeEmailEditor(listGridType, otherContactProtectedFields, newRecord);
            }
            else if ("ADDRESS".equals(contactMethod))
            {
                editor = initializeAddressEditor(listGridType, otherContactProtectedFields, stateDS, newRecord);
            }
            else
            {
                // Any method other than EMAIL or ADDRESS gets a phone editor, as in
                // getEditorByContactMethodType, and it is checked against the phone protected list
                // instead of the other-contact list.
                editor = initializePhoneEditor(listGridType, phoneProtectedFields, newRecord);
            }
        }
        
        // The single editors are cast as well, so each editor class must implement FieldEditor or
        // this cast fails at run time.
        return (FieldEditor)editor;
    }
    
    /**
     * Resizes before showing: the address card is set to 90 while phone and email use 22. Example:
     * switching to ADDRESS sets both the address editor and the card form to 90; a later switch to
     * PHONE finds 90 > 22 and shrinks both back to 22; switching from PHONE to EMAIL finds 22 and
     * leaves the sizes alone.
     */
    public FormItem setEditor(String contactMethodType)
    {
        final FormItem editor = getEditorByContactMethodType(contactMethodType); 
        if (editor instanceof AddressEditor)
        {
            addressEditor.adjustHeight(90);
            setCardLayoutFormHeight(90);
        }
        else
        {
            if (addressEditor.getHeight() > 22)
            {
                addressEditor.adjustHeight(22);
                setCardLayoutFormHeight(22);
            }
        }
        
        showCard(editor, true);
        // Returns the card it asked to show, which is null for a null contact method type.
        return editor;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        super.setVisible(visible);
        // Only hiding touches the current card; making the editor visible again calls nothing
        // beyond the superclass.
        if (visible == false)
        {
            hideCurrentItem();
        }
    }

    @Override
    public Object getValue()
    {
        // Gives the visible card's value, or null when no card is current.
        FormItem currentEditor = getCurrentEditor();
        if (currentEditor == null)
        {
            return null;
        }
        
        return currentEditor.getValue();
    }

    @Override
    public HandlerRegistration addKeyPressHandler(KeyPressHandler handler)
    {
        // The handler goes on all three cards so key presses are caught whichever card is shown;
        // the returned registration belongs to the email editor alone, so removing through it
        // leaves the phone and address handlers attached.
        addressEditor.addKeyPressHandler(handler);
        phoneEditor.addKeyPressHandler(handler);
        return emailEditor.addKeyPressHandler(handler);
    }

    @Override
    public void setValue(String value)
    {
        // Writes only to the visible card; with no current card the value is dropped.
        final FormItem currentEditor = getCurrentEditor();
        if (currentEditor == null)
        {
            return;
        }

        currentEditor.setValue(value);
    }
    
    /**
     * Exposes the cards directly; each is null when only the one-argument constructor ran.
     */
    public FormItem getAddressEditor()
    {
        return addressEditor;
    }
    
    public FormItem getPhoneEditor()
    {
        return phoneEditor;
    }

    public FormItem getEmailEditor()
    {
        return emailEditor;
    }

    /**
     * New records are always made editable. For an existing record the first protected field whose
     * name equals the grid's email column turns editing off and ends the loop; with no match
     * setCanEditEmail is never called and the EmailEditor keeps its constructed state. Grid types
     * other than the three handled cases skip the switch and get an unconfigured editor.
     */
    private static EmailEditor initializeEmailEditor(final ListGridType listGridType, final ArrayList<ProtectedFieldDTO> protectedFields, boolean newRecord)
    {
        final EmailEditor emailEditor = new EmailEditor();
        switch (listGridType)
        {
            case FACILITY_OTHER_CONTACT_INFO_TYPE:
            {
                if (newRecord)
                {
                    emailEditor.setCanEditEmail(true);
                }
                else
                {
                    for (ProtectedFieldDTO dto : protectedFields)
                    {
                        // Facility grids take the column name from FacilityProfileView.ControlType
                        // rather than this class's enum.
                        if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_EMAIL.getColumnName()))
                        {
                            emailEditor.setCanEditEmail(false);
                            break;
                        }
                    }
                }
                break;
            }
            case PROVIDER_OTHER_CONTACT_INFO_TYPE:
            {
                if (newRecord)
                {
                    emailEditor.setCanEditEmail(true);
                }
                else
                {
                    for (ProtectedFieldDTO dto : protectedFields)
                    {
                        // Provider grids compare against a fixed column name instead of a
                        // ControlType constant.
                        if (dto.getFieldName().equals("provider_contact_email"))
                        {
                            emailEditor.setCanEditEmail(false);
                            break;
                        }
                    }
                }
                break;
            }
            case MEMBER_OTHER_CONTACT_INFO_TYPE:
            {
                if (newRecord)
                {
                    emailEditor.setCanEditEmail(true);
                }
                else
                {
                    for (ProtectedFieldDTO dto : protectedFields)
                    {
                        // Member grids use this class's column for
                        // OTHER_CONTACT_INFO_LIST_GRID_EMAIL, which is contact_email.
                        if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_EMAIL.getColumnName()))
                        {
                            emailEditor.setCanEditEmail(false);
                            break;
                        }
                    }
                }
                break;
            }
        }
        
        return emailEditor;
    }    
    
    /**
     * Same rule as the email initializer, applied to the phone protected list: one matching name
     * locks the phone, new records are always editable, and no match leaves the PhoneEditor as
     * constructed.
     */
    private static PhoneEditor initializePhoneEditor(final ListGridType listGridType, final ArrayList<ProtectedFieldDTO> protectedFields, boolean newRecord)
    {
        final PhoneEditor phoneEditor = new PhoneEditor("phoneEditor");
        switch (listGridType)
        {
            case FACILITY_OTHER_CONTACT_INFO_TYPE:
            {
                if (newRecord)
                {
                    phoneEditor.setCanEditPhone(true);
                }
                else
                {                
                    for (ProtectedFieldDTO dto : protectedFields)
                    {
                        if (dto.getFieldName().equals(FacilityProfileView.ControlType.CONTACT_PHONE_LIST_GRID_PHONE.getColumnName()))
                        {
                            phoneEditor.setCanEditPhone(false);
                            break;
                        }
                    }
                }
                break;
            }
            case PROVIDER_OTHER_CONTACT_INFO_TYPE:
            {
                if (newRecord)
                {
                    phoneEditor.setCanEditPhone(true);
                }
                else
                {
                    for (ProtectedFieldDTO dto : protectedFields)
                    {
                        // Provider grids match the fixed name provider_phone.
                        if (dto.getFieldName().equals("provider_phone"))
                        {
                            phoneEditor.setCanEditPhone(false);
                            break;
                        }
                    }
                }
                break;
            }
            case MEMBER_OTHER_CONTACT_INFO_TYPE:
            {
                if (newRecord)
                {
                    phoneEditor.setCanEditPhone(true);
                }
                else
                {
                    for (ProtectedFieldDTO dto : protectedFields)
                    {
                        // Member grids match MEMBER_PHONE's column, member_phone, not a contact_
                        // column like the email and address checks.
                        if (dto.getFieldName().equals(ControlType.MEMBER_PHONE.getColumnName()))
                        {
                            phoneEditor.setCanEditPhone(false);
                            break;
                        }
                    }
                }
                break;
            }
        }
        
        return phoneEditor;
    }

    /**
     * Unlike the email and phone initializers, the loop over protected fields wraps both branches,
     * so protectedFields must be non-null even for new records. For a new record each pass
     * re-enables all six parts, so three entries repeat the same six calls three times and an
     * empty list leaves the AddressEditor as constructed. For an existing record each entry locks
     * at most one part through the else-if chain: member entries contact_city and contact_zip lock
     * city and zip and leave the other four parts as constructed.
     */
    private static AddressEditor initializeAddressEditor(final ListGridType listGridType, final ArrayList<ProtectedFieldDTO> protectedFields, StateDS stateDS, boolean newRecord)
    {
        final AddressEditor addressEditor = new AddressEditor(stateDS);
        switch (listGridType)
        {
            case FACILITY_OTHER_CONTACT_INFO_TYPE:
            {
                for (ProtectedFieldDTO dto : protectedFields)
                {
                    if (newRecord)
                    {
                        addressEditor.setCanEditAddress1(true);
                        addressEditor.setCanEditAddress2(true);
                        addressEditor.setCanEditCity(true);
                        addressEditor.setCanEditState(true);
                        addressEditor.setCanEditZip(true);
                        addressEditor.setCanEditCounty(true);
                    }
                    
                    else
                    {
                        // Facility column names come from FacilityProfileView.ControlType; an
                        // entry matching none of the six names changes nothing.
                        if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1.getColumnName()))
                        {
                            addressEditor.setCanEditAddress1(false);
                        }
                        else if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2.getColumnName()))
                        {
                            addressEditor.setCanEditAddress2(false);
                        }
                        else if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_CITY.getColumnName()))
                        {
                            addressEditor.setCanEditCity(false);
                        }
                        else if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_STATE.getColumnName()))
                        {
                            addressEditor.setCanEditState(false);
                        }
                        else if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_ZIP.getColumnName()))
                        {
                            addressEditor.setCanEditZip(false);
                        }
                        else if (dto.getFieldName().equals(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_COUNTY.getColumnName()))
                        {
                            addressEditor.setCanEditCounty(false);
                        }
                    }
                }
                break;
            }
            case PROVIDER_OTHER_CONTACT_INFO_TYPE:
            {
                for (ProtectedFieldDTO dto : protectedFields)
                {
                    if (newRecord)
                    {
                        addressEditor.setCanEditAddress1(true);
                        addressEditor.setCanEditAddress2(true);
                        addressEditor.setCanEditCity(true);
                        addressEditor.setCanEditState(true);
                        addressEditor.setCanEditZip(true);
                        addressEditor.setCanEditCounty(true);
                    }
                    else
                    {
                        // Provider grids use fixed provider_contact_ names, one per address part.
                        if (dto.getFieldName().equals("provider_contact_address1"))
                        {
                            addressEditor.setCanEditAddress1(false);
                        }
                        else if (dto.getFieldName().equals("provider_contact_address2"))
                        {
                            addressEditor.setCanEditAddress2(false);
                        }
                        else if (dto.getFieldName().equals("provider_contact_city"))
                        {
                            addressEditor.setCanEditCity(false);
                        }
                        else if (dto.getFieldName().equals("provider_contact_state"))
                        {
                            addressEditor.setCanEditState(false);
                        }
                        else if (dto.getFieldName().equals("provider_contact_zip"))
                        {
                            addressEditor.setCanEditZip(false);
                        }
                        else if (dto.getFieldName().equals("provider_contact_county"))
                        {
                            addressEditor.setCanEditCounty(false);
                        }
                    }
                }
                break;
            }
            case MEMBER_OTHER_CONTACT_INFO_TYPE:
            {
                for (ProtectedFieldDTO dto : protectedFields)
                {
                    if (newRecord)
                    {
                        addressEditor.setCanEditAddress1(true);
                        addressEditor.setCanEditAddress2(true);
                        addressEditor.setCanEditCity(true);
                        addressEditor.setCanEditState(true);
                        addressEditor.setCanEditZip(true);
                        addressEditor.setCanEditCounty(true);
                    }
                    else
                    {
                        // Member names come from this class's ControlType, e.g. contact_address1
                        // for OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1 and contact_county for the
                        // county constant.
                        if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1.getColumnName()))
                        {
                            addressEditor.setCanEditAddress1(false);
                        }
                        else if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2.getColumnName()))
                        {
                            addressEditor.setCanEditAddress2(false);
                        }
                        else if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_CITY.getColumnName()))
                        {
                            addressEditor.setCanEditCity(false);
                        }
                        else if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_STATE.getColumnName()))
                        {
                            addressEditor.setCanEditState(false);
                        }
                        else if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_ZIP.getColumnName()))
                        {
                            addressEditor.setCanEditZip(false);
                        }
                        else if (dto.getFieldName().equals(ControlType.OTHER_CONTACT_INFO_LIST_GRID_COUNTY.getColumnName()))
                        {
                            addressEditor.setCanEditCounty(false);
                        }
                    }
                }
                break;
            }
        }
        
        return addressEditor;
    }    
}
