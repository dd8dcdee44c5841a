/*
 * Request for a facility's plan list, carrying filter criteria, an id and an optional row window,
 * and typed by GetPlanListResponse through AbstractRequest. All values are stored as given, and
 * the criteria list is held by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;

import java.util.ArrayList;

/**
 * This class is the request for the plan list of data for the facility
 * 
 * 
 *
 */
public final class GetFacilityPlanListRequest extends AbstractRequest<GetPlanListResponse>
{
	/**
	 * Starts as an empty list, but the full constructor and the setter may replace it with null,
	 * which toString guards against.
	 */
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();
	private String _Id;
	private int _startRow;
	private int _endRow;
	/**
	 * Whether the row bounds apply is a separate flag; setting the start or end row here does not
	 * turn it on.
	 */
	private boolean _usePaging;
	
	/**default constructor*/
	public GetFacilityPlanListRequest(){
		
	}
	
	public GetFacilityPlanListRequest(ArrayList<Filter> criteria, String id, boolean usePaging, int startRow, int endRow, String asyncCallbackId)
	{
		super(asyncCallbackId);
		_criteria = criteria;
		_Id = id;
		_usePaging = usePaging;
		_startRow = startRow;
		_endRow = endRow;
	}

	public ArrayList<Filter> getCriteria()
	{
		return _criteria;
	}

	public void setCriteria(ArrayList<Filter> criteria)
	{
		this._criteria = criteria;
	}

	public String getId()
	{
		return _Id;
	}

	public void setId(String Id)
	{
		this._Id = Id;
	}

	public int getStartRow()
	{
		return _startRow;
	}

	public void setStartRow(int _startIndex)
	{
		this._startRow = _startIndex;
	}

	public int getEndRow()
	{
		return _endRow;
	}

	public void setEndRow(int _endIndex)
	{
		this._endRow = _endIndex;
	}

	public boolean isUsePaging()
	{
		return _usePaging;
	}

	public void setUsePaging(boolean usePaging)
	{
		this._usePaging = usePaging;
	}

    @Override
    public String toString()
    {
        final int maxLen = 5;
        StringBuilder builder = new StringBuilder();
        builder.append("GetFacilityPlanListRequest [_criteria=");
        // At most five criteria are printed: seven filters show the first five, two show both, and
        // null prints null.
        builder.append(_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null);
        builder.append(", _Id=").append(_Id).append(", _startRow=").append(_startRow).append(", _endRow=").append(_endRow).append(", _usePaging=")
               .append(_usePaging).append(", getAsyncCallbackId()=").append(getAsyncCallbackId()).append(", isTest()=").append(isTest())
               .append(", getRetryAttempt()=").append(getRetryAttempt()).append("]");
        return builder.toString();
    }

	
    
}
