/*
 * Presenter for a member's clinical variables screen that loads one cached model per member and
 * serves every view request from it. The model comes from a single GetMemberClinicalVariables
 * call. Callers that arrive while that call is running wait in a queue and are answered together.
 * Save, delete and create calls go to the use-case service, and on success the returned lists are
 * copied into the model so later reads and searches see the server's state. Searches filter the
 * cached list on the client unless the model reports too many variables to cache, in which case
 * the search goes to the server.
 */
package com.cyvaro.memberchart.client.mvp;

import static com.cyvaro.common.client.mvp.callbacks.Callbacks.createCallbackNotifyOnError;
import static com.cyvaro.common.client.mvp.callbacks.Callbacks.createRetriableCallback;
import static com.cyvaro.common.client.service.BusinessServiceFactory.getUseCaseService;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.CreateClinicalVariableResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberClinicalVariableResponse;
import com.cyvaro.common.shared.service.action.GetMemberClinicalVariablesRequest;
import com.cyvaro.common.shared.service.action.GetMemberClinicalVariablesResponse;
import com.cyvaro.common.shared.service.action.SaveMemberClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.SaveMemberClinicalVariableResponse;
import com.cyvaro.common.shared.service.action.SearchForClinicalVariablesRequest;
import com.cyvaro.common.shared.service.action.SearchForClinicalVariablesResponse;
import com.google.gwt.core.shared.GWT;
import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

public class ClinicalVariablePresenter extends
  AbstractPresenter<ClinicalVariableView, GetMemberClinicalVariablesResponse> {

  public static final String ID_PREFIX = "MemberClinicalVariable";
  /**
   * Passed as a limit on the initial load and on creation of new variables; the model's
   * notTooManyClinicalVariablesToCache flag decides whether client-side search can rely on the
   * cached list.
   */
  private static final int LIMIT_OF_VARIABLES_FOR_CLIENT_SEARCH = 1000;
  /**
   * Callbacks waiting for the one in-flight model request; a non-empty queue means a request is
   * already pending, so new callers join it instead of starting another.
   */
  private ArrayList<ResponseCallback<GetMemberClinicalVariablesResponse>> loadModelQueue = new ArrayList<ResponseCallback<GetMemberClinicalVariablesResponse>>();
  private MemberTabPresenter memberTabPresenter = null;
  private final String memberId;
  /**
   * Memoized by getSourceIdOfMemberListItem and used as the source when createNewClinicalVariable
   * adds the new variable to the member.
   */
  private String sourceIdOfMemberItem = null;

  public ClinicalVariablePresenter(EventBus eventBus, ClinicalVariableView view, MemberTabPresenter memberTabPresenter,
    DataSourceFactory dataSourceFactory, String memberId) {

    super(eventBus, view, null, dataSourceFactory);

    this.memberTabPresenter = memberTabPresenter;
    this.memberId = memberId;
    // The view gets its presenter before layout and labels are applied, and a note is logged
    // against the member when the screen opens.
    view.setPresenter(this);
    view.layout();
    this.setCustomLabels();
    AddLogToMemberNoteEvent.fire(eventBus, memberId, "Review Clinical Variables");
  }

  @Override
  public void setCustomLabels() {
    getView().setCustomLabelList(getCustomLabelList());
  }

  @Override
  public ArrayList<EventLabelDTO> getCustomLabelList() {
    // Labels are drawn from the MEMBER_MEDICATION screen type.
    return getCustomLabelList(ScreenType.MEMBER_MEDICATION);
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
  public void destroyView() {
    getView().destroy();
  }

  @Override
  public void hideView() {
    getView().hide();

  }

  @Override
  public void showView() {
    getView().show();
  }

  public String getMemberId() {
    return memberId;
  }

  public Integer getUserId() {
    // Reads the user profile from the cache manager, so that profile must have been stored under
    // "userProfile" before this is called.
    return ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
  }

  /**
   * Returns only categories whose active code is exactly "Y"; when the cached config has no
   * consent profile the result is an empty list.
   */
  public ArrayList<ConsentCategoryLookupDTO> getActiveConsentCategories() {
    ArrayList<ConsentCategoryLookupDTO> result = new ArrayList<ConsentCategoryLookupDTO>();
    ConfigSettingsDTO config = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

    MemberConsentProfileDTO consentProfile = config.getConsentProfileDTO();
    if (null != consentProfile) {

      for (ConsentCategoryLookupDTO category : consentProfile.getConsentCategoryList()) {
        if ("Y".equals(category.getActiveCode())) {
          result.add(category);
        }
      }
    }
    return result;
  }

  public boolean isAddAllowed() {
    return (ConfigSettingsUtil.checkActivities(ActionModeType.CLINICAL_VARIABLES_ADD));
  }

  public boolean isCreateAllowed() {
    return (ConfigSettingsUtil.checkActivities(ActionModeType.CLINICAL_VARIABLES_CRT));
  }


  @SuppressWarnings({ "rawtypes", "unchecked" })
  private void loadModel(final ResponseCallback<GetMemberClinicalVariablesResponse> callback) {

    if (null == getModel()) {

      if (loadModelQueue.isEmpty()) {

        loadModelQueue.add(callback);

        GetMemberClinicalVariablesRequest request = new GetMemberClinicalVariablesRequest(getMemberId(),
          LIMIT_OF_VARIABLES_FOR_CLIENT_SEARCH);

        getUseCaseService().execute(
          request,
          createRetriableCallback(BusinessServiceType.USECASE, request,
            new ResponseCallback<GetMemberClinicalVariablesResponse>() {

            @Override
            public void onSuccess(GetMemberClinicalVariablesResponse response) {
              // The model is set before the queued callbacks run, so anything they call that goes
              // through loadModel is answered from the model rather than queued.
              setModel(response);

              for (ResponseCallback<GetMemberClinicalVariablesResponse> callbackInQueue : loadModelQueue) {
                callbackInQueue.onSuccess(response);
              }
              // Clearing after each outcome resets the queue to empty, so the next call while the
              // model is still null (for example after an error) starts a new request.
              loadModelQueue.clear();
            }

            @Override
            public void onError() {
              for (ResponseCallback<GetMemberClinicalVariablesResponse> callbackInQueue : loadModelQueue) {
                callbackInQueue.onError();
              }
              loadModelQueue.clear();
            }
          }));

      } else {
        loadModelQueue.add(callback);
      }
    } else {
      callback.onSuccess(getModel());
    }
  }


  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void loadClinicalVariableSources(final ResponseCallback<ArrayList<ClinicalVariableSourceLookupDTO>> callback) {
    GWT.log("Loading member clinical variable sources.");

    loadModel(new ResponseCallback<GetMemberClinicalVariablesResponse>() {

      @Override
    public void onSuccess(GetMemberClinicalVariablesResponse response) {
        callback.onSuccess(response.getClinicalVariableSourceList());
        getView().setClinicalVariableSourceItems(response.getClinicalVariableSourceList());
      }

      @Override
    public void onError() {
        callback.onError();
      }

    });
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void loadMemberClinicalVariables(final ResponseCallback<ArrayList<MemberClinicalVariableDTO>> callback) {
    GWT.log("Loading member clinical variables.");

    loadModel(new ResponseCallback<GetMemberClinicalVariablesResponse>() {

      @Override
    public void onSuccess(GetMemberClinicalVariablesResponse response) {
        callback.onSuccess(response.getMemberClinicalVariablesList());
        // Refreshes the view's source items on every load, not just when sources are requested
        // explicitly.
        getView().setClinicalVariableSourceItems(response.getClinicalVariableSourceList());
      }

      @Override
    public void onError() {
        callback.onError();
      }

    });

  }


  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void deleteMemberClinicalVariable(MemberClinicalVariableDTO memberClinicalVariable,
    final ResponseCallback<MemberClinicalVariableDTO> callback) {

    // Stamps the deleting user onto the DTO before it is sent; the DTO passed in is changed in
    // place.
    memberClinicalVariable.setLastUpdatedBy(((UserProfileDTO) CacheManager.getInstance().get("userProfile"))
      .getUserId());

    DeleteMemberClinicalVariableRequest request = new DeleteMemberClinicalVariableRequest(getMemberId(),
      memberClinicalVariable);
    getUseCaseService().execute(
      request,
      createCallbackNotifyOnError(request,
        new ResponseCallback<DeleteMemberClinicalVariableResponse>() {

        @Override
      public void onSuccess(DeleteMemberClinicalVariableResponse response) {
          GetMemberClinicalVariablesResponse model = getModel();
          if (null != model) {
            // The server returns the member's remaining variables, which replace the cached list;
            // if the model was never loaded nothing is cached and the next load fetches fresh
            // data.
            model.setMemberClinicalVariablesList(response.getMemberClinicalVariables());
          }

          callback.onSuccess(response.getDeletedMemberClinicalVariable());
        }

        @Override
      public void onError() {
          callback.onError();

        }
      }));


  }


  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void updateMemberClinicalVariable(MemberClinicalVariableDTO memberClinicalVariable,
    final ResponseCallback<MemberClinicalVariableDTO> callback) {

    // Same flow as delete, with the saved variable returned to the caller and the cached member
    // list replaced by the server's list.
    memberClinicalVariable.setLastUpdatedBy(getUserId());

    SaveMemberClinicalVariableRequest request = new SaveMemberClinicalVariableRequest(getMemberId(),
      memberClinicalVariable);
    getUseCaseService().execute(
      request,
      createCallbackNotifyOnError(request,
        new ResponseCallback<SaveMemberClinicalVariableResponse>() {

        @Override
      public void onSuccess(SaveMemberClinicalVariableResponse response) {
          GetMemberClinicalVariablesResponse model = getModel();
          if (null != model) {
            model.setMemberClinicalVariablesList(response.getMemberClinicalVariables());
          }

          callback.onSuccess(response.getSavedMemberClinicalVariable());
        }

        @Override
      public void onError() {
          callback.onError();

        }
      }));


  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void addMemberClinicalVariable(MemberClinicalVariableDTO memberClinicalVariable,
    final ResponseCallback<MemberClinicalVariableDTO> callback) {

    SaveMemberClinicalVariableRequest request = new SaveMemberClinicalVariableRequest(getMemberId(),
      memberClinicalVariable);
    getUseCaseService().execute(
      request,
      createCallbackNotifyOnError(request,
        new ResponseCallback<SaveMemberClinicalVariableResponse>() {

        @Override
      public void onSuccess(SaveMemberClinicalVariableResponse response) {
          GetMemberClinicalVariablesResponse model = getModel();
          if (null != model) {
            model.setMemberClinicalVariablesList(response.getMemberClinicalVariables());
          }

          callback.onSuccess(response.getSavedMemberClinicalVariable());
        }

        @Override
      public void onError() {
          callback.onError();

        }
      }));
  }


  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void createNewClinicalVariable(final ClinicalValueDTO clinicalVariable,
    final ResponseCallback<ClinicalValueDTO> callback) {

    CreateClinicalVariableRequest request = new CreateClinicalVariableRequest(clinicalVariable);
    // The limit is requested only when the model is loaded and currently cacheable, so the
    // response can carry a full list to replace the client's copy.
    if ((null != getModel()) && getModel().notTooManyClinicalVariablesToCache()) {
      request.setLimitToCacheableClinicalVariables(LIMIT_OF_VARIABLES_FOR_CLIENT_SEARCH);
    }

    getUseCaseService().execute(
   request,
   createCallbackNotifyOnError(request,
    new ResponseCallback<CreateClinicalVariableResponse>() {

     @Override
     public void onSuccess(CreateClinicalVariableResponse response) {
      getView().say("Clinical Variable - Created", "The Clinical Variable has successfully been created.");

      if (null != getModel()) {
       // Either refreshes the cached variable list or marks the model too large, which sends later
       // searches to the server.
       if (response.notTooManyClinicalVariablesToCache()) {
        getModel().setClinicalVariablesList(response.getClinicalVariables());
       } else {
        getModel().setTooManyClinicalVariablesToCache();
       }
      }

      /**
       * Automatically add the newly created clinical variable to this
       * member
       */
      ClinicalValueDTO addedVariable = (ClinicalValueDTO) response.getAddedClinicalVariable();
      // The created variable is attached to this member through the view, using the cached member
      // source id and current user.
      getView().addNewMemberClinicalVariable(addedVariable.getVariableDescription(),
        addedVariable.getClinicalVariable(), addedVariable.getVariableUnits(), getUserId(),
        sourceIdOfMemberItem);
      getView().clearClinicalVariablePicker();

      callback.onSuccess(addedVariable);
     }

     @Override
     public void onError() {
      callback.onError();
     }
    }));

  }

  /**
   * Finds the source whose id, ignoring case, is "member" or "zmember" and keeps its original
   * spelling; for example id "Member" lower-cases to "member", matches, and "Member" is stored.
   * Once found, later calls return it without reading the list; if nothing matches it stays null
   * and the next call scans again.
   */
  public String getSourceIdOfMemberListItem(ArrayList<ClinicalVariableSourceLookupDTO> sourceList) {
    if (null == sourceIdOfMemberItem) {
      for (ClinicalVariableSourceLookupDTO lookup : sourceList) {
        if ((((String) lookup.getId()).toLowerCase()).equals("member")
          || (((String) lookup.getId()).toLowerCase()).equals("zmember")) {
          sourceIdOfMemberItem = (String) lookup.getId();
          break;
        }
      }
    }
    return sourceIdOfMemberItem;
  }

  public void searchForClinicalVariables(String searchTerm,
    final ResponseCallback<ArrayList<ClinicalVariableDescSearchResult>> callback) {

    loadModel(new ResponseCallback<GetMemberClinicalVariablesResponse>() {

      @Override
    public void onSuccess(GetMemberClinicalVariablesResponse model) {
        // When the model is too large to hold every variable, the cached list is incomplete, so
        // the server is asked instead.
        if (model.tooManyClinicalVariablesToCache()) {
          searchForClinicalVariablesUsingService(searchTerm, callback); // unable
                                                                        // to
                                                                        // filter
                                                                        // based
                                                                        // on
                                                                        // client
                                                                        // model
        } else {
          callback.onSuccess(filter(searchTerm, model.getClinicalVariablesList()));
        }
      }

      @Override
     public void onError() {
        callback.onError();

      }
    });
  }


  /**
   * Filter the already loaded clinical variables based on the search term. The
   * clinical variable description is the field searched; an empty search term
   * returns the list unchanged.
   */
  protected ArrayList<ClinicalVariableDescSearchResult> filter(String searchTerm,
    ArrayList<ClinicalVariableDescSearchResult> clinicalVariables) {

    if (StringUtil.isNotEmpty(searchTerm)) {
      searchTerm = searchTerm.toLowerCase();
      ArrayList<ClinicalVariableDescSearchResult> result = new ArrayList<ClinicalVariableDescSearchResult>();

      for (ClinicalVariableDescSearchResult clinicalVariable : clinicalVariables) {
        String description = StringUtil.defaultString(clinicalVariable.getClinicalVariableDescription()).toLowerCase();
        if (description.contains(searchTerm)) {
          result.add(clinicalVariable);
        }
      }
      return result;
    } else {
      return clinicalVariables;
    }

  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private void searchForClinicalVariablesUsingService(String searchTerm,
    final ResponseCallback<ArrayList<ClinicalVariableDescSearchResult>> callback) {
    SearchForClinicalVariablesRequest request = new SearchForClinicalVariablesRequest(searchTerm);
    getUseCaseService().execute(
      request,
      createCallbackNotifyOnError(request,
        new ResponseCallback<SearchForClinicalVariablesResponse>() {

        @Override
      public void onSuccess(SearchForClinicalVariablesResponse response) {
          callback.onSuccess(response.getClinicalVariables());
        }

        @Override
      public void onError() {
          callback.onError();
        }
      }));
  }

  public boolean memberIsLockedByTheCurrentUser() {
    // Lock state is owned by the member tab presenter passed into the constructor.
    return memberTabPresenter.isLockedByCurrentUser();
  }

}
