package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsResponse;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsRequest;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter Class for Member Program Tab Page. The following class is follows the Model View Presenter
 * Design Pattern used for the Member Chart Module. 
 */
public class MemberProgramsPresenter extends AbstractPresenter<MemberProgramsView, ShowMemberProgramsResponse> {
    
    public static final String EDIT_ACTION_NAME = "EDIT";
    public static final String SHOW_DETAIL_ACTION_NAME = "SHOW_DETAIL";
    public static final String CREATE_REMINDER_ACTION_NAME = "CREATE_REMINDER";
    public static final String TRANSFER_ACTION_NAME = "TRANSFER";
    
    private MemberTabPresenter memberTabPresenter;
    private List<MapBasedDTO> memberPrograms;	
	private Boolean isReadOnly = false;
    private ArrayList<ResponseCallback<ShowMemberProgramsResponse>> loadModelCallbackQueue = new ArrayList<ResponseCallback<ShowMemberProgramsResponse>>();
	private String memberId;
    
    /**
     * Presenter constructor initializes the necessary global variables and objects and sets
     * the Member Program Tab Page. 
     * @param eventBus
     * @param dataSourceFactory
     * @param view
     * @param model
     * @param memberTabPresenter
     */
    public MemberProgramsPresenter(final EventBus eventBus, final DataSourceFactory dataSourceFactory, final MemberProgramsView view, 
    	final ShowMemberProgramsResponse model, final MemberTabPresenter memberTabPresenter){
        // memberId is read from the initial model. Reloads after setModel(null) request by this
        // id.
        super(eventBus, view, model, dataSourceFactory);
        memberId  = model.getMemberId();
        this.memberTabPresenter=memberTabPresenter;
        if (memberTabPresenter.isMemberLocked()) {
        	isReadOnly = true;
        }
        // Permissions must be set before layout(), because layout reads
        // isAllowedAddMembertoProgram once to enable or disable the Add button.
        setPermissions();
        view.setPresenter(this);
        view.layout();

		setCustomLabels();
      }
    
    @Override
    public String getAutomationIdPrefix() {
    	return "MemberPrograms";
    }
    /**
     * View Interface Overriding Methods
     */
	@Override
	public void renderView() {
        getView().render();
	}
	
	/**
     * <code>setPermissions</code> sets View Permissions
     */
    private void setPermissions() {

    	getView().setIsAllowedAddMembertoProgram(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMPROGADD));
    }

 
    /**
     * <code>performAction(String actionName, MapBasedDTO recordKeys)</code> shows
     * program member details if the Program Member Details Action Name is requested.
     * @param actionName
     * @param recordKeys
     */
    public void performAction(String actionName, MapBasedDTO recordKeys){
		String programCode = recordKeys.getFieldValueAsString("PROGRAM_CODE");
		// This local memberId comes from the row and hides the field. Every branch below uses the
		// row's value.
		String memberId = recordKeys.getFieldValueAsString("MEMBER_ID");
		Date startDate = recordKeys.getFieldValueAsDate("MEMBER_PROGRAM_START_DATE");
    	if (SHOW_DETAIL_ACTION_NAME.equals(actionName)) {
    		
			ShowProgramMemberDetailsRequest request = new ShowProgramMemberDetailsRequest();
			request.setMemberId(memberId);
			request.setProgramCode(programCode);
			// The start date is sent as an MMddyyyy string, the same format the grid's dates are
			// parsed from.
			request.setStartDate(CalendarUtil.convertDateToMMddyyyyString(startDate));
			
			BusinessServiceFactory.getUseCaseService()
				.execute(request, Callbacks.createCallbackNotifyOnError(request, new ResponseCallback<ShowProgramMemberDetailsResponse>() {
					
					@Override
					public void onSuccess(ShowProgramMemberDetailsResponse response) {
						new ProgramMemberDetailWindow(response).show();
					}
					
					@Override
					public void onError() {
						// The notify-on-error wrapper reports failures, so nothing more is done
						// here.
						;//errors are reported by the notify-on-error callback
					}
				}));
    	} else if (CREATE_REMINDER_ACTION_NAME.equals(actionName)) {
			// The first three reminder arguments are passed as null. Only the program code and
			// member id are given.
			memberTabPresenter.createNewReminderTab(null, null, null, programCode, memberId);
    	} else if(EDIT_ACTION_NAME.equals(actionName)) {
    		
    		new ProgramMemberAddEditWindow(memberId, programCode, startDate, getModel(), new ResponseCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					//passing null model causes reload from server
					setModel(null);
					getView().refreshMemberPrograms();
				}
				
				@Override
				public void onError() {
				}
			}, memberTabPresenter).show();
		}
	}

    /**
     * <code>canPerformAction(String actionName, MapBasedDTO dto)</code> returns true for Program Member
     * Details Action.
     * @param actionName
     * @param dto
     * @return true
     * @return false
     */
	public boolean canPerformAction(String actionName, MapBasedDTO dto){
    	if (SHOW_DETAIL_ACTION_NAME.equals(actionName)) {
    		return true;
    	} else if (EDIT_ACTION_NAME.equals(actionName)) {
    		// Edits are refused for every row while the member is locked (isReadOnly is set from
    		// memberTabPresenter in the constructor).
    		if (isReadOnly) {
    			return false;
    		}
    		// Days are compared as calendar dates. An end date is blocked from editing only when it
    		// is not after now and it falls on an earlier calendar date than today.
    		Date nowDay = CalendarUtil.truncateToDay(new Date());
    		Date endDate = dto.getFieldValueAsDate ("MEMBER_PROGRAM_END_DATE");
    		Date endDateDay = CalendarUtil.truncateToDay(endDate);
    		if (endDate != null && !endDateDay.equals(nowDay) && !endDate.after( new Date())) {
    			return false;
    		}
        	return true;
    	} else if (CREATE_REMINDER_ACTION_NAME.equals(actionName)) {
		return true;
	} else if (TRANSFER_ACTION_NAME.equals(actionName)) {
    		// Transfer is never offered from this tab, and any unknown action name is refused as
    		// well.
    		return false;
    	}
    	return false;
    }
	
	/**
	 * Loads the Member Program Grid for the Member Program Tab Page
	 * @param queryValues
	 * @param orderBySpecifiers
	 * @param callback
	 */
	public void loadMemberPrograms(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers, final ResponseCallback<ArrayList<MapBasedDTO>> callback) {
		loadModel(new ResponseCallback<ShowMemberProgramsResponse>() {
			
			@Override
			public void onSuccess(final ShowMemberProgramsResponse response) {
				
				// Date columns are found from the summary profile's DateFieldDTOs. The server
				// sends their values as MMddyyyy strings, and each is replaced with a Date in
				// place before the grid sees it.
				final Set<String> dateFieldNames = new HashSet<String>();
				
				// This callback only runs after loadModel has set the model, and line 209 relies
				// on that. The null check guards the field scan alone.
				if (getModel() != null) {
					for (FieldDTO<?> field : getModel().getProgramMemberSummaryProfile().getFields()) {
						if (field instanceof DateFieldDTO) {
							dateFieldNames.add( field.getName() );
						}
					}
				}

				for (MapBasedDTO dto : response.getMemberPrograms()) {
					for (String dateFieldName : dateFieldNames) {
						dto.setFieldValue(dateFieldName, CalendarUtil.getDateFromMMddyyyyDateString( dto.getFieldValueAsString( dateFieldName ) ));
					}
				}
					
				//need temp memory lists to store records
				memberPrograms = new ArrayList<>( response.getMemberPrograms() );
				getModel().setMemberPrograms( memberPrograms );

				callback.onSuccess( new ArrayList<>( response.getMemberPrograms() ) );
			}
			
			@Override
			public void onError() {
				// A failed load leaves the grid's callback uncalled, and the queue in loadModel
				// has already been cleared.
				;//do nothing
			}
		});
	}

	/**
	 * Helper method to get model from server if need to, sending only one request at a time
	 * @param callback
	 */
	private void loadModel(final ResponseCallback<ShowMemberProgramsResponse> callback) {
		// Requests are coalesced: the first caller while the model is null sends the request and
		// every later caller is queued until it returns, so at most one load is in flight. A
		// cached model answers at once.
		if (getModel() == null) {
			
			//check if there is already a request in progress, if so, queue callback and return
			if (loadModelCallbackQueue.isEmpty()) {
				loadModelCallbackQueue.add(callback);
				ShowMemberProgramsRequest request = new ShowMemberProgramsRequest();
				request.setMemberId(memberId);
				BusinessServiceFactory.getUseCaseService()
					.execute(request, Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new ResponseCallback<ShowMemberProgramsResponse>() {
						public void onSuccess(ShowMemberProgramsResponse response) {
							setModel(response);
							// Each queued callback is answered exactly once, then the queue is
							// cleared so the next null-model load starts a fresh request. Null
							// entries are skipped.
							for (ResponseCallback<ShowMemberProgramsResponse> callbackInQueue : loadModelCallbackQueue) {
								if (callbackInQueue != null) {
									callbackInQueue.onSuccess(response);
								}
							}
							loadModelCallbackQueue.clear();
						}
	
						// On failure every waiter gets onError and the queue is emptied, so a
						// later load sends a new request instead of waiting forever.
						public void onError() {
							for (ResponseCallback<ShowMemberProgramsResponse> callbackInQueue : loadModelCallbackQueue) {
								if (callbackInQueue != null) {
									callbackInQueue.onError();
								}
							}
							loadModelCallbackQueue.clear();
						}
					}));
			}
			else {
				loadModelCallbackQueue.add(callback);
			}
		}
		else {
			if (callback != null) {
				callback.onSuccess(getModel());
			}
		}
	}

    /**
     * <code>addMemberToProgram()</code> displays the Program Add/Edit Window Page for the Member Program Tab Page
     */
	public void addMemberToProgram() {
		
		//sets model's member programs list to local variable
		getModel().setMemberPrograms( memberPrograms );
		
		NavigationAuditHelper.logNavigationAudit(memberId, "Opened " + TerminologyHelper.adjustForTerminology("Add Member Program"));
		new ProgramMemberAddEditWindow(memberId, getModel(), new ResponseCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
				//passing null model causes reload from server
				setModel(null);
				getView().refreshMemberPrograms();
			}
			
			@Override
			public void onError() {
			}
		}, memberTabPresenter).show();
	}
	
	/**
     * <code>loadRecords(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers,ResponseCallback<ArrayList<MapBasedDTO>> callback)</code>
     * loads the records of the Member Program Grid for the Member Program Tab Page.
     * @param queryValues
     * @param orderBySpecifiers
     * @param callback
     */
    public void loadRecords(final MapBasedDTO queryValues, final List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers, final ResponseCallback<ArrayList<MapBasedDTO>> callback) {
    		loadMemberPrograms(queryValues, orderBySpecifiers, callback);
    }

	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {

		return getCustomLabelList(ScreenType.MEMBER_PROGRAM);
	
	}

	public List<MapBasedDTO> getMemberPrograms() {
	    return memberPrograms;
	}

}
