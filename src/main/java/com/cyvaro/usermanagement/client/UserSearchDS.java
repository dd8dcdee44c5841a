package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.SearchUsersRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

/**
   *
   *   - This class is used to define the data source for displaying the data
   *     For the Search User, there is primarys used here, and required detatils shown
   *     
   */
public final class  UserSearchDS extends GwtRpcDataSource  {

    // ---- Attributes -------------------------------------------------------------------------------------------------
    public static final String      DS_TYPE = "UserSearch";
    
    private AdminBusinessServiceAsync adminBusinessService = null;
    private EventBus                  eventBus             = null;

    // ---- Constructor ------------------------------------------------------------------------------------------------

    /**
     *
     *   - This method is used to inject the dataService and the eventBus variables
     *     The datasource is then set up with field names.
     */
    public UserSearchDS(final AdminBusinessServiceAsync dataService, final EventBus eventBus)
    {
        adminBusinessService = dataService;
        this.eventBus        = eventBus;

        // Lets the grid sort by more than one column; each sort key goes through the order-by
        // mapper in executeFetch.
        setCanMultiSort(true);

        // The user id is the primary key and is read only, so the grid tells rows apart by id and
        // never sends it back as an edit.
        DataSourceIntegerField pkField 		    = new DataSourceIntegerField(UserSearchRecord.USER_ID, "User Id");
        pkField.setPrimaryKey(true);
        pkField.setCanEdit(false);
        
        DataSourceTextField nameField 		    = new DataSourceTextField(UserSearchRecord.USER_NAME, "Name");
        nameField.setCanEdit(false);
        
        DataSourceTextField activeField         = new DataSourceTextField(UserSearchRecord.ACTIVE, "Active");
        activeField.setCanEdit(false);

        // The field order here (name, id, active) is the data source order; the columns the
        // portlet shows are set separately by UsersPortlet.
        setFields(new DataSourceField[] {
        		nameField, pkField, activeField
             });
    }

    // ---- Abstract GwtRpcDataSource Implementations --------------------------------------------------------------------
    
    /*
    *   - The sortBy parameter is used to order the results.
    *     Nothing is fetched while no user profile is cached.
    */

    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException
    {
        // The fetch depends on a user profile cached under "userProfile"; when none is cached
        // nothing is sent and the response is never completed.
        Object obj = CacheManager.getInstance().get("userProfile");
        if ( obj != null) {
            // Note: The search params are passed as Filter objects.
            final ArrayList<Filter>                      criterionArray    = getCriterionArray(request.getCriteria());
            // Get URL sort by param
            final String                                 fullSortString    = request.getAttributeAsString("sortBy");
            // Get the paging setup
            final int                                    startRow          = getStartRow(request);
            // Start and end rows come from the grid's paging request and go to the server
            // unchanged, so each call fetches only one page.
            final int                                    endRow            = getEndRow(request);
             GwtLogger.debug("UserSearchDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow + 
                            " sort: [" + fullSortString + "], criteria: [" + criterionArray + "]");
            //
            // Setup map
            //
            final SortByToOrderByMapper<UserSearchCriteria.UserSearchField>
                orderByMapper = new SortByToOrderByMapper<UserSearchCriteria.UserSearchField>() {
                    // Each grid sort field name is mapped to a server search field through
                    // getSearchFieldByRecordField.
                    @Override
                    public UserSearchCriteria.UserSearchField matchToSearchField(String recordField) {
                        return getSearchFieldByRecordField(recordField);
                    }
                };
            //
            // Setup request, to map a search fiels to the criteria value, and criteria operator
            //
            final SearchUsersRequest  gwtRpcRequest =
                new SearchUsersRequest(startRow, endRow, criterionArray, orderByMapper.map(request.getSortBy()),
                    UserSearchAsyncCallback.class.getName()
                );
            //
            // Set details regarding ccmsID
            //
            gwtRpcRequest.setCcmsId(((UserProfile)obj).getUserId().toString());
            // The callback gets the response, start row and request id so the asynchronous result
            // can be matched to this fetch; the cached profile's user id is set as the ccms id
            // before sending.
            adminBusinessService.execute(
                gwtRpcRequest,
                new UserSearchAsyncCallback(response, startRow, requestId, DS_TYPE, this, gwtRpcRequest, true, false, BusinessServiceType.ADMIN)
            );
        }
    }
    
    //
    // Used to get the search field name, and put it into a value to be used by FE
    //
    private UserSearchCriteria.UserSearchField getSearchFieldByRecordField(String recordField)
    {
        // Maps record attribute names to server search fields; the user id column sorts by
        // CCMS_ID.
        if (UserSearchRecord.USER_ID.equals(recordField))
        {
            return UserSearchCriteria.UserSearchField.CCMS_ID;
        }
        if (UserSearchRecord.USER_NAME.equals(recordField))
        {
            return UserSearchCriteria.UserSearchField.NAME;
        }
        if (UserSearchRecord.ACTIVE.equals(recordField))
        {
            return UserSearchCriteria.UserSearchField.ACTIVE_FLAG;
        }
        // Any other field name gives null, so the order-by mapper receives no search field for it.
        return null;
    }

    /**
     * Add, remove and update are not supported by this data source; they only write a debug log
     * line.
     */
    @Override
    protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException
    {
    	 GwtLogger.debug("UserSearchDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException
    {
    	 GwtLogger.debug("UserSearchDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException
    {
    	 GwtLogger.debug("UserSearchDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    // ---- Bean Properties --------------------------------------------------------------------------------------------

    public AdminBusinessServiceAsync getDataService()
    {
        return adminBusinessService;
    }

    @Override
    protected EventBus getEventBus()
    {
        return eventBus;
    }

    /**
     * Replaces the service used by later fetches; a fetch already sent keeps the service it was
     * called on.
     */
    public void setDataService(final AdminBusinessServiceAsync dataService)
    {
        adminBusinessService = dataService;
    }
}
