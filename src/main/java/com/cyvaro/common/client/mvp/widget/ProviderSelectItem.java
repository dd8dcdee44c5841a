/*
 * Provides a form text field for choosing a provider by ID or name. Typing more than two
 * characters starts a debounced, paged search. The results appear in a modal window with a
 * filterable grid and a selector for all or participating providers. A grid click, or an automatic
 * pick when the results allow it, writes "id | name | address" into this field and "id" or "id |
 * addressSeq" into a hidden item, which then fires a changed event. The _fetchingSuggestions flag
 * is set when a dialog search starts and cleared on data arrival or blur; while it is set,
 * keystrokes are cancelled. destroy removes the registered handlers and the widgets built here.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.ProviderSuggestionDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Timer;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.util.AddressFormatter;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.HeaderControl;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.events.FocusChangedEvent;
import com.smartgwt.client.widgets.events.FocusChangedHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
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
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The visible part of the control is this display-only text field; the selection itself is stored
 * in the hidden _id item, which is the one the form saves under the caller's name.
 */
public class ProviderSelectItem extends TextItem implements HasCustomLabel {

	/**
	 * Holds the registrations for field, dialog, header-control, selector and hidden-item handlers
	 * so destroy can remove them; grid handlers go through ManagedListGrid.manageHandler instead.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	protected final String DIALOG_BACKGROUND = "#eeeeee";
	/**
	 * ALL_PROVIDERS and PLAN_PROVIDERS are the keys of getTypeValueMap and are compared against
	 * the _searchType value when building criteria and choosing the auto-select flag.
	 */
	protected final String ALL_PROVIDERS = "all";
	protected final String PLAN_PROVIDERS = "plan";
	protected Window _dialog;
	protected HeaderControl _arrowLeft;
	protected HeaderControl _arrowRight;
	protected SelectItem _searchType;
	protected ManagedListGrid _grid;
	private DynamicForm searchTypeForm = null;
	/**
	 * The left arrow restores this pixel width and the right arrow restores _maxDialogWidth;
	 * showDialog replaces either with a computed pixel width each time the window opens.
	 */
	protected int _minDialogWidth = 540;
	protected String _maxDialogWidth = "90%";
	/**
	 * The constructor overwrites this default and _autoSelectOnAll with values from the cached
	 * configuration.
	 */
	protected boolean _autoSelectOnParticipating = true; //default behavior for automatically selecting provider when there's only one result.
	protected boolean _autoSelectOnAll = true;
	protected boolean _defaultParticipatingOnly;
	protected Timer _fetchTimer;
	/**
	 * The hidden item is named with the constructor's name argument, so forms read the selection
	 * identifier from it rather than from the display text.
	 */
	protected final HiddenItem _id;
	/**
	 * True from fetchSuggestions until data arrives or the field blurs; while true, key presses
	 * are cancelled and changed events are ignored.
	 */
	protected boolean _fetchingSuggestions = false;
	protected String _providerName;
	protected String _memberId;
	protected String _clientCode;
	private Boolean _requireClient = false;	
	/**
	 * When true, doSearch hides the type selector and forces the all-providers search.
	 */
	protected boolean _allProvidersOnly = false;
	protected String searchString;
	/**
	 * Token positions in a pipe-separated description "id|name|addressDescription|addressSeq" used
	 * by setProviderFromPipedDescription.
	 */
	protected int PROVIDER_ID_TOKEN = 0;
	protected int PROVIDER_NAME_TOKEN = 1;
	protected int PROVIDER_ADDR_DESC_TOKEN = 2;
	protected int PROVIDER_ADDR_SEQ_TOKEN = 3;
	
	public ProviderSelectItem(String name, String title) {
		// The "Display" suffix keeps this field's name distinct from the hidden item, which takes
		// the plain name.
		super(name + "Display", title);
		
		setHint("Enter Provider ID or Name");
		setShowHintInField(true);
		// The formatted display text is not saved with the form; only _id carries the value.
		setShouldSaveValue(false);
		_allProvidersOnly = false;
		
		_id = new HiddenItem(name);
		
		setWidth(300);
		setBrowserSpellCheck(false);
		
		// Requires a ConfigSettingsDTO to be cached under "configSettings" before construction,
		// since its nested configurations are read without null checks.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");		
		_requireClient = configSettings.getSystemConfiguration().getRequireClient();
		_autoSelectOnAll = configSettings.getProviderConfiguration().getAutoSelectOnAll();
		_autoSelectOnParticipating = configSettings.getProviderConfiguration().getAutoSelectOnParticpating();
		// The handler fields are instance initializers, so they are already assigned when the
		// constructor body registers them here.
		handlerRegistrationList.add(this.addKeyPressHandler(_fieldKeyPressHandler));
		handlerRegistrationList.add(this.addChangedHandler(_fieldChangedHandler));
		handlerRegistrationList.add(this.addFocusHandler(_fieldFocusHandler));
		handlerRegistrationList.add(this.addBlurHandler(_fieldBlurHandler));
		
		buildResultsWindow(name);
	}
	
	/**
	 * Builds the search window, its header arrows, the results grid and the type selector. Every
	 * widget ID is derived from name, so each instance on a page needs a distinct name.
	 */
	protected void buildResultsWindow(String name) {
		_dialog = new Window();
		_dialog.setID(name + "_providerSearchDialog");
		_dialog.setIsModal(true);
		_dialog.setWidth(_maxDialogWidth);
		_dialog.setHeight(300);
		_dialog.setTitle("Provider Search");
		_dialog.setDismissOnOutsideClick(true);
		_dialog.setCanDragReposition(true);
		_dialog.setKeepInParentRect(false);
		// Losing focus hides the window, as does the close button.
		handlerRegistrationList.add(_dialog.addFocusChangedHandler(_dialogFocusChangedHandler));
		handlerRegistrationList.add(_dialog.addCloseClickHandler(_dialogCloseClickHandler));
		
		_arrowLeft = new HeaderControl(HeaderControl.ARROW_LEFT);
		handlerRegistrationList.add(_arrowLeft.addClickHandler(_minWidthClickHandler));
		_arrowLeft.setID(name + "_providerShrinkControl");
		_arrowLeft.setLayoutAlign(VerticalAlignment.CENTER);
		_arrowRight = new HeaderControl(HeaderControl.ARROW_RIGHT);
		handlerRegistrationList.add(_arrowRight.addClickHandler(_maxWidthClickHandler));
		_arrowRight.setID(name + "_providerExpandControl");
		_arrowRight.setLayoutAlign(VerticalAlignment.CENTER);
		_dialog.setHeaderControls(HeaderControls.HEADER_LABEL,
				_arrowLeft,
				_arrowRight,
				HeaderControls.CLOSE_BUTTON);
		
		_grid = new ManagedListGrid();
		_grid.setID(name + "_providerSuggestionResultsGrid");
		_grid.setCanEdit(false);
		_grid.setWidth100();
		_grid.setHeight100();
		// The filter editor submits only on explicit submit because filterOnKeypress is false; its
		// criteria are then reused by doSearch while the window is open.
		_grid.setShowFilterEditor(true);
		_grid.setSelectionType(SelectionStyle.SINGLE);
		_grid.setFilterOnKeypress(false);
		_grid.setHeaderHeight(24);
		_grid.setHeaderSpanHeight(24);
		_grid.setBorder("0px");
		_grid.setAutoFitFieldsFillViewport(true);
		_grid.setAutoFitExpandField("specialty");
		_grid.setFixedRecordHeights(false);
		_grid.setWrapCells(true);
		_grid.setCanGroupBy(false);
		// With paged fetching and no auto-fetch, the grid loads nothing until doSearch calls
		// filterData.
		_grid.setDataFetchMode(FetchMode.PAGED);
		_grid.setAutoFetchData(false);
		_grid.manageHandler(_grid.addFilterEditorSubmitHandler(_gridFilterSubmitHandler));
		_grid.manageHandler(_grid.addSortChangedHandler(_gridSortChangedHandler));
		
		ProviderSuggestionDS dataSource = new ProviderSuggestionDS(
				BusinessServiceFactory.getProvFacBusinessService(), null);
		_grid.setDataSource(dataSource);
		_grid.setFields(getListGridFields());
		_grid.manageHandler(_grid.addRecordClickHandler(_gridRecordClickHandler));
		_grid.manageHandler(_grid.addDataArrivedHandler(_gridDataArrivedHandler));
		
		_searchType = new SelectItem(name+"_providerTypeSelect");
		_searchType.setValueMap(getTypeValueMap());
		// This initial value is replaced by displayDefaultSearchType at the end of the build,
		// because the window is not yet visible.
		_searchType.setValue(PLAN_PROVIDERS);
		_searchType.setShowHint(false);
		_searchType.setShowTitle(false);
		handlerRegistrationList.add(_searchType.addChangedHandler(_dialogTypeChangedHandler));
		_searchType.setSelectOnFocus(true);
		_searchType.setAttribute("openOnDownArrow", true);
		HLayout toolStrip = new HLayout();
		toolStrip.setWidth100();
		toolStrip.setAlign(Alignment.LEFT);
		toolStrip.setBackgroundColor(DIALOG_BACKGROUND);
		 toolStrip.setID(name + "_providerSearchToolstrip");
		
		searchTypeForm = new DynamicForm();
		searchTypeForm.setID(name + "_providerSearchToolbar");
		searchTypeForm.setNumCols(1);
		searchTypeForm.setFields(_searchType);
	 
		toolStrip.addMember(searchTypeForm);
		
		_dialog.addItem(toolStrip);
		_dialog.addItem(_grid);
		
		// Sets the selector from _defaultParticipatingOnly; at construction that flag is still
		// false, so the selector starts at all providers.
		displayDefaultSearchType();
	}
	
	public HiddenItem getIdItem() {
		return _id;
	}

	public String getSearchString() {
		return searchString;
	}
	
	protected int PROVIDER_ID_POSITION = 0;
	protected int PROVIDER_ADDR_SEQ_POSITION = 1;
	
	/**
	 * Returns the raw hidden value, either "id" or "id | addressSeq" as written by setProvider.
	 */
	public String getProviderAndAddressIdentifier() {
		String controlValue = (String) _id.getValue();
		return controlValue; 
	}
	
	protected String[] parseIdentifier(String providerIdentifier){
		String [] idTokens;
		
		// The pipe is escaped because split takes a regular expression; the spaces around it are
		// left in the tokens and trimmed by callers.
		idTokens = providerIdentifier.split("\\|");
		
		return idTokens;
	}

	/**
	 * Example: a hidden value of "P123 | 4" splits into "P123 " and " 4" and yields "P123". It
	 * returns null when nothing is selected and "" when the first token is empty.
	 */
	public String getProviderId() {
		String [] idTokens;
		String providerIdentifier = getProviderAndAddressIdentifier();
		
		if (providerIdentifier == null) return null;
		
		idTokens = parseIdentifier(providerIdentifier);
		
		if(idTokens[PROVIDER_ID_POSITION] == null || idTokens[PROVIDER_ID_POSITION].isEmpty()) return ""; 
		
		return idTokens[PROVIDER_ID_POSITION].trim();
	}
	
	public String getProviderAddressSeq() {
		String providerIdentifier = getProviderAndAddressIdentifier();
		
		String [] idTokens;
		
		if (providerIdentifier == null) return null;
		
		idTokens = parseIdentifier(providerIdentifier);
		
		// Example: "P123" gives one token, so 1 < 2 and "" is returned; "P123 | 4" returns "4".
		if(idTokens.length < PROVIDER_ADDR_SEQ_POSITION + 1 || idTokens[PROVIDER_ADDR_SEQ_POSITION].isEmpty()) return ""; 
		
		return idTokens[PROVIDER_ADDR_SEQ_POSITION].trim();		
	}

	public String getProviderName() {
		return this._providerName;
	}
	
	/**
	 * Expects a "Last, First" name. "Smith, John" gives "John". A name without a comma, or with
	 * two or more commas, gives "".
	 */
	public String getProviderFirstName() {
		String firstName = "";
		if(_providerName != null && _providerName.length() > 0){
			String [] providerNames = _providerName.split(",");
			if(providerNames.length == 2) {

				firstName = providerNames[1].trim();
			}
		} 

		return firstName;
	}
	
	/**
	 * Uses the same split as getProviderFirstName; "Smith, John" gives "Smith", and any other
	 * comma count gives "".
	 */
	public String getProviderLastName() {
		String lastName = "";
		if(_providerName != null && _providerName.length() > 0){
			String [] providerNames = _providerName.split(",");
			if(providerNames.length == 2) {

				lastName = providerNames[0].trim();
			}
		} 

		return lastName;
	}
	
	/**
	 * These handlers run on programmatic selections as well, because setIdValue fires a
	 * ChangedEvent explicitly.
	 */
	public void addProviderIdChangeHandler(ChangedHandler handler) {
		handlerRegistrationList.add(this._id.addChangedHandler(handler));
	}
	
	/**
	 * Clears both values without going through setIdValue, so no ChangedEvent is fired here.
	 */
	public void clearProviderId() {
		setValue((String)null);
		_id.setValue((String)null);
	}
	
	/**
	 * Runs a search without opening the window, so a unique match is applied by the data-arrived
	 * auto-select. A blank id clears the selection; an id with fewer than two non-space characters
	 * changes nothing.
	 */
	public void setProviderID(String id) {
		searchString = id;
		if (id == null || id.trim().length() == 0){
			
			clearProviderId();
		} else {
			doSearch(id, false);
		}
	}
	
	/**
	 * Example: "P1|Smith, John|1 Main St|3" shows "P1 | Smith, John | 1 Main St" and stores "P1 |
	 * 3". Blank or missing tokens become null, and a null argument clears the selection.
	 */
	public void setProviderFromPipedDescription(String idName) {
		String[] tokens = null;
		String id = null;
		String name = null;
		String addressDescription = null;
		String addressSeq = null;
		
		if (idName != null){
			tokens = parseIdentifier(idName);
			
			id = tokens.length > PROVIDER_ID_TOKEN && !tokens[PROVIDER_ID_TOKEN].trim().isEmpty() ? tokens[PROVIDER_ID_TOKEN].trim():null;
			name = tokens.length > PROVIDER_NAME_TOKEN && !tokens[PROVIDER_NAME_TOKEN].trim().isEmpty() ? tokens[PROVIDER_NAME_TOKEN].trim():null;
			addressDescription = tokens.length > PROVIDER_ADDR_DESC_TOKEN && !tokens[PROVIDER_ADDR_DESC_TOKEN].trim().isEmpty() ? tokens[PROVIDER_ADDR_DESC_TOKEN].trim():null;
			addressSeq = tokens.length > PROVIDER_ADDR_SEQ_TOKEN && !tokens[PROVIDER_ADDR_SEQ_TOKEN].trim().isEmpty() ? tokens[PROVIDER_ADDR_SEQ_TOKEN].trim():null;
		}

		setProvider(id, name, addressDescription, addressSeq);
	}
	
	/**
	 * idName must not be null here. Any fourth token is ignored in favour of addressSeq, and a
	 * null addressSeq stores only the id.
	 */
	public void setProviderFromPipedDescription(String idName, Integer addressSeq) {
		String[] tokens = parseIdentifier(idName);
		
		String id = tokens.length > PROVIDER_ID_TOKEN && !tokens[PROVIDER_ID_TOKEN].trim().isEmpty() ? tokens[PROVIDER_ID_TOKEN].trim():null;
		String name = tokens.length > PROVIDER_NAME_TOKEN && !tokens[PROVIDER_NAME_TOKEN].trim().isEmpty() ? tokens[PROVIDER_NAME_TOKEN].trim():null;
		String addressDescription = tokens.length > PROVIDER_ADDR_DESC_TOKEN && !tokens[PROVIDER_ADDR_DESC_TOKEN].trim().isEmpty() ? tokens[PROVIDER_ADDR_DESC_TOKEN].trim():null;
		
		setProvider(id, name, addressDescription, addressSeq == null ? "" : addressSeq.toString());
	}
	
	/**
	 * The ChangedEvent is fired by hand so listeners added through addProviderIdChangeHandler see
	 * the programmatic change.
	 */
	protected void setIdValue(String id) {
		_id.setValue(id);
		_id.fireEvent(new ChangedEvent(_id.getJsObj()));
	}
	
	/**
	 * Passing "(unspecified)" means the display text always has three parts even when no address
	 * is known.
	 */
	public void setProvider(String id, String name) {
		setProvider(id, name, "(unspecified)", null);
	}
	
	protected void setProvider(String id, String name, String addressDescription, String addressSeq) {
		// The name is stored even when a blank id clears the fields, so getProviderName can still
		// return it after clearing.
		_providerName = name;
		
		if (id == null || id.trim().length() == 0){
			
			clearProviderId();
		} else {
			setValue(formatDisplayValue(id, name, addressDescription));
			if (addressSeq == null || addressSeq.length() == 0) {
				setIdValue(id);
			} else {
				// The " | " separator matches what parseIdentifier splits on; getProviderId and
				// getProviderAddressSeq trim the surrounding spaces.
				setIdValue(id + " | " + addressSeq);
			}
		}
	}
	
	protected String formatDisplayValue(String id, String name, String addressDescription) {
		if (addressDescription != null)
			return id + " | " + name + " | " + addressDescription;
		else
			return id + " | " + name;
	}
	
	// Dialog Handlers
	protected void hideDialog() {
		// Parks the window at this field's left edge near the top of the page before hiding it;
		// showDialog computes a fresh position on the next open.
		_dialog.moveTo(this.getPageLeft(), 1);
		_dialog.hide();
		// Returns focus to the text field so typing can continue after a selection or close.
		focusInItem();
	}

	protected boolean isDialogVisible() {
		return _dialog.isVisible() && _dialog.isDrawn();
	}

	protected void showDialog() {
		
		// Positioning runs only when the window is not already shown, so a new search does not
		// move an open window.
		if (!isDialogVisible()) {
			
			int fullHeight = com.google.gwt.user.client.Window.getClientHeight();
			int controlHeight = this.getHeight();
			int fullWidth = com.google.gwt.user.client.Window.getClientWidth();
			int topOfControl = this.getPageTop();
			int x = this.getPageLeft();
			int y = this.getPageTop() + this.getHeight();
			
			//Will the dialog fit on the screen in its normal location? If not overlay it on top of the field that opened it. 
			if (topOfControl + controlHeight + 320 >fullHeight) // 320 is height of dialog + 20 pixels for edge of screen
				y = topOfControl - 300;
			// Example: a client height of 500 and a field at top 250 give no room below (592 >
			// 500) and none above (250 - 320 < 0), so y = 195 overlays the window on the field.
			if (topOfControl + controlHeight + 320 >fullHeight && topOfControl -320 < 0) // too close to top of page to fit dialog there, so overlay it on top of the text field.
			{
				y = topOfControl - 55;
			}
			// Width is calculated from the page width, capped at 900 pixels.
			int newWidth = fullWidth - x - 30;
			// Example: a client width of 1200 with the field at x = 200 gives 970, which is capped
			// to 900.
			newWidth = (newWidth > 900) ? 900 :newWidth;
	
			_dialog.moveTo(x, y);
			_dialog.setWidth(newWidth);
			_dialog.show();
			focusInItem();
		}
	}
	
	/**
	 * The flag is set before searching so keystrokes typed while results load are cancelled.
	 */
	protected void fetchSuggestions() {
		_fetchingSuggestions = true;
		doSearch(getValueForSearch(), true);
	}
	
	/**
	 * Runs only for at least two non-space characters, so shorter input leaves the grid and window
	 * untouched. showDialog also decides whether memberID criteria are added.
	 */
	protected void doSearch(String search, boolean showDialog) {
		if (search!= null && search.trim().length() >= 2) {
			displayDefaultSearchType();
			
			if(_allProvidersOnly){
				_searchType.setVisible(false);
				_searchType.setValue(ALL_PROVIDERS);
			} else {
				_searchType.setVisible(true);
			}
			
			_searchType.redraw();
			_dialog.redraw();
			Criteria criteria;
			
			// While the window is open, the user's filter-editor criteria are kept and the search
			// text is added to them.
			if (isDialogVisible()) {
				criteria = _grid.getFilterEditorCriteria();
			} else {
				criteria = new Criteria();
			}
			
			criteria.addCriteria("search", search);
			
			// clientCode is added whenever the configuration requires a client, even if
			// setClientCode was never called.
			if(_requireClient != null && _requireClient == true){
				criteria.addCriteria("clientCode", _clientCode);
			}
			
			if(showDialog == true){
				if (PLAN_PROVIDERS.equals(_searchType.getValue())) {
					if(StringUtil.isNotEmpty(_memberId)){
						criteria.addCriteria("memberID", _memberId);
					}
				} else {
					// An all-providers search sends memberID as an empty string; a participating
					// search sends the member only if one is set.
					criteria.addCriteria("memberID", "");
				}
			}
			// Scrolling to the top and invalidating the cache make the paged fetch start fresh
			// from the first page instead of reusing cached rows.
			_grid.scrollBodyTo(0, 0);
			_grid.invalidateCache();
			_grid.filterData(criteria);
			
			if(showDialog == true){
				showDialog();
			}
		} 
	}

	/**
	 * Resets the selector only while the window is hidden, so a type the user picked in an open
	 * window is kept.
	 */
	protected void displayDefaultSearchType() {
		if (!isDialogVisible()){
			_searchType.setValue(_defaultParticipatingOnly ? PLAN_PROVIDERS : ALL_PROVIDERS);
		}
	}
	
	public void setDefaultParticipatingOnly(Boolean value){
		this._defaultParticipatingOnly = value;
		if (_dialog != null)
			displayDefaultSearchType();
	}
	
	public void setMemberID(String id){
		this._memberId = id;
	}
	
	public void setClientCode(String clientCode){
		this._clientCode = clientCode;
	}
	
	
	public boolean isParticipatingOnly(){
		return this._defaultParticipatingOnly;
	}
	
	public boolean  isAllProvidersOnly() {
		return this._allProvidersOnly;
	}

	public void setAllProvidersOnly(boolean apo){
		this._allProvidersOnly = apo;
	}
	
	/**
	 * Any exception from the standard validation shows a message and makes the result false.
	 */
	@Override
	public Boolean validate() {
		Boolean val = false;
		try {
			val = super.validate();
		} catch (Exception e) {

			SC.say("Validation Error", "Invalid validate on ProviderSelectItem");
		}

		return val;
	}
	
	/*
	 * Inner Handlers
	 */
	protected KeyPressHandler _fieldKeyPressHandler = new KeyPressHandler() {

		@Override
		public void onKeyPress(KeyPressEvent event) {
			
			// Keys are cancelled rather than ignored, so text typed during a fetch never reaches
			// the field.
			if (_fetchingSuggestions) {
				// We're already fetching...
				// Cancel any keystrokes to prevent overrun.
				event.cancel();
				return;
			}
	
			// Delete, Backspace, Space, or any character other than code 9 (tab) typed over an
			// existing selection clears both values, so editing starts a new search instead of
			// altering the formatted text.
			if (("Delete".equals(event.getKeyName()) || "Backspace".equals(event.getKeyName()) 
					|| "Space".equals(event.getKeyName()) || (event.getCharacterValue() != null && event.getCharacterValue().intValue() != 9))
					&& _id.getValue() != null
					&& !((String)_id.getValue()).isEmpty()) {
				setIdValue(null);
				setValue((String)null);
			}
		}
		
	};
	
	protected ChangedHandler _fieldChangedHandler = new ChangedHandler() {	
		@Override
		public void onChanged(ChangedEvent event) {
			// Changes made while a fetch is running, including setValue calls from auto-select, do
			// not schedule another search.
			if (_fetchingSuggestions) {
				// We're already fetching...
				return;
			}
			
			// Debounces the search: each change cancels the pending timer and restarts the delay.
			if (_fetchTimer != null){
				_fetchTimer.cancel();
				_fetchTimer = null;
			} 
			
			String value = getValueForSearch();
			// Requires more than two characters, for example "abc" but not "ab", which is stricter
			// than the two-character minimum in doSearch.
			if (value != null && (value.length() > 2)){
				_fetchTimer = new Timer() {
					@Override
					public void run() {
						fetchSuggestions();
						// The timer reference is cleared after firing so the blur handler sees no
						// pending fetch.
						_fetchTimer = null;
					}
				}; 

				_fetchTimer.schedule(Constants.FETCH_DELAY);
			}
		}
		
	};
	
	protected FocusHandler _fieldFocusHandler = new FocusHandler() {

		@Override
		public void onFocus(FocusEvent event){
			
			// When a selection exists, focusing the field selects all its text so typing replaces
			// it.
			if (_id.getValue() != null){
				ProviderSelectItem.this.selectValue();
			}
		}
		
	};
	
	protected BlurHandler _fieldBlurHandler = new BlurHandler() {

		@Override
		public void onBlur(BlurEvent event) {
			// Blur ends any fetch state. With no pending timer, the window hidden and no stored
			// id, leftover typed text is cleared so the field never shows text without a
			// selection.
			_fetchingSuggestions = false;
			
			if (_fetchTimer == null && !isDialogVisible() &&
				(_id.getValue() == null || ((String)_id.getValue()).isEmpty())) {
				// Clear the textfield
				setValue((String)null);
			}
		}
		
	};
	
	protected FocusChangedHandler _dialogFocusChangedHandler = new FocusChangedHandler() {

		@Override
		public void onFocusChanged(FocusChangedEvent event) {
			if (!event.getHasFocus()) {
				// Any loss of focus by the window closes it, including clicks outside it.
				hideDialog();
			}
		}
		
	};
	
	protected CloseClickHandler _dialogCloseClickHandler = new CloseClickHandler() {

		@Override
		public void onCloseClick(
				CloseClickEvent event) {
			hideDialog();
		}
		
	};
	
	protected ClickHandler _minWidthClickHandler = new ClickHandler() {

		@Override
		public void onClick(ClickEvent event) {
			_dialog.setWidth(_minDialogWidth);
		}
		
	};
	
	protected ChangedHandler _dialogTypeChangedHandler = new ChangedHandler() {

		@Override
		public void onChanged(ChangedEvent event) {
			fetchSuggestions();
		}
		
	};
	
	protected ClickHandler _maxWidthClickHandler = new ClickHandler() {

		@Override
		public void onClick(ClickEvent event) {
			_dialog.setWidth(_maxDialogWidth);
		}
		
	};
	
	protected FilterEditorSubmitHandler _gridFilterSubmitHandler = new FilterEditorSubmitHandler() {

		@Override
		public void onFilterEditorSubmit(
				FilterEditorSubmitEvent event) {
			// Invalidating the cache on filter submit and on sort change makes the paged data
			// source refetch with the new criteria or order.
			_grid.invalidateCache();
		}
		
	};
	
	protected SortChangedHandler _gridSortChangedHandler = new SortChangedHandler() {

		@Override
		public void onSortChanged(
				SortEvent event) {
			_grid.invalidateCache();
		}
		
	};
	
	protected RecordClickHandler _gridRecordClickHandler = new RecordClickHandler() {

		@Override
		public void onRecordClick(RecordClickEvent event) {
			Record record = event.getRecord();
			String name = record.getAttribute("displayName");
			String address1 = record.getAttribute("address1");
			String address2 = record.getAttribute("address2");
			String city = record.getAttribute("city");
			String state = record.getAttribute("state");
			String zipcode = record.getAttribute("zip");
			String addressSeq = record.getAttribute("addressSeq");
			
			// The address description is built from the record's address fields, and addressSeq
			// goes into the hidden identifier.
			setProvider(
					record.getAttribute("id"), name,
					AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);
			hideDialog();
		}
		
	};
	
	protected DataArrivedHandler _gridDataArrivedHandler = new DataArrivedHandler() {
		
		@Override
		public void onDataArrived(DataArrivedEvent event) {
			try {
				Record records[] = _grid.getRecords();			
				Criteria c = _grid.getFilterEditorCriteria(true); //return any advanced filters as AdvancedCriteria

				
				// The auto-select setting is chosen from the current search type: participating or
				// all.
				boolean autoSelect = PLAN_PROVIDERS.equals(_searchType.getValue()) ? _autoSelectOnParticipating : _autoSelectOnAll;
				if (autoSelect == true){
					if (records.length == 1) {
						
						//if no criteria, then searchString must match
						if(c == null || c.getValues().size() == 0){
							hideDialog(); //exact search seem successful so leave the search.
						}
						
						String name = records[0].getAttribute("displayName");
						String address1 = records[0].getAttribute("address1");
						String address2 = records[0].getAttribute("address2");
						String city = records[0].getAttribute("city");
						String state = records[0].getAttribute("state");
						String zipcode = records[0].getAttribute("zip");
						String addressSeq = records[0].getAttribute("addressSeq");
						
						setProvider(records[0].getAttribute("id"), name, 
								AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);
					} else {
						//present the first one in the list if all the records have the same id
						
						String recordId;
						boolean sameIds = true;
						String idOfInterest = null;
						// Records with a null id are skipped and ids are compared ignoring case;
						// the loop stops at the first differing id.
						for (Record oneRecord : records) {
							recordId = oneRecord.getAttribute("id");
							
							if (recordId != null) {
								if (idOfInterest == null) {
									idOfInterest = recordId;
								} else if (!idOfInterest.equalsIgnoreCase(recordId)) {
									sameIds =  false;
									break;
								}
							}
						}
						
						// When all ids match, for example one provider at several addresses, the
						// first record is chosen. An empty result leaves the selection unchanged.
						// If every id is null, setProvider gets null and clears the selection.
						if(sameIds && records.length > 0){
							String name = records[0].getAttribute("displayName");
							String address1 = records[0].getAttribute("address1");
							String address2 = records[0].getAttribute("address2");
							String city = records[0].getAttribute("city");
							String state = records[0].getAttribute("state");
							String zipcode = records[0].getAttribute("zip");
							String addressSeq = records[0].getAttribute("addressSeq");
							
							setProvider(records[0].getAttribute("id"), name, 
									AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);
							
							
						} else {
							//Still multiple ids, so see if a find a value exactly matching the search string
							String searchStringId = getValueForSearch();
							for (Record oneRecord : records) {
								
								idOfInterest = oneRecord.getAttribute("id");
								
								if (idOfInterest != null) {
									if (searchStringId != null && searchStringId.equalsIgnoreCase(idOfInterest)) {
										
										String name = oneRecord.getAttribute("displayName");
										String address1 = oneRecord.getAttribute("address1");
										String address2 = oneRecord.getAttribute("address2");
										String city = oneRecord.getAttribute("city");
										String state = oneRecord.getAttribute("state");
										String zipcode = oneRecord.getAttribute("zip");
										String addressSeq = oneRecord.getAttribute("addressSeq");
										
										setProvider(oneRecord.getAttribute("id"), name, 
												AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);
										break;
									}
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				
				GwtLogger.debug(" Exception while getting records" + ex.getMessage());
			} finally {
				// Always clears the fetch flag, even when selection throws, so keystrokes are
				// accepted again.
				_fetchingSuggestions = false;
			}
		}
	};
	
	/*
	 * Helpers
	 */
	
	protected ListGridField[] getListGridFields() {
		// These field names must match the record attributes read by the click and data-arrived
		// handlers; "specialty" is the auto-fit expand field set in buildResultsWindow.
		return new ListGridField[] {
				new ListGridField("id", "ID", 100),
				new ListGridField("displayName", "Name", 150),
				new ListGridField("taxId", "Tax ID"),
				new ListGridField("npi", "NPI"),
				new ListGridField("deaNumber", TerminologyHelper.adjustForTerminology("DEA Number")),
				new ListGridField("address1", "Address1"),
				new ListGridField("address2", "Address2"),
				new ListGridField("city", "City"),
				new ListGridField("county", "County"),
				new ListGridField("state", "State"),
				new ListGridField("zip", "Zip"),
				new ListGridField("specialty", "Specialty")
		};
	}
	
	protected LinkedHashMap<String,String> getTypeValueMap() {
		// LinkedHashMap keeps insertion order, so the selector lists All Providers before
		// Participating Providers.
		LinkedHashMap<String,String> valueMap = new LinkedHashMap<String,String>();
		valueMap.put(ALL_PROVIDERS, "All Providers");
		valueMap.put(PLAN_PROVIDERS, "Participating Providers");
		return valueMap;
	}
	
	/**
	 * Example: a displayed "P1 | Smith, John" searches for "P1"; text without a pipe is returned
	 * as typed, and null stays null.
	 */
	private String getValueForSearch() {
		String search = getValueAsString();
		
		if (search != null && search.contains("|")) {
			String[] searchArray = search.split("\\|");
			search = searchArray[0].trim();
		}
		
		return search;
	}

	/**
	 * Removes every registered handler first and cancels any pending timer before destroying the
	 * widgets, the grid's data source and the window.
	 */
	public void destroy() {
		if(this.handlerRegistrationList != null ){
			for (HandlerRegistration registration : this.handlerRegistrationList) {
				registration.removeHandler();
				registration = null;
			}
			this.handlerRegistrationList.clear();
		}
		
		if (searchTypeForm != null) {
			searchTypeForm.destroy();
		}
		
		if (_arrowLeft != null) {
			_arrowLeft.destroy();
		}
		
		if (_arrowRight != null) {
			_arrowRight.destroy();
		}
		
		if (_fetchTimer != null) {
			_fetchTimer.cancel();
			_fetchTimer = null;
		}
		
		if (_grid.getDataSource() != null) {
			_grid.getDataSource().destroy();
		}
		
		if (_dialog != null) {
			_dialog.destroy();
		}
	}

	
	/**
	 * Sets the label for this item.
	 */
	@Override
	public void setCustomLabel(String labelName){
		
		setTitle(labelName);
	}
	
	@Override
	public String getCustomLabel(){
		return getTitle();
	}
	
	/**
	 * Returns the same hidden item as getIdItem.
	 */
	public  HiddenItem getHiddenIdField() {
		return this._id;
	}
}
