/*
 * Completes a data-source update of a member's provider record. On success the returned provider
 * DTO becomes one MemberProviderSearchRecord, built with the member-locked flag from the original
 * request, and is passed back to the GwtRpcDataSource under the stored request id. On failure the
 * message is logged and shown to the user, and the held DSResponse is returned with a failure
 * status. It uses the base class's no-argument constructor, so no retry settings are passed to it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberProviderSearchRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateMemberProviderRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberProviderResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.SC;

/**
 * @description Async callback for updating a members member provider info.
 */
public final class UpdateMemberProviderAsyncCallback extends BaseAsyncCallback<UpdateMemberProviderResponse>
{
    private final DSResponse _response;
    private final String _requestId;
    private final GwtRpcDataSource _dataSource;
    /**
     * Kept only to read the member-locked flag when building the result record.
     */
    private final UpdateMemberProviderRequest _request;

    public UpdateMemberProviderAsyncCallback(DSResponse response, String requestId, GwtRpcDataSource dataSource, UpdateMemberProviderRequest request)
    {
        _response = response;
        _requestId = requestId;
        _dataSource = dataSource;
        _request = request;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        GwtLogger.debug("Update of member provider failed: " + caught.getMessage());
        // The user sees the dialog before the data source receives the failed response.
        SC.say("Update of member provider failed: " + caught.getMessage());

        _response.setStatus(RPCResponse.STATUS_FAILURE);
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public void onSuccess(UpdateMemberProviderResponse result)
    {
        super.onSuccess(result);
        if (!GWT.isClient()) {
            return;
        }

        MemberProviderSearchRecord[] records = new MemberProviderSearchRecord[1];
        // The lock flag is read from the stored request, not from the server response.
        records[0] = new MemberProviderSearchRecord(result.getMemberProviderDTO(), _request.memberIsLocked());

        _response.setData(records);
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public String getHumanDescription()
    {
        return "Update Member Provider";
    }

}
