/*
 * Completes an update of a member's PCP history entry and sends the follow-up calls the result
 * requires. The data source, response and request id may be absent (null data source); when the
 * data source is absent, the failure path only tells the view. If the server did not update the
 * end date, an empty result closes any data-source request, and a SaveMemberPCPHistoryRequest is
 * sent for the provider and PCP type currently selected in the view. Otherwise the updated PCP is
 * returned as one record and the grid is refetched. For a PCP type of "ZGENERALPCP", a member PCP
 * update with null values is then sent.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.SaveMemberPCPHistoryRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPRequest;
import com.cyvaro.memberchart.client.datasource.PCPSearchRecord;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.Date;

/**
 * @description Async callback for updating a MemberPCPHistory. The response will cause the displayed PCP member list in the grid
 *              to refresh.
 */
public class UpdateMemberPCPHistoryAsyncCallback extends BaseAsyncCallback<UpdateMemberPCPHistoryResponse>
{
    private final MemberPCPPresenter _presenter;
    private final DSResponse _response;
    private final String _requestId;
    private final GwtRpcDataSource _dataSource;

    public UpdateMemberPCPHistoryAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource,
            MemberPCPPresenter memberPCPPresenter, boolean canRetry, boolean blockingRetry, BusinessServiceType businesServiceName)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businesServiceName);
        _response = response;
        _requestId = requestId;
        _dataSource = dataSource;
        _presenter = memberPCPPresenter;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        // The data-source request for this update, if any (the Save button's update has none), is
        // completed with a failure status and a dialog is shown.
        super.onFailure(caught);
        if (_dataSource != null) {
            _response.setStatus(RPCResponse.STATUS_FAILURE);
            _dataSource.processResponse(_requestId, _response);
        }
        // The dialog is shown whether or not a data source was supplied.
        _presenter.getView().say("Error", "Could not update member pcp history: " + caught.getMessage());
    }

    @Override
    public void onSuccess(UpdateMemberPCPHistoryResponse result)
    {
        super.onSuccess(result);
        if (!result.isEndDateUpdated()) {
            // if the current record END date was not set in the model then we have to create a new PCP record
            if (_dataSource != null) {
                // An empty array finishes the pending grid request with no rows before the create
                // request is sent.
                _response.setData(new PCPSearchRecord[0]);
                _dataSource.processResponse(_requestId, _response);
            }
            final SaveMemberPCPHistoryRequest request = new SaveMemberPCPHistoryRequest(_presenter.getMemberId(), 
                    _presenter.getView().getCurrentProviderSelectItem().getProviderId(), 
                    _presenter.getView().getCurrentProviderPCPType());
            // The start date is the current time in month/day/year form with 12-hour time and an
            // AM/PM marker, then lowercased so that, for example, "PM" becomes "pm".
            request.setStartDateAsString(DateTimeFormat.getFormat("MM/dd/yyyy hh:mm:ssa").format(new Date()).toLowerCase());
            
            BusinessServiceFactory.getProvFacBusinessService().execute(request, 
                    new SaveMemberPCPHistoryAsyncCallback(_presenter));
        }
        else {
            PCPSearchRecord[] records = new PCPSearchRecord[1];
            records[0] = new PCPSearchRecord(result.getUpdatedPCP());
            _response.setData(records);
            _dataSource.processResponse(_requestId, _response);
            // Refetches the grid so the displayed PCP list matches the server after the update.
            _presenter.getView().fetchGridData();
            
            // a general PCP also needs the member's PCP updated
            if (result.getUpdatedPCP().getPcpType().equalsIgnoreCase("ZGENERALPCP")) {
                // The request carries only the member id; the empty name given to the callback
                // becomes the header's PCP value.
                BusinessServiceFactory.getMemberBusinessService().execute(
                        new UpdateMemberPCPRequest(_presenter.getMemberId(), null, null, null),
                        new UpdateMemberPCPAsyncCallback(_presenter, ""));
            }
        }
    }

    @Override
    public String getHumanDescription()
    {
        return "Update Member PCP History";
    }

}
