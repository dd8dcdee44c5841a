/*
 * Serves a read-only grid of a member's past assessments, loaded through the
 * AssessmentsTabPresenter. Each fetch asks the presenter for interview search results and wraps
 * every result in a MemberHistoricalAssessmentRecord. It returns the whole list as one page, or
 * marks the response failed on error; in both cases processResponse completes the request. Column
 * names are the record's attribute constants, and add, update and remove only log.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AssessmentsTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.List;

public class MemberHistoricalAssessmentDS extends GwtRpcDataSource {
    public static final String DS_TYPE = "MemberHistoricalAssessment";

    /**
     * Used directly by executeFetch and getEventBus, so it must be non-null before either is
     * called.
     */
    private AssessmentsTabPresenter presenter;

    public MemberHistoricalAssessmentDS(AssessmentsTabPresenter presenter) {
        super();
        this.presenter = presenter;

        // The member id is kept on each row but hidden from the grid.
        final DataSourceField memberIdField = new DataSourceField(MemberHistoricalAssessmentRecord.MEMBER_ID,
                FieldType.TEXT, "Member ID");
        memberIdField.setCanEdit(false);
        memberIdField.setHidden(true);

        // The interview sequence is the hidden primary key that identifies each row.
        DataSourceField interviewSeqField = new DataSourceField(MemberHistoricalAssessmentRecord.INTERVIEW_SEQ,
                FieldType.INTEGER, "Interview Sequence");
        interviewSeqField.setCanEdit(false);
        interviewSeqField.setPrimaryKey(true);
        interviewSeqField.setHidden(true);

        final DataSourceField typeField = new DataSourceField(MemberHistoricalAssessmentRecord.ASSESSMENT_TYPE,
                FieldType.TEXT, "Type");
        typeField.setCanEdit(false);

        final DataSourceDateField dateField = new DataSourceDateField(MemberHistoricalAssessmentRecord.ASSESSMENT_DATE,
                "Date");
        dateField.setCanEdit(false);

        final DataSourceField statusField = new DataSourceField(MemberHistoricalAssessmentRecord.ASSESSMENT_STATUS,
                FieldType.TEXT, "Status");
        statusField.setCanEdit(false);

        final DataSourceField nameField = new DataSourceField(MemberHistoricalAssessmentRecord.ASSESSMENT_NAME,
                FieldType.TEXT, "Name");
        nameField.setCanEdit(false);

        // This field carries the case type column despite its variable name.
        final DataSourceField commentField = new DataSourceField(MemberHistoricalAssessmentRecord.CASE_TYPE,
                FieldType.TEXT, "Case Type");
        commentField.setCanEdit(false);

        // Columns appear in this order, so name is shown before status.
        this.setFields(memberIdField,
                interviewSeqField,
                typeField,
                dateField,
                nameField,
                statusField,
                commentField);

    }

    @Override
    protected void executeAdd(String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        GwtLogger.debug("MemberHistoricalAssessmentDS.executeAdd !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        // The requested row window is ignored; the full list is returned. For example, 7 results
        // give total 7, start 0 and end 7.
        presenter.loadInterviews(new Callbacks.ResponseCallback<List<InterviewSearchResultDTO>>() {
            @Override
            public void onSuccess(List<InterviewSearchResultDTO> searchResults) {
                // The result list must be non-null, because size is called on it directly.
                response.setTotalRows(searchResults.size());
                response.setStartRow(0);
                response.setEndRow(searchResults.size());

                // One record per result, in the presenter's order.
                MemberHistoricalAssessmentRecord[] records = new MemberHistoricalAssessmentRecord[searchResults.size()];
                for (int i = 0; i < searchResults.size(); i++) {
                    records[i] = new MemberHistoricalAssessmentRecord(searchResults.get(i));
                }

                GwtLogger.debug("MemberHistoricalAssessmentDS.executeFetch.onSuccess(start, end, total, size) = "
                        + response.getStartRow() + ", " + response.getEndRow() + ", " + response.getTotalRows());
                
                // Data is attached after the log line, which reads only the row counts.
                response.setData(records);
                
                processResponse(requestId, response);
            }

            @Override
            public void onError() {
                // Marks the request as failed and still completes it so the grid is not left
                // waiting.
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }

    @Override
    protected void executeRemove(String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        GwtLogger.debug("MemberHistoricalAssessmentDS.executeRemove !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        GwtLogger.debug("MemberHistoricalAssessmentDS.executeUpdate !NOT IMPL'd");
    }

    /**
     * Relies on the presenter being set; see the field above.
     */
    @Override
    protected EventBus getEventBus() {
        return presenter.getEventBus();
    }
}
