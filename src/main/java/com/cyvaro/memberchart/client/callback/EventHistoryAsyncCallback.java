/*
 * Answers a SmartGWT fetch for change history by turning the server's event list into
 * EventHistoryRecord rows and returning them to the data source under the original request id.
 * Each row gets a user-facing label for its changed column. Labels are first collected from the
 * fields of the presenter's current view, including the children of database-aware forms. Columns
 * not found there get a name built from the column name itself, and updated values are translated
 * to descriptions through HistoryUtil. If the retry dialog is cancelled, the response is returned
 * with status -1 so the fetch still completes.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.DynamicFormWithDbFields;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetEventHistoryResponse;
import com.cyvaro.memberchart.client.datasource.EventHistoryRecord;
import com.cyvaro.memberchart.client.util.HistoryUtil;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.UIObject;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EventHistoryAsyncCallback extends BaseAsyncCallback<GetEventHistoryResponse> {
    private final String _requestId;
    private final DSResponse _response;
    /**
     * First row index the grid asked for; it becomes the start of the returned row range.
     */
    private final int _startRow;
    /**
     * Used only as a prefix in the debug log line.
     */
    private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final Presenter _presenter;
	private final Action _request;

    public EventHistoryAsyncCallback(final String p_requestId, final DSResponse p_response, final int p_startRow, final String p_dsType,
    		final GwtRpcDataSourceInterface p_dataSource, final Presenter p_presenter, final Action p_request,
    		boolean isBackgroundRequest, boolean hasBlockingRetry, BusinessServiceType businessServiceType) {
    	super(new SimpleAsyncCallbackWatcherImpl(), isBackgroundRequest, hasBlockingRetry, businessServiceType);

        _requestId = p_requestId;
        _response = p_response;
        _startRow = p_startRow;
        _dsType = p_dsType;
		_dataSource = p_dataSource;
		_presenter = p_presenter;
		_request = p_request;
    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);

        if (canRetry()) {
    		onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
        super.onCancelRetryDialog(failureMessage, caught);

        // Status -1 reports the fetch as failed, and processResponse hands that result back for
        // the stored request id.
        _response.setStatus(-1);
        _dataSource.processResponse(_requestId, _response);
    }

    /**
     * Retrieves the title of a UIObject or FormItem component.
     * @param item the component
     * @return the title attribute, or null
     */
    private String getComponentLabel(final Object item) {
  	  String title = null;
  	  // The item is tried first as a UIObject; a failed cast drops into the catch, where FormItem
  	  // is tried next. Any other type yields null.
  	  try {
  		  UIObject uiObj = (UIObject) item;
  		  title = uiObj.getTitle();
  	  }
  	  catch (Exception e) {
  		  if (item instanceof FormItem) {
  			  FormItem formItem = (FormItem) item;
  			  if (formItem != null)
  	  			  title = formItem.getTitle();
  		  }
  	  }
  	  return title;
    }

    /**
     * Converts a _ delimited column name string into a display name
     */
    private String normalizeColumnName(final String columnName) {

  	  String stringArray[];
  	  String result = "";

  	  // Each underscore-separated piece gets its first letter upper-cased and a leading space;
  	  // e.g. "last_name" becomes " Last Name", and the caller trims the leading space.
  	  stringArray = columnName.split("_");

  	  for(String str:stringArray) {

  		  //capitalize the first letter of each piece
  		  char[] pieceChars = str.toCharArray();
  		  pieceChars[0] = Character.toUpperCase(pieceChars[0]);

  		  result = result + " " + new String(pieceChars);
  	  }

  	  return result;
    }

    @Override
    public void onSuccess(final GetEventHistoryResponse result) {
        super.onSuccess(result);

        // Outside GWT client code nothing is built or returned to the data source.
        if (!GWT.isClient()) return;

      	ArrayList<EventHistoryDTO> historyResultList = result.getEventHistoryList();
      	// The whole list is treated as one page, so total rows equals the list size and the range
      	// starts at startRow; e.g. startRow 20 with 5 events gives start 20, end 25, total 5.
      	if(historyResultList.size()>0) {
        	_response.setTotalRows(historyResultList.size());
          	_response.setStartRow(_startRow);
          	_response.setEndRow(_startRow + historyResultList.size());
            EventHistoryRecord[] records = new EventHistoryRecord[historyResultList.size()];

            // Label lookup keyed by database column, built once per response from the view's field
            // map.
            HashMap<String, Object> uiObjectColumnMap = _presenter.getView().getUiFieldMap();
            Map<String, String> labelColumnMap = new HashMap<String, String>();
            String title = null, dbColumn = null;
            Set<String> columns = uiObjectColumnMap.keySet();
            Object uiObject = null;
            for (Iterator<String> i=columns.iterator(); i.hasNext(); ) {
          	  dbColumn = i.next();
        	  uiObject = uiObjectColumnMap.get(dbColumn);
          	  // Database-aware forms contribute a label for each child column. Any other field
          	  // makes the cast throw, and the catch takes that field's own title for its column
          	  // instead.
          	  try {
      			  DynamicFormWithDbFields dynForm = (DynamicFormWithDbFields) uiObject;
      			  Map<String, Object> formChildren = dynForm.getChildrenWithDBColumn();
      			  Set<String> childrenColumns = formChildren.keySet();
      			  for (Iterator<String> childrenIterator=childrenColumns.iterator(); childrenIterator.hasNext(); ) {
      				  String childColumn = childrenIterator.next();
      				  labelColumnMap.put(childColumn, getComponentLabel(formChildren.get(childColumn)));
      			  }
      		  }
      		  catch (Exception e) {
      			title = getComponentLabel(uiObject);
      		  }
  			  // title is set only in the catch branch and reset after use, so a form entry never
  			  // reuses the previous field's label.
  			  if (title != null) {
  				labelColumnMap.put(dbColumn, title);
  				title = null;
  			  }
            }
            for(int i=0;i<historyResultList.size();i++){
                EventHistoryDTO dto = historyResultList.get(i);
                records[i] = new EventHistoryRecord(dto);

                //get the label from the current page the event is invoked from, otherwise we'll try to show something user-friendly
                title = labelColumnMap.get(dto.getColumnName());
                
                //set the updatedValue
                records[i].setUpdatedValue(HistoryUtil.getCodeDescription(_presenter, dto.getColumnName(), dto.getUpdatedValue()));

                // A label found in the view has its asterisks removed and is trimmed; otherwise
                // the column name is turned into words, e.g. "event_date" becomes "Event Date".
                if (title != null)
                	records[i].setUiLabel(title.replace("*", "").trim());
                else
                	records[i].setUiLabel(normalizeColumnName(dto.getColumnName()).trim());
            }

            GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow()
                  + ", " + _response.getEndRow() + ", " + _response.getTotalRows() + ", " + historyResultList.size());
            _response.setData(records);
      	}
      	else{
        	// An empty list still completes the fetch, with a zero row range and an empty array.
        	_response.setTotalRows(0);
          	_response.setStartRow(0);
          	_response.setEndRow(0);
            EventHistoryRecord[] records = new EventHistoryRecord[0];
            _response.setData(records);
      	}

        // Reached from both branches, so every successful client-side reply answers the pending
        // request.
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public String getHumanDescription() {
        return "Get History";
    }
}
