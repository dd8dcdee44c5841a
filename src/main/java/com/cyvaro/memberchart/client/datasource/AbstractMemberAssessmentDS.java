/*
 * Read-only grid data source for a member's assessment summaries. The constructor declares the
 * columns once. A fetch hands loading to the subclass's loadAssessments, turns the returned DTO
 * list into MemberAssessmentRecord rows and answers the request through processResponse. Add,
 * remove and update only write a debug log, so edits never go anywhere from here.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberAssessmentRecord;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.List;

public abstract class AbstractMemberAssessmentDS extends GwtRpcDataSource {

	/**
	 * The same string is also the DS_TYPE of AssessmentModuleDS.
	 */
	public static final String DS_TYPE = "MemberAssessment";


	public AbstractMemberAssessmentDS() {

		// Fields
		DataSourceField memberIdField = new DataSourceField("memberID", FieldType.TEXT, "Member ID");
		memberIdField.setCanEdit(false);
		memberIdField.setHidden(true);

		// interviewSeq is the only field marked as primary key, so rows are identified by
		// interview sequence even though it stays hidden.
		DataSourceField interviewSeqField = new DataSourceField("interviewSeq", FieldType.INTEGER, "Interview Sequence");
		interviewSeqField.setCanEdit(false);
		interviewSeqField.setPrimaryKey(true);
		interviewSeqField.setHidden(true);

		DataSourceField typeField = new DataSourceField("type", FieldType.TEXT, "Type");
		typeField.setCanEdit(false);

		DataSourceDateField createdDateField = new DataSourceDateField("createdDate", "Date Created");
		createdDateField.setCanEdit(false);

		DataSourceField createdByField = new DataSourceField("createdBy", FieldType.TEXT, "Created By");
		createdByField.setCanEdit(false);

		DataSourceDateField completedDateField = new DataSourceDateField("completionDate", "Date Completed");
		completedDateField.setCanEdit(false);

		DataSourceDateField dateField = new DataSourceDateField("date", "Date");
		dateField.setCanEdit(false);
		
		DataSourceField completedByField = new DataSourceField("completedBy", FieldType.TEXT, "Completed By");
		completedByField.setCanEdit(false);

		DataSourceField statusField = new DataSourceField("status", FieldType.TEXT, "Status");
		statusField.setCanEdit(false);

		DataSourceField nameField = new DataSourceField("name", FieldType.TEXT, "Name");
		nameField.setCanEdit(false);

		DataSourceField commentField = new DataSourceField("description", FieldType.TEXT, "Description");
		commentField.setCanEdit(false);

		DataSourceField printField = new DataSourceField("printAction", FieldType.TEXT, "Actions");
		printField.setCanEdit(false);

		// Fields are registered in this order, which differs from the order they were built in:
		// date follows type, ahead of created date.
		setFields(memberIdField, interviewSeqField, typeField, dateField, createdDateField, createdByField, statusField, completedDateField, completedByField, nameField, commentField, printField);

	}

	/**
	 * Writes are not supported; add, remove and update just log a debug line and leave the
	 * response untouched.
	 */
	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("MemberAssessmentDS.executeAdd !NOT IMPL'd");
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {

		// The whole list is loaded in one call; the request's start and end rows are not passed to
		// loadAssessments.
		loadAssessments(new Callbacks.ResponseCallback<List<MemberAssessmentSummaryDTO>>() {

			@Override
			public void onSuccess(final List<MemberAssessmentSummaryDTO> searchResults) {
				// count applies to the number of records returned in the db - not the ones currently displayed!
				response.setTotalRows(searchResults.size());
				// Start is pinned to 0 and end to the list size, e.g. 5 results give start 0, end
				// 5, total 5, so the grid sees the full set as loaded.
				response.setStartRow(0);
				response.setEndRow(searchResults.size());
				MemberAssessmentRecord[] records = new MemberAssessmentRecord[searchResults.size()];
				for (int i = 0; i < searchResults.size(); i++) {
					// Each DTO is cast to MemberAssessmentSummary before wrapping; an element of
					// another type throws ClassCastException here and the request is not answered.
					records[i] = new MemberAssessmentRecord((MemberAssessmentSummary) searchResults.get(i));
				}
				GwtLogger.debug("MemberAssessmentDS.executeFetch.onSuccess(start, end, total) = " + response.getStartRow() + ", " + response.getEndRow() + ", "
						+ response.getTotalRows());
				response.setData(records);
				// processResponse is called on both the success and error paths, since the pending
				// request only completes through it.
				processResponse(requestId, response);

			}

			@Override
			public void onError() {
				// On error the response is marked failed, carries no data, and is still returned
				// so the caller's request finishes.
				response.setStatus(RPCResponse.STATUS_FAILURE);
				processResponse(requestId, response);

			}

		});

	}

	/**
	 * Implementations choose where the summaries come from and must call onSuccess or onError on
	 * the callback, because executeFetch answers the request only from those two methods.
	 */
	protected abstract void loadAssessments(final Callbacks.ResponseCallback<List<MemberAssessmentSummaryDTO>> responseCallback);

	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("MemberAssessmentDS.executeRemove !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("MemberAssessmentDS.executeUpdate !NOT IMPL'd");
	}

}
