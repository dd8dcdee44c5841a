/*
 * Presents the provider profile screen, holding a ProviderDetailsDTO model and a profile DTO. The
 * constructor wires everything in a fixed order: store the profile and hand it to the view, give
 * the view this presenter, push the four permission flags, then lay out and fill the view, attach
 * button handlers, custom labels and required fields. The list getters each ask the superclass for
 * the protected fields, required fields or custom labels of one ScreenType. The show, hide, render
 * and destroy methods pass straight to the view.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ProviderProfilePresenterImpl extends AbstractPresenter<ProviderProfileView, ProviderDetailsDTO> 
																																																					implements
																																																					ProviderProfilePresenter {
    
    public static final String ID_PREFIX = "providerProfile";
    
    /**
     * Static, so it is shared by every instance: the most recent setProfile from any presenter is
     * what getProfile returns on all of them.
     */
    private static ProviderDetailsProfileDTO profileDTO = null;

    /**
     * Presenter added to display Provider Profile Details
     * 
     * @param eventBus  EventBus
     * @param view ProviderProfileView
     * @param model  ProviderDetailsDTO
     * @param providerTabPresenter ProviderTabPresenter
     * @param pProfileDTO ProviderDetailsProfileDTO
     */
    public ProviderProfilePresenterImpl(final EventBus eventBus, final ProviderProfileView view, final ProviderDetailsDTO model,
                                        @SuppressWarnings("unused") final ProviderTabPresenter providerTabPresenter,
                                        final ProviderDetailsProfileDTO pProfileDTO) {
        super(eventBus, view, model, null, null);
        //Store the profile and pass it to the view
        setProfile(pProfileDTO);

        // Done before initializeView so the view already has its presenter when layout and
        // populateFromModel run.
        view.setPresenter(this);
        // Permissions must be pushed before initializeView, because setHandlers reads
        // isAllowEditAccessForProviderProfile from the view to decide whether to add any handlers.
        setPermissionsToView();
        initializeView();
    }

    /**
     * Initialize the view fields
     */
    private void initializeView() {
        getView().layout();
        getView().populateFromModel(getModel());
        setHandlers();
        setCustomLabels();
        setRequiredFields();
    }

    private void setPermissionsToView() {
        // Each flag is the result of checkActivities for one ActivityAbbreviationType, passed to
        // the matching view setter.
        getView().setAllowEditAccessForProviderProfile(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.PRVED));
        getView().setAllowEditContactForProvider(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.PRVCONTED));
        getView().setAllowAddContactForProvider(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.PRVCONTADD));
        getView().setAllowDeleteContactForProvider(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.PRVCONTDEL));
    }

    private void setHandlers() {
        // Without edit access this presenter registers no Edit, Save or Cancel handler with the
        // view.
        if (getView().isAllowEditAccessForProviderProfile()) {
            getView().setEditButtonClickHandler(new ProviderProfileEditButtonClickHandler(getView()));
            // The save handler also needs this presenter, which it hands to ProviderPersister
            // along with the view.
            getView().setSaveButtonClickHandler(new ProviderProfileSaveButtonClickHandler(getView(), this));
            getView().setCancelButtonClickHandler(new ProviderProfileCancelButtonClickHandler(getView()));
        }
    }
    
    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList(){
    	return getCustomLabelList(ScreenType.PROVIDER);
    }
    
    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        final ArrayList<RequiredFieldDTO> result = getCustomRequiredFields(ScreenType.PROVIDER);
        return result;
    }
    
    @Override
    public ArrayList<ProtectedFieldDTO> getProtectedFieldList() {
        // Protected fields for the main provider screen; the four getters below do the same for
        // the risk group, phone, address and other contact screen types.
        final ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.PROVIDER);
        return result;
    }
    
    @Override
    public ArrayList<ProtectedFieldDTO> getProviderRiskGroupProtectedFieldList() {
        final ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.PROVIDER_RISK_GROUP);
        return result;
    }
    
    @Override
    public ArrayList<ProtectedFieldDTO> getProviderPhoneProtectedFieldList() {
        final ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.PROVIDER_PHONE);
        return result;
    }
    
    @Override
    public ArrayList<ProtectedFieldDTO> getProviderAddressProtectedFieldList() {
        final ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.PROVIDER_ADDRESS);
        return result;
    }
    
    @Override
    public ArrayList<ProtectedFieldDTO> getProviderOtherContactProtectedFieldList() {
        final ArrayList<ProtectedFieldDTO> result = getProtectedFields(ScreenType.PROVIDER_OTHER_CONTACT);
        return result;
    }
    
    @Override
    public void setProfile(final ProviderDetailsProfileDTO pProfileDTO) {
        // Writes the shared static field first, then forwards the same DTO to the view.
        ProviderProfilePresenterImpl.profileDTO = pProfileDTO;
        getView().setProfile(pProfileDTO);
    }
    
    @Override
    public ProviderDetailsProfileDTO getProfile() {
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

	@Override
	public String getProviderId() {
		return getModel().getProviderId();
	}

}
