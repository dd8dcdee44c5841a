/*
 * Serves a member's scores as a read-only SmartGWT data source fed by a RiskLevelPresenter. It
 * declares four non-editable fields with no primary key, and on fetch asks the presenter to load
 * the scores asynchronously. The callback turns each score DTO into a MemberScoreRecord, reports
 * the whole list as one page and completes the request with processResponse, or flags a failure.
 * The event bus is taken from the presenter when there is one.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.RiskLevelPresenter;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreResultListDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class MemberRiskScoresDS extends GwtRpcDataSource {

  public static final String DS_TYPE = "MemberScore";
  /**
   * Supplies the scores on fetch and, through getEventBus, the event bus; it must be non-null for
   * fetch to work.
   */
  private RiskLevelPresenter presenter;

  public MemberRiskScoresDS(RiskLevelPresenter presenter) {
    this.presenter = presenter;

    // Datasource Field definition
    DataSourceField typeField = new DataSourceField("type", FieldType.TEXT, "type");
    typeField.setCanEdit(false);

    DataSourceField classCodeField = new DataSourceField("code", FieldType.TEXT, "code");
    classCodeField.setCanEdit(false);

    DataSourceField riskScoreField = new DataSourceField("value", FieldType.TEXT, "value");
    riskScoreField.setCanEdit(false);

    DataSourceField dateField = new DataSourceField("scoreDate", FieldType.DATE, "date");
    dateField.setCanEdit(false);

    // None of these fields is marked as primary key.
    setFields(new DataSourceField[] {typeField, classCodeField, riskScoreField, dateField});
  }

  /**
   * Paging and criteria in the request are ignored; every fetch asks the presenter for all scores
   * and answers asynchronously.
   */
  protected void executeFetch(final String requestId, final DSRequest request,
      final DSResponse response) throws DataException {

    presenter.loadRiskScores(new Callbacks.ResponseCallback<MemberScoreResultListDTO>() {
      public void onSuccess(MemberScoreResultListDTO result) {

        ArrayList<MemberScoreDTO> riskScores = result.getMemberScoreResultList();

        // Rows are reported as 0 to size with the same total, e.g. 3 scores give start 0, end 3,
        // total 3, so no further page is requested.
        response.setStartRow(0);
        response.setEndRow(riskScores.size());
        response.setTotalRows(riskScores.size());
        MemberScoreRecord[] riskScoreArray = new MemberScoreRecord[riskScores.size()];
        for (int i = 0; i < riskScores.size(); i++) {
          riskScoreArray[i] = new MemberScoreRecord(riskScores.get(i));
        }
        GwtLogger.debug("MemberScoreDS.transformRequest.FETCH.onSuccess(size) = " + riskScores.size());
        response.setData(riskScoreArray);

        // Completes the pending request; without it the caller would keep waiting, so the error
        // branch does the same.
        processResponse(requestId, response);
      }

      @Override
      public void onError() {
        // The response is returned with failure status and no data.
        response.setStatus(RPCResponse.STATUS_FAILURE);
        processResponse(requestId, response);
      }
    });
  }

  protected void executeAdd(final String requestId, final DSRequest request,
      final DSResponse response) throws DataException {
  }

  @Override
  protected void executeUpdate(String requestId, DSRequest request, DSResponse response)
      throws DataException {

  }

  @Override
  protected void executeRemove(String requestId, DSRequest request, DSResponse response)
      throws DataException {

  }

  @Override
  protected EventBus getEventBus() {
    // Guards against a missing presenter by returning null instead of calling into it.
    if ( presenter != null ) {
      return presenter.getEventBus();
    } else {
      return null;
    }
  }
}
