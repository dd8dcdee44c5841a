/*
 * Defines the contract between the provider profile screen and its presenter. The ControlType enum
 * gives each field, grid, grid column and button an automation id and a data column name. The
 * interface methods let a presenter load a ProviderDetailsDTO into the controls and write it back,
 * switch between read-only and edit mode, and attach the edit, save and cancel handlers. They also
 * run validation and show the resulting error strings, expose the three contact grids, and read or
 * set flags for editing the profile and for adding, editing or deleting contacts.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

import java.util.ArrayList;

public interface ProviderProfileView
        extends View
{
    /**
     * Put in front of every ControlType id, so every automation id on this screen starts with the
     * same text.
     */
    public static final String AUTOMATION_ID_PREFIX = "providerProfile";

    /**
     * Each constant carries two strings: an automation id that always includes the prefix, and a
     * column name that never does.
     */
    enum ControlType
    {
        /**
         * Constants with one argument get their column name from AbstractView.createColumnName
         * applied to the raw id. Constants with two arguments give the column name themselves.
         */
        ERROR_MESSAGE_PANEL( "providerProfileMsgPanel" ),
        ERROR( "providerProfileError" ),
        PROVIDER_ID( "providerId", "provider_id" ),
        PROVIDER_TYPE( "providerType", "provider_type" ),
        SPECIALTY( "providerSpecialty", "specialty" ), PARTICIPATING( "providerParticipating", "participating_provider" ),
        PREFIX( "providerPrefix", "provider_salutation" ), FIRST_NAME( "providerFirstName", "provider_first_name" ),
        MIDDLE_NAME( "providerMiddleName", "provider_middle_name" ), LAST_NAME( "providerLastName", "provider_last_name" ),
        TITLE( "providerTitle", "provider_title" ), BIRTH_DATE( "providerBirthDate", "provider_dob" ),
        SSN( "providerSSN", "provider_ssn" ), AGE( "providerAge", "age" ), GENDER( "providerGender", "provider_gender" ),
        UPIN( "providerUPIN", "upin_number" ), DEA( "providerDEA", "dea_number" ),
        /**
         * The raw id contains "#", and that character stays in the automation id. Look the
         * constant up through getName rather than rebuilding the id by hand.
         */
        NPI_NO( "providerNPI#", "hcfa_number" ), RISK_GROUP( "providerRiskGroup", "risk_group" ),
        PREFERRED_CORRESPONDENCE_METHOD( "providerPreferredCorrespondenceMethod", "prefer_corresp_method" ),
        EMAIL( "providerEmail", "provider_email" ), RELATIONS_REP( "providerRelationsRep", "relations_rep" ),
        USER_PROVIDER_NOTE1( "userProviderNote1", "user_provider_note1" ), REGION( "providerRegion", "region_type" ),
        USER_PROVIDER_1( "userProvider1", "user_provider1" ), OPT_OUT( "optOutCheckboxItem", "no_correspondence" ),
        COMMENTS( "providerComments", "provider_comment" ),

        /**
         * The grid constants take one argument. The column constants that follow repeat the same
         * text for id and column name, so both columns and ids stay in the snake_case form the
         * grids use.
         */
        CONTACT_PHONE_LIST_GRID( "providerContactPhoneListGrid" ),
        CONTACT_PHONE_LIST_GRID_PHONE( "provider_phone", "provider_phone" ),
        CONTACT_PHONE_LIST_GRID_PHONE_TYPE( "provider_phone_type", "provider_phone_type" ),
        CONTACT_PHONE_LIST_GRID_PHONE_COMMENT( "provider_phone_comment", "provider_phone_comment" ),
        CONTACT_PHONE_LIST_GRID_PRIMARY_PHONE( "provider_primary_phone", "provider_primary_phone" ),

        CONTACT_ADDRESS_LIST_GRID( "providerContactAddressListGrid" ),
        CONTACT_ADDRESS_LIST_GRID_ADDRESS1( "provider_address1", "provider_address1" ),
        CONTACT_ADDRESS_LIST_GRID_ADDRESS2( "provider_address2", "provider_address2" ),
        CONTACT_ADDRESS_LIST_GRID_CITY( "provider_city", "provider_city" ),
        CONTACT_ADDRESS_LIST_GRID_STATE( "provider_state", "provider_state" ),
        CONTACT_ADDRESS_LIST_GRID_ZIP( "provider_zip", "provider_zip" ),
        CONTACT_ADDRESS_LIST_GRID_COUNTY( "county", "county" ),
        /**
         * Its column name is the same as the one COMMENTS uses, so only the ids, which differ in
         * case and text, tell these two constants apart.
         */
        CONTACT_ADDRESS_LIST_GRID_COMMENT( "provider_comment", "provider_comment" ),
        CONTACT_ADDRESS_LIST_GRID_ADDRESS_TYPE( "provider_addr_type", "provider_addr_type" ),
        CONTACT_ADDRESS_LIST_GRID_PRIMARY_ADDR( "primary_address", "primary_address" ),

        OTHER_CONTACT_LIST_GRID( "providerOtherContactListGrid" ),
        OTHER_CONTACT_INFO_LIST_GRID_ADDRESS1( "provider_contact_address1", "provider_contact_address1" ),
        OTHER_CONTACT_INFO_LIST_GRID_ADDRESS2( "provider_contact_address2", "provider_contact_address2" ),
        OTHER_CONTACT_INFO_LIST_GRID_CITY( "provider_contact_city", "provider_contact_city" ),
        OTHER_CONTACT_INFO_LIST_GRID_STATE( "provider_contact_state", "provider_contact_state" ),
        OTHER_CONTACT_INFO_LIST_GRID_ZIP( "provider_contact_zip", "provider_contact_zip" ),
        OTHER_CONTACT_INFO_LIST_GRID_COUNTY( "provider_contact_county", "provider_contact_county" ),
        OTHER_CONTACT_INFO_LIST_GRID_EMAIL( "provider_contact_email", "provider_contact_email" ),
        OTHER_CONTACT_INFO_LIST_GRID_FIRST_NAME( "provider_contact_first_name", "provider_contact_first_name" ),
        OTHER_CONTACT_INFO_LIST_GRID_LAST_NAME( "provider_contact_last_name", "provider_contact_last_name" ),
        OTHER_CONTACT_INFO_LIST_GRID_COMMENT( "provider_contact_comment", "provider_contact_comment" ),
        OTHER_CONTACT_INFO_LIST_GRID_PRIMARY( "primary_contact", "primary_contact" ),
        OTHER_CONTACT_INFO_LIST_GRID_GENDER( "provider_contact_gender", "provider_contact_gender" ),
        OTHER_CONTACT_INFO_LIST_GRID_PREFIX( "provider_contact_salutation", "provider_contact_salutation" ),
        OTHER_CONTACT_INFO_LIST_GRID_TYPE( "provider_contact_type", "provider_contact_type" ),

        ADD_CONTACT_ADDRESS_BUTTON( "addProviderContactAddress" ),
        ADD_CONTACT_PHONE_BUTTON( "addProviderContactPhone" ),
        ADD_CONTACT_OTHER_BUTTON( "addProviderContactOther" ),

        EDIT_BUTTON( "editButton" ),
        SAVE_BUTTON( "saveButton" ),
        CANCEL_BUTTON( "cancelButton" );

        private final String id;
        private final String columnName;

        /**
         * The derived column name is built from the id before the prefix is added.
         */
        private ControlType( String id )
        {
            this( id, AbstractView.createColumnName( id ) );
        }

        ControlType( String id, String columnName )
        {
            // Only the id gets the prefix and AbstractView.capitalize. The column name is stored
            // exactly as passed.
            this.id = AUTOMATION_ID_PREFIX + AbstractView.capitalize( id );
            this.columnName = columnName;
        }

        /**
         * Returns the same prefixed value as id(). Both exist so callers can use either accessor.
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
         * Linear scan over all constants that compares the full prefixed id. A raw id such as
         * "providerId" without the prefix matches nothing. A null or unknown name also returns
         * null, so callers must check the result.
         */
        public static ControlType getByName( String name )
        {
            for ( ControlType c : values() )
            {
                if ( c.getName().equals( name ) )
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
     * Gives the view a back-reference to the presenter that drives it.
     */
    void setPresenter( ProviderProfilePresenter presenter );

    void populateFromModel( ProviderDetailsDTO providerDetailsDTO );

    void populateToModel( ProviderDetailsDTO providerDetailsDTO );

    void setEditMode( boolean isEditMode );

    void setProfile( ProviderDetailsProfileDTO profileDTO );

    ProviderDetailsProfileDTO getProfile();

    /**
     * Returns a ProviderDetailsDTO that the view itself supplies; the interface says nothing about
     * how it is kept.
     */
    ProviderDetailsDTO getLastGoodModel();

    void setEditButtonClickHandler( ProviderProfileEditButtonClickHandler clickHandler );

    void setSaveButtonClickHandler( ProviderProfileSaveButtonClickHandler clickHandler );

    void setCancelButtonClickHandler( ProviderProfileCancelButtonClickHandler clickHandler );

    void setProviderDetailsInfo( ProviderDetailsDTO info );

    ProviderContactPhoneListGrid getProviderContactPhoneListGrid();

    void setDisabledEditButton( boolean disable );

    void setAllowEditAccessForProviderProfile( boolean allowEditAccess );

    boolean isAllowEditAccessForProviderProfile();

    /**
     * Takes error texts in the same ArrayList<String> form that validate() returns, so the one
     * list can be passed straight through.
     */
    void setErrorMessages( ArrayList<String> errors );

    void populateGridsAndFields();

    ProviderContactAddressListGrid getProviderContactAddressListGrid();

    ProviderOtherContactInfoListGrid getProviderOtherContactInfoListGrid();

    /**
     * Returns a list of error message strings instead of throwing. Callers must treat the list as
     * the result.
     */
    ArrayList<String> validate();

    void clearErrorMessagePanel();

    /**
     * The add, edit and delete permissions for contacts are separate getter and setter pairs, so
     * each one has to be set on its own.
     */
    boolean getAllowAddContactForProvider();

    void setAllowAddContactForProvider(boolean allowAdd);

    boolean getAllowEditContactForProvider();

    void setAllowEditContactForProvider(boolean allowEdit);

    boolean getAllowDeleteContactForProvider();

    void setAllowDeleteContactForProvider(boolean allowDelete);
}
