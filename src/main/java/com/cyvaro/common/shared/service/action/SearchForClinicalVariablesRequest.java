/*
 * Asks the clinical-variable search for matches on a description text, with start and end row
 * fields. It is typed through AbstractRequest to return SearchForClinicalVariablesResponse. Both
 * constructors register the same callback id and description, and the one-argument form chains to
 * the no-argument one before storing the search text. There is no paging flag, and the rows
 * default to zero until set.
 */
package com.cyvaro.common.shared.service.action;

/**
 * Request/Response for SearchForClinicalVariables service.
 */
public final class SearchForClinicalVariablesRequest extends AbstractRequest<SearchForClinicalVariablesResponse>
   {
   private int _startRow;
   private int _endRow;
   private String _descriptionSearch;


 	public String getDescriptionSearch()
		{
		return this._descriptionSearch;
		}

	public void setDescriptionSearch(String descriptionSearch)
		{
		this._descriptionSearch = descriptionSearch;
		}

   /**
    * Default Constructor. Used for serialization.
    */
   public SearchForClinicalVariablesRequest()
       {
       this.setAsyncCallbackId("SearchForClinicalVariables");
       this.setHumanDescription("Search For Clinical Variables");
       }

   /**
    * Parameterize Constructor
    * 
    * @param descriptionSearch
    */
   public SearchForClinicalVariablesRequest(String descriptionSearch)
       {
       // Calling this() first means the callback id and description are set before the search
       // text, just as on the no-argument path.
       this();
       this._descriptionSearch = descriptionSearch;
       }


   public int getEndRow()
       {
       return _endRow;
       }

   public int getStartRow()
       {
       return _startRow;
       }

   public void setEndRow(int endRow)
       {
       this._endRow = endRow;
       }

   public void setStartRow(int startRow)
       {
       this._startRow = startRow;
       }

	@Override
	public String toString()
		{
		return "GetClinicalVariableSuggestionsRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _descriptionSearch=" + _descriptionSearch + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
		}
   }
