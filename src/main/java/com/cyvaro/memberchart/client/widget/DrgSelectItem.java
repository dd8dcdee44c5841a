/*
 * A text field for DRG codes that searches a data source as the user types and resolves the text
 * to one code. Each change restarts a timer, and when it fires doSearch filters on the typed text.
 * A single match is filled in at once; any other result count is loaded into one shared modal grid
 * window placed near the field. The chosen code goes to a hidden id item, or to the attached view
 * when one is given. Typing over a chosen value clears it, and blurring away with unresolved text
 * empties the field.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.EventViewWithDiagnosis;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.mvp.Constants;
import com.google.gwt.user.client.Timer;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.TextMatchStyle;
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
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class DrgSelectItem extends TextItem {

	private static final String ID_PREFIX = "DrgSelectItem";

	/**
	 * These are static, so every DrgSelectItem shares one search window. _currentEditor is the
	 * instance whose search ran last, and it receives the grid click.
	 */
	private static Window _dialog;
	private static ListGrid _grid;
	private static DrgSelectItem _currentEditor;
	private static boolean _showingDialog;

	private DataSource _dataSource;
	/**
	 * True from the start of a timed search until its response arrives. Key presses are cancelled
	 * and change events ignored meanwhile.
	 */
	private boolean _fetchingSuggestions = false;
	private Timer _fetchTimer;
	/**
	 * Holds the resolved code under the caller's field name, apart from the display text.
	 */
	private HiddenItem _id;
	private EventViewWithDiagnosis _view;
	
	
	public HiddenItem getIdItem() {
		return _id;
	}
	
	public void setIdValue(String value) {
	    _id.setValue(value);
	}
	
	/**
	 * Builds the window and grid only once. _currentEditor must already be set, because the grid
	 * takes that editor's data source and keeps it for every later search.
	 */
	private static void ensureDialogIsBuilt() {
		if (_dialog != null) {
			return;
		}
		_dialog = new Window();
		_dialog.setID(createId(ID_PREFIX, "DrgOracleWindow"));
		_dialog.setIsModal(true);
		_dialog.setWidth(540);
		_dialog.setHeight(300);
		_dialog.setTitle("Code Search");
		_dialog.setDismissOnOutsideClick(true);
		_dialog.addFocusChangedHandler(new FocusChangedHandler() {
			public void onFocusChanged(FocusChangedEvent event) {
				if (!event.getHasFocus()) {
					hideDialog();
				}
			}
		});
		_dialog.addCloseClickHandler(new CloseClickHandler() {
			public void onCloseClick(CloseClickEvent event) {
				hideDialog();
			}
		});
		ListGridField descriptionField = new ListGridField("description", "Description", 450);
		descriptionField.setAutoFitWidth(true);
		ListGridField[] fields = new ListGridField[] {
				new ListGridField("CODE", "Code", 60),
				descriptionField };
		_grid = new ListGrid();
		_grid.setID(createId(ID_PREFIX, "DrgOracleGrid"));
		_grid.setShowAllRecords(true);
		_grid.setCanEdit(false);
		_grid.setDataSource(_currentEditor._dataSource);
		_grid.setFields(fields);
		_grid.setWidth100();
		_grid.setHeight100();
		_grid.setBorder("0px");
		_grid.setAutoFitFieldWidths(true);
		_grid.setAutoFitFieldsFillViewport(true);
		_grid.setAutoFitExpandField("description");
		_grid.setFixedRecordHeights(false);
		_grid.setWrapCells(true);
		_grid.setShowFilterEditor(false);
		_grid.setAutoFetchTextMatchStyle(TextMatchStyle.STARTS_WITH);
		_grid.setSelectionType(SelectionStyle.SINGLE);
		// A row click fills in the editor that ran the search. hideDialog runs before
		// _currentEditor is cleared so it can still read that editor's left edge.
		_grid.addRecordClickHandler(new RecordClickHandler() {
			public void onRecordClick(RecordClickEvent event) {
				Record record = event.getRecord();
				String desc = record.getAttribute("description");
				_currentEditor.setCodeDesc(record.getAttribute("CODE"), desc);
				hideDialog();
				_currentEditor = null;
			}
		});
		_dialog.addItem(_grid);
		
	}

	/**
	 * Use this method to fetch the code on behalf of another class.
	 * 
	 * @param code
	 */
	public void setCodeDesc(String code) {
		// Searches without asking for the window, so only a single match changes the field. Zero
		// or several matches just reload the grid, and text of one character or less does nothing.
		doSearch(code, false);
	}
	
	private void setCodeDesc(String code, String description) {
		
		// With a view, the view receives the display text and code. Otherwise the field shows
		// "code | description" and the id item gets the code: "123" and "Sample" give "123 |
		// Sample" and id "123".
		if (_view != null) {
	    		_view.setDrgFields(code + " | " + description, code);
	    } else {
	        	setValue(code + " | " + description);
	        	_id.setValue(code);
	    }
	}

	/**
	 * Sets the DRG value. The format is expected to be like "code-ID | code-desc";
	 * it is split and the code-ID part is saved as the id.
	 * 
	 * @param codeDesc
	 *            a value of the form <code>code-ID | description</code>
	 */
	public void setDRGValue(String codeDesc) 
	throws InvalidArgumentException
	{
		if (codeDesc == null) {
			return;
		}
		
		// Splits at the first bar, so " 123 |  Sample " shows "123 | Sample" with id "123". Later
		// bars stay in the description. A null value is ignored, and text without a bar throws.
		int pos = codeDesc.indexOf("|");
		if (pos > -1) {
			String id = codeDesc.substring(0, pos).trim();
			String name = codeDesc.substring(pos + 1);
			this.setValue(id + " | " + name.trim());
			this.setIdValue(id);
		}
		else {
			throw new InvalidArgumentException("Supplied codeDesc argument must be of form code|desc.");
		}

	}

	private static String createId(String prefix, String idForAutomatedTesting) {
		return prefix + idForAutomatedTesting;
	}

	private static void hideDialog() {
		// Before hiding, the window is parked on the top row at the active editor's left edge, or
		// at (1, 1) when no editor is active.
		int x = 1;
		int y = 1;
		if (_currentEditor != null) {
			x = _currentEditor.getPageLeft();
		}
		_dialog.moveTo(x, y);
		_dialog.hide();
	}

	private static boolean isDialogVisible() {
		// Counts as visible only when it is both shown and drawn.
		return _dialog.isVisible() && _dialog.isDrawn();
	}

	private static void showDialog() {
		// _showingDialog stays true while the window is placed and shown, so a blur fired in
		// between does not clear the text.
		if (!isDialogVisible()) {
			_showingDialog = true;
			int fullHeight = com.google.gwt.user.client.Window.getClientHeight();
			int controlHeight = _currentEditor.getHeight();
			int fullWidth = com.google.gwt.user.client.Window.getClientWidth();
			int topOfControl = _currentEditor.getPageTop();
			int x = _currentEditor.getPageLeft();
			int y = _currentEditor.getPageTop() + _currentEditor.getHeight();
			// Opens below the field unless that passes the page bottom. With top 600 and height 22
			// in an 800-pixel page, 942 > 800, so y becomes 300. Width is the room right of the
			// field less 30, capped at 700: 1200 wide at x 400 gives 700.
			if (topOfControl + controlHeight + 320 > fullHeight) {
				y = topOfControl - 300;
			}
			int newWidth = fullWidth - x - 30;
			newWidth = newWidth > 700 ? 700 : newWidth;
			
			_dialog.moveTo(x, y);
			_dialog.setWidth(newWidth);
			_dialog.show();
			_currentEditor.focusInItem();
			_showingDialog = false;
		}
	}

	private void fetchSuggestions() {
		// Searches the whole current text, bar included, and asks for the window.
		_fetchingSuggestions = true;
		doSearch(getValueAsString(), true);
	}

	private void doSearch(String search, boolean showDialog) {
		// One character or less starts no search.
		if (search == null || search.length() <= 1) {
			return;
		}
		// Set before the request, so the callback, the dialog build and a later row click all act
		// on this field.
		_currentEditor = DrgSelectItem.this;
		Criteria c = new Criteria();
		c.addCriteria("search", search);
		_dataSource.filterData(c, new DSCallback() {
			public void execute(DSResponse response, Object rawData, DSRequest request) {
				try {
					// Exactly one row is applied at once. Zero or several rows load the grid,
					// which only opens when showDialog is set. A match lacking code or description
					// is dropped, and the finally block clears the fetching flag on every path.
					if (response.getData().length == 1) {
						Record match = response.getData()[0];
						String codeId = match.getAttributeAsString("CODE");
						String codeDesc = match.getAttributeAsString("description");
						if ((codeId == null) || (codeDesc == null)) return;

							DrgSelectItem.this.setCodeDesc(codeId, codeDesc);
					}
					else {
						ensureDialogIsBuilt();
						_grid.setData(response.getData());
						if (showDialog) {
							showDialog();
						}
					}
				} finally {
					_fetchingSuggestions = false;
				}
			}
		});
	}

	public DrgSelectItem(String name, String title, EventViewWithDiagnosis view) {
		// The text item is named name plus "Display". The hidden id item takes the plain name and
		// is reached through getIdItem.
		super(name + "Display", title);
		_id = new HiddenItem(name);
		this._view = view;
		this.setWidth(300);
		this.setBrowserSpellCheck(false);
		this.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(KeyPressEvent event) {
				if (_fetchingSuggestions) {
					event.cancel();
					return;
				}
				// Delete, Backspace, Space, or any key giving a character other than code 9 (tab)
				// wipes both the text and the id once a code is chosen.
				if (("Delete".equals(event.getKeyName()) || "Backspace".equals(event.getKeyName()) || "Space".equals(event.getKeyName()))
						|| (event.getCharacterValue() != null && event.getCharacterValue() != 9)) {
					if (_id.getValue() != null) {
						_id.setValue((String) null);
						setValue((String) null);
					}
				}
			}

		});

		this.addChangedHandler(new ChangedHandler() {
			public void onChanged(ChangedEvent event) {
				if (_fetchingSuggestions) {
					return;
				}
				// Each change cancels the pending timer, so only the last change within
				// Constants.FETCH_DELAY leads to a search.
				if (_fetchTimer != null) {
					_fetchTimer.cancel();
					_fetchTimer = null;
				}
				// The length test uses the text before any bar, so "123 | Sample" tests "123".
				String value = getValueForSearch();
				if (value != null && value.length() > 1) {
					_fetchTimer = new Timer() {
						public void run() {
							fetchSuggestions();
							_fetchTimer = null;
						}
					};
					_fetchTimer.schedule(Constants.FETCH_DELAY); // wait while the user is still typing before searching
				}
			}
		});
		this.addFocusHandler(new FocusHandler() {
			public void onFocus(FocusEvent event) {
				// With a code chosen, focusing selects the whole text so the next key replaces it.
				if (_id.getValue() != null) {
					selectValue();
				}
			}
		});
		this.addBlurHandler(new BlurHandler() {
			public void onBlur(BlurEvent event) {
				_fetchingSuggestions = false;
				// Text that never resolved to an id is cleared on blur, but only once the dialog
				// exists, no timer is pending, the window is not mid-show and it is hidden.
				if (_dialog != null && _fetchTimer == null && !_showingDialog && !_dialog.isVisible() && _id.getValue() == null) {
					setValue((String) null);
				}
			}
		});
	}

	private String getValueForSearch() {
		// Returns the trimmed part before the first bar, or the text unchanged when it has no bar.
		String search = this.getValueAsString();
		if (search != null && search.contains("|")) {
			String[] searchArray = search.split("\\|");
			search = searchArray[0].trim();
		}
		return search;
	}
	
	public void setDataSource(DataSource dataSource) {
		this._dataSource = dataSource;
	}
}
