/*
 * Drives the member demographics profile screen: the constructor reads the member id from the tab
 * presenter, passes activity-based permissions to the view, registers itself, and then either uses
 * a cached profile and an existing model or sends a profile request to the member business
 * service. Each setProfile call stores the profile, lays out the view and runs initializeView,
 * which wires handlers and data sources, applies labels and required fields, fetches phone rows
 * and fills the view from the model. Saving copies the view's values into the model and sends a
 * save request whose callback receives the tab presenter, this presenter and the view. Filling the
 * view also compares primary nurse ids and fires a header refresh event when they differ.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.RiskGroupSuggestionDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.mvp.callbacks.MemberDemographicsPresenterProfileAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileRequest;
import com.cyvaro.common.shared.service.action.SaveMemberDemographicsDataRequest;
import com.cyvaro.memberchart.client.callback.SaveMemberDemographicsPresenterAsyncCallback;
import com.cyvaro.memberchart.client.handler.MemberProfileCancelButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberProfileEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberProfileSaveButtonClickHandler;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrimaryNurseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

/** MemberProfilePresenter - Handles the presentation logic for viewing the member demographics data.
 *
 */
public class MemberProfilePresenterImpl extends AbstractProfilePresenter<MemberProfileView, MemberDemographicsDTO, MemberDemographicsProfileDTO>
                                                            implements MemberProfilePresenter
{
    public static final String ID_PREFIX = "MemberProfile";

    /**
     * Tab presenter that owns the history button and the lock state; both are reached through it
     * rather than through this presenter's own view.
     */
    private final MemberTabPresenter _memberTabPresenter;
    /**
     * Read once from the tab presenter at construction, then used for the profile request and for
     * the header refresh event.
     */
    private final String memberId;

    /**
     * Replaced with a new instance on every initializeView run.
     */
    private RiskGroupSuggestionDS _riskGroupSuggestionDS;

    public MemberProfilePresenterImpl(EventBus eventbus,
                                      MemberProfileView view,
                                      MemberDemographicsDTO model,
                                      DataSourceFactory dataSourceFactory,
                                      SimpleFilterItem filter,
                                      MemberDemographicsProfileDTO profile,
                                      MemberTabPresenter memberTabPresenter)
    {
         super(eventbus, view,model,dataSourceFactory,filter);

        _memberTabPresenter =  memberTabPresenter;
        // The tab presenter is assigned first because memberId is read from it, so a null tab
        // presenter fails here.
        memberId = _memberTabPresenter.getMemberId();

        // Contact list and demographics permissions come from the user's activities
        view.setUserCanAddContact(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCONTADD));
        view.setUserCanDeleteContact(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCONTDEL));
        view.setUserCanEditContact(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCONTED));
        // All permission flags are set before issueGetProfileRequest, because when both profile
        // and model are already present setProfile runs synchronously inside this constructor, and
        // setHandlers then reads isAllowMemDemEd.
        view.setAllowMemDemEd(ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_MEMDEMED));
        view.setAllowMemOptOut(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMOPTOUT));

        // Registered before the profile request so the view already has its presenter if
        // initializeView runs immediately.
        view.setPresenter(this);

         UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
         // With both the cached profile and the model present this reaches setProfile at once; in
         // every other case the view is set up later, from the async callback.
         issueGetProfileRequest(userProfile);

    }

    /**
     * Runs on every setProfile call, so each repeat adds another history click handler to the tab
     * view and builds a new risk group data source. Filling from the model comes last, after
     * handlers, data sources, labels and required fields are in place.
     */
    private void initializeView() {

        setHandlers();
        setValidators();

        setDataSources();
        setCustomLabels();
        setRequiredFields();
        setPhoneData();

        populateViewFromModel(getModel());
    }

    /**
     * The custom labels, required fields and protected fields are all looked up by the base class
     * for the MEMBER_PROFILE screen type.
     */
    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList() {
        return super.getCustomLabelList(ScreenType.MEMBER_PROFILE);
    }

    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        ArrayList<RequiredFieldDTO> result = super.getCustomRequiredFields(ScreenType.MEMBER_PROFILE);
        return result;

    }

    @Override
    public ArrayList<ProtectedFieldDTO> getProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = super.getProtectedFields(ScreenType.MEMBER_PROFILE);
        return result;
    }


    /**
     * The history button lives on the tab presenter's view, so both enable and disable are
     * forwarded there.
     */
    @Override
    public void enableHistoryButton() {
        _memberTabPresenter.getView().enableHistoryButton();
    }

    @Override
    public void disableHistoryButton() {
        _memberTabPresenter.getView().disableHistoryButton();
    }

    private void setPhoneData() {
        // The view may return null for this grid; the fetch is skipped in that case.
        if (getView().getMemberContactPhoneListGrid() != null) {
            getView().getMemberContactPhoneListGrid().fetchData();
        }
    }

    private void setDataSources() {
        // Built from the admin business service and the event bus, then handed to the view's risk
        // group select item.
        _riskGroupSuggestionDS = new RiskGroupSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus());

        getView().setGroupSelectItemDataSource(_riskGroupSuggestionDS);
    }

    private void setHandlers() {
        // The history handler is registered whatever the permissions are; edit, save and cancel
        // handlers are attached only when the view was told edit is allowed.
        _memberTabPresenter.getView().addHistoryButtonClickHandler(new MemberHistoryClickHandler(this));

        if (getView().isAllowMemDemEd()) {
            getView().setEditButtonClickHandler(new MemberProfileEditButtonClickHandler(getView(), this));
            getView().setSaveButtonClickHandler(new MemberProfileSaveButtonClickHandler(getView(), this));
            getView().setCancelButtonClickHandler(new MemberProfileCancelButtonClickHandler(getView(), this));
        }

    }

    private void setValidators() {

    }
    
    private void issueGetProfileRequest(UserProfileDTO userProfile) {


        // Four cases arise from whether the profile is cached and whether the model is set.
        // All but the last (both present) require a profile request.
        MemberDemographicsProfileDTO memberProfile = (MemberDemographicsProfileDTO)CacheManager.getInstance().get("memberProfile");
        MemberDemographicsDTO memberDemographicsDTO = super.getModel();

        GetMemberDemographicsProfileRequest request = null;
        boolean makeDemographicsProfileCall = false;

        // Cached profile missing and no model: ask for both, keyed by member id.
        if (memberProfile == null && memberDemographicsDTO == null) {

            {
                request = new GetMemberDemographicsProfileRequest(MemberDemographicsPresenterProfileAsyncCallback.class.getName());
                request.setGetProfile(true);
                request.setMemberId(memberId);

                makeDemographicsProfileCall = true;
            }
        } else if (memberProfile != null && memberDemographicsDTO == null) {

                request = new GetMemberDemographicsProfileRequest(MemberDemographicsPresenterProfileAsyncCallback.class.getName());
                request.setGetProfile(false);
                request.setMemberId(memberId);

                makeDemographicsProfileCall = true;

        } else if (memberProfile == null && memberDemographicsDTO != null) {

            {
                request = new GetMemberDemographicsProfileRequest(MemberDemographicsPresenterProfileAsyncCallback.class.getName());
                request.setGetProfile(true);

                makeDemographicsProfileCall = true;
            }
        } else {
            // Both present: no server call, the cached profile is applied directly.
            setProfile(memberProfile);
        }

        // request is non-null exactly when this flag is true, so execute is never given a null
        // request.
        if (makeDemographicsProfileCall) {
            BusinessServiceFactory.getMemberBusinessService().execute(
                    request,
                    new MemberDemographicsPresenterProfileAsyncCallback(this, request, true, false, BusinessServiceType.MEMBER)
            );
        }
    }

    @Override
    public void setProfile(MemberDemographicsProfileDTO profile) {
        // Stored before anything else because findPrimaryNurseName reads _profile while
        // initializeView fills the view.
        _profile = profile;

        getView().setProfile(profile);
        // Layout runs after the view gets the profile and before initializeView wires and fills
        // it.
        getView().layout();

        initializeView();
    }

    @Override
    public MemberDemographicsProfileDTO getProfile() {
        return _profile;
    }

    @Override
    public void setMemberDemographicsModel(MemberDemographicsDTO model) {

        setModel(model);
    }


    @Override
    public void populateViewFromModel() {

        populateViewFromModel(getModel());

    }

    /**
     * The nurse check runs before the view is refilled, comparing the view's recorded previous
     * nurse id with the model's current one.
     */
    private void populateViewFromModel(MemberDemographicsDTO model) {

        checkIfPrimaryNurseHasChanged();

        getView().populateFromModel(model);
    }

    private void checkIfPrimaryNurseHasChanged() {
        // Example: previous id 12 and model id 15 fires a refresh with nurse 15's name; a null
        // previous id never fires; previous 12 and a null model id fires with an empty name.
        if ((getView().getPreviousPrimaryNurseCcmsId() != null) && (!getView().getPreviousPrimaryNurseCcmsId().equals(getModel().getPrimaryNurseCcmsId()))) {
            // The primary nurse has changed, update the header
            String newPrimaryNurseName = findPrimaryNurseName(getModel().getPrimaryNurseCcmsId());
            // The event carries the member id, the header field key and the new nurse name.
            MemberHeaderRefreshEvent.fire(getEventBus(), memberId, "AXIS.careManager", newPrimaryNurseName);
        }
    }

    /**
     * Linear search of the profile's nurse list. Returns the first matching description, or an
     * empty string when the id is null, the list is null or no entry matches (e.g. id 15 against a
     * list holding 3 and 7 gives "").
     */
    private String findPrimaryNurseName(Integer nurseId) {
        if (nurseId != null && _profile.getPrimaryNurseList() != null) {

            ArrayList<PrimaryNurseLookupDTO> primaryNurseList = _profile.getPrimaryNurseList();

            for (PrimaryNurseLookupDTO primaryNurse : primaryNurseList) {
                // Compared with equals on boxed Integers, so matching is by value, not by
                // reference.
                if (((Integer) primaryNurse.getId()).equals(nurseId)) {
                    return primaryNurse.getDescription();
                }
            }
        }
        return "";
    }


    /**
     * Writes the view's values into the existing model object and returns that same object, so the
     * model holds the edited values even if the later save fails.
     */
    private MemberDemographicsDTO populateModelFromView() {

        MemberDemographicsDTO memberDemographicsDTO = getModel();

        getView().populateToModel(memberDemographicsDTO);

        return memberDemographicsDTO;

    }

    @Override
    public boolean validate() {

        boolean isValid = false;

        ArrayList<String> invalidList = getView().validate();

        // A null or empty message list counts as valid; any single message makes the form invalid.
        if (invalidList == null || invalidList.isEmpty()) {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void saveDemographicData() {

        MemberDemographicsDTO demographicsDTO = populateModelFromView();
        UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get("userProfile");

        SaveMemberDemographicsDataRequest request = new SaveMemberDemographicsDataRequest();
        request.setCcmsId(userProfile.getUserId());
        request.setDemographicsDTO(demographicsDTO);

        BusinessServiceFactory.getMemberBusinessService()
                .execute(request, new SaveMemberDemographicsPresenterAsyncCallback(getMemberTabPresenter(), this, getView()));



    }

    @Override
    public void destroyView() {

    }

    @Override
    public void hideView() {

    }

    @Override
    public void showView() {

    }

    @Override
    public void renderView() {

    }

    @Override
    public String getAutomationIdPrefix() {
        return "memberProfile";
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public MemberTabPresenter getMemberTabPresenter() {
        return _memberTabPresenter;
    }

    @Override
    public boolean memberIsLockedByTheCurrentUser() {
        return _memberTabPresenter.isLockedByCurrentUser();
    }
}
