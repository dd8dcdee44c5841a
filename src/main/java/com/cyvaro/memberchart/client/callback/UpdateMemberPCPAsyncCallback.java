/*
 * Handles the reply to a request that changes a member's PCP. On success it fires
 * MemberHeaderRefreshEvent on the presenter's event bus, passing the member id, the key
 * "AXIS.memberPcpName" and the stored name. On failure the error is logged and shown in a dialog.
 * It uses the base class's no-argument constructor and holds no DSResponse.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPResponse;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.util.SC;

/**
 * @description Async callback for MemberPCPPresenter updating a members PCP.
 */
public class UpdateMemberPCPAsyncCallback extends BaseAsyncCallback<UpdateMemberPCPResponse>
{
    private final MemberPCPPresenter _presenter;
    private final String _memberPcpName;

    public UpdateMemberPCPAsyncCallback(MemberPCPPresenter presenter, String memberPcpName)
    {
        _presenter = presenter;
        _memberPcpName = memberPcpName;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
        SC.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
    }

    @Override
    public void onSuccess(UpdateMemberPCPResponse result)
    {
        super.onSuccess(result);
        GwtLogger.debug(getHumanDescription() + " successful");

        if (!GWT.isClient()) {
            return;
        }
        // The name given to the constructor is sent as is, so a caller passing "" clears that
        // header value.
        MemberHeaderRefreshEvent.fire(_presenter.getEventBus(), _presenter.getMemberId(),
                                      "AXIS.memberPcpName", _memberPcpName);
    }

    @Override
    public String getHumanDescription()
    {
        return "Update Member PCP";
    }

}
