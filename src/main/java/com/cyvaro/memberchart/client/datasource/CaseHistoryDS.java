/*
 * Supplies a read-only change-history grid for one case by fetching history records over GWT RPC.
 * The member ID and case sequence fixed at construction go into every GetCaseHistoryRequest, so
 * grid criteria and sort settings play no part in what is fetched. CaseHistoryAsyncCallback
 * receives the response, the start row and the presenter, and is handed the job of completing the
 * request.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.CaseBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetCaseHistoryRequest;
import com.cyvaro.memberchart.client.callback.CaseHistoryAsyncCallback;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

/**
 * Case History Data Source
 */
public class CaseHistoryDS extends GwtRpcDataSource {
	
	private EventBus _eventBus = null;
	private CaseBusinessServiceAsync _caseBusinessAsync;
	/**
	 * Fixed by the constructor with no setter, so a different case needs a new data source
	 * instance.
	 */
	private Integer caseSeq;
	private String memberId;
	private CasePresenter presenter;

	public static final String DS_TYPE = "CaseHistory"; //$NON-NLS-1$
	
	public CaseHistoryDS(CaseBusinessServiceAsync dataService, EventBus eventBus, CasePresenter presenter, String memberId, Integer caseSeq) {
		_eventBus = eventBus;
		_caseBusinessAsync = dataService;
		
		this.caseSeq = caseSeq;
		this.memberId = memberId;
		this.presenter = presenter;
		
		// The field names match the CaseHistoryRecord keys, which is how record attributes reach
		// these columns; every column is read-only.
		DataSourceField modificationDateField = new DataSourceField("modification_date", FieldType.DATE, "Modification Date"); //$NON-NLS-1$ //$NON-NLS-2$
		modificationDateField.setCanEdit(false);
		DataSourceField modificationTimeField = new DataSourceField(CaseHistoryRecord.MODIFICATION_TIME, FieldType.TEXT, "Time"); //$NON-NLS-1$
		modificationTimeField.setCanEdit(false);
		DataSourceField uiLabelField = new DataSourceField("ui_label",  FieldType.TEXT, "Field"); //$NON-NLS-1$ //$NON-NLS-2$
		uiLabelField.setCanEdit(false);
		DataSourceField modifiedByField = new DataSourceField("modified_by",  FieldType.TEXT, "Modified By"); //$NON-NLS-1$ //$NON-NLS-2$
		modifiedByField.setCanEdit(false);
		DataSourceField updatedValueField = new DataSourceField("updated_value",  FieldType.TEXT, "Updated Value"); //$NON-NLS-1$ //$NON-NLS-2$
		updatedValueField.setCanEdit(false);
		setFields(modificationDateField, modificationTimeField, uiLabelField, modifiedByField, updatedValueField);
	}



	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("CaseHistoryDS.executeAdd !NOT IMPL'd"); //$NON-NLS-1$
	}



	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("CaseHistoryDS.executeRemove !NOT IMPL'd"); //$NON-NLS-1$
	}



	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("CaseHistoryDS.executeUpdate !NOT IMPL'd"); //$NON-NLS-1$
	}



	@Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);
		
		// The request is built only from the constructor's member ID and case sequence.
		GetCaseHistoryRequest caseHistoryRequest = new GetCaseHistoryRequest(caseSeq, memberId, CaseHistoryAsyncCallback.class.getName());
		
		// The fetch's request ID, response and start row are passed to the callback along with
		// this data source and the presenter.
		_caseBusinessAsync.execute(caseHistoryRequest, new CaseHistoryAsyncCallback(requestId, response, startRow, CaseHistoryDS.DS_TYPE, this, presenter, caseHistoryRequest, true, false, BusinessServiceType.CASE));

	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

}
