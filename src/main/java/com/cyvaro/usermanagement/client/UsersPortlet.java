/*
 * Shows a portlet that wraps one filterable, hoverable user grid. The columns are either a default
 * name/id/active layout or an array the caller passes in. The grid gets its data source only
 * through setDataSource, and fetchData then loads it at most once until clearData resets the
 * loaded flag. A submit from the filter editor scrolls the grid to the top and calls clearData, so
 * the next fetchData call loads again. The remaining methods forward selection, alignment, key
 * handling and record counts to the grid.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.widget.BaseAxisPortlet;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseAxisPortlet that displays a list grid of user records  
 * 
 * This portlet contains a ListGrid with set fields (Name, Id and Active)
 * 
 *
 */
public class UsersPortlet extends BaseAxisPortlet{
    
    /**
     * The grid is registered under this fixed global ID, so every instance of this portlet gives
     * its grid the same ID.
     */
    private final String USER_MANAGEMENT_LISTGRID = "UserManagementListGrid";

    private ManagedListGrid _usersListGrid;
    private ListGridField[] _userFields;
    /**
     * This flag is set by fetchData and cleared by clearData, and it stops repeated loads.
     */
    private boolean _listGridLoaded = false;
    
    public UsersPortlet() {
    	// The no-argument form shows the checkbox column and uses the default columns.
    	this(true);
    }
    
    public UsersPortlet(boolean showSelectionField) {
    	this(showSelectionField, null);
    }
    
	public UsersPortlet(boolean showSelectionField, ListGridField[] userFields) 
	{
		super();
		
		/* Here we are setting up the ListGridFields required */
		if(userFields == null){
			String vcardCheckmarkImg = "/silk/vcard_edit.png";
			String commentImg = "/silk/comment_edit.png";
			String commentDisabledImg = "/silk/comment_edit_disabled.png";
			Map<String, String> editIconMap = new HashMap<String, String>();
			editIconMap.put(String.valueOf(true), Page.getAppImgDir() + vcardCheckmarkImg);
			editIconMap.put(String.valueOf(false), Page.getAppImgDir() + "/silk/vcard_edit_Disabled.png");

			Map<String, String> commentIconMap = new HashMap<String, String>();
			commentIconMap.put(String.valueOf(true), Page.getAppImgDir() + commentImg);
			commentIconMap.put(String.valueOf(false), Page.getAppImgDir() + commentDisabledImg);

			String deactivateImg = "/silk/page_white_gear.png";
			Map<String, String> deactivateIconMap = new HashMap<String, String>();
			deactivateIconMap.put(String.valueOf(true), Page.getAppImgDir() + deactivateImg);
			deactivateIconMap.put(String.valueOf(false), Page.getAppImgDir() + "/silk/page_white_gear_disabled.png");

			_userFields = new ListGridField[] {
					new ListGridField(UserSearchRecord.USER_NAME, "User Name"),
					new ListGridField(UserSearchRecord.USER_ID, "User Id"),
					new ListGridField(UserSearchRecord.ACTIVE, "Active"),
			};
			
			
			 // The widths add up to 100% (60 + 20 + 20). The id column is typed as an integer.
			 _userFields[0].setWidth("60%"); _userFields[1].setType(ListGridFieldType.INTEGER);_userFields[1].setWidth("20%"); 
			 _userFields[2].setWidth("20%");
			 
		}else{
			_userFields = userFields;
		}
		
	
		setTitle("Users:");
		setShowEdges(false);
		setShowTitle(true);
		
		//Here in the portlet, I set up my grid and include the ID, my grid surrounding dimensions, and any checkbox stuff
		_usersListGrid = new ManagedListGrid();
		_usersListGrid.setID(USER_MANAGEMENT_LISTGRID);
		_usersListGrid.setWidth100(); 
		_usersListGrid.setHeight100();
		_usersListGrid.setShowRecordComponents(true);
		_usersListGrid.setShowRecordComponentsByCell(true);
		_usersListGrid.setShowFilterEditor(true);
		_usersListGrid.setCanHover(true);
		_usersListGrid.setShowHover(true);
		_usersListGrid.setShowHoverComponents(true);
		// An empty Criteria object means the first filterData call has no restrictions.
		_usersListGrid.setInitialCriteria(new Criteria());
		_usersListGrid.setBorder("0px");
		
		_usersListGrid.manageHandler(
				_usersListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {
					
					@Override
					public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {
						
						// The grid scrolls back to row 0, then clearData empties the rows and
						// resets the loaded flag.
						_usersListGrid.scrollBodyTo(0, 0);
						
						clearData();
					}
				}));
		
		
		
		// When the flag is true, rows are selected by checkbox. When it is false, the selection
		// appearance is left unset.
		if(showSelectionField)
			_usersListGrid.setSelectionAppearance(SelectionAppearance.CHECKBOX);
		else
			_usersListGrid.setSelectionAppearance(null);
		
		setMinHeight(120);
		setHeaderControls(HeaderControls.HEADER_LABEL,
				HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);
		
		addItem(_usersListGrid);
	}

	/* Sets the user search datasource and the grid fields */
    public void setDataSource(UserSearchDS userSearchDS) {
    	// The column list comes from the constructor: either the defaults or the caller's array.
    	_usersListGrid.setDataSource(userSearchDS);
    	_usersListGrid.setFields(_userFields);
    }
    
    /**
     * Loads the list grid's data, unless it is already loaded.
     */
    public void fetchData() {
    	// The first call runs filterData and sets the flag. A second call does nothing until
    	// clearData or a filter submit clears the flag again.
    	if(!_listGridLoaded){
    		_usersListGrid.filterData();
    		_listGridLoaded = true;
    	}
    }
    
    public void clearData(){
    	// An empty array replaces the grid's rows.
    	_usersListGrid.setData(new ListGridRecord[0]);
    	_listGridLoaded = false;
    }
    
    /**
     * Gets the records selected.
     * 
     * @return the selected user records.
     */
    public ListGridRecord[] getSelectedRecords(){
    	return _usersListGrid.getSelectedRecords();
    }
    
    public void setArrowKeyAction(String action){
    	_usersListGrid.setArrowKeyAction(action);
    }
    
    /**
     * Set the field alignment.
     * 
     * @param field the field name to align
     * @param alignment the alignment 
     */
    public void setFieldAlignment(String field, Alignment alignment){
    	// The field argument is a column name such as UserSearchRecord.ACTIVE.
    	_usersListGrid.getField(field).setAlign(alignment);
    }
    
    public void addSelectionUpdatedHandler(SelectionUpdatedHandler handler){
    	_usersListGrid.manageHandler(_usersListGrid.addSelectionUpdatedHandler(handler));
    }

	@Override
	public void addListGridSelectionUpdatedHandler(SelectionUpdatedHandler handler) {
		// This override checks that the grid exists first, which addSelectionUpdatedHandler above
		// does not do.
		if (_usersListGrid != null) {
			_usersListGrid.manageHandler(_usersListGrid.addSelectionUpdatedHandler(handler));			
		}
	}

	@Override
	public Integer getListGridNumberOfSelectedRecords() {
		if (_usersListGrid != null) {
			// The count comes from the grid's current selection. It is 0 when no grid exists.
			return _usersListGrid.getSelectedRecords().length;			
		}
		// default
		return 0;
	}

	@Override
	public void addListGridDataArrivedHandler(DataArrivedHandler handler) {
		// This handler is added to the grid directly and is not passed to manageHandler.
		_usersListGrid.addDataArrivedHandler(handler);		
	}

	@Override
	public Integer getListGridTotalNumberOfRecords() {
		if (_usersListGrid != null) {
			// The total is the length of the grid's result set.
			return _usersListGrid.getResultSet().getLength();
		}
		// default
		return 0;
	}

}
