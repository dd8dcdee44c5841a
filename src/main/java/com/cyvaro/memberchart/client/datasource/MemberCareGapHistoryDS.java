/*
 * Describes the read-only columns of the member care gap history grid and answers fetches by
 * sending one GetMemberCareGapHistoryRequest for the stored member ID through the member business
 * service. The field names equal the attribute keys used by MemberCareGapHistoryRecord, and the
 * date columns are typed DATE to match the Date values that record stores. A fetch does not fill
 * the response here. Instead, the requestId, response, start row, this data source and the
 * presenter are passed to a MemberCareGapHistoryAsyncCallback, and the presenter also supplies the
 * event bus.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.shared.service.action.GetMemberCareGapHistoryRequest;
import com.cyvaro.memberchart.client.callback.MemberCareGapHistoryAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

/**
 * Smart GWT Data Source Class to call Member CareGap History RPC
 */
public class MemberCareGapHistoryDS extends GwtRpcDataSource {

	private EventBus _eventBus = null;
	private MemberBusinessServiceAsync _memberBusinessAsync;
	/**
	 * The single member whose history every fetch requests; it is set once in the constructor.
	 */
	private String memberId;
	/**
	 * May be null; when it is, executeFetch sends nothing and getEventBus returns null.
	 */
	private Presenter presenter;
	public static final String DS_TYPE = "MemberCareGapHistory";

	public MemberCareGapHistoryDS(MemberBusinessServiceAsync dataService,
			EventBus eventBus, String memberId, Presenter presenter) {
		super();

		_eventBus = eventBus;
		_memberBusinessAsync = dataService;
		this.memberId = memberId;
		this.presenter = presenter;

		// describe the fields
		DataSourceField fldCategory = new DataSourceField("category",
				FieldType.TEXT, "Category");
		fldCategory.setCanEdit(false);
		DataSourceField fldCondition = new DataSourceField("condition",
				FieldType.TEXT, "Condition");
		fldCondition.setCanEdit(false);
		DataSourceField fldCareGap = new DataSourceField("care_gap",
				FieldType.TEXT, "Care Gap");
		fldCareGap.setCanEdit(false);
		DataSourceField fldMeasurePeriod = new DataSourceField("measure_period",
				FieldType.TEXT, "Measure Period");
		fldMeasurePeriod.setCanEdit(false);
		DataSourceField fldIdentifiedDate = new DataSourceField(
				"identified_date", FieldType.DATE, "Identified Date");
		fldIdentifiedDate.setCanEdit(false);
		DataSourceField fldPeriodStartDate = new DataSourceField(
				"period_start_date", FieldType.DATE, "Period Start Date");
		fldPeriodStartDate.setCanEdit(false);
		DataSourceField fldPeriodEndDate = new DataSourceField(
				"period_end_date", FieldType.DATE, "Period End Date");
		fldPeriodEndDate.setCanEdit(false);
		DataSourceField fldLastDOS = new DataSourceField("last_dos",
				FieldType.DATE, "Last DOS");
		fldLastDOS.setCanEdit(false);
		DataSourceField fldInverseMeasure = new DataSourceField(
				"inverse_measure", FieldType.TEXT, "Inverse ?");
		fldInverseMeasure.setCanEdit(false);
		DataSourceField fldStatus = new DataSourceField("status",
				FieldType.TEXT, "Status");
		fldStatus.setCanEdit(false);
		DataSourceField fldSource = new DataSourceField("source",
				FieldType.TEXT, "Source");
		fldSource.setCanEdit(false);
		DataSourceField fldSensitiveInformation = new DataSourceField("sensitive_information",
				FieldType.TEXT, "Sensitive Information");
		fldSensitiveInformation.setCanEdit(false);

		// Array order sets the default column order, from category through sensitive information.
		setFields(new DataSourceField[] { fldCategory, fldCondition, fldCareGap,
				fldMeasurePeriod, fldIdentifiedDate, fldPeriodStartDate,
				fldPeriodEndDate, fldLastDOS, fldInverseMeasure, fldStatus,
				fldSource, fldSensitiveInformation });

	}

	/*
	 * Only fetching is supported; add, remove and update do nothing.
	 */
	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected void executeFetch(String requestId, DSRequest request,
			DSResponse response) throws DataException {

		// Both ends of the requested range are read, but only the start row is passed on to the
		// callback.
		int start = getStartRow(request).intValue();
		int end = getEndRow(request).intValue();

		if (presenter != null) {
			// Create an instance of the request business object
			GetMemberCareGapHistoryRequest actionRequest = new GetMemberCareGapHistoryRequest(
					memberId,
					MemberCareGapHistoryAsyncCallback.class.getName());

			// The request object is built first so that the same instance can go both to the
			// service and to the callback. processResponse is not called in this method; the
			// callback receives the requestId and the response together with
			// BusinessServiceType.MEMBER.
			_memberBusinessAsync.execute(actionRequest,
					new MemberCareGapHistoryAsyncCallback(requestId, response,
							start, DS_TYPE, this, presenter, actionRequest,
							true, false, BusinessServiceType.MEMBER));
		}
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected EventBus getEventBus() {
		if (presenter != null)
			return presenter.getEventBus();

		return null;
	}
}
