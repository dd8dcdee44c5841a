/*
 * Completes a SmartGWT data source update of a member medication. On success the updated
 * medication is wrapped as the one record of the held DSResponse and returned under the request
 * id. On failure the cause is logged and shown in a dialog, and the response is marked failed and
 * still returned. No retry flags reach the base class, and onFailure never calls onRetry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateMemberMedicationResponse;
import com.cyvaro.memberchart.client.datasource.MemberMedicationRecord;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.SC;

public final class MedicationUpdateAsyncCallback extends BaseAsyncCallback<UpdateMemberMedicationResponse> {

  private final DSResponse _response;
  private final String _requestId;
  private final GwtRpcDataSource _dataSource;

  /**
   * Uses the base class's no-argument constructor, so no watcher or retry settings are passed.
   */
  public MedicationUpdateAsyncCallback(DSResponse response, String requestId, GwtRpcDataSource dataSource) {
    _response = response;
    _requestId = requestId;
    _dataSource = dataSource;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Always do this first
    super.onFailure(caught);
    GwtLogger.debug("Update of member medication failed: " + caught.getMessage());
    SC.say("Update of member medication failed: " + caught.getMessage());

    // The failure status with processResponse ends the data source's pending update.
    _response.setStatus(RPCResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(UpdateMemberMedicationResponse result) {
    // Always do this first
    super.onSuccess(result);

    // if not running on the client, there is no need to do this work
    if (!GWT.isClient()) {
      return;
    }

    // The single record holds the medication as the server returned it after the update.
    MemberMedicationRecord[] records = new MemberMedicationRecord[1];
    records[0] = new MemberMedicationRecord(result.getUpdatedMemberMedication());

    _response.setData(records);

    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public String getHumanDescription() {

    return "Update Member Medication";
  }
}
