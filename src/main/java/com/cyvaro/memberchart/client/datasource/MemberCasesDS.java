package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.CasesTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * A custom data source for retrieving member cases. In particular the cases are retrieved 
 * through the cases tab presenter.
 */
public final class MemberCasesDS extends BaseMemberCasesDS
{
    /**
     * Constructs a new data source that will work in conjunction with the
     * given presenter.
     *
     * @param presenter a member case summary tab presenter
     */
    public MemberCasesDS(CasesTabPresenter presenter)
    {
        // The presenter is not checked for null, so executeFetch and getEventBus would throw
        // without one.
        _presenter = presenter;
    }


    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) 
       throws DataException
    {
        // The presenter returns every case at once, so no paging bounds are sent.
        _presenter.loadCases(new Callbacks.ResponseCallback<ArrayList<MemberSummaryCaseDTO>>()
        {
            @Override
            public void onSuccess(ArrayList<MemberSummaryCaseDTO> result)
            {
               GwtLogger.debug("MemberCasesDS.transformRequest.FETCH.onSuccess");
               // One full page is reported: start 0, end and total equal the result size.
               response.setStartRow(0);
               response.setEndRow(result.size());
               response.setTotalRows(result.size()); 
               
               MemberSummaryCaseRecord[] records = new MemberSummaryCaseRecord[result.size()];
               for (int i = 0; i < result.size(); i++) 
               {
                  records[i] = new MemberSummaryCaseRecord(result.get(i));
               }
               response.setData(records);
               GwtLogger.debug("MemberCasesDS.executeFetch.onSuccess(total) = " + response.getTotalRows());
               processResponse(requestId, response);
            }

            @Override
            public void onError()
            {
                // A status of -1 marks the fetch as failed, and processResponse is still called so
                // the request is completed.
                response.setStatus(-1);
                processResponse(requestId, response);
            }
        });        
    }


    @Override
    protected EventBus getEventBus()
    {
        return _presenter.getEventBus();
    }

    
    /** the parent presenter */
    private CasesTabPresenter _presenter;

    /** the Data source Id */
    public static final String DS_TYPE = "MemberCases";
}
