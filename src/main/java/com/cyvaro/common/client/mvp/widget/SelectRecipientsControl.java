/*
 * Presents a modal window where the user picks recipients of one of three kinds: users, groups, or
 * a single external user. Each kind is fetched once through one hidden data-bound grid using a
 * "type" criterion, then cached and wrapped in a client-side data source that feeds either the
 * source grid or the external selector. The radio selector drives everything: its changed handler
 * loads the right data, swaps the visible panel and, for users and groups, empties the target
 * list. The transfer buttons and double clicks go through handler objects that are given this
 * control, and the public move methods here keep the source and target grids consistent. Callers
 * set the data source, the callback and any security permissions before calling selectRecipients,
 * which fills the lists and shows the window.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.RecipientSourceListDS;
import com.cyvaro.common.client.data.RecipientType;
import com.cyvaro.common.client.mvp.handlers.TransferAllClickHandler;
import com.cyvaro.common.client.mvp.handlers.TransferInClickHandler;
import com.cyvaro.common.client.mvp.handlers.TransferOutClickHandler;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.DragDataAction;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Button;
import com.smartgwt.client.widgets.TransferImgButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RadioGroupItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedEvent;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;

/**
 * Extends Window so that the whole picker is one modal dialog that is hidden and shown again
 * rather than rebuilt.
 */
public class SelectRecipientsControl extends Window {

	// UI Elements	
	private final RadioGroupItem				_typeSelector;
	/**
	 * Used only to run fetches against the data source passed to setDataSource; every fetch for
	 * users, groups, external users and group members goes through its fetchData with different
	 * criteria.
	 */
	private final ListGrid 						_dbAccess = new ListGrid();
	/**
	 * Holds the source grid, the transfer button bar and the target grid; it is shown for Users
	 * and Groups and hidden for External.
	 */
	private HStack 								_sourceTargetListsContainer = new HStack(10);
	private final ListGrid 						_sourceList = new ListGrid();
	private final ListGrid 						_targetList = new ListGrid();
	/**
	 * Holds the external user grid and is shown only when External is selected, which is the
	 * opposite of the source and target container.
	 */
	private SectionStack						_externalReviewerListContainer = new SectionStack();
	private ListGrid							_externalReviewerSelector;
	private Button 								_addRecipientsButton = new Button("Add Recipients");
	
	/**
	 * Receives the chosen records when Add Recipients is clicked; while it is null that button
	 * does nothing.
	 */
	private SelectRecipientsCallback			_callback;
	
	// Helper fields
	private String 								_idToIgnore;
	/**
	 * These three caches stay null until the first fetch of their kind and are then reused for the
	 * life of the window, so each kind is fetched at most once per instance.
	 */
	private Record[]							_userData;
	private Record[]							_groupData;
	private Record[]							_externalReviewerData;
	
	// automation
	AutomationIdHelper idHelper;
	/**
	 * Shared by all instances and bumped in each constructor, so every window gets its own number
	 * and its automation IDs differ from those of other instances.
	 */
	private static int instanceIndex = 0;
	
	/**
	 * Decides whether the logged-in user is filtered out of the lists and supplies the word used
	 * in the group column title.
	 */
	private RecipientFormContextType			recipientFormContext;
	
	//sent as fetch criteria when loading groups and external reviewers
	private ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();

	public SelectRecipientsControl(DataSourceFactory dataSourceFactory,RecipientFormContextType formContext) {	
		recipientFormContext = formContext;
		// The helper must exist before the first getAutomationID call just below, because every
		// component ID is built through it.
		idHelper = new AutomationIdHelper(++instanceIndex);
		
		_typeSelector = new RadioGroupItem(getAutomationID(SelectRecipientFields.RECIPIENT_TYPE_SELECTOR),"");
		
		//Added ids to components for automation
		_dbAccess.setID(getAutomationID(SelectRecipientFields.DB_ACCESS_GRID));
		_sourceList.setID(getAutomationID(SelectRecipientFields.SOURCE_LIST));		
		_targetList.setID(getAutomationID(SelectRecipientFields.TARGET_LIST));
	
		// With the ascending direction set in init and refresh methods, this keeps both lists
		// alphabetical by display name; removeDuplicates also relies on this sort.
		_targetList.setSortField("displayName");
		_sourceList.setSortField("displayName");
		
		_externalReviewerListContainer.setID(getAutomationID(SelectRecipientFields.EXTERNAL_SELECTOR_FORM));		
		_externalReviewerSelector = new ListGrid();
		_externalReviewerSelector.setID(getAutomationID(SelectRecipientFields.EXTERNAL_SELECTOR));
		_externalReviewerSelector.setSortField("displayName");
		
		// Builds the layout only after every component has its ID, so IDs set on the fields above
		// are already in place when they are added to containers.
		init();
	}
	
	/**
	 * Every fetch in this class goes to this data source, so it must be set before
	 * selectRecipients or any type change triggers a load.
	 */
	public void setDataSource(DataSource ds){
		_dbAccess.setDataSource(ds);
	}
	
	/**
	 * Public entry point that the owner calls each time the dialog opens; the passed records
	 * become the initial target list.
	 */
	public void selectRecipients(RecipientRecord[] selected) {
		//for review recipients the logged in user is left out of the fetched users and group members
		switch(recipientFormContext){
		
		case REVIEW_RECIPIENTS:
			// In the review context the logged-in user's id, turned into a string, is dropped from
			// fetched users and from group members added later.
			selectRecipients(selected,getLoggedInUserId().toString());
			break;
		
		//no one is left out in other contexts
		default:
			selectRecipients(selected,null);
			break;
		}
					
	}

	//idToIgnore is the id of a user to leave out of the lists, or null
	private void selectRecipients(RecipientRecord[] selected, String idToIgnore) {
		
		setIdToIgnore(idToIgnore);

		// Users is the default, so a null or empty selection opens on the Users tab.
		RecipientType recipientType = RecipientType.Users;
			
		//load external reviewers selector with data if this request
		//calls for the editing of External users
		//otherwise, update target list with the passed in recipients
		if (selected != null  && selected.length == 1 && RecipientType.External.getText().equals(selected[0].getType())) {					
			recipientType = RecipientType.External;
			initExternalReviewersSelector();
		}
		else {
			// A null selection becomes an empty array so that setData and the later length checks
			// on the target records have something to work with.
			if (selected == null) {
				selected = new RecipientRecord[0];
			}
			
			_targetList.setData(selected);
		}
		
		// Setting the type fires the changed handler, which loads the source data and shows the
		// right panel. For Users and Groups that handler also empties the target list, so the
		// passed in recipients are set again afterwards.
		initTypeSelector(recipientType);
		if (recipientType != RecipientType.External) {
			_targetList.setData(selected);
			// On first open _userData is still null and the fetch started by the handler will
			// filter against the target list set just above when it returns; with cached data the
			// handler built the source list while the target was empty, so it is rebuilt here to
			// drop the already selected users.
			if (_userData != null) {
				updateSourceWithUserData();
			}
			updateAddRecipientsButtonState();
		}
		// Shown last, after the lists and the button state are in their final form.
		show();
	}
	
	private void setIdToIgnore(String idToIgnore) {
		_idToIgnore = idToIgnore;
	}
	
	private void init() {		
		setTitle("Add Recipients");
		setIsModal(true);
        setShowModalMask(true);
        setWidth(638);
        setHeight(480);
        setShowCloseButton(true);
        setShowMinimizeButton(false);
        setShowMaximizeButton(false);
        centerInPage();
        // Closing only hides the window, so the same instance, its caches and its automation IDs
        // are reused by the next selectRecipients call.
        addCloseClickHandler(new CloseClickHandler() {
			@Override
			public void onCloseClick(CloseClickEvent event) {
				hide();
			}
		});
     
        VStack body = new VStack();
        body.setMargin(10);
        
        DynamicForm selectorsContainer = new DynamicForm();
        selectorsContainer.setNumCols(4);
        selectorsContainer.setColWidths("*", "*", "*", "100%");
        selectorsContainer.setID(getAutomationID(SelectRecipientFields.TYPE_SELECTOR_FORM));
        
        // Only these three kinds are offered, in this order; fromText maps the chosen text back to
        // a RecipientType.
        _typeSelector.setValueMap(RecipientType.Users.getText(), RecipientType.Groups.getText(), RecipientType.External.getText());
        _typeSelector.setVertical(false);
        _typeSelector.setColSpan(3);
        _typeSelector.setShowTitle(false);
        _typeSelector.setWrap(false);
        
        _typeSelector.addChangedHandler(new ChangedHandler() {     
			@Override
			public void onChanged(ChangedEvent event) {
				updateSourceBasedOnType();
				SelectRecipientsControl.this.updateAddRecipientsButtonState();
			}
			
			private void updateSourceBasedOnType() {
				switch (getSelectedRecipientType()) 
				{						
					case Users:
						// Clearing when switching between Users and Groups keeps users and group
						// members from different tabs from mixing in one target list.
						_targetList.setData(new RecipientRecord[0]); //clears the current selection
						
						setSourceWithUsers();
						_sourceTargetListsContainer.show();
						_externalReviewerListContainer.hide();
						break;
						
					case Groups:
						_targetList.setData(new RecipientRecord[0]); //clears the current selection
						
						setSourceWithGroups();
						_sourceTargetListsContainer.show();
						_externalReviewerListContainer.hide();
						break;
						
					// External leaves the target list alone, but switching back to Users or Groups
					// later will clear it.
					case External:					
						initExternalReviewersSelector();
						_sourceTargetListsContainer.hide();
						_externalReviewerListContainer.show();
						break;
				}
			}		
		});
                
        selectorsContainer.setFields(_typeSelector);
        body.addMember(selectorsContainer);
        
        // Lists
        _sourceTargetListsContainer.setHeight(362);
       
        _sourceList.setWidth(275);
        _sourceList.setCanDragRecordsOut(true); 
        _sourceList.setCanAcceptDroppedRecords(true);
        _sourceList.setCanReorderFields(true);
        // MOVE means a record dragged into the target list leaves the source list, so it cannot be
        // picked twice.
        _sourceList.setDragDataAction(DragDataAction.MOVE);
        _sourceList.setShowFilterEditor(true);
        
        _sourceTargetListsContainer.addMember(_sourceList);
        
        VStack controlsBar = new VStack(10);
        controlsBar.setWidth(32);
        controlsBar.setHeight100();
        controlsBar.setAlign(VerticalAlignment.CENTER);
        
        TransferImgButton rightBtn = new TransferImgButton(TransferImgButton.RIGHT);
        rightBtn.setID(getAutomationID(SelectRecipientFields.ADD_SELECTED_CONTROL));
     
        // This handler instance is also attached as the source list's double click handler at the
        // end of init, so both ways of adding behave the same.
        TransferInClickHandler transferInClickHandler = new TransferInClickHandler(this);
        rightBtn.addClickHandler(transferInClickHandler);
        controlsBar.addMember(rightBtn);
                                                   
        TransferImgButton leftBtn = new TransferImgButton(TransferImgButton.LEFT);
        leftBtn.setID(getAutomationID(SelectRecipientFields.REMOVE_SELECTED_CONTROL));
        TransferOutClickHandler transferOutClickHandler = new TransferOutClickHandler(this);
        leftBtn.addClickHandler(transferOutClickHandler);
        controlsBar.addMember(leftBtn);
        
        // Wired to TransferAllClickHandler; like the other handlers it gets this control.
        TransferImgButton leftAllBtn = new TransferImgButton(TransferImgButton.LEFT_ALL);
        leftAllBtn.setID(getAutomationID(SelectRecipientFields.REMOVE_ALL_CONTROL));
        leftAllBtn.addClickHandler(new TransferAllClickHandler(this));
        controlsBar.addMember(leftAllBtn);
                                                                        
        _sourceTargetListsContainer.addMember(controlsBar);
                
        _targetList.setWidth(275);
        _targetList.setCanDragRecordsOut(true); 
        _targetList.setCanAcceptDroppedRecords(true);
        // Users may reorder selected recipients by dragging, and that order is what getRecords
        // hands to the callback.
        _targetList.setCanReorderRecords(true);
        
        ListGridField displayName = new ListGridField("displayName", "Selected Recipients"); 
        _targetList.setFields(displayName);
       
        _targetList.setSortDirection(SortDirection.ASCENDING);
        
        // Registered here although it only listens to the external selector; it keeps the Add
        // button in step with that grid's single selection.
        configureAddRecipientsEnablingHandler();
        _sourceTargetListsContainer.addMember(_targetList);
                
        body.addMember(_sourceTargetListsContainer);
        
		//begin external reviewer list creation and config
        // External Reviewers
        _externalReviewerSelector.setSelectionType(SelectionStyle.SINGLE);
        _externalReviewerSelector.setShowAllRecords(true);
        
        _externalReviewerSelector.setHeaderHeight(24);
        _externalReviewerSelector.setHeaderSpanHeight(24);
     
        _externalReviewerSelector.setAutoFitFieldWidths(true);
        _externalReviewerSelector.setAutoFitExpandField("displayName");
        _externalReviewerSelector.setFixedRecordHeights(false);
        _externalReviewerSelector.setWrapCells(true);

        _externalReviewerSelector.setShowFilterEditor(true);
        // With the filter editor shown, each filter change triggers a new fetch instead of only
        // filtering the rows already loaded.
        _externalReviewerSelector.setAutoFetchAsFilter(true);
     
        _externalReviewerSelector.setAutoFetchData(true);
        
        _externalReviewerSelector.setWidth100();
        _externalReviewerSelector.setHeight100();
        _externalReviewerSelector.setBorder("0px");
        // BASIC mode loads the whole result set once and then filters and sorts it on the client.
        _externalReviewerSelector.setDataFetchMode(FetchMode.BASIC);        

        _externalReviewerListContainer.setWidth(604);
        _externalReviewerListContainer.setHeight(362);
        
        SectionStackSection section = new SectionStackSection("External Users");
        section.setCanCollapse(false);
        section.setExpanded(true);
        
        _externalReviewerListContainer.addSection(section);
        
        _externalReviewerListContainer.addMember(_externalReviewerSelector);
 
        body.addMember(_externalReviewerListContainer);
        //end external reviewer list creation and config
                               
        HStack commandsBar = new HStack();
        commandsBar.setHeight(50);
        commandsBar.setWidth100();
        commandsBar.setAlign(Alignment.RIGHT);
                
        _addRecipientsButton.setID(getAutomationID(SelectRecipientFields.ADD_RECIPIENTS_CONTROL));
        _addRecipientsButton.setHeight(40);
        _addRecipientsButton.setWidth(150);
        _addRecipientsButton.setMargin(10);
        
        // Hides the window only after the callback runs; External needs a selected row and the
        // other kinds need a non-empty target list, and anything else leaves the window open.
        _addRecipientsButton.addClickHandler(new ClickHandler() {		
			@Override
			public void onClick(ClickEvent event) {
				
				if (_callback != null) {
					// Compares the raw radio text directly, so this check is independent of how
					// fromText maps values.
					if (RecipientType.External.getText().equals(_typeSelector.getValue())) {
						if (_externalReviewerSelector.getSelectedRecord() != null) {
							_callback.execute(new ListGridRecord[]{_externalReviewerSelector.getSelectedRecord()});
							hide();
						}					
					}
					else {
						if (_targetList.getRecords() != null && _targetList.getRecords().length > 0){
							_callback.execute(_targetList.getRecords());
							hide();
						}
					}						
				}
			}
		});
        
        commandsBar.addMember(_addRecipientsButton);
        
        // Cancel hides without calling the callback; the target list stays as it is until the next
        // selectRecipients resets it.
        Button cancelButton = new Button("Cancel");
        cancelButton.setID(getAutomationID(SelectRecipientFields.CANCEL_FORM));
        cancelButton.setHeight(40);
        cancelButton.setWidth(150);
        cancelButton.setMargin(10);
        
        cancelButton.addClickHandler(new ClickHandler() {		
			@Override
			public void onClick(ClickEvent event) {
				SelectRecipientsControl.this.hide();
			}
		});
        
        commandsBar.addMember(cancelButton);
        
        body.addMember(commandsBar);
        
        addItem(body);
        
        // Double click handlers
        _sourceList.addDoubleClickHandler(transferInClickHandler);
        _targetList.addDoubleClickHandler(transferOutClickHandler);
	}
	
	/**
	 * Enables Add only when something is chosen: a non-empty target list for Users, Groups and
	 * ReminderGroups, or a selected row for External. For example, an empty target under Users
	 * leaves the button disabled.
	 */
	public void updateAddRecipientsButtonState() {
		switch (getSelectedRecipientType()) {
			case Users:
			case Groups:
				_addRecipientsButton.setDisabled(_targetList.getRecords() == null || _targetList.getRecords().length == 0);
				break;
				
			case External:
				_addRecipientsButton.setDisabled(_externalReviewerSelector.getSelectedRecord() == null);
				break;

			case ReminderGroups:
				_addRecipientsButton.setDisabled(_targetList.getRecords() == null || _targetList.getRecords().length == 0);
				break;
		}
	}
	
	private void configureAddRecipientsEnablingHandler() {		
		_externalReviewerSelector.addSelectionUpdatedHandler(new SelectionUpdatedHandler() {		
			@Override
			public void onSelectionUpdated(SelectionUpdatedEvent event) {
				updateAddRecipientsButtonState();
			}
		});
	}
	
	/**
	 * Reads the current radio text and maps it back to the enum; the switch statements in this
	 * class depend on that mapping.
	 */
	public RecipientType getSelectedRecipientType() {
		String value = (String) _typeSelector.getValue();
		RecipientType type = RecipientType.fromText(value);
		
		return type;
	}
	
	/**
	 * Sets the value from code and then fires the changed event explicitly, so the same loading
	 * and panel switching happen as when the user clicks a radio button.
	 */
	private void initTypeSelector(RecipientType recipientType) {
		_typeSelector.setValue(recipientType.getText());
		
		//fire change event
        _typeSelector.fireEvent(new ChangedEvent(_typeSelector.getJsObj()));
	}

	public void setRecipientsSelectedCallback(SelectRecipientsCallback callback) {
		this._callback = callback;
	}
	
	/**
	 * The first call fetches type=Users, removes the ignored id once, and caches the result; later
	 * calls reuse the cache. The fetch is asynchronous, so the source list fills when the response
	 * arrives.
	 */
	public void setSourceWithUsers() {
		if (_userData == null) {
			DSCallback callback = new DSCallback() {
	   			@Override  
	   			public void execute(DSResponse response, Object rawData, DSRequest request) {	   				 
	   				Record[] data = response.getData();
	   				int removeCount = 0;
	   				if (_idToIgnore != null) {
	   					// remove clears at most one slot, so removeCount is 0 or 1 and matches the
	   					// number of null slots for the compress step.
	   					removeCount = SelectRecipientsControl.remove(data, _idToIgnore); 	   					
	   				}
	   				_userData = compressRemovedData(data, removeCount);
	   				updateSourceWithUserData();
	   			}		   				
	   		  };
	   		Criteria criteria = new Criteria("type", RecipientType.Users.getText());
	   		
	   		_dbAccess.fetchData(criteria, callback);
		}
		else {
			updateSourceWithUserData();
		}
	}

	/**
	 * Fetches external users filtered by type and by the current security permissions on first
	 * use, caches them, and rebuilds the external grid each time.
	 */
	public void initExternalReviewersSelector() {
		if (_externalReviewerData == null) {
			DSCallback callback = new DSCallback() {
	   			@Override  
	   			public void execute(DSResponse response, Object rawData, DSRequest request) {	   				 
	   				_externalReviewerData = response.getData();
	   				
	   				updateExternalListWithData(_externalReviewerData);
	   			}		   				
	   		  };
	   		Criteria criteria = new Criteria("type", RecipientType.External.getText());
	   		// The permission list is converted to a string array before being sent as a criterion.
	   		criteria.addCriteria("securityPermissions", ContainerTools.convertObjectArrayListToStringArray(securityPermissions));
	   		
	   		_dbAccess.fetchData(criteria, callback);
		}
		else {
			updateExternalListWithData(_externalReviewerData);
		}
	}
	
	/**
	 * Builds a filtered copy for display while _userData keeps every user, so recipients moved out
	 * of the target list can appear in the source again. Example: _userData [a,b,c] and target [b]
	 * give [a,null,c] after removal, then [a,c].
	 */
	private void updateSourceWithUserData() {
		ListGridRecord[] selectedRecipients = _targetList.getRecords();
		Record[] data = removeSelectedRecipientsFromData(_userData, selectedRecipients);
		
		// A new client-side data source is created on every refresh, and fetchData then loads it
		// into the grid.
		_sourceList.setDataSource(new RecipientSourceListDS(data));
		_sourceList.setFields(new ListGridField("displayName", "Case Manager"));  
		
		_sourceList.setSortDirection(SortDirection.ASCENDING);        
        _sourceList.fetchData();  
	}
	
	/**
	 * Group data is not filtered against the target list, because the target holds group members
	 * and not groups.
	 */
	private void updateSourceListWithGroupData(Record[] data) {
		_sourceList.setDataSource(new RecipientSourceListDS(data));
		// The column title is built from the context's toString; a value of REVIEW_RECIPIENTS
		// gives "Review Group".
		_sourceList.setFields(new ListGridField("displayName", groupNameHelper(recipientFormContext.toString()) + " Group"));  
		
		_sourceList.setSortDirection(SortDirection.ASCENDING);        
        _sourceList.fetchData();  
	}
	
	/**
	 * Rebuilds the external grid's data source and columns each time, then fetches so the grid
	 * shows the new rows.
	 */
	private void updateExternalListWithData(Record[] data) {
		_externalReviewerSelector.setDataSource(new RecipientSourceListDS(data));
		
		ListGridField nameField = new ListGridField("displayName", "Name");
        nameField.setWidth(120);
        nameField.setAutoFitWidth(true);
        nameField.setCellAlign(Alignment.LEFT);

        ListGridField addressField = new ListGridField("address", "Address");
        addressField.setAutoFitWidth(true);
        addressField.setWidth(140);
        addressField.setCellAlign(Alignment.LEFT);

        ListGridField cityField = new ListGridField("city", "City");
        cityField.setAutoFitWidth(true);
        cityField.setWidth(90);
        cityField.setCellAlign(Alignment.LEFT);

        ListGridField stateField = new ListGridField("state", "State");
        stateField.setWidth(40);
        stateField.setAutoFitWidth(true);
        stateField.setCellAlign(Alignment.CENTER);

        ListGridField phoneField = new ListGridField("phone", "Phone");
        phoneField.setCellAlign(Alignment.LEFT);
        phoneField.setWidth(100);
        phoneField.setAutoFitWidth(true);
        // Phone values are shown through the shared formatting helper; the raw value stays in the
        // record.
        phoneField.setCellFormatter(new CellFormatter() {
			
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				return FormattingHelper.displayPhoneFormat((String) value);
			}
		});

        ListGridField zipField = new ListGridField("zip", "Zip Code");
        zipField.setWidth(70);
        zipField.setAutoFitWidth(true);
        zipField.setCellAlign(Alignment.LEFT);
        
		// The column order set here is what the user sees, with phone second, which differs from
		// the order in which the fields are built.
		_externalReviewerSelector.setFields(nameField, phoneField, addressField, cityField, stateField, zipField);  
		
		_externalReviewerSelector.setSortDirection(SortDirection.ASCENDING);        
        _externalReviewerSelector.fetchData();  
	}
	
	/**
	 * Works on a copy so the cached array is never changed; each selected recipient removes at
	 * most one record with the same id.
	 */
	private Record[] removeSelectedRecipientsFromData(Record[] originalData, ListGridRecord[] selectedRecipients) { 
		Record[] data = clone(originalData);
		int removeCount = 0;
		
		if (selectedRecipients.length != 0) {
			for (ListGridRecord recipient : selectedRecipients) {
				removeCount += remove(data, recipient.getAttribute("id")); 				
			}
		}
		
		return compressRemovedData(data, removeCount);
	}

	/**
	 * Shallow copy: the new array points to the same record objects, so only the array slots can
	 * be cleared without touching the cache.
	 */
	private Record[] clone(Record[] originalData) {
		int count = originalData.length;
		Record[] data = new Record[count];
		
		for (int i=0; i<count; i++) {
			data[i] = originalData[i];
		}
		
		return data;
	}
	
	//Example: placeholders  [0] = a, [1] = b, [2] = null, [3] = c, [4] = null
	//removeCount = 2
	//result count = 5 - 2 = 3   [0] = a, [1] = b, [2] = c
	private Record[] compressRemovedData(Record[] data, int removeCount) {		
		if (removeCount == 0) {
			return data;
		}
		
		int count = data.length - removeCount;
		Record[] compressedData = new Record[count];
		
		int i = 0;
		for (Record record : data) {
			if (record != null) {
				compressedData[i++] = record;
			}
		}
		
		return compressedData;
	}
	
	/// Return value: count of removed items
	public static int remove(Record[] data, String idToRemove) {
		int count = data.length;
		
		for (int i=0; i<count; i++) {
			RecipientRecord recipientRecord = (RecipientRecord) data[i];
			
			if (recipientRecord == null) {
				continue;
			}

			if (idToRemove != null && idToRemove.equals(recipientRecord.getID())) {
				data[i] = null;
				return 1;
			}
		}
		
		return 0;
	}

	/**
	 * Fetches groups once, filtered by type and security permissions, and caches them like the
	 * users and external data.
	 */
	public void setSourceWithGroups() {
		if (_groupData == null) {
			DSCallback callback = new DSCallback() {
	   			@Override  
	   			public void execute(DSResponse response, Object rawData, DSRequest request) {	   				 
	   				_groupData = response.getData();
	   				updateSourceListWithGroupData(_groupData);
	   			}		   				
	   		  };
	   		Criteria criteria = new Criteria("type", RecipientType.Groups.getText());
	   		criteria.addCriteria("securityPermissions", ContainerTools.convertObjectArrayListToStringArray(securityPermissions));
	   		
	   		_dbAccess.fetchData(criteria, callback);
		}
		else {
			updateSourceListWithGroupData(_groupData);
		}
	}
	
	/**
	 * Fetches the members of one group and merges them into the current target list, skipping the
	 * ignored user, then removes duplicate ids so overlapping groups add each person once.
	 */
	public void addGroupToTargetAndIgnore(String groupId, String groupName) {
		DSCallback callback = new DSCallback() {  
  			@Override  
  			public void execute(DSResponse response, Object rawData, DSRequest request) {
  				Record[] responseData = response.getData();
  				
  				// The current target rows are copied first, because setData below replaces the
  				// whole list.
  				RecordList originalRecordList = _targetList.getDataAsRecordList();
  				Record[] originalRecords = null;
				if (originalRecordList != null) {
					int end = originalRecordList.getLength();
					if (end != 0) {
						originalRecords = originalRecordList.getRange(0, end);
					}
				}
				ArrayList<RecipientRecord> targetList = new ArrayList<RecipientRecord>();
				if (originalRecords != null) {
					for (Record originalRecord : originalRecords) {
		  				targetList.add((RecipientRecord)originalRecord);
		  			}
				}

  				for (Record record : responseData) { 
  					RecipientRecord recipient = (RecipientRecord)record;
  					if (_idToIgnore == null) {
  						targetList.add(recipient);
  					} else if (!_idToIgnore.equals(recipient.getAttribute("id"))) {
  						targetList.add((RecipientRecord)record);
  					}
  				}
  				
  				_targetList.setData(targetList.toArray(new RecipientRecord[targetList.size()]));  				
  				removeDuplicates(_targetList);
  				updateAddRecipientsButtonState();
  			}
  		};
  		
  		// Earlier criteria on the fetch grid are cleared so that only the group member criteria
  		// below apply to this request.
  		_dbAccess.clearCriteria();
  		Criteria criteria = new Criteria("GROUP_MEMBERS", groupId);
  		criteria.addCriteria("GROUP_NAME", groupName);
  		
  		_dbAccess.fetchData(criteria, callback);
	}
	
	/**
	 * Sorts by display name so that equal records sit next to each other, then removes each record
	 * whose id matches the one just before it. Example: [Ann#1, Ann#1, Ann#1, Bob#2] removes the
	 * second and third Ann, because the previous record moves forward even after a removal.
	 */
	private void removeDuplicates(ListGrid listGrid) {
		listGrid.sort();
		
		ListGridRecord[] recipients = listGrid.getRecords();

		ListGridRecord previousRecipient = null;
		
		for (ListGridRecord recipient : recipients) {
			if (previousRecipient != null) {
				if (recipient.getAttribute("id").equals(previousRecipient.getAttribute("id"))) {
					listGrid.removeData(recipient);
				}
			}
			
			previousRecipient = recipient;
		}
	}
	
	/**
	 * Groups expand into their members; users are moved directly.
	 */
	public void addSelectedRecipientsOrGroups() {
		if (getSelectedRecipientType() == RecipientType.Groups) {
			addGroupMembers();
		}
		else {
			addSelectedRecipients();
		}
	}

	/**
	 * Adds each selected source user whose id is not already in the target, then deletes the
	 * selected rows from the source list. Example: selecting a and b while the target holds b adds
	 * only a, yet both leave the source list.
	 */
	private void addSelectedRecipients() {
		ListGridRecord[] selectedRecords = _sourceList.getSelectedRecords();
		RecordList recordList = _targetList.getDataAsRecordList();
		
		for(ListGridRecord recipient : selectedRecords){
			if(recordList.findIndex("id", recipient.getAttributeAsString("id")) < 0) {
				recordList.add(recipient);
			}
		}
		
		// The record list is turned back into an array and set again so the grid shows the added
		// rows.
		Record[] records = recordList.getRange(0, recordList.getLength());
		
		_targetList.setData(records);
		_sourceList.removeSelectedData();
        
        updateAddRecipientsButtonState();
	}
	
	/**
	 * Starts one member fetch per selected group; each response merges on its own and removes
	 * duplicates, so the order in which responses arrive does not change the final list.
	 */
	public void addGroupMembers() {
		ListGridRecord[] selectedGroups = _sourceList.getSelectedRecords();
		
		for(ListGridRecord group : selectedGroups){
			String groupId = group.getAttributeAsString("id");
			String groupName = group.getAttributeAsString("displayName");
			
			addGroupToTargetAndIgnore(groupId, groupName);
		}
	}

	/**
	 * Under Groups the source holds groups, so selected members are just deleted from the target;
	 * otherwise the selected target rows move back into the source list, which is sorted again.
	 */
	public void removeSelectedRecipients() {
		if (getSelectedRecipientType() == RecipientType.Groups) {
			ListGridRecord[] selectedRecipients = _targetList.getSelectedRecords();
			
			for (ListGridRecord recipient : selectedRecipients) {
				_targetList.removeData(recipient);
			}
		}
		else {
			_sourceList.transferSelectedData(_targetList);
			_sourceList.sort();
		}
		
	    updateAddRecipientsButtonState();
	}
	
	/**
	 * Selects every target row and moves them back to the source list unless Groups is active,
	 * then empties the target and updates the Add button.
	 */
	public void clearRecipients() {
		if (getSelectedRecipientType() != RecipientType.Groups) {
			_targetList.selectAllRecords();
			_sourceList.transferSelectedData(_targetList);
			_sourceList.sort();
		}
		
		_targetList.setData(new RecipientRecord[0]);
	    updateAddRecipientsButtonState();
	}
	
	/**
	 * Reads the user profile stored under "userProfile" in the shared cache and returns its user
	 * id.
	 */
	public static Integer getLoggedInUserId() {
		return ((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId();
	}
	
	/**
	 * Appends a unique number to the automation ID requested
	 * @param field The field to the ID for.
	 * @return The ID to use for automation.
	 */
	private String getAutomationID(SelectRecipientFields field)
	{
		return idHelper.getAutomationID(field.getName());
	}
	
	/**
	 * Extract the part of a string before the first underscore, capitalized
	 * 
	 * @param name Complete string
	 * @return  The part before the first underscore with only its first letter upper case,
	 *          or the unchanged string when it has no underscore.
	 */
	private String groupNameHelper (String name) 
	{			
		if (name != null  && name.indexOf("_") != -1)
		{
			// Example: "REVIEW_RECIPIENTS" is cut to "REVIEW" and then becomes "Review".
			name = name.substring(0, name.indexOf("_"));
			
			char [] chars = name.toCharArray();
			
			for (int i = 0; i < chars.length ; i++)
			{
				if (i == 0)
				{
					chars[i] = Character.toUpperCase(chars[i]);	
				} 
				else 
				{
					chars[i] = Character.toLowerCase(chars[i]);
				}					
			}
			
			name = new String(chars); 
		}
		
		return name;
	}

	/**
	 * Returns the live list, so changes made through it affect later group and external fetches.
	 */
	public ArrayList<ActivityAbbreviationType> getSecurityPermissions() {
		return securityPermissions;
	}

	/**
	 * Only fetches that have not yet happened see the new list, because groups and external users
	 * are cached after their first load.
	 */
	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions) {
		this.securityPermissions = securityPermissions;
	}

	/**
	 * The grid getters give the transfer handlers and other callers direct access to the grids.
	 */
	public ListGrid getSourceList() {
		return _sourceList;
	}

	public ListGrid getTargetList() {
		return _targetList;
	}
	
	public ListGrid getExternalReviewerSelector() {
		return this._externalReviewerSelector;
	}
}
