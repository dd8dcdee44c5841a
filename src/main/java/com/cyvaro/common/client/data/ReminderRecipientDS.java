/*
 * Supplies reminder recipients to a three-field data source: a visible displayName, a hidden id
 * primary key and a hidden type. The recipients are users, groups, external reviewers or the
 * members of one group, all from the reminder business service. executeFetch sends a group-members
 * request when both GROUP_MEMBERS and GROUP_NAME criteria are non-empty. Otherwise the "type"
 * criterion, read through RecipientType.fromText, picks the request. Users and external reviewers
 * are cached in arrays filled only through the public setters, and once set, fetches answer from
 * them with no server call. Groups are requested from the server on every fetch.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.GetEventManagerListAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetExternalReviewersAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetReminderGroupListAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetReminderGroupMembersListAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ReminderBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetEventManagerListRequest;
import com.cyvaro.common.shared.service.action.GetExternalReviewersRequest;
import com.cyvaro.common.shared.service.action.GetReminderGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReminderGroupMembersListRequest;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * Gets GwtRpcDataSource through ReminderRecipientDSMock, together with that class's static
 * constants and lists.
 */
public final class ReminderRecipientDS
    extends ReminderRecipientDSMock
{
    /**
     * Name handed to the group-members callback.
     */
    private static final String DS_NAME = "ReminderRecipient";
    private ReminderBusinessServiceAsync _dataService = null;
    private EventBus _eventBus = null;
    /**
     * Null until setUsers is called; a null array means the next user fetch goes to the server.
     */
    private RecipientRecord _users[];
    /**
     * Null until setExternalReviewers is called; read the same way as _users.
     */
    private RecipientRecord _externalReviewers[];
    /**
     * Read only by useCachedGroups; executeFetch does not check it.
     */
    private RecipientRecord _groups[];
    /**
     * Passed unchanged into every user list request, as are the permissions below.
     */
    private Integer _memberSecurityProperty;
    private ArrayList<ActivityAbbreviationType> _securityPermissions;

    /**
     *
     * @param dataService data service to use.
     * @param eventBus Event bus to use for issuing events.
     */
    public ReminderRecipientDS(ReminderBusinessServiceAsync dataService, EventBus eventBus,
                               Integer memberSecurityProperty, ArrayList<ActivityAbbreviationType> securityPermissions)
    {
        _memberSecurityProperty = memberSecurityProperty;
        _securityPermissions = securityPermissions;
        _dataService = dataService;
        _eventBus = eventBus;

        // Lets a bound grid sort on more than one field at once.
        setCanMultiSort(true);

        // The only visible field.
        DataSourceField members = new DataSourceField("displayName", FieldType.TEXT, "Case Manager");
        members.setCanEdit(false);

        DataSourceField id = new DataSourceField("id", FieldType.TEXT, "ID");
        id.setPrimaryKey(true);
        id.setCanEdit(false);
        id.setHidden(true);

        // Hidden, but a "type" criterion is what selects the kind of recipient in executeFetch.
        DataSourceField type = new DataSourceField("type", FieldType.TEXT, "Type");
        type.setCanEdit(false);
        type.setHidden(true);

        setFields(new DataSourceField[]{members, id, type});
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("ReminderRecipient.executeAdd !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Criteria list, read twice below: once for group keys, then for the type.
        ArrayList<Filter> f = getCriterionArray(request.getCriteria());

        // Retrieve members by group.
        String groupId = "";
        // An empty string marks a value as absent, so a criterion with an empty value counts as
        // missing; if a field repeats, the last one wins.
        String groupName = "";
        for (Filter criteria : f)
        {
            if (criteria.getField().equals("GROUP_MEMBERS"))
            {
                groupId = criteria.getValue();
            }

            if (criteria.getField().equals("GROUP_NAME"))
            {
                groupName = criteria.getValue();
            }
        }

        // Both values are needed. With GROUP_MEMBERS set but no GROUP_NAME, the fetch falls
        // through to the type path.
        if (!groupId.equals("") && !groupName.equals(""))
        {
            getGroupMembers(requestId, response, groupId, groupName);
        }
        else
        {
            // The break makes the first "type" criterion win; with none, type stays empty.
            String type = "";
            for (Filter filter : f)
            {
                if ("type".equals(filter.getField()))
                {
                    type = filter.getValue();
                    break;
                }
            }

            GwtLogger.debug("ReminderRecipient.executeFetch criteria: [" + f + "]");

            RecipientType rtype = RecipientType.fromText(type);
            // A type other than the three listed makes no request and does not process the
            // response here.
            switch (rtype)
            {
                case Users :    // Get the reminder recipient data.
                    // The first user fetch goes to the server, and later ones reuse the array once
                    // setUsers has stored it.
                    if (_users == null)
                    {
                        getUsers(requestId, response);
                    } else
                    {
                        useCachedUsers(requestId, response);
                    }

                    break;
                case Groups :   // Get the reminder recipient data.
                    // No cache check, unlike users and external reviewers.
                    getGroups(requestId, response);
                    break;

                case External : // Get the reminder recipient data.
                    getExternalReviewers(requestId, response);
                    break;

                default :
                    break;
            }
        }
    }

    /**
     * Updates the response with the users. Use this if the users have already been cached.
     *
     * @param requestId
     * @param response
     */
    public void useCachedUsers(String requestId, DSResponse response)
    {
        // A cached answer always returns the whole array as one page, so 12 users give start 0,
        // end 11 and total 12, and an empty array gives end -1 and total 0. processResponse then
        // hands it back under requestId.
        response.setStartRow(0);
        response.setEndRow(_users.length - 1);
        response.setTotalRows(_users.length);

        response.setData(_users);
        processResponse(requestId, response);
    }

    /**
     * Updates the response with the group. Use this if the user groups has already been cached.
     *
     * @param requestId
     * @param response
     */
    public void useCachedGroups(String requestId, DSResponse response)
    {
        // Same single-page answer as for users; _groups must have been set through setGroups
        // first.
        response.setStartRow(0);
        response.setEndRow(_groups.length - 1);
        response.setTotalRows(_groups.length);
        response.setData(_groups);
        processResponse(requestId, response);
    }

    /**
     * Sends the request to retrieve the users to the server.
     *
     * @param requestId
     * @param response
     */
    private void getUsers(String requestId, DSResponse response)
    {
        // The request holds only the callback class name plus the security settings given to the
        // constructor.
        GetEventManagerListRequest getEventManagerListRequest = new GetEventManagerListRequest(GetEventManagerListAsyncCallback.class.getName());
        // Uses determineMemberLevelSecurity, not the search variant that the reminder queue uses.
        getEventManagerListRequest.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
        getEventManagerListRequest.setSecurityProperty(_memberSecurityProperty);
        getEventManagerListRequest.setSecurityPermissions(_securityPermissions);

        // The callback gets this data source, the pending response and the original request.
        _dataService.execute(getEventManagerListRequest,
                new GetEventManagerListAsyncCallback(requestId, response, this, getEventManagerListRequest,
                                                     true, false, BusinessServiceType.REMINDER));
    }

    /**
     * Fetches the external reviewer data from the server. If already retrieved use the cached array.
     *
     * @param requestId
     * @param response
     */
    private void getExternalReviewers(String requestId, DSResponse response)
    {
        // A non-null array skips the server call entirely.
        if (_externalReviewers != null)
        {
            useCachedExternalReviewers(requestId, response);
        } else
        {
            // This request carries only the callback class name.
            GetExternalReviewersRequest request = new GetExternalReviewersRequest(GetExternalReviewersAsyncCallback.class.getName());
            _dataService.execute(request, new GetExternalReviewersAsyncCallback(requestId, response,
                                                                                this, request, true, false, BusinessServiceType.REMINDER));
        }
    }

    /**
     * Updates the response with the external reviewer data. Use this if the external reviewers has already been cached.
     *
     * @param requestId
     * @param response
     */
    public void useCachedExternalReviewers(String requestId, DSResponse response)
    {
        // Same single-page answer as for users.
        response.setStartRow(0);
        response.setEndRow(_externalReviewers.length - 1);
        response.setTotalRows(_externalReviewers.length);
        response.setData(_externalReviewers);
        processResponse(requestId, response);
    }

    /**
     * Request to get the list of reminder groups.
     *
     * @param requestId
     * @param response
     */
    void getGroups(String requestId, DSResponse response)
    {
        // Sent on every group fetch; the request carries only the callback class name.
        GetReminderGroupListRequest request = new GetReminderGroupListRequest(GetReminderGroupListAsyncCallback.class.getName());
        _dataService.execute(request,
                new GetReminderGroupListAsyncCallback(requestId, response, this, request, true, false, BusinessServiceType.REMINDER));
    }

    /**
     * Sends as request to the server for reminder group members.
     *
     * @param requestId
     * @param response
     * @param groupId
     * @param groupName
     */
    void getGroupMembers(String requestId, DSResponse response, String groupId, String groupName)
    {
        // The request is keyed by groupId alone; the group name and DS_NAME go only to the
        // callback.
        GetReminderGroupMembersListRequest request = new GetReminderGroupMembersListRequest(groupId,
                                                                                GetReminderGroupMembersListAsyncCallback.class.getName());
        _dataService.execute(request,
                               new GetReminderGroupMembersListAsyncCallback(requestId, response,
                                                                            DS_NAME, this, groupId, groupName,
                                                                            request, true, false, BusinessServiceType.REMINDER));
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Logs the old values of the record and does nothing else.
        GwtLogger.debug("ReminderRecipient.executeRemove !NOT IMPL'd " + String.valueOf(request.getOldValues()));
    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Only logs; the response is not processed.
        GwtLogger.debug("ReminderRecipient.executeUpdate !NOT IMPL'd");
    }

    @Override
    protected EventBus getEventBus()
    {
        return _eventBus;
    }

    /**
     * Affects only useCachedGroups.
     */
    public void setGroups(RecipientRecord groups[])
    {
        this._groups = groups;
    }

    /**
     * Passing null makes the next reviewer fetch go to the server again.
     */
    public void setExternalReviewers(RecipientRecord externalReviewers[])
    {
        this._externalReviewers = externalReviewers;
    }

    /**
     * Passing null makes the next user fetch go to the server again.
     */
    public void setUsers(RecipientRecord users[])
    {
        this._users = users;
    }
}
