package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesResponse;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCaseRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The Class MemberSummaryCaseSearchAsyncCallback.
 */
public class MemberSummaryCaseSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryCasesResponse> {
    
	/** The _search size. */
	private int _searchSize;
	
	/** The _add select. */
	private boolean _addSelect;
	
	/** The _search result start. */
	private int _searchResultStart = 0;
    
    /** The Constant SELECT. */
    private static final String SELECT = "Select...";

    /** The _request id. */
    private final String _requestId;
    
    /** The _ds type. */
    private final String _dsType;
    
    /** The _data source. */
    private final GwtRpcDataSourceInterface _dataSource;
    
    /** The _request. */
    private final GetMemberSummaryCasesRequest _request;
    
    /** The _response. */
    private final DSResponse _response;
    
    /** The _start row. */
    private final int _startRow;
    
    /** The _end row. */
    private final int _endRow;

    /**
     * Instantiates a new member summary case search async callback.
     * 
     * @param endRow the end row
     * @param response the response
     * @param startRow the start row
     * @param requestId the request id
     * @param dsType the ds type
     * @param dataSource the data source
     * @param request the request
     * @param canRetry the can retry
     * @param blockingRetry the blocking retry
     * @param businessServiceType the business service type
     * @param addSelect the add select
     */
    public MemberSummaryCaseSearchAsyncCallback(int endRow, DSResponse response, int startRow, String requestId, String dsType, GwtRpcDataSourceInterface dataSource, GetMemberSummaryCasesRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType, boolean addSelect){
        // Callback for the member summary case fetch; addSelect puts a "Select..." placeholder row
        // in front of the results, and the requested start and end rows are echoed back in the
        // response.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this._endRow = endRow;
        this._response = response;
        this._startRow = startRow;
        this._requestId = requestId;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._request = request;
        this._addSelect = addSelect;
    }

    /* (non-Javadoc)
     * @see BaseAsyncCallback#onFailure(java.lang.Throwable)
     */
    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        if (super.canRetry()) {
            // Retries run through this same instance, whose row counter keeps the value from any
            // earlier success.
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());        	
        }
    }

    /* (non-Javadoc)
     * @see BaseAsyncCallback#onCancelRetryDialog(java.lang.String, java.lang.Throwable)
     */
    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
    	super.onCancelRetryDialog(failureMessage, caught);
       	// Cancelling retry still answers the data source, with a failed status.
       	_response.setStatus(DSResponse.STATUS_FAILURE);
       	_dataSource.processResponse(_requestId, _response);
    }

    /* (non-Javadoc)
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetMemberSummaryCasesResponse result) {
        super.onSuccess(result);
        // Outside client code no response is produced.
        if (!(GWT.isClient())){
        	return;
        }
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");

		ArrayList<MemberSummaryCaseDTO> searchResults = result.getSearchResults();
        // Sorting happens before the placeholder row is added, so the placeholder always stays
        // first.
        sortSearchResults(searchResults);
        
		if (searchResults != null && searchResults.size() > 0) {			
		    MemberSummaryCaseRecord[] records = null;
		    
			if (_addSelect) {
			    // The placeholder adds one to the reported total: 3 cases give totalRows 4, with
			    // the cases in slots 1 to 3.
			    _searchSize = searchResults.size() + 1;
			    records = new MemberSummaryCaseRecord[_searchSize];
			    MemberSummaryCaseDTO selectMemberSummaryCase = new MemberSummaryCaseDTO();
			    // Case sequence -99 marks the placeholder row, which no real case is expected to
			    // use.
			    selectMemberSummaryCase.setCaseSeq(Constants.SYSTEM_CASE_SEQ);    //Hard-Coded Select ID
			    selectMemberSummaryCase.setType(SELECT);
			    MemberSummaryCaseRecord select_record = new MemberSummaryCaseRecord(selectMemberSummaryCase);  
			    records[0] = select_record;
			    // Set only on this branch; the field starts at 0, so without a placeholder records
			    // fill from slot 0.
			    _searchResultStart = 1;
			} else {
			    _searchSize = searchResults.size();
			    records = new MemberSummaryCaseRecord[_searchSize];
			}
			
	        for (int i=0; i<searchResults.size(); i++) {
	        	// The counter is a field and is never reset, so a second onSuccess on the same
	        	// instance would start past the array's end.
	        	records[_searchResultStart] = new MemberSummaryCaseRecord(searchResults.get(i));
	        	_searchResultStart++;
	        }
			_response.setTotalRows(_searchSize);
			_response.setStartRow(_startRow);
			// End row is capped at the total, so a request for rows 0 to 75 with 4 records reports
			// end row 4.
			if (_endRow > _searchSize){
			    _response.setEndRow(_searchSize);				    
			} else {
			    _response.setEndRow(_endRow);
			}
	        GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() +  ", " + _response.getEndRow()+  ", " + _searchSize+ ", " + _searchSize);
			_response.setData(records);
		} else {
			// An empty or null list returns no placeholder row at all, even when addSelect is set.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			MemberSummaryCaseRecord[] records = new MemberSummaryCaseRecord[0];
			_response.setData(records);
		}
		_dataSource.processResponse(_requestId, _response);
    }
    
    /**
     * Sort search results by type, ignoring case.
     * 
     * @param searchResults the search results
     */
    private void sortSearchResults(ArrayList<MemberSummaryCaseDTO> searchResults)
    { 
        // A null list is left for the null check in onSuccess, which treats it as empty.
        if (searchResults == null) {
            return;
        }
		Collections.sort(searchResults, new Comparator<MemberSummaryCaseDTO>(){
    		@Override
    		public int compare(MemberSummaryCaseDTO s1, MemberSummaryCaseDTO s2){
    			// Case-insensitive ascending order by type; a null type on s1 throws here.
    			return s1.getType().compareToIgnoreCase(s2.getType());
    		}
    	});
    }

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Summary Cases";
	}
}
