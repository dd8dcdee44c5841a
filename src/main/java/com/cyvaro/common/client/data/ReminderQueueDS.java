/*
 * Serves a read-only reminder list grid by forwarding each fetch to the reminder business service
 * over RPC. The constructor declares ten non-editable fields, with a hidden text primary key.
 * executeFetch turns the grid's criteria into Filter objects and maps the displayed reminder type
 * back to its original string. It maps sort fields to search types and adds the user id and
 * security data from the cached user profile, plus the list type. The pending response then goes
 * to a ReminderQueueAsyncCallback, so filling it is left to that callback. Add, remove and update
 * only write a debug line.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.ReminderQueueAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ReminderBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetRemindersForUserRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ReminderSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * Provides access to Reminderqueue data.
 */
public class ReminderQueueDS
    extends GwtRpcDataSource
{
    /**
     * Held only so getEventBus can return it.
     */
    private EventBus _eventBus = null;
    /**
     * Receives every fetch request; set once in the constructor.
     */
    private ReminderBusinessServiceAsync _reminderBusinessService = null;
    /**
     * Type tag handed to the callback with each fetch.
     */
    public static final String DS_TYPE = "ReminderQueue";
    /**
     * Which reminder list the server should return; copied onto every fetch request.
     */
    private ReminderListType _reminderListType;

    /**
     * Creates a new reminder queue data source.
     *
     * @param dataService       data service to use.
     * @param eventBus          Event bus to use for issuing events.
     * @param reminderListType  Which list to retrieve
     */
    public ReminderQueueDS(ReminderBusinessServiceAsync dataService,
                           EventBus eventBus,
                           ReminderListType reminderListType)
    {
        super();

        _eventBus = eventBus;
        _reminderBusinessService = dataService;
        _reminderListType = reminderListType;

        // These field names are the record attribute names that filters and sorting use, and
        // getSearchFieldByRecordField must match them exactly. The key is hidden so rows can be
        // identified without showing an ID column.
        DataSourceField primaryKeyField = new DataSourceField("myWorkRemindersPrimaryKey", FieldType.TEXT, "ID");
        primaryKeyField.setCanEdit(false);
        primaryKeyField.setPrimaryKey(true);
        primaryKeyField.setHidden(true);

        DataSourceField dueDateField = new DataSourceField("myWorkRemindersDueDate", FieldType.DATE, "Due Date");
        dueDateField.setCanEdit(false);

        DataSourceField priorityField = new DataSourceField("myWorkRemindersPriority", FieldType.TEXT, "Priority");
        priorityField.setCanEdit(false);

        DataSourceField memberField = new DataSourceField("myWorkRemindersMemberName", FieldType.TEXT, "Member");
        memberField.setCanEdit(false);

        DataSourceField typeField = new DataSourceField("myWorkRemindersType", FieldType.TEXT, "Type");
        typeField.setCanEdit(false);

        DataSourceField subjectField = new DataSourceField("myWorkRemindersSubject", FieldType.TEXT, "Subject");
        subjectField.setCanEdit(false);

        // No case in getSearchFieldByRecordField matches this name or the actions field's name, so
        // sorting by either maps to null there.
        DataSourceField assignedField = new DataSourceField("myWorkAssignedTo", FieldType.TEXT, "User Name");
        assignedField.setCanEdit(false);

        DataSourceField providerField = new DataSourceField("myWorkRemindersProviderName", FieldType.TEXT, "Provider");
        providerField.setCanEdit(false);

        DataSourceField facilityField = new DataSourceField("myWorkRemindersFacilityName", FieldType.TEXT, "Facility");
        facilityField.setCanEdit(false);
        
        DataSourceField actionsField = new DataSourceField("myWorkRemindersActions", FieldType.TEXT, "Actions");
        actionsField.setCanEdit(false);

        // The array sets the order of the fields in this data source.
        setFields(new DataSourceField[] {primaryKeyField, dueDateField, priorityField, memberField,
                                         typeField, subjectField, assignedField, providerField, facilityField, actionsField });
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("ReminderQueueDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Criteria become a list of Filter objects whose values are edited in place below before
        // being sent.
        ArrayList<Filter> f = getCriterionArray(request.getCriteria());

        // Translate the displayed reminder type filter value back to its original string.
        for (Filter filter : f)
        {
            // The grid shows a translated reminder type, while the request gets the string that
            // TerminologyHelper.getOriginalString returns for it. Filters on all other fields pass
            // through unchanged.
            if (filter.getField().equals("myWorkRemindersType"))
            {
                filter.setValue(TerminologyHelper.getOriginalString(filter.getValue()));
            }
        }

        // The row window the grid asked for goes both into the request and to the callback, so
        // both use the same range.
        int start = getStartRow(request);
        int end = getEndRow(request);

        GwtLogger.debug("ReminderQueueDS.transformRequest.FETCH Starting:" + start + ", ending:" + end + " sort: [" + request.getAttributeAsString("sortBy") + "], criteria: [" + f + "]");

        // Anonymous mapper that resolves each sort field through getSearchFieldByRecordField; it
        // is applied to request.getSortBy() when the request is built.
        SortByToOrderByMapper<ReminderSearchSemanticType> orderByMapper = new SortByToOrderByMapper<ReminderSearchSemanticType>(){
            @Override
            public ReminderSearchSemanticType matchToSearchField(String recordField)
            {
                return getSearchFieldByRecordField(recordField);
            }
        };

        // Retrieve the logged in user id and apply to request.
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

        // The request carries the row window, the translated filters, the mapped sort order and
        // the callback class name.
        GetRemindersForUserRequest getRemindersForUserRequest = new GetRemindersForUserRequest(start, end, f, orderByMapper.map(request.getSortBy()),
                                                                                               ReminderQueueAsyncCallback.class.getName());
        // Needs a user profile cached under "userProfile"; if none is cached, userProfile is null
        // and this line throws a NullPointerException.
        getRemindersForUserRequest.setCcmsId(userProfile.getUserId().toString());
        // The security flag comes from the helper, while the property list comes from the same
        // cached profile.
        getRemindersForUserRequest.setApplySecurity(MemberLevelSecurityHelper.determineMemberSearchSecurity());
        getRemindersForUserRequest.setSecurityPropertyList(userProfile.getSecurityPropertyList());
        getRemindersForUserRequest.setReminderListType(_reminderListType);

        // Asynchronous call: executeFetch returns at once. The callback receives the row range,
        // response, request id, this data source and the original request, so the grid's response
        // is completed from there.
        _reminderBusinessService.execute(getRemindersForUserRequest,
                                new ReminderQueueAsyncCallback(end, response, requestId,
                                                               start, DS_TYPE, this,
                                                               getRemindersForUserRequest, true, false, BusinessServiceType.REMINDER));
    }

    /**
     * Fetch methods from local data source have specific field names. Need to translate those back to
     * real server field names.
     *
     * @param strRecordField record field name
     * @return matching search field, or null if there is none
     */
    private ReminderSearchSemanticType getSearchFieldByRecordField(String strRecordField)
    {
        // The literal is compared first, so a null strRecordField falls through every branch. For
        // example, "myWorkRemindersPriority" yields PRIORITY.
        if ("myWorkRemindersDueDate".equals(strRecordField))
        {
            return ReminderSearchSemanticType.DUE_DATE;
        }
        else if ("myWorkRemindersMemberName".equals(strRecordField))
        {
            return ReminderSearchSemanticType.MEMBER_NAME;
        }
        else if ("myWorkRemindersPriority".equals(strRecordField))
        {
            return ReminderSearchSemanticType.PRIORITY;
        }
        else if ("myWorkRemindersProviderName".equals(strRecordField))
        {
            return ReminderSearchSemanticType.PROVIDER_NAME;
        }
        else if ("myWorkRemindersFacilityName".equals(strRecordField))
        {
            return ReminderSearchSemanticType.FACILITY_NAME;
        }
        else if ("myWorkRemindersSubject".equals(strRecordField))
        {
            return ReminderSearchSemanticType.SUBJECT;
        }
        else if ("myWorkRemindersType".equals(strRecordField))
        {
            return ReminderSearchSemanticType.TYPE;
        }

        // Returned for any name not listed above, such as the primary key, assigned user and
        // actions fields.
        return null;
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Only logs; no server call is made and the response is not processed.
        GwtLogger.debug("ReminderQueueDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Only logs; no server call is made and the response is not processed.
        GwtLogger.debug("ReminderQueueDS.transformRequest.ADD !NOT IMPL'd");
    }

    /**
     * Returns the bus given to the constructor.
     */
    @Override
    protected EventBus getEventBus()
    {
        return _eventBus;
    }
}
