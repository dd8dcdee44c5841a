/*
 * Presents a member's coverage tab. It loads the coverage profile and the member's coverage rows
 * from the cache when present, or otherwise through asynchronous member-service requests whose
 * callbacks receive this presenter. Each coverage list is split by type into a non-Other data
 * source (regular plus history) and an Other data source for the view, and the first non-Other row
 * becomes the model when none is set. Save and add read the view, stop if it is invalid, send a
 * request carrying the cached user's id, and return the view to VIEW mode. setFilters runs in the
 * constructor, and initializeTab wires handlers and data sources once.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.BenefitGroupSuggestionDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.callbacks.GetCoverageProfileAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.CreateMemberCoverageRequest;
import com.cyvaro.common.shared.service.action.GetCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberCoverageRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.MemberCoveragePresenterAddAsyncCallback;
import com.cyvaro.memberchart.client.callback.MemberCoveragePresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.MemberCoveragePresenterUpdateAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.handler.MemberCoveragAddButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCoveragAddOtherButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCoverageCancelButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCoverageEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCoverageSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCoverageSelectionChangedHandler;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;
import java.util.Date;

public class MemberCoveragePresenterImpl extends AbstractProfilePresenter<MemberCoverageView, MemberCoverageLookupDTO, MemberCoverageProfileDTO> implements MemberCoveragePresenter {

    /**
     * Returned by getAutomationIdPrefix.
     */
    public final static String                             ID_PREFIX                        = "MemberProfileCoverage";
    

    /**
     * Set only at the end of initializeTab, so any later call to it returns at once.
     */
    private boolean                                        _isInitialized                   = false;
    
    private BenefitGroupSuggestionDS                       _benefitGroupSuggestionDS;
    
    /**
     * The last coverage list received; the history, regular and Other getters filter this list on
     * every call.
     */
    private ArrayList<MemberCoverageLookupDTO>             _memberCoverageList;

    private final MemberCoverageView               _view;
    
    /**
     * Taken from the constructor's Boolean argument; a null argument throws NullPointerException
     * when it is unboxed.
     */
    private boolean renderReadOnly                  = false;

    private final String                                   _memberID;

    /**
     * Source of the member id, the member model (temporary flag, date of birth), the lock state
     * and the history button.
     */
    private final MemberTabPresenter _memberTabPresenter;
    
    /**
     * Four fixed type filters built by setFilters: Other alone, non-Other (regular plus history),
     * regular alone and history alone.
     */
    private ArrayList<MemberCoverageType>                  _memberCoverageFilterOther;
    private ArrayList<MemberCoverageType>                  _memberCoverageFilterNonOther;
    private ArrayList<MemberCoverageType>                  _memberCoverageFilterRegular;
    private ArrayList<MemberCoverageType>                  _memberCoverageFilterHistory;
    
    public MemberCoveragePresenterImpl(final EventBus eventBus, 
                                       final MemberCoverageView view, 
                                       MemberCoverageLookupDTO model, 
                                       final DataSourceFactory dataSourceFactory,
                                       SimpleFilterItem simpleFilterItem,
                                       MemberCoverageProfileDTO profile,
                                       MemberTabPresenter memberTabPresenter,
                                       Boolean renderReadOnly) {
        super(eventBus, view, model, dataSourceFactory, simpleFilterItem);
        
        // The member id is read once here and held in a final field.
        _memberID = memberTabPresenter.getMemberId();
        _memberTabPresenter = memberTabPresenter;
        // A profile passed in lets initializeTab skip both the cache lookup and the server request
        // for it.
        _profile = profile;
        this.renderReadOnly = renderReadOnly;
        
        _view = view;
        // The view gets its back-reference before the model and permission flags are pushed into
        // it.
        _view.setPresenter(this);
        
        setModel(model);
        
        // Four separate activity checks set edit and add rights for regular and for Other
        // coverage.
        _view.setUserCanEditMemberCoverage(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVED) );
        _view.setUserCanEditOtherMemberCoverage(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMOTHED) );
        _view.setUserCanAddMemberCoverage(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVADD) );
        _view.setUserCanAddOtherMemberCoverage(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMOTHADD) );
        
        // The filters must exist before any coverage list is split, so they are built at
        // construction.
        setFilters();
    }

    @Override
    public void initializeTab() {
        
        if( _isInitialized == true ) {
            return;
        }
        
        // The profile comes from the constructor argument first, then from the shared cache entry,
        // and only then from a server request.
        if( _profile == null ) {
            
            issueGetProfileRequest(_view);
 
        } else {
              
            setProfile(_profile);
        }
        
        // The cache key is per member, e.g. member id 123 gives "MEMBER_COVERAGE_PROFILE_123"; a
        // hit is cast to a list without a type check.
        if( CacheManager.getInstance().get("MEMBER_COVERAGE_PROFILE_" + getMemberId()) == null ) {
 
            issueGetMemberCoverageRequest(_view);
            
        } else {
            
            setMemberCoverageList((ArrayList<MemberCoverageLookupDTO>)CacheManager.getInstance().get("MEMBER_COVERAGE_PROFILE_" + getMemberId()) );
        }           
 
        // Wiring that, because of the guard above, happens only on the first call.
        setHandlers();
        setDataSources(); 
        setCustomLabels();
        setRequiredFields();
        setViewPermissions();
        
        _isInitialized = true;
    }
    
    @Override
    public ArrayList<ProtectedFieldDTO> getProtectedFieldList() { 
        
        // Other coverage uses its own screen type; the label and required-field lookups below use
        // the same choice.
        if( getView().isCoverageOther() == true) {
            return getProtectedFields(ScreenType.MEMBER_COVERAGE_OTHER);
        }
        
        return getProtectedFields(ScreenType.MEMBER_COVERAGE);
    }
    
    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList() { 
        
        if( getView().isCoverageOther() == true) {
            return getCustomLabelList(ScreenType.MEMBER_COVERAGE_OTHER);
        }
        
        return getCustomLabelList(ScreenType.MEMBER_COVERAGE);
    }
    
    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() { 
        
        if( getView().isCoverageOther() == true) {
            return getCustomRequiredFields(ScreenType.MEMBER_COVERAGE_OTHER);
        }
        
        return getCustomRequiredFields(ScreenType.MEMBER_COVERAGE);
    }
    
    @Override
    public void issueGetMemberCoverageRequest(final MemberCoverageView view) {
 
        // The request carries the callback's class name, and the callback receives this presenter
        // and the view.
        GetMemberCoverageProfileRequest request = new GetMemberCoverageProfileRequest(MemberCoveragePresenterProfileAsyncCallback.class.getName());
        
        request.setMemberId(_memberID);
                
        BusinessServiceFactory.getMemberBusinessService().execute(
            request, 
            new MemberCoveragePresenterProfileAsyncCallback(this, view,
                    request, true, false, BusinessServiceType.MEMBER) );   
    }
    
    @Override
    public void disableHistoryButton() {
        // The history button lives on the enclosing tab's view, so the call is passed on to it.
        _memberTabPresenter.getView().disableHistoryButton();
    }
    
    private void setFilters() {
        
        _memberCoverageFilterOther      = new ArrayList<MemberCoverageType>();
        _memberCoverageFilterOther.add(MemberCoverageType.MEMBER_COVERAGE_OTHER);
        
        _memberCoverageFilterNonOther   = new ArrayList<MemberCoverageType>();
        _memberCoverageFilterNonOther.add(MemberCoverageType.MEMBER_COVERAGE);
        // Regular and history rows share the non-Other grid, so this filter holds both types.
        _memberCoverageFilterNonOther.add(MemberCoverageType.MEMBER_COVERAGE_HISTORY);

        _memberCoverageFilterRegular    = new ArrayList<MemberCoverageType>();
        _memberCoverageFilterRegular.add(MemberCoverageType.MEMBER_COVERAGE);
        
        _memberCoverageFilterHistory    = new ArrayList<MemberCoverageType>();
        _memberCoverageFilterHistory.add(MemberCoverageType.MEMBER_COVERAGE_HISTORY);
    }
    
    private void setDataSources() {

        // A new suggestion data source is built each time this runs and is attached to the group
        // picker.
        _benefitGroupSuggestionDS   = new BenefitGroupSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus());
        
        _view.setGroupSelectItemDataSource(_benefitGroupSuggestionDS);
    }

    private void setHandlers() {
        
        //MemberCoverageSelectionChangedHandler
        _view.addRegularCoverageListGridSelectionChangedHandler(new MemberCoverageSelectionChangedHandler(_view, MemberCoverageType.MEMBER_COVERAGE) );
        // Each grid gets its own selection handler tagged with its coverage type.
        _view.addOtherCoverageListGridSelectionChangedHandler(new MemberCoverageSelectionChangedHandler(_view, MemberCoverageType.MEMBER_COVERAGE_OTHER) );
        
        
        //////////////////////////////////////////////////////////////////////////
        // Handlers for EDIT/ADD mode.       
        //////////////////////////////////////////////////////////////////////////
        
        //MemberCoverageEditButtonClickHandler
        _view.setEditButtonClickHandler(new MemberCoverageEditButtonClickHandler(_view, this));
        
        //MemberCoveragAddButtonClickHandler
        _view.setAddCoverageButtonClickHandler(new MemberCoveragAddButtonClickHandler(_view, this));
        
        //MemberCoveragAddOtherButtonClickHandler
        _view.setAddOtherCoverageButtonClickHandler(new MemberCoveragAddOtherButtonClickHandler(_view,  this));
        
        //MemberCoverageSaveButtonClickHandler
        _view.setSaveButtonClickHandler(new MemberCoverageSaveButtonClickHandler(_view, this));
        
        //MemberCoverageCancelButtonClickHandler
        _view.setCancelButtonClickHandler(new MemberCoverageCancelButtonClickHandler(_view, this));
    }
    
    private void issueGetProfileRequest(final MemberCoverageView view) {
 
        // Unlike the coverage list, this cache key does not include the member id.
        final MemberCoverageProfileDTO cacheProfile = (MemberCoverageProfileDTO)CacheManager.getInstance().get("COVERAGE_PROFILE");

        if( cacheProfile == null ) {

            // Nothing is cached here; the result goes to the callback.
            final GetCoverageProfileRequest request = new GetCoverageProfileRequest (GetCoverageProfileAsyncCallback.class.getName());

            BusinessServiceFactory.getMemberBusinessService().execute(
                request,
                new GetCoverageProfileAsyncCallback (this, getView(), request, true, false, BusinessServiceType.MEMBER) );
        }
        else {
            setProfile(cacheProfile);
        }    
    }
    
    @Override
    public void setProfile(MemberCoverageProfileDTO profile) {
        
        // Keeps the profile for getProfile and pushes it straight to the view.
        _profile = profile;
        _view.setProfile(profile);
    }
    
    @Override
    public MemberCoverageProfileDTO getProfile() {
        return _profile;
    }
    
    private void setViewPermissions() {
        
        boolean isTemporaryMember;
        
        try {
            // The member counts as temporary only when the flag equals "Y"; any exception, such as
            // from a null model or flag, is treated as not temporary.
            isTemporaryMember = _memberTabPresenter.getModel().getIdTemporary().equals("Y");
        } catch( Exception e ) {

            isTemporaryMember = false;
        }
        
        _view.setIsTemporayMember(isTemporaryMember);
    }
    
    private void setProfileForNonOtherCoverage(ArrayList<MemberCoverageLookupDTO> coverageList) {
   
        //set member coverage for non Other (Regular and History) coverage
        final ArrayList<MemberCoverageLookupDTO> regularMemberCoverageList = 
                MemberCoverageUtil.getMemberCoverageListWithFilter(coverageList, _memberCoverageFilterNonOther);
        
        // A new data source is built on each call, replacing the grid's previous rows.
        _view.setNonOtherMemberCoverageDataSource(new MemberCoverageDS(regularMemberCoverageList) );
    }
    
    private void setProfileForOtherCoverage(ArrayList<MemberCoverageLookupDTO> coverageList) {
  
        //set member coverage for Other coverage
        final ArrayList<MemberCoverageLookupDTO> otherMemberCoverageList = 
                MemberCoverageUtil.getMemberCoverageListWithFilter(coverageList, _memberCoverageFilterOther);
     
        _view.setOtherMemberCoverageDataSource(new MemberCoverageDS(otherMemberCoverageList) );
    }
    
    @Override
    public void refreshMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
        
        // Unlike setMemberCoverageList, this changes neither the model nor the form fields.
        _memberCoverageList = memberCoverageList;
        setProfileForNonOtherCoverage(_memberCoverageList);
        setProfileForOtherCoverage(_memberCoverageList);
    }
    
    @Override
    public void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
        
        _memberCoverageList = memberCoverageList;
        setProfileForNonOtherCoverage(_memberCoverageList);
        setProfileForOtherCoverage(_memberCoverageList);
        
        // The first non-Other row becomes the model only if none is set; the view is then filled
        // from the model, which stays null if no non-Other row exists.
        if( getModel() == null ) {
            setInitialModel(_memberCoverageList);
        }
        
        _view.populateFromModel(getModel());
    }
    
    @Override
    public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList() {
        return _memberCoverageList;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // Member Coverage Update Request
    /////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateMemberCoverageData() {
        
        // The view's values are read before the validity check; if the view is invalid, no request
        // is sent and the mode does not change.
        final MemberCoverageLookupDTO memberCoverage = populateModelFromView();

        if( !_view.isValid() ) {
            return;
        }
        
        // The user id comes from the cached user profile; if that entry is missing, getUserId
        // throws NullPointerException.
        final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get( "userProfile" ) ;

        final UpdateMemberCoverageRequest request = new UpdateMemberCoverageRequest();
        
        request.setCcmsId(userProfile.getUserId());
        request.setMemberCoverage(memberCoverage);

        BusinessServiceFactory.getMemberBusinessService().execute(request,
            new MemberCoveragePresenterUpdateAsyncCallback(_memberTabPresenter, _view, this) );
        
        // The view returns to VIEW mode as soon as the request is sent, without waiting for the
        // reply.
        _view.setViewMode(ViewModeType.VIEW);
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // Member Coverage Add Request
    /////////////////////////////////////////////////////////////////////////////
    @Override
    public void addMemberCoverageData() {

        // Same flow as the update path, but with a create request and the add callback.
        final MemberCoverageLookupDTO memberCoverage = populateModelFromView();
 
        if( !_view.isValid() ) {
            return;
        }

        final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get( "userProfile" ) ;

        final CreateMemberCoverageRequest request = new CreateMemberCoverageRequest();
        
        request.setCcmsId(userProfile.getUserId());
        request.setMemberCoverage(memberCoverage);

        BusinessServiceFactory.getMemberBusinessService().execute(request,
            new MemberCoveragePresenterAddAsyncCallback(_memberTabPresenter, _view, this) );
        
        _view.setViewMode(ViewModeType.VIEW);
    }
    
    @Override
    public void setMemberCoverageModel(MemberCoverageLookupDTO model) {
        
        // Stores the model first, then renders it into the view.
        setModel(model);
        
        //Render model to the view
        _view.populateFromModel(model);
    }
  
    private MemberCoverageLookupDTO populateModelFromView() {
        
        //update model from view
        final MemberCoverageLookupDTO model = _view.getModelFromView();

        return model;
    }
 
    @Override
    public void setInitialModel(ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
        
        // A null or empty list leaves the model unchanged. For a list holding one Other row and
        // one regular row, the filter keeps only the regular row, and that row becomes the model.
        if( memberCoverageList != null && memberCoverageList.size() > 0 ) {
            
            //set member coverage for non Other (Regular and History) coverage
            final ArrayList<MemberCoverageLookupDTO> memberNonOtherCoverageList = 
                    MemberCoverageUtil.getMemberCoverageListWithFilter(memberCoverageList, _memberCoverageFilterNonOther);
   
            if( memberNonOtherCoverageList.size() > 0 ) {
                setModel(memberNonOtherCoverageList.get(0));
            }
        }
    }
    
    @Override
    public ArrayList<MemberCoverageLookupDTO> getMemberCoverageHistoryList() {
        // Recomputed from the stored list on each call, so it reflects the last list received.
        return MemberCoverageUtil.getMemberCoverageListWithFilter(_memberCoverageList, _memberCoverageFilterHistory);
    }
    
    @Override
    public ArrayList<MemberCoverageLookupDTO> getMemberCoverageRegularList() {
       return MemberCoverageUtil.getMemberCoverageListWithFilter(_memberCoverageList, _memberCoverageFilterRegular);
    }    

    @Override
    public ArrayList<MemberCoverageLookupDTO> getMemberCoverageOtherList() {
       return MemberCoverageUtil.getMemberCoverageListWithFilter(_memberCoverageList, _memberCoverageFilterOther);
    }  
    
    @Override
    public Date getMemberDateOfBirth() {
        // Parses the tab model's date-of-birth string as MM/dd/yyyy.
        return CalendarUtil.getDateFromMMddyyyyDateString(_memberTabPresenter.getModel().getDateOfBirthAsString());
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
        return ID_PREFIX;
    }

    @Override
    public String getMemberId() {
        return _memberID;
    }
    
    @Override
    public boolean memberIsLockedByTheCurrentUser() {
        return _memberTabPresenter.isLockedByCurrentUser();
    }
    
    @Override
    public boolean renderReadOnly() {
        return renderReadOnly;
    }
}
