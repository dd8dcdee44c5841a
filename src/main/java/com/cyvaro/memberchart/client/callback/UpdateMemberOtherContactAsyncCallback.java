/*
 * Completes a data-source update of a member's other-contact record when the RPC returns. Success
 * wraps the returned contact info in one MemberOtherContactRecord and passes it to the
 * GwtRpcDataSource under the stored request id. Failure marks the held DSResponse as failed,
 * attaches the error message under a field key, asks for the cache to be invalidated, and then
 * returns the response the same way. Both paths run the base-class handler first and skip the
 * data-source work outside GWT client code.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateMemberOtherContactInfoRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberOtherContactInfoResponse;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @description Async callback for updating a member's other contact info.
 */
public class UpdateMemberOtherContactAsyncCallback extends BaseAsyncCallback<UpdateMemberOtherContactInfoResponse>
{
    private final DSResponse response;
    private final String requestId;
    private final GwtRpcDataSource dataSource;

    public UpdateMemberOtherContactAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource,
            UpdateMemberOtherContactInfoRequest request,
            boolean canRetry, boolean blockingRetry, BusinessServiceType businesServiceName, MemberProfilePresenter memberProfile)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businesServiceName);
        this.response = response;
        this.requestId = requestId;
        this.dataSource = dataSource;
    }

    @Override
    public String getAsyncClass()
    {
        // Returns a fixed identifier for this callback in place of the base class's value.
        return "com.cyvaro.common.client.data.MemberOtherContactDS.UpdateMemberOtherContact.Update";
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        if (!GWT.isClient()) {
            return;
        }

        response.setStatus(RPCResponse.STATUS_FAILURE);

        // DSResponse errors are keyed by field name, so the message is attached under the
        // "conntactName" key as given.
        Map<String, String> errors = new HashMap<String, String>();        
        errors.put("conntactName", caught.getMessage());  

        response.setErrors(errors);
        // Invalidating the cache makes components bound to the data source drop cached rows and
        // fetch again instead of keeping the unsaved edit.
        response.setInvalidateCache(true);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public void onSuccess(UpdateMemberOtherContactInfoResponse result)
    {
        super.onSuccess(result);
        if (!GWT.isClient()) {
            return;
        }

        MemberOtherContactRecord record = new MemberOtherContactRecord(result.getContactInfo());
        // A single-element array, which is the form the data source takes for an update result.
        response.setData(new MemberOtherContactRecord[]{record});
        dataSource.processResponse(requestId, response);
    }

    @Override
    public String getHumanDescription()
    {
        return "Update Member Other Contact";
    }

}
