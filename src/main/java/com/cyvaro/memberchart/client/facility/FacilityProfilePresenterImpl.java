/*
 * Drives the facility profile screen: each constructor passes the facility model to the base
 * presenter, binds itself to the view, pushes four activity permissions to the view, then lays out
 * the view and fills it from the model. Edit, save and cancel button handlers are attached only
 * when the edit-profile permission is granted, so permissions must be set before the view is
 * initialized. The label, required-field and protected-field getters each look up configuration by
 * a ScreenType, and the remaining methods hand show, hide, render and destroy to the view. The
 * profile DTO sits in a static field, so every instance shares it.
 */
package com.cyvaro.memberchart.client.facility;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.FacilityProfileCancelButtonClickHandler;
import com.cyvaro.common.client.mvp.FacilityProfileEditButtonClickHandler;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.FacilityProfileSaveButtonClickHandler;
import com.cyvaro.common.client.mvp.FacilityProfileView;
import com.cyvaro.common.client.mvp.FacilityTabPresenter;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

/**
 * <p>
 * Presenter for displaying a <code>FacilityDetailsDTO</code> in the facility profile view,
 * together with its profileDTO.
 * </p>
 */
public class FacilityProfilePresenterImpl extends AbstractPresenter<FacilityProfileView, FacilityDetailsDTO>
        implements FacilityProfilePresenter {

    /**
     * Returned by getAutomationIdPrefix as the prefix for automation ids on this screen.
     */
    public static final String ID_PREFIX = "facilityProfile";

    /**
     * Static, so a profile set through any instance replaces the one every other instance sees;
     * the first constructor never sets it, so getProfile returns whatever was last stored, or null
     * if nothing was.
     */
    private static FacilityDetailsProfileDTO profileDTO;

    /**
     * Construct this presenter passing in its event bus, view type, and the presenter.
     * Set this presenter onto the view and populate it.
     */
    public FacilityProfilePresenterImpl(
            EventBus eventBus, FacilityProfileView view, FacilityDetailsDTO model, FacilityTabPresenter presenter) {
        super(eventBus, view, model, null, null);
        view.setPresenter(this);
        // Permissions must reach the view before initializeView, which reads the edit-profile flag
        // to decide whether to attach the button handlers.
        setPermissionsToView();
        initializeView();
    }

    /**
     * Construct this presenter passing in its event bus, view type, and the presenter.
     * Set this presenter onto the view and populate it.
     * Constructor method to enable the creation of the presenter, populated with a profileDto object.
     */
    public FacilityProfilePresenterImpl(EventBus eventBus, FacilityProfileView view, FacilityDetailsDTO model,
                                        FacilityTabPresenter presenter, FacilityDetailsProfileDTO profileDTO) {
        super(eventBus, view, model, null, null);
        // Stores the shared profile and hands it to the view before layout and population run in
        // initializeView.
        setProfile(profileDTO);
        view.setPresenter(this);
        setPermissionsToView();
        initializeView();
    }

    private void initializeView() {
        getView().layout();
        getView().populateFromModel(getModel());
        // Without the edit permission the edit, save and cancel buttons get no handlers from this
        // presenter.
        if (getView().isAllowEditFacilityProfile()) {
            setHandlers();
        }
        setCustomLabels();
        setRequiredFields();
    }

    private void setPermissionsToView() {
        // Each flag comes from ConfigSettingsUtil.checkActivities for one activity abbreviation:
        // profile edit, then contact edit, add and delete.
        getView().setAllowEditFacilityProfile(
                ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.FACILED));
        getView().setAllowEditContactForFacility(
                ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.FACCONTED));
        getView().setAllowAddContactForFacility(
                ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.FACCONTADD));
        getView().setAllowDeleteContactForFacility(
                ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.FACCONTDEL));
    }

    private void setHandlers() {
        //set edit button click handler
        getView().setEditButtonClickHandler(new FacilityProfileEditButtonClickHandler(getView(), this));
        //set save button click handler
        getView().setSaveButtonClickHandler(new FacilityProfileSaveButtonClickHandler(getView(), this));
        //set cancel button click handler
        getView().setCancelButtonClickHandler(new FacilityProfileCancelButtonClickHandler(getView(), this));
    }


    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList() {
        return getCustomLabelList(ScreenType.FACILITY);
    }

    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        ArrayList<RequiredFieldDTO> result = getCustomRequiredFields(ScreenType.FACILITY);
        return result;
    }

    /**
     * Protected fields are looked up per screen type: the main facility screen here, and its risk
     * group, phone, address and other-contact sections in the getters below.
     */
    @Override
    public ArrayList<ProtectedFieldDTO> getProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.FACILITY);

        return result;
    }

    @Override
    public ArrayList<ProtectedFieldDTO> getFacilityRiskGroupProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.FACILITY_RISK_GROUP);

        return result;
    }

    @Override
    public ArrayList<ProtectedFieldDTO> getFacilityPhoneProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.FACILITY_PHONE);

        return result;
    }

    @Override
    public ArrayList<ProtectedFieldDTO> getFacilityAddressProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.FACILITY_ADDRESS);

        return result;
    }

    @Override
    public ArrayList<ProtectedFieldDTO> getFacilityOtherContactProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.FACILITY_OTHER_CONTACT);
        return result;
    }

    @Override
    public void setProfile(FacilityDetailsProfileDTO profileDTO) {
        // Writes the static field shared by all instances, then passes the same object to this
        // instance's view.
        FacilityProfilePresenterImpl.profileDTO = profileDTO;
        getView().setProfile(profileDTO);

    }

    @Override
    public FacilityDetailsProfileDTO getProfile() {
        return profileDTO;
    }


    @Override
    public void showView() {
        getView().show();
    }

    @Override
    public void destroyView() {
        getView().destroy();
    }

    @Override
    public void hideView() {
        getView().hide();
    }

    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

    @Override
    public void renderView() {
        getView().render();
    }

    /**
     * Read from the model given at construction.
     */
    @Override
    public String getFacilityId() {
        return getModel().getFacilityId();
    }

}
