/*
 * Wraps a list grid of queued events in a portlet that can be minimized and maximized, and exposes
 * counts, handler hooks and terminology updates over that grid. The field set is fixed at
 * construction, either supplied by the caller or seven defaults. It is kept so setDataSource can
 * re-apply it after binding a datasource. The constructor wires two grid behaviours: arriving data
 * is re-sorted by the current sort, and submitting the filter editor scrolls to the top and
 * invalidates any cached result set. The no-argument constructor shows checkboxes and the default
 * columns.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.EventQueueDS;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;

  /** 
  * This is the portlet class that encapsulates the user management events list grid.
  */
public class EventsPortlet extends BaseAxisPortlet implements SupportsTerminology {
  
	private final String USER_MANAGEMENT_EVENT_LISTGRID = "UserManagementEventListGrid";
	/**
	 * Assigned once in the constructor and used by every other method; its element ID is the fixed
	 * string above.
	 */
	private final ManagedListGrid _eventsListGrid;
	/**
	 * Remembered so setDataSource can restore these exact columns and formatters after binding.
	 */
	private ListGridField[] _eventFields;

  public EventsPortlet() {
    this(true);        
  }
  
  public EventsPortlet(boolean showSelectionField) {
 	 this(showSelectionField, null);
  }
  
  
  /**
   *  The constructor method for the event portlet.
   *  @param showSelectionField the selection field checkboxes are shown if this value is true.  Checkboxes are not shown otherwise.
   *  @param eventFields the fields that are displayed on the list grid.  The default fields are displayed if this parameter is null.
   */
  public EventsPortlet(boolean showSelectionField, ListGridField[] eventFields) {
    
    setTitle("Events:");
    setShowEdges(false);
    setMinHeight(120);
    setHeaderControls(HeaderControls.HEADER_LABEL, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);

    _eventsListGrid = new ManagedListGrid();
    _eventsListGrid.setID(USER_MANAGEMENT_EVENT_LISTGRID);
    
    // Null means the seven default columns; a supplied array is used as it is given.
    if (eventFields == null) {
    	_eventFields = getDefaultFields();
    } else {
    	_eventFields = eventFields;
    }
    
    _eventsListGrid.setFields(_eventFields);
    _eventsListGrid.setWidth100();
    _eventsListGrid.setHeight100();
    
    //set up record components
    _eventsListGrid.setShowRecordComponents(true);
    _eventsListGrid.setShowRecordComponentsByCell(true);
    
    _eventsListGrid.setCanHover(true);    
    _eventsListGrid.setShowHover(true);
    _eventsListGrid.setShowHoverComponents(true);    
    _eventsListGrid.setBorder("0px");  
    
    // re-apply the current sort when new data arrives
    _eventsListGrid.manageHandler(_eventsListGrid.addDataArrivedHandler(new DataArrivedHandler() {
        @Override
        public void onDataArrived(DataArrivedEvent event) {
          
          // Reading the current sort and setting it back applies that order again to the rows that
          // just arrived.
          SortSpecifier[] sortBy = _eventsListGrid.getSort();
          _eventsListGrid.setSort(sortBy);
        }
      })
    );
 
    _eventsListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {
        public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {

          _eventsListGrid.scrollBodyTo(0,0);
          // Before the first fetch there is no result set, so there is nothing to invalidate.
          if(_eventsListGrid.getResultSet() != null) {  
            _eventsListGrid.invalidateCache();
          }
        }
      }
    );    

    // if display selection field...
    if (showSelectionField) {
    	_eventsListGrid.setSelectionAppearance(SelectionAppearance.CHECKBOX);
    } else {
    	// No checkbox column is configured in this case.
    	_eventsListGrid.setSelectionAppearance(null);
    }
    
    addItem(_eventsListGrid);
  }
    
  /**
   * Gets the list grid instance for the user management events
   * @return the events list grid
   */
  public ListGrid getEventsListGrid() {
    return _eventsListGrid;
  }
  
  /**
   * Sets the datasource of the list grid and re-applies the event fields.
   */
  public void setDataSource(EventQueueDS datasource) {
	  _eventsListGrid.setDataSource(datasource);
	  // The fields go back on after the datasource, so the grid keeps this portlet's columns,
	  // titles and cell formatter.
	  _eventsListGrid.setFields(_eventFields);
  }

  private ListGridField[] getDefaultFields() {
	  
	  ListGridField eventDate = new ListGridField("eventQueueEventDate", "Date");
	  eventDate.setType(ListGridFieldType.DATE);
	  // A date picker replaces the default filter editor for this column.
	  eventDate.setFilterEditorProperties(new DateItem());
	  
	  ListGridField[] fields = new ListGridField[7];
	  
	  fields[0] = new ListGridField("eventQueueManagerName", "User Name");
	  fields[1] = new ListGridField("eventQueueMemberName", "Member Name");
	  fields[2] = new ListGridField("eventQueuePatientRoom", "Patient Room");
	  fields[3] = eventDate;
	  
	  fields[4] = new ListGridField("eventQueueEventDescr", "Description");
	  fields[4].setType(ListGridFieldType.TEXT);
	  fields[4].setCellFormatter(new CellFormatter() {
	        public String format(Object value, ListGridRecord record, int rowNum, int colNum) {                        
	            String returnValue = "";
	            if(value != null) {
	                // The value is HTML-escaped before it is wrapped, so text such as a<b renders
	                // inside the clickable span as a&lt;b and shows literally; a null value
	                // becomes an empty cell.
	                returnValue = "<span class=\"clickable\">" + SafeHtmlUtils.htmlEscape(value.toString()) + "</span>";
	            }
	            return returnValue;
	        }
	  });

	  fields[5] = new ListGridField("eventQueueEventMgmtStatusDesc", "Management Status");
	  fields[6] = new ListGridField("eventQueueEventTypeDescr", "Type");

	  return fields;
  }
  
  @Override
  public void addListGridSelectionUpdatedHandler(SelectionUpdatedHandler handler) {
	 if (_eventsListGrid != null) {
		 _eventsListGrid.addSelectionUpdatedHandler(handler);
	 }
  }
  
  @Override
  public Integer getListGridNumberOfSelectedRecords() {
	 if (_eventsListGrid != null) {
		 // Counts the rows selected now; this is zero when nothing is selected.
		 return _eventsListGrid.getSelectedRecords().length;
	 } else {
		 return 0;		 
	 }
  }
  
  @Override
  public void addListGridDataArrivedHandler(DataArrivedHandler handler) {
	 _eventsListGrid.addDataArrivedHandler(handler);
  }
  
  @Override
  public Integer getListGridTotalNumberOfRecords() {
	 // Reads the length of the original result set, and reports 0 before any fetch has produced
	 // one.
	 if (_eventsListGrid != null && _eventsListGrid.getOriginalResultSet() != null) {
		 return _eventsListGrid.getOriginalResultSet().getLength();
	 } else {
		 return 0;		 
	 }
  }

  
  @Override
  public void applyTerminology() {
    
    // update the title as well
    this.setTitle(TerminologyHelper.adjustForTerminology(this.getTitle()));
    
    // update the list grid title
    this._eventsListGrid.setTitle(TerminologyHelper.adjustForTerminology(this._eventsListGrid.getTitle()));
    
    // update the column names
    TerminologyHelper.replaceTerminologyForListGridColumns(this._eventsListGrid);  
  }

  
}
