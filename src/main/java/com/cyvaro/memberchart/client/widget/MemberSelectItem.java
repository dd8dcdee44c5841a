/*
 * A text field that searches members as the user types and lets them pick one. Each edit restarts
 * a debounce timer. When it fires, the typed text becomes the search criteria for a paged grid
 * inside a modal window opened just below or above the field. Picking a row, or a search that
 * returns exactly one row, stores the member id in a hidden item and shows "id | name" in the
 * text. Editing the text after a pick clears both the id and the text. The window and grid are
 * built once in the constructor, and destroy releases them with the data source.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.data.MemberSearchDS;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.google.gwt.user.client.Timer;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.events.FocusChangedEvent;
import com.smartgwt.client.widgets.events.FocusChangedHandler;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.FocusEvent;
import com.smartgwt.client.widgets.form.fields.events.FocusHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.grid.events.SortChangedHandler;
import com.smartgwt.client.widgets.grid.events.SortEvent;

/**
 * Implement a typeahead search control for the Member Selector.
 * 
 *
 */
public class MemberSelectItem extends TextItem {
	/**
	 * Modal popup that holds the results grid; hideDialog only hides it, so the same window is
	 * reused for every search.
	 */
	private Window _dialog;
	private ManagedListGrid _grid;
	/**
	 * Pending debounce timer. It is non-null only between a change and the fetch it schedules, and
	 * onBlur checks it so that text is not cleared while a fetch is still due.
	 */
	private Timer _fetchTimer;
	/**
	 * Debounce delay in milliseconds; setFetchDelay only accepts values above 200.
	 */
	private int _fetchDelay = 750;
	/**
	 * Hidden item that carries the chosen member id under the caller's control name, while the
	 * visible text item is named controlName + "Display".
	 */
	private final HiddenItem _id;
	private String contextTitle = null;
	/**
	 * contextTitle is assigned before setupControl runs, because buildResultsWindow reads it to
	 * set the dialog caption.
	 */
	public MemberSelectItem(final String controlName, final String title) {
		super(controlName + "Display", title);

		this.contextTitle = title;
		this._id = new HiddenItem(controlName);

		setupControl(controlName);
	}

	private void setupControl(final String controlName){
	    this.setHint(TerminologyHelper.adjustForTerminology("Enter Member Id or Name"));
	    this.setShowHintInField(true);
		// The display text is kept out of saved form values; the id is held in _id instead.
		this.setShouldSaveValue(false);
		this.setWidth(200);
		this.setBrowserSpellCheck(false);

		this.addKeyPressHandler(fieldKeyPressHandler);
		this.addChangedHandler(fieldChangedHandler);
		this.addFocusHandler(fieldFocusHandler);
		this.addBlurHandler(fieldBlurHandler);

		// The dialog and grid are created here, before any typing, so the handlers can use _dialog
		// and _grid without null checks.
		buildResultsWindow(controlName);
	}

	/**
	 * When a member is already chosen, Delete, Backspace, Space or any key with a character value
	 * other than 9 clears both the id and the text. The user then starts a new search instead of
	 * editing "id | name".
	 */
	private KeyPressHandler fieldKeyPressHandler= new KeyPressHandler() {
		@Override
		public void onKeyPress(final KeyPressEvent event) {
			if (("Delete".equals(event.getKeyName()) ||
			"Backspace".equals(event.getKeyName()) || "Space".equals(event.getKeyName()) || (event.getCharacterValue() != null && (event.getCharacterValue().intValue() != 9))) && MemberSelectItem.this._id.getValue() != null) {
				setIdValue(null);
				setValue((String)null);
			}

		}
	};

	/**
	 * Each change cancels the pending timer and schedules a new one, so only the last change
	 * within _fetchDelay triggers a fetch; typing "smi" quickly with the default 750 ms gives one
	 * fetch 750 ms after the "i".
	 */
	private ChangedHandler fieldChangedHandler = new ChangedHandler()
	{
		@Override
		public void onChanged(final ChangedEvent event) {
			if (_fetchTimer != null) {
                _fetchTimer.cancel();
            }

			_fetchTimer = new Timer()
			{
				@Override
				public void run() {

					// Old criteria and cached rows are dropped before the new search, but only
					// once the grid has fetched at least once.
					if (_grid != null && _grid.getResultSet() != null) {
						_grid.clearCriteria();
						_grid.invalidateCache();
					}
					fetchSuggestions();
					// Reset to null so that onBlur can tell that no fetch is pending any more.
					_fetchTimer = null;
				}
			};
			_fetchTimer.schedule(_fetchDelay);
		}
	};

	/**
	 * When a member is already chosen, focusing the field selects its whole text, so typing
	 * replaces it.
	 */
	private FocusHandler fieldFocusHandler = new FocusHandler()
	{
		@Override
		public void onFocus(final FocusEvent event) {
			if (_id.getValue() != null) {
                selectValue();
            }
		}
	};

	/**
	 * Free text that never became a pick is cleared on blur, unless the results window is open or
	 * a fetch is still pending, since the user may be about to pick a row.
	 */
	private BlurHandler fieldBlurHandler = new BlurHandler()
	{
		@Override
		public void onBlur(final BlurEvent event) {
	      if ( (_dialog == null || !_dialog.isVisible()) && (_id == null  || _id.getValue() == null) && _fetchTimer == null){
	        setValue((String)null);
	      }
		}
	};

	private FocusChangedHandler dialogFocusChangedHandler = new FocusChangedHandler()
	{
		@Override
		public void onFocusChanged(final FocusChangedEvent event) {
			if (!event.getHasFocus()) {
                hideDialog();
            }

		}
	};

	private CloseClickHandler dialogCloseClickHandler = new CloseClickHandler()
	{
		@Override
		public void onCloseClick(final CloseClickEvent event) {
			hideDialog();
		}
	};

	/**
	 * Submitting the grid's filter editor drops the cached rows so that the paged data is fetched
	 * again.
	 */
	private FilterEditorSubmitHandler gridFilterSubmitHandler = new FilterEditorSubmitHandler() {
		@Override
		public void onFilterEditorSubmit(final FilterEditorSubmitEvent event) {
			_grid.invalidateCache();
		}
	};

	/**
	 * A sort change likewise drops the cached rows so the pages are fetched in the new order.
	 */
	private SortChangedHandler gridSortChangedHandler = new SortChangedHandler() {
		@Override
		public void onSortChanged(final SortEvent event)
		{
			_grid.invalidateCache();
		}
	};

	/**
	 * Clicking a row chooses that member and closes the window.
	 */
	private RecordClickHandler gridRecordClickHandler = new RecordClickHandler() {
		@Override
		public void onRecordClick(final RecordClickEvent event) {

			Record record = event.getRecord();

			setValuesFromRecord(record);

            hideDialog();
		}
	};

	/**
	 * A fetch that returns exactly one record chooses it and hides the window; zero or several
	 * records leave the window open for the user. This is also how setMemberById resolves a name,
	 * since that path searches without showing the window.
	 */
	private DataArrivedHandler gridDataArrivedHandler = new DataArrivedHandler()
	{
		@Override
		public void onDataArrived(final DataArrivedEvent event) {
			Record[] records = _grid.getRecords();

			if ( records.length == 1 ){
				hideDialog();
				setValuesFromRecord(records[0]);
			}
		}
	};



	/**
	 * Reads the member_id and name attributes; an empty or blank id clears the selection instead.
	 */
	private void setValuesFromRecord(final Record record){
        String id = record.getAttribute("member_id");
        String name = record.getAttribute("name");

        setMemberByIdAndName(id, name);
	}

	private void buildResultsWindow(final String name){
		_dialog = new Window();
		// The component IDs are derived from the control name, so several instances on one page
		// get distinct IDs.
		_dialog.setID(name + "_memberSuggestionSearchDialog");
		_dialog.setIsModal(true);
		_dialog.setWidth(700);
		_dialog.setHeight(300);

		if (contextTitle != null){
  		_dialog.setTitle(TerminologyHelper.adjustForTerminology(contextTitle + " Search"));
		}
		else {
  		_dialog.setTitle(TerminologyHelper.adjustForTerminology("Member Search"));
		}

		_dialog.setDismissOnOutsideClick(true);
		_dialog.setCanDragReposition(true);
		_dialog.setKeepInParentRect(true);
		_dialog.addFocusChangedHandler(dialogFocusChangedHandler);
		_dialog.addCloseClickHandler(dialogCloseClickHandler);

		_grid = new ManagedListGrid();
		_grid.setID(name + "_memberSuggestionResultsGrid");
		_grid.setCanEdit(false);
		_grid.setWidth100();
		_grid.setHeight100();

		// The grid's own filter row filters only on submit, because filtering on keypress is off.
		_grid.setShowFilterEditor(true);
		_grid.setSelectionType(SelectionStyle.SINGLE);
		_grid.setFilterOnKeypress(false);
		_grid.setHeaderHeight(24);
		_grid.setHeaderSpanHeight(24);
		_grid.setBorder("0px");

		//Auto fill in the grid
		_grid.setAutoFitFieldWidths(true);
		_grid.setAutoFitFieldsFillViewport(true);
        _grid.setAutoFitExpandField("name");
		_grid.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);

		_grid.setFixedRecordHeights(false);
		_grid.setWrapCells(true);

		_grid.setCanGroupBy(false);

		// Paged fetching with auto-fetch off means data loads only when doSearch calls filterData.
		_grid.setDataFetchMode(FetchMode.PAGED);
		_grid.setAutoFetchData(false);

		_grid.manageHandler(_grid.addFilterEditorSubmitHandler(gridFilterSubmitHandler));

		_grid.manageHandler(_grid.addSortChangedHandler(gridSortChangedHandler));

        MemberSearchDS dataSource = this.getDatasource();

		_grid.setDataSource(dataSource);
		_grid.setFields(getListGridFields());

		_grid.manageHandler(_grid.addRecordClickHandler(gridRecordClickHandler));

		//if there's only one result return it
		_grid.manageHandler(_grid.addDataArrivedHandler(gridDataArrivedHandler));

		_dialog.addItem(_grid);
	}

	/**
	 * Builds a new member search data source on the member business service and the application
	 * event bus; destroy releases it.
	 */
	private MemberSearchDS getDatasource(){
	    MemberSearchDS dataSource = new MemberSearchDS(BusinessServiceFactory.getMemberBusinessService(), Application.getInstance().getEventBus());
		return dataSource;
	}

	public int getFetchDelay() {
		return _fetchDelay;
	}

	/**
	 * Delays of 200 or less are ignored, and the previous delay is kept.
	 */
	public void setFetchDelay(final int delay) {
		if (delay > 200) {
            _fetchDelay = delay;
        }
	}

    /**
     * The pipe is escaped because split takes a regular expression.
     */
    private String[] parseIdentifier(final String memberId){
      return memberId.split("\\|");
    }

    /**
     * Returns null when no member is chosen, otherwise the first "|"-separated token of the stored
     * id, trimmed, or "" when that token is empty; for example, "12345 | Doe" gives "12345".
     */
    public String getMemberId(){

      final int MEMBER_ID_POSITION = 0;
      String idValue = (String)_id.getValue();

      if (idValue == null) {
        return null;
      }

      String[] idTokens = parseIdentifier(idValue);

      if ( idTokens[MEMBER_ID_POSITION] != null &&
              !idTokens[MEMBER_ID_POSITION].isEmpty() ){
        return idTokens[MEMBER_ID_POSITION].trim();
      }

      return "";
    }

    /**
     * Clears the display text and the id; unlike setIdValue, it fires no ChangedEvent on the
     * hidden item.
     */
    public void clearMemberId(){
      setValue((String)null);
      _id.setValue((String)null);
    }

    /**
     * A blank id clears the selection. Any other id is searched without opening the window, and
     * the member is set only if the search returns exactly one record.
     */
    public void setMemberById(final String id){
      if ( id == null || id.trim().length() == 0 ){
        clearMemberId();
      }
      else {
        doSearch(id, false);
      }
    }

    /**
     * For example, ("123", "Doe, Jane") shows "123 | Doe, Jane" and stores "123" as the id.
     */
    public void setMemberByIdAndName(final String id, final String name){
      if ( id == null || id.trim().length() == 0 ){
        clearMemberId();
      }
      else {
        this.setValue(formatDisplayValue(id, name));
        setIdValue(id);
      }
    }

    private void setIdValue(final String id){

       _id.setValue(id);
       // The ChangedEvent is fired on the hidden item so that listeners on the id field also see
       // changes made in code.
       _id.fireEvent(new ChangedEvent(_id.getJsObj()));
    }

    private String formatDisplayValue(final String id, final String name){
      return id + " | " + name;
    }

	/**
	 * Moves the window to the field's left edge at the top of the page before hiding it.
	 */
	private void hideDialog(){
		_dialog.moveTo(this.getPageLeft(), 1);
		_dialog.hide();
	}

	/**
	 * The window counts as open only if it is both visible and drawn.
	 */
	private boolean isDialogVisible(){
		return (_dialog.isVisible() && _dialog.isDrawn());
	}

	/**
	 * Does nothing if the window is already open. The window is placed under the field, or 300 px
	 * above the field's top if the field's bottom plus 320 would pass the viewport height. Its
	 * width is the viewport width minus x minus 30, capped at 900: a 1200 px viewport with x=400
	 * gives 770, and x=100 gives 900.
	 */
	private void showDialog(){
		if ( !isDialogVisible() ){

			// Get the widths and heights of onscreen stuff
			int fullHeight = com.google.gwt.user.client.Window.getClientHeight();
			int controlHeight = this.getHeight();
			int fullWidth = com.google.gwt.user.client.Window.getClientWidth();
			int topOfControl = this.getPageTop();

			// Define the initial positions of the popup
			int x = this.getPageLeft();
			int y = this.getPageTop()+this.getHeight();

			// If it would off the bottom of the screen, move it above the control
			if ((topOfControl + controlHeight + 320) > fullHeight){
				y = (topOfControl-300);
			}

			// Determine the width to show.
			// Cap the width at 900, and allow for 30 pixels on the right.
			int newWidth = fullWidth - x - 30;
			newWidth = newWidth > 900 ? 900 : newWidth;

			// Move and show
			_dialog.moveTo(x,y);
			_dialog.setWidth(newWidth);
			_dialog.show();

			// Return focus to the control.
			this.focusInItem();
		}
	}

	/**
	 * Searches with the current text. Text such as "123 | Doe", left from an earlier pick, is cut
	 * to its first token, "123"; null text does nothing.
	 */
	private void fetchSuggestions(){
		String search = this.getValueAsString();
		if (search == null) {
			return;
		}

      if ( search.contains("|") ){
        String[] searchArray = search.split("\\|");
        search = searchArray[0].trim();
      }
      doSearch(search, true);

	}

	/**
	 * Terms shorter than two characters after trimming are ignored. If the window is already open,
	 * the search starts from the grid's filter editor criteria, so the user's column filters carry
	 * over. The same term is then set for both member_id and name, and the status criterion is set
	 * to ALL.
	 */
	private void doSearch(String search, boolean showDialog){

      if ( search == null || search.trim().length() < 2){
        return;
      }

	    _dialog.redraw();

	    //update the filter criteria
	    Criteria criteria = new Criteria();

	    if (isDialogVisible()){
	      criteria = _grid.getFilterEditorCriteria();
	    }

	    criteria.addCriteria("member_id", search);
	    criteria.addCriteria("name", search);
	    criteria.addCriteria(MemberSearchSemanticType.MEMBER_STATUS_TYPE.getKey(), MemberStatusType.ALL.getKey());

	    //clear the grid cache an refresh the data
	    _grid.invalidateCache();


	    // filterData starts the paged fetch, and the data-arrived handler may then choose the
	    // member automatically.
	    _grid.filterData(criteria);
	    if (showDialog){
	      showDialog();
	    }
	}

/**
 * Build the fields of the results grid.
 *
 * @return the ListGridField[] for the results grid
 */
private ListGridField[] getListGridFields() {
  // The member_id and name field names match the attributes read in setValuesFromRecord and the
  // criteria set in doSearch.
  return new ListGridField[] {
          new ListGridField("member_id", "ID"),
          new ListGridField("name", "Name"),
          new ListGridField("alternateId", "Alternate Id"),
          new ListGridField("birthDate","Birth Date"),
          new ListGridField("gender","Gender"),
          new ListGridField("city","City"),
          new ListGridField("state","State") };
}
  /**
   * destroy the datasource and the dialog on the memberselectItem
   *
   */
  public void destroy(){

    if ( _grid.getDataSource() != null){
      _grid.getDataSource().destroy();
    }
    if (_dialog != null){
      _dialog.destroy();
    }

  }

}
