package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;

import java.util.ArrayList;

/**
 * Get a list of plans for a provider.
 */
public final class GetProviderPlanListRequest extends AbstractRequest<GetPlanListResponse>
{
   /**
    * Starts as an empty list so getCriteria returns non-null unless a caller passes null to the
    * constructor or setter.
    */
   private ArrayList<Filter> _criteria = new ArrayList<Filter>();
   private String _Id;
   /**
    * Row bounds are only read when _usePaging is true; the setters here do not turn paging on,
    * unlike GetProviderSuggestionsRequest.
    */
   private int _startRow;
   private int _endRow;
   private boolean _usePaging;

   /**
    * Instantiates a new gets the provider plan list request.
    */
   public GetProviderPlanListRequest()
   {
      super();
   }

   /**
    * Instantiates a new gets the provider plan list request.
    *
    * @param criteria
    *           the criteria
    * @param Id
    *           the id
    * @param usePaging
    *           the use paging
    * @param startRow
    *           the start row
    * @param endRow
    *           the end row
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetProviderPlanListRequest(ArrayList<Filter> criteria, String Id, boolean usePaging, int startRow, int endRow, String asyncCallbackId)
   {
      super(asyncCallbackId);
      // Stores the caller's list directly, so later changes to that list show through this
      // request.
      _criteria = criteria;
      _Id = Id;
      _usePaging = usePaging;
      _startRow = startRow;
      _endRow = endRow;
   }

   /**
    * A list of Filters. Each filter consists of a column name and an array of matching strings
    *
    * @return the criteria
    */
   public ArrayList<Filter> getCriteria()
   {
      return _criteria;
   }

   /**
    * Sets the criteria.
    *
    * @param criteria
    *           the new criteria
    */
   public void setCriteria(ArrayList<Filter> criteria)
   {
      this._criteria = criteria;
   }

   /**
    * Gets the Id.
    *
    * @return Id
    */
   public String getId()
   {
      return _Id;
   }

   /**
    * Sets the Id.
    *
    * @param Id
    *           the new id
    */
   public void setId(String Id)
   {
      this._Id = Id;
   }

   /**
    * Gets the start row.
    *
    * @return the start row
    */
   public int getStartRow()
   {
      return _startRow;
   }

   /**
    * Sets the start row.
    *
    * @param startRow
    *           the new start row
    */
   public void setStartRow(int startRow)
   {
      this._startRow = startRow;
   }

   /**
    * Gets the end row.
    *
    * @return the end row
    */
   public int getEndRow()
   {
      return _endRow;
   }

   /**
    * Sets the end row.
    *
    * @param endRow
    *           the new end row
    */
   public void setEndRow(int endRow)
   {
      this._endRow = endRow;
   }

   /**
    * Checks if is use paging.
    *
    * @return true, if is use paging
    */
   public boolean isUsePaging()
   {
      return _usePaging;
   }

   /**
    * Sets the use paging.
    *
    * @param usePaging
    *           the new use paging
    */
   public void setUsePaging(boolean usePaging)
   {
      this._usePaging = usePaging;
   }

   @Override
   public String toString()
   {
      // Caps logged criteria at 5 entries; for 12 filters only the first 5 appear.
      final int maxLen = 5;
      return "GetProviderPlanListRequest [_criteria="
            + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
            + ", _Id="
            + _Id
            + ", _startRow="
            + _startRow
            + ", _endRow="
            + _endRow
            + ", _usePaging="
            + _usePaging
            + ", getAsyncCallbackId()="
            + getAsyncCallbackId()
            + ", isTest()="
            + isTest()
            + ", getRetryAttempt()="
            + getRetryAttempt()
            + "]";
   }
}
