/*
 * Client-side SmartGWT data source for one member's condition list, exposing non-editable columns
 * for condition name, confirmed, denied, source, driver and sensitive info. A fetch sends a
 * GetMemberConditionRequest for the member id fixed at construction through the member business
 * service. The asynchronous callback is given the response, the request id and this data source.
 * setDataCache turns returned condition DTOs into grid records and loads them as the data source's
 * cache data.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberConditionRequest;
import com.cyvaro.memberchart.client.callback.GetMemberConditionAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public class MemberSummaryConditionPortletDS extends GwtRpcDataSource {

	public static final String DS_TYPE = "MemberSummaryConditionSearch";
	private MemberBusinessServiceAsync _memberBusinessService = null;
	private EventBus _eventBus = null;
	private String _memberId;
	private Boolean _useMaxPortletQueryResults = false;

	public MemberSummaryConditionPortletDS(
			MemberBusinessServiceAsync dataService, EventBus eventBus,
			String memberId) {
		super();
		this._memberBusinessService = dataService;
		this._eventBus = eventBus;
		this._memberId = memberId;

		setCanMultiSort(true);

		// Field names reuse the MemberSummaryConditionRecord key constants, so each column reads
		// the attribute those records store under the same key.
		DataSourceTextField conditionNameField = new DataSourceTextField(
				MemberSummaryConditionRecord.CONDITION_NAME, "Condition");
		conditionNameField.setCanEdit(false);

		DataSourceBooleanField confirmedField = new DataSourceBooleanField(
				MemberSummaryConditionRecord.CONFIRMED, "Confirmed");
		confirmedField.setCanEdit(false);

		DataSourceBooleanField deniedField = new DataSourceBooleanField(
				MemberSummaryConditionRecord.DENIED, "Denied");
		deniedField.setCanEdit(false);

		DataSourceTextField sourceField = new DataSourceTextField(
				MemberSummaryConditionRecord.SOURCE, "Source");
		sourceField.setCanEdit(false);

		DataSourceTextField driverField = new DataSourceTextField(
				MemberSummaryConditionRecord.DRIVER, "Driver");
		driverField.setCanEdit(false);
		
		// This column uses a literal name that has no constant in MemberSummaryConditionRecord, so
		// it shows whatever is stored under the sensitiveInfo attribute.
		DataSourceTextField sensitiveInfoField = new DataSourceTextField(
				"sensitiveInfo", "Sensitive Info");
		sensitiveInfoField.setCanEdit(false);

		this.setFields(new DataSourceField[] { conditionNameField, confirmedField, deniedField,
				sourceField, driverField, sensitiveInfoField });

	}

	// ------------ Logic for CRUD: R --
	@Override
	protected void executeFetch(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {

		// The request carries only the constructor's member id and the callback's class name; the
		// DSRequest criteria are not passed on, so each fetch asks for the same member's
		// conditions.
		final GetMemberConditionRequest action = new GetMemberConditionRequest(
				this._memberId, GetMemberConditionAsyncCallback.class.getName());

		// The call returns at once, and the callback deals with the service's reply later using
		// the response and request id it was handed.
		_memberBusinessService.execute(action,
				new GetMemberConditionAsyncCallback(response, requestId, 0,
						"MemberCondition", this, action,
						true, false, BusinessServiceType.MEMBER));
	}

	// ------------ Logic for CRUD: D --
	@Override
	protected void executeRemove(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		GwtLogger
				.debug("MemberSummaryConditionSearchDS.transformRequest.REMOVE !NOT IMPL'd");
	}

	// ------------ Logic for CRUD: U --
	@Override
	protected void executeUpdate(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		GwtLogger
				.debug("MemberSummaryConditionSearchDS.transformRequest.UPDATE !NOT IMPL'd");
	}

	// ------------ Logic for CRUD: C --
	@Override
	protected void executeAdd(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		GwtLogger
				.debug("MemberSummaryConditionSearchDS.transformRequest.ADD !NOT IMPL'd");
	}

	// ------------ ------------------
	// ------------ Getters/Setters --
	// ------------ ------------------
	public MemberBusinessServiceAsync getDataService() {
		return this._memberBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return this._eventBus;
	}

	/**
	 * Replaces the service used by later fetches; a fetch already sent keeps the service it was
	 * sent through.
	 */
	public void setDataService(MemberBusinessServiceAsync dataService) {
		this._memberBusinessService = dataService;
	}

	// ------------ ------------- ----------------
	// ------------ Datasource Processing Methods --
	// ------------ ------------- ----------------

	public ListGridRecord[] setDataCache(
			ArrayList<MemberConditionDTO> condition) {
		// condition must not be null. A non-empty list becomes one MemberConditionRecord per DTO,
		// in list order, and replaces the cache data. An empty list returns a zero-length array
		// and leaves the existing cache data as it was.
		MemberConditionRecord[] records = null;
		if (condition.size() > 0) {
			records = new MemberConditionRecord[condition.size()];
			for (int i = 0; i < condition.size(); i++) {
				records[i] = new MemberConditionRecord(condition.get(i));
			}
			this.setCacheData(records);
		} else {
			// no conditions: return an empty array
			records = new MemberConditionRecord[0];
		}
		return records;
	}

}
