/*
 * Abstract base that declares the read-only columns of a member's case list and gives add, remove
 * and update empty bodies, so those requests do nothing here. It defines no fetch of its own,
 * leaving loading to subclasses.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;

public abstract class BaseMemberCasesDS extends GwtRpcDataSource {
	public BaseMemberCasesDS(){
		// All columns, the opened and closed dates included, are text fields, so values are
		// handled as strings; caseSeq and memberId are hidden and no field is marked as primary
		// key.
		DataSourceTextField caseSeqField = new DataSourceTextField("caseSeq", "CaseSeq");
		caseSeqField.setCanEdit(false);
		caseSeqField.setHidden(true);

		DataSourceTextField caseMemberIdField = new DataSourceTextField("memberId", "MemberId");
		caseMemberIdField.setCanEdit(false);
		caseMemberIdField.setHidden(true);

		DataSourceTextField caseOpenedDateField = new DataSourceTextField("opened", "Opened");
		caseOpenedDateField.setCanEdit(false);

		DataSourceTextField caseClosedDateField = new DataSourceTextField("closed", "Closed");
		caseClosedDateField.setCanEdit(false);

		DataSourceTextField caseTypeField = new DataSourceTextField("type", "Type");
		caseTypeField.setCanEdit(false);

		DataSourceTextField caseStatusField = new DataSourceTextField("status", "Status");
		caseStatusField.setCanEdit(false);

		DataSourceTextField caseManagerField = new DataSourceTextField("caseManager", "Case Manager");
		caseManagerField.setCanEdit(false);

		DataSourceTextField sensitiveInformation = new DataSourceTextField("sensitiveInformation", "Sensitive Information");
		sensitiveInformation.setCanEdit(false);

		setFields(caseSeqField, caseMemberIdField, caseOpenedDateField, caseClosedDateField, caseTypeField,
				caseStatusField, caseManagerField, sensitiveInformation);
	}

	/**
	 * Empty body: unlike the other data sources in this package, nothing is logged and the
	 * response is left untouched.
	 */
	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException{
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
	}
}
