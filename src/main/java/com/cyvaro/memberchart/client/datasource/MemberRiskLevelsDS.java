/*
 * Serves a member's risk-level history as a read-only SmartGWT data source whose rows come from a
 * RiskLevelPresenter rather than from a direct service call. The constructor declares the fields
 * once, each one non-editable, with a hidden integer primary key. On fetch, the presenter's
 * asynchronous load is started, and its callback wraps each history DTO in a RiskLevelRecord,
 * fills the response with the whole list as a single page and completes the request through
 * processResponse, or marks it failed. A fetch needs the presenter given to the constructor to be
 * non-null.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.RiskLevelPresenter;
import com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryResultListDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class MemberRiskLevelsDS extends GwtRpcDataSource {

  public static final String DS_TYPE = "MemberRiskLevel";
  /**
   * Source of the risk-level data for every fetch; set once in the constructor and never replaced.
   */
  private RiskLevelPresenter presenter;

  public MemberRiskLevelsDS(RiskLevelPresenter presenter) {
    this.presenter = presenter;

    // Datasource Field definition
    DataSourceField memberRiskLevelIdField =
        new DataSourceField("memberRiskLevelPrimaryKey", FieldType.INTEGER, "id");
    memberRiskLevelIdField.setCanEdit(false);
    // The primary key lets bound components tell records apart, so each history entry needs a
    // distinct id.
    memberRiskLevelIdField.setPrimaryKey(true);
    memberRiskLevelIdField.setHidden(true);

    DataSourceField claimsField = new DataSourceField("claims", FieldType.TEXT, "claims", 90);
    claimsField.setCanEdit(false);

    DataSourceField riskCd = new DataSourceField("risk_level", FieldType.INTEGER, "risk_level", 90);
    riskCd.setCanEdit(false);

    DataSourceField riskLevelDesc =
        new DataSourceField("risk_level_desc", FieldType.TEXT, "risk_level_desc", 90);
    riskLevelDesc.setCanEdit(false);

    DataSourceField reasonField = new DataSourceField("reason", FieldType.TEXT, "reason");
    reasonField.setCanEdit(false);

    DataSourceField createdDateField = new DataSourceField("history", FieldType.DATE, "date");
    createdDateField.setCanEdit(false);

    DataSourceField activeField = new DataSourceField("active", FieldType.TEXT, "claims", 90);
    activeField.setCanEdit(false);

    setFields(new DataSourceField[] {memberRiskLevelIdField, claimsField, riskCd, riskLevelDesc,
        reasonField, createdDateField, activeField});
  }

  /**
   * Request paging and criteria are not read, so every fetch returns the full list the presenter
   * delivers and the response is filled only inside the callback.
   */
  protected void executeFetch(final String requestId, final DSRequest request,
      final DSResponse response) throws DataException {

    presenter.loadRiskLevels(new Callbacks.ResponseCallback<RiskLevelHistoryResultListDTO>() {
      public void onSuccess(RiskLevelHistoryResultListDTO result) {
        ArrayList<RiskLevelHistoryDTO> riskLevels = result.getRiskLevelHistoryList();
        // The range is reported as the whole list: for 7 entries start is 0, end is 7 and total is
        // 7, so a bound grid sees the result as complete; an empty list gives 0, 0, 0 and an empty
        // data array.
        response.setStartRow(0);
        response.setEndRow(riskLevels.size());
        response.setTotalRows(riskLevels.size());
        RiskLevelRecord[] riskLevelArray = new RiskLevelRecord[riskLevels.size()];
        for (int i = 0; i < riskLevels.size(); i++) {
          riskLevelArray[i] = new RiskLevelRecord(riskLevels.get(i));
        }
        GwtLogger.debug(
            "MemberRiskLevelDS.transformRequest.FETCH.onSuccess(size) = " + riskLevels.size());
        response.setData(riskLevelArray);
        // Hands the filled response back under the same request id; the fetch only finishes when
        // this runs, which is why the error branch calls it too.
        processResponse(requestId, response);
      }

      @Override
      public void onError() {
        // No data is set on failure, so the requesting component gets a failed status with an
        // empty result.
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
    // No event bus is supplied for this data source.
    return null;
  }
}
