/*
 * Serves a read-only grid of a member's goals, taking its data from a GoalsTabPresenter instead of
 * calling a service directly. A fetch asks the presenter to load the model and turns each returned
 * goal DTO into a MemberGoalStatusRecord. It then completes the request through processResponse,
 * using an empty record array when the list is null or empty and a failure status when the load
 * reports an error. Field names come from MemberGoalStatusRecord's constants, so record attributes
 * line up with the columns. Add, update and remove do nothing.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberGoalsResponse;
import com.cyvaro.memberchart.client.mvp.GoalsTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class MemberGoalsDS extends GwtRpcDataSource {

    /**
     * Type name of this data source.
     */
    public static final String    DS_TYPE     = "MemberGoalStatus";

    /**
     * Source of both the goal data and the event bus; fetch and getEventBus each check it for null
     * first.
     */
    private GoalsTabPresenter     presenter;

    /**
     * Only declares the fields; the public constructor chains here before storing the presenter.
     */
    private MemberGoalsDS() {
        this.init();
    }

    public MemberGoalsDS(GoalsTabPresenter presenter) {
        this();
        this.presenter = presenter;
    }

    private void init() {
        DataSourceIntegerField pkField = new DataSourceIntegerField("id");
        pkField.setHidden(false);
        pkField.setPrimaryKey(true);

        // Grouping column filled from the record's "Priority N" label, for example "Priority 1".
        DataSourceField grouByPriorityField = new DataSourceField(MemberGoalStatusRecord.GROUP_BY_PRIORITY,
                FieldType.TEXT, "Group By Priority");
        grouByPriorityField.setCanEdit(false);

        DataSourceField priorityField = new DataSourceField(MemberGoalStatusRecord.MEMBER_GOAL_PRIORITY,
                FieldType.INTEGER, "Priority");
        priorityField.setCanEdit(false);

        DataSourceField goalIdField = new DataSourceField(MemberGoalStatusRecord.GOAL_ID, FieldType.INTEGER, "Goal Id");
        goalIdField.setCanEdit(false);

        DataSourceField goalDescriptionField = new DataSourceField(MemberGoalStatusRecord.GOAL_DESCRIPTION,
                FieldType.TEXT, "Goal Description");
        goalDescriptionField.setCanEdit(false);

        DataSourceField statusField = new DataSourceField(MemberGoalStatusRecord.STATUS, FieldType.TEXT, "Status");
        statusField.setCanEdit(false);

        DataSourceField completedByField = new DataSourceField(MemberGoalStatusRecord.COMPLETED_BY, FieldType.TEXT,
                "Completed By");
        completedByField.setCanEdit(false);

        // DATE columns receive the Date values the record constructor parses from text.
        DataSourceField startDateField = new DataSourceField(MemberGoalStatusRecord.MEMBER_GOAL_START_DATE,
                FieldType.DATE, "Start Date");
        startDateField.setCanEdit(false);

        DataSourceField endDateField = new DataSourceField(MemberGoalStatusRecord.MEMBER_GOAL_END_DATE, FieldType.DATE,
                "End Date");
        endDateField.setCanEdit(false);

        DataSourceField typeField = new DataSourceField(MemberGoalStatusRecord.MEMBER_GOAL_TYPE, FieldType.TEXT, "Type");
        typeField.setCanEdit(false);
        
        DataSourceField sourceField = new DataSourceField(MemberGoalStatusRecord.MEMBER_GOAL_SOURCE, FieldType.TEXT, "Source");
        sourceField.setCanEdit(false);        

        DataSourceField sensitiveInfoField = new DataSourceField(MemberGoalStatusRecord.SENSITIVE_CATEGORY, FieldType.TEXT, "Sensitive Information");
        sensitiveInfoField.setCanEdit(false);

        final DataSourceField memberIdField = new DataSourceField(MemberGoalStatusRecord.MEMBER_ID, FieldType.TEXT,
                "Member Id");
        memberIdField.setCanEdit(false);

        // Column order in bound grids follows this argument order, starting with the priority
        // group label and ending with the member id.
        this.setFields(grouByPriorityField, priorityField, goalIdField, goalDescriptionField, statusField,
                completedByField, startDateField, endDateField, typeField, sourceField, sensitiveInfoField, memberIdField);

    }

    /**
     * Returns the presenter's bus, or null when there is no presenter.
     */
    @Override
    protected EventBus getEventBus() {
        if (this.presenter != null) {
            return presenter.getEventBus();
        }
        return null;
    }

    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        // The presenter loads the whole goal list on every fetch. Only the requested start row is
        // copied into the response, while end and total are the list size. For example, a request
        // for rows 0 to 74 with 12 goals gives start 0, end 12, total 12 and 12 records.
        final int requestedStartRow = this.getStartRow(request);
        final int requestedEndRow = this.getEndRow(request);

        GwtLogger.debug("MemberGoalStatusDS.transformRequest.FETCH from row " + requestedStartRow + " to "
                + requestedEndRow + ".");

        if (this.presenter != null) {            
            this.presenter.loadModel(new Callbacks.ResponseCallback<GetMemberGoalsResponse>() {
                @Override
                public void onSuccess(GetMemberGoalsResponse result) {
                    ArrayList<IcccMemberGoalStatusDTO> memberGoalStatusList = result.getMemberGoalStatusList();
                    // A null list is handled like an empty one, giving zero rows and an empty
                    // array, so the grid receives a completed, empty result.
                    if (memberGoalStatusList != null && memberGoalStatusList.size() > 0) {
                        response.setStartRow(requestedStartRow);
                        response.setTotalRows(memberGoalStatusList.size());
                        response.setEndRow(memberGoalStatusList.size());

                        // One record per DTO, in the order the presenter returned them.
                        MemberGoalStatusRecord[] records = new MemberGoalStatusRecord[memberGoalStatusList.size()];
                        for (int i = 0; i < memberGoalStatusList.size(); i++) {
                            records[i] = new MemberGoalStatusRecord(memberGoalStatusList.get(i));
                        }
                        response.setData(records);

                        GwtLogger
                                .debug("MemberGoalStatusDS.transformRequest.FETCH.onSuccess(start, end, total) = "
                                        + response.getStartRow() + ", " + response.getEndRow() + ", "
                                        + memberGoalStatusList.size());
                    }
                    else {
                        response.setTotalRows(0);
                        response.setStartRow(0);
                        response.setEndRow(0);
                        response.setData(new MemberGoalStatusRecord[0]);
                    }

                    // Called after both branches, so every successful load completes its request.
                    processResponse(requestId, response);
                }

                @Override
                public void onError() {
                    // Marks the request as failed and still completes it through processResponse.
                    response.setStatus(RPCResponse.STATUS_FAILURE);
                    processResponse(requestId, response);
                }
            });
        }
        else {
            // Without a presenter, the fetch only logs this line.
            GwtLogger.debug("null _useCaseService, can not fetch MemberGoalStatusDS");
        }
    }

    @Override
    protected void executeAdd(String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
    }

    @Override
    protected void executeRemove(String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
    }

    @Override
    protected void executeUpdate(String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
    }

}
