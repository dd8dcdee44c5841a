/*
 * Supplies read-only rows for the related cases portlet grid by asking the presenter to load
 * related cases and turning each result into a RelatedCaseRecord. A fetch hands the presenter a
 * callback and returns at once. On success the whole list goes back as one page starting at row 0;
 * on error the response status is set to -1. Either way processResponse completes the request id
 * that the framework passed in. Add, remove and update only write a debug line and do not call
 * processResponse. The same presenter also supplies the event bus used by the base class.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.CasesTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.List;

public class RelatedCasesPortletDS extends GwtRpcDataSource{
	
	// ds type
	public static final String DS_TYPE = "RelatedCase";

	/**
	 * Used both to load data and to provide the event bus, so it must be non-null before the first
	 * fetch or getEventBus call.
	 */
	private CasesTabPresenter presenter;
	
	/**
	 * Creates the read-only data source for the related cases portlet.
	 */
	public RelatedCasesPortletDS(CasesTabPresenter presenter) {
		this.presenter = presenter;

		// Each field name is the attribute key a record must carry for the bound grid to show that
		// column's value. Every field is non-editable because the write operations below only log.
		DataSourceField field;

        field = new DataSourceField("relatedCaseMemberId", FieldType.TEXT, "Member Id");
        field.setCanEdit(false);  
             
        DataSourceField fieldRelatedMemberId = new DataSourceField("relatedCaseRelatedMemberId", FieldType.TEXT, "Related Member Id");
        fieldRelatedMemberId.setCanEdit(false);        
       
        DataSourceField fieldRelatedCaseSeq = new DataSourceField("relatedCaseRelatedCaseSeq", FieldType.INTEGER, "Related Case Sequence");
        fieldRelatedCaseSeq.setCanEdit(false); 
        
        DataSourceField fieldRelatedMemberName = new DataSourceField("relatedCaseRelatedMemberName", FieldType.TEXT, "Related Member Name");
        fieldRelatedMemberName.setCanEdit(false);  
       
        DataSourceField fieldRelatedManagerName = new DataSourceField("relatedCaseRelatedCaseManagerName", FieldType.TEXT, "Case Manager");
        fieldRelatedManagerName.setCanEdit(false);        
       
        DataSourceField fieldRelatedCaseType = new DataSourceField("relatedCaseRelatedCaseType", FieldType.TEXT, "Type");
        fieldRelatedCaseType.setCanEdit(false);  
             
        DataSourceField fieldRelatedCaseStatus = new DataSourceField("relatedCaseRelatedCaseStatus", FieldType.TEXT, "Status");
        fieldRelatedCaseStatus.setCanEdit(false);              
       
        // The open and closed dates are declared TEXT rather than DATE, so the grid treats them as
        // plain strings, not as dates.
        DataSourceField fieldRelatedCaseOpenedDate = new DataSourceField("relatedCaseRelatedCaseOpenedDate", FieldType.TEXT, "Open Date");
        fieldRelatedCaseOpenedDate.setCanEdit(false); 
        
        DataSourceField fieldRelatedCaseClosedDate = new DataSourceField("relatedCaseRelatedCaseClosedDate", FieldType.TEXT, "Closed Date");
        fieldRelatedCaseClosedDate.setCanEdit(false);                        

        DataSourceField fieldSensitiveInformation = new DataSourceField("relatedCaseSensitiveInformation", FieldType.TEXT, "Sensitive Information");
        fieldSensitiveInformation.setCanEdit(false);  
        
		 // This argument order is the order in which the fields are defined on the data source.
		 setFields(
				 field,
				 fieldRelatedMemberId,
				 fieldRelatedCaseSeq,
				 fieldRelatedMemberName,
				 fieldRelatedManagerName,
				 fieldRelatedCaseType,
				 fieldRelatedCaseStatus,
				 fieldRelatedCaseOpenedDate,
				 fieldRelatedCaseClosedDate,		 
				 fieldSensitiveInformation);   
	}
	
	 @Override  
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {  
		GwtLogger.debug("RelatedCaseDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
	       
		// Request criteria and paging are not read; the presenter decides which related cases to
		// load, and the response is completed later inside the callback.
		this.presenter.loadRelatedCases(new Callbacks.ResponseCallback<List<RelatedCaseSearchResultDTO>>() {
	        	@Override
	        	public void onSuccess(List<RelatedCaseSearchResultDTO> result) {
	                // The full result is returned as a single page. For 3 results this gives start
	                // row 0, end row 3 and total rows 3.
	                response.setStartRow(0);  
	                response.setEndRow(result.size());
	                response.setTotalRows(result.size());
	                
	                // Convert to data records
	                RelatedCaseRecord[] records = new RelatedCaseRecord[result.size()];
	                for (int i = 0; i < result.size(); i++) {
	                    records[i] = new RelatedCaseRecord(result.get(i));
	                }
	                
	                GwtLogger.debug("RelatedCaseDS.transformRequest.FETCH.onSuccess(total) = " + response.getTotalRows());
	                
	                // Data must be set before processResponse, which hands the finished response
	                // back to the framework for this request id.
	                response.setData(records);
		            processResponse(requestId, response);
	            }
	        	
	        	@Override
	        	public void onError() {
	                // A negative status marks the response as failed. processResponse is still
	                // called so the pending request for requestId finishes.
	                response.setStatus(-1);
		            processResponse(requestId, response);
	        	}
	        });
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("RelatedCaseDS.transformRequest.ADD !NOT IMPL'd");		
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("RelatedCaseDS.transformRequest.ADD !NOT IMPL'd");		
	}

	@Override
	protected EventBus getEventBus() {
		return this.presenter.getEventBus();
	}
}
