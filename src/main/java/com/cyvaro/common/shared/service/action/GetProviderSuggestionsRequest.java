package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSemanticType;

import java.util.ArrayList;

/**
 * This class has the information required to find providers.
 */
public final class GetProviderSuggestionsRequest extends AbstractRequest<GetProviderSuggestionsResponse>
{

   /**
    * Row window for paged results; by the shown setters, setting either bound also switches paging
    * on.
    */
   private int _startRow;
   private int _endRow;
   private boolean _usePaging;
   /**
    * Defaults to empty lists so the paging-only constructor leaves both lists non-null.
    */
   private ArrayList<Filter> _criteria = new ArrayList<Filter>();
   private ArrayList<OrderBySpecifier<ProviderSearchSemanticType>> _orderByList =
         new ArrayList<OrderBySpecifier<ProviderSearchSemanticType>>();

   /**
    * Instantiates a new gets the provider suggestions request.
    */
   public GetProviderSuggestionsRequest()
   {
      super();
   }

   /**
    * Instantiates a new gets the provider suggestions request.
    *
    * @param startRow
    *           the start row
    * @param endRow
    *           the end row
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetProviderSuggestionsRequest(int startRow, int endRow, String asyncCallbackId)
   {
      super(asyncCallbackId);
      // Supplying row bounds in this constructor always enables paging.
      _usePaging = true;
      _startRow = startRow;
      _endRow = endRow;
   }

   /**
    * Instantiates a new gets the provider suggestions request.
    *
    * @param startRow
    *           the start row
    * @param endRow
    *           the end row
    * @param criteria
    *           the criteria
    * @param orderByList
    *           the order by list
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetProviderSuggestionsRequest(int startRow, int endRow, ArrayList<Filter> criteria,
         ArrayList<OrderBySpecifier<ProviderSearchSemanticType>> orderByList, String asyncCallbackId)
   {
      // Chains to the paging constructor, so this one also sets _usePaging to true before
      // assigning the lists.
      this(startRow, endRow, asyncCallbackId);
      // Assigned directly, so a null argument replaces the default empty list with null.
      _criteria = criteria;
      _orderByList = orderByList;
   }

   /**
    * A list of Filters. Each filter consists of a column name and an array of matching strings.
    *
    * @return the criteria
    */
   public ArrayList<Filter> getCriteria()
   {
      return _criteria;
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
    * Gets the start row.
    *
    * @return the start row
    */
   public int getStartRow()
   {
      return _startRow;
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
    * Sets the end row.
    *
    * @param endRow
    *           the new end row
    */
   public void setEndRow(int endRow)
   {
      // Setting a bound turns paging on, so call setUsePaging(false) afterwards if bounds are set
      // without paging.
      this._usePaging = true;
      this._endRow = endRow;
   }

   /**
    * Sets the start row.
    *
    * @param startRow
    *           the new start row
    */
   public void setStartRow(int startRow)
   {
      // Same as setEndRow: a start row implies paging is on.
      this._usePaging = true;
      this._startRow = startRow;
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

   /**
    * Uses paging.
    *
    * @return true, if successful
    */
   public boolean usePaging()
   {
      // Same value as isUsePaging; both accessors read one flag.
      return _usePaging;
   }

   /**
    * Gets the order by list.
    *
    * @return the orderByList
    */
   public ArrayList<OrderBySpecifier<ProviderSearchSemanticType>> getOrderByList()
   {
      return _orderByList;
   }

   /**
    * Sets the order by list.
    *
    * @param orderByList
    *           the orderByList to set
    */
   public void setOrderByList(ArrayList<OrderBySpecifier<ProviderSearchSemanticType>> orderByList)
   {
      // Copies into the existing list instead of keeping the caller's list; null or empty input
      // leaves the order list empty.
      _orderByList.clear();
      if (orderByList != null && orderByList.size() > 0)
      {
         _orderByList.addAll(orderByList);
      }
   }

   @Override
   public String toString()
   {
      // Logs at most 10 criteria and 10 order entries; for 3 entries all 3 print.
      final int maxLen = 10;
      return "GetProviderSuggestionsRequest [_startRow="
            + _startRow
            + ", _endRow="
            + _endRow
            + ", _usePaging="
            + _usePaging
            + ", _criteria="
            + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
            + ", _orderByList="
            + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null)
            + "]";
   }
}
