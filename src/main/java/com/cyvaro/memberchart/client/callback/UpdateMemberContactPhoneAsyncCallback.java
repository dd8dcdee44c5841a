/*
 * Completes a pending SmartGWT data-source update of a member's contact phone once the RPC
 * returns. On success the returned phone DTO is wrapped as one record, set on the held DSResponse
 * and handed back to the GwtRpcDataSource under the held request id. On failure the base class
 * handles the error first; when retrying is allowed, the original request is offered for retry
 * with this same callback. The DSResponse is marked as failed only if the retry dialog is
 * cancelled.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactPhoneResponse;
import com.cyvaro.memberchart.client.datasource.MemberContactPhoneRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

/**
 * @description Async callback for updating a member's contact phone info.
 */
public class UpdateMemberContactPhoneAsyncCallback extends BaseAsyncCallback<UpdateMemberContactPhoneResponse>
{

    /**
     * Response object belonging to the data-source request; it is filled in here and returned
     * through processResponse.
     */
    private final DSResponse response;
    private final String requestId;
    private final GwtRpcDataSource dataSource;
    private final UpdateMemberContactPhoneRequest request;

    public UpdateMemberContactPhoneAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource,
            UpdateMemberContactPhoneRequest request, boolean canRetry, boolean blockingRetry,
            BusinessServiceType businesServiceName, MemberProfilePresenter memberProfile)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,businesServiceName);

        this.response = response;
        this.requestId = requestId;
        this.dataSource = dataSource;
        // Kept so a retry can resend the same request.
        this.request = request;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        if (super.canRetry()) {
            // Passing this callback again means a resent request reports back through this same
            // onSuccess or onFailure.
            super.onRetry(caught, this.request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String type, Throwable caught)
    {
        super.onCancelRetryDialog(type, caught);
        // Cancelling the retry dialog is the point where the grid's pending request is finished as
        // failed.
        response.setStatus(RPCResponse.STATUS_FAILURE);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public void onSuccess(UpdateMemberContactPhoneResponse result)
    {
        super.onSuccess(result);
        // When the code is not running as GWT client code, the record conversion and data-source
        // completion are skipped.
        if (!GWT.isClient()) {
            return;
        }

        MemberPhoneDTO phoneDto = result.getMemberUpdatedPhone();
        // The data source takes an array, so a one-element array carries the single updated phone.
        MemberContactPhoneRecord[] records = new MemberContactPhoneRecord[1];
        records[0] = new MemberContactPhoneRecord(phoneDto);

        response.setData(records);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public String getHumanDescription()
    {
        // Used in the retry message, for example "Could not complete Update Member Contact Phone
        // : " followed by the exception message.
        return "Update Member Contact Phone ";
    }

}
