/*
 * Completes a SmartGWT data source delete of a member medication. On success the deleted
 * medication is wrapped as the one record of the held DSResponse and returned to the data source
 * under the request id. On failure the cause is logged and shown in a dialog, and the response is
 * marked failed and still returned. No retry flags reach the base class, and onFailure never calls
 * onRetry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.DeleteMemberMedicationResponse;
import com.cyvaro.memberchart.client.datasource.MemberMedicationRecord;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.SC;

public final class MedicationDeleteAsyncCallback extends BaseAsyncCallback<DeleteMemberMedicationResponse> {

  private final DSResponse _response;
  private final String _requestId;
  private final GwtRpcDataSource _dataSource;
  private final MemberMedicationPresenter _presenter;

  /**
   * Uses the base class's no-argument constructor, so no watcher or retry settings are passed.
   */
  public MedicationDeleteAsyncCallback(DSResponse response, String requestId, GwtRpcDataSource dataSource, MemberMedicationPresenter presenter) {
    _response = response;
    _requestId = requestId;
    _dataSource = dataSource;
    _presenter = presenter;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Always do this first
    super.onFailure(caught);
    GwtLogger.debug("Delete of member medication failed: " + caught.getMessage());
    SC.say("Delete member medication failed: " + caught.getMessage());

    // Replying with a failure status closes the data source's pending delete instead of leaving it
    // without an answer.
    _response.setStatus(RPCResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(DeleteMemberMedicationResponse result) {
    // Always do this first
    super.onSuccess(result);

    // if not running on the client, there is no need to do this work
    if (!GWT.isClient()) {
      return;
    }

    // The single record holds the deleted medication as returned by the server, so the data source
    // can tell which row was removed.
    MemberMedicationRecord[] records = new MemberMedicationRecord[1];
    records[0] = new MemberMedicationRecord(result.getDeletedMemberMedication());

    _response.setData(records);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public String getHumanDescription() {

    return "Delete Member Medication";
  }
}
