package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.mvp.ManagedListGrid;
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
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * Provides an autocomplete style text field
 */
public class RiskGroupSelectItem extends TextItem {
	/** Common identifier prefix for automated tests */
	private static final String ID_PREFIX = "RiskGroupSelectItem";

	/** Dialog containing the edit grid. */
	private static Window _dialog;

	/** Grid holding codes. **/
	private static ManagedListGrid _grid;

	/** The current editor. */
	private static RiskGroupSelectItem _currentEditor;

	/** Whether the dialog is being shown. */
	private static boolean _showingDialog;

	/** Data source to perform search. */
	private DataSource _dataSource;

	/** Timer used for fetching data after a delay. */
	private Timer _fetchTimer;

	/** Delay before fetching data once a change has occurred. */
	private int _fetchDelay = 500;

	/** Hidden code item. */
	private HiddenItem _id;

	/*
	*************************** Public Methods ****************************
	*/

	/**
	 * Returns the id UI control.
	 *
	 * @return HiddenItem
	 */
	public HiddenItem getIdItem() {
		return _id;
	}

	/**
	 * Sets the hidden code value.
	 *
	 * @param value Code
	 */
	public void setIdValue(String value) {
		_id.setValue(value);
	}

	/**
	 * Returns the delay between on change and fetch execution.
	 *
	 * @return int
	 */
	public int getFetchDelay() {
		return _fetchDelay;
	}

	/**
	 * Sets the delay between when data fetch will occur. Default 500
	 * milliseconds.
	 *
	 * @param delay Delay in milliseconds; only values above 200 are accepted.
	 */
	public void setFetchDelay(int delay) {
		// Values of 200 or less are ignored and the previous delay stays in effect.
		if (delay > 200) {
			this._fetchDelay = delay;
		}
	}

	/**
	 * Creates and binds all the controls and remaining infrastructure. This is done once; the dialog and grid
	 * are static and shared by all instances.
	 */
	private static void ensureDialogIsBuilt() {
		// The dialog and grid are static, so the first editor to search fixes the grid's data
		// source for every later instance; _currentEditor must be set before this runs or line 147
		// fails.
		if (RiskGroupSelectItem._dialog != null) {
			return;
		}

		RiskGroupSelectItem._dialog = new Window();
		RiskGroupSelectItem._dialog.setID(createId(ID_PREFIX, "RiskGroupOracleWindow"));
		RiskGroupSelectItem._dialog.setIsModal(true);
		RiskGroupSelectItem._dialog.setWidth(540);
		RiskGroupSelectItem._dialog.setHeight(300);
		RiskGroupSelectItem._dialog.setTitle("Code Search");
		RiskGroupSelectItem._dialog.setDismissOnOutsideClick(true);
		// Losing focus hides the dialog, which together with dismiss-on-outside-click keeps at
		// most one open dialog tied to the active editor.
		RiskGroupSelectItem._dialog.addFocusChangedHandler(new FocusChangedHandler() {
				@Override
				public void onFocusChanged(FocusChangedEvent event) {
					if (!event.getHasFocus()) {
                        RiskGroupSelectItem.hideDialog();
					}
				}
			});
		RiskGroupSelectItem._dialog.addCloseClickHandler(new CloseClickHandler() {
				@Override
				public void onCloseClick(CloseClickEvent event) {
                    RiskGroupSelectItem.hideDialog();
				}
			});

		ListGridField[] fields = {
				new ListGridField("CODE", "Code", 60),
				new ListGridField("description", "Description", 300)};

		RiskGroupSelectItem._grid = new ManagedListGrid();
		RiskGroupSelectItem._grid.setID(createId(ID_PREFIX, "RiskGroupOracleGrid"));
		// Reads the data source of whichever editor triggered the first multi-match search; later
		// editors with a different data source still share this grid.
		RiskGroupSelectItem._grid.setDataSource(RiskGroupSelectItem._currentEditor._dataSource);
		RiskGroupSelectItem._grid.setShowAllRecords(true);
		RiskGroupSelectItem._grid.setCanEdit(false);
		RiskGroupSelectItem._grid.setFields(fields);
		RiskGroupSelectItem._grid.setWidth100();
		RiskGroupSelectItem._grid.setHeight100();
		RiskGroupSelectItem._grid.setShowFilterEditor(false);
		RiskGroupSelectItem._grid.setAutoFetchTextMatchStyle(TextMatchStyle.STARTS_WITH);
		RiskGroupSelectItem._grid.setSelectionType(SelectionStyle.SINGLE);
		RiskGroupSelectItem._grid.setAutoFitFieldWidths(true);
		RiskGroupSelectItem._grid.setAutoFitExpandField("description");
		RiskGroupSelectItem._grid.setAutoFitFieldsFillViewport(true);
		RiskGroupSelectItem._grid.setGenerateClickOnEnter(true);
		RiskGroupSelectItem._grid.setArrowKeyAction("focus");
		RiskGroupSelectItem._grid.setCanFocus(true);

		// A click copies the chosen code into the editor that last searched, then clears
		// _currentEditor so a stale editor is not reused.
		RiskGroupSelectItem._grid.manageHandler(RiskGroupSelectItem._grid.addRecordClickHandler(
				new RecordClickHandler() {
					@Override
					public void onRecordClick(final RecordClickEvent event) {
						final Record record = event.getRecord();
						final String code = record.getAttribute("CODE");
						final String desc = record.getAttribute("description");

						RiskGroupSelectItem._currentEditor.setRiskGroup(code, desc);
                        RiskGroupSelectItem.hideDialog();
                        // Cleared after hideDialog so hideDialog can still align the dialog with
                        // this editor.
                        RiskGroupSelectItem._currentEditor = null;
					}
				}));

		// Adds the current editor's text as the "search" criterion only when the filter editor
		// holds no criteria of its own.
		RiskGroupSelectItem._grid.manageHandler(RiskGroupSelectItem._grid.addFilterEditorSubmitHandler(
				new FilterEditorSubmitHandler() {
					@Override
					public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {
						// apply only if filter editor is empty
						if (_grid.getFilterEditorCriteria() == null || _grid.getFilterEditorCriteria().getValues() == null ||
								_grid.getFilterEditorCriteria().getValues().size() == 0) {
							final String search = _currentEditor.getValueAsString();
							final Criteria otherCriteria = new Criteria();
							otherCriteria.addCriteria("search", search);
							event.getCriteria().addCriteria(otherCriteria);
						}
					}
				}));

        // Add the grid to the dialog.
		RiskGroupSelectItem._dialog.addItem(RiskGroupSelectItem._grid);
	}

	/**
	 * Looks up the given code and sets it when exactly one match is found.
	 *
	 * @param code Code
	 */
	public void setRiskGroup(String code)
	{
		doSearch(code, false);
	}

	/*
	*************************** Private/Protected Methods ****************************
	*/

	/**
	 * Sets the code and description.
	 *
	 * @param code Code
	 * @param description Description
	 */
	private void setRiskGroup(String code, String description)
	{
		this.setValue(code+" | "+description);
		this._id.setValue(code);
	}

	/**
	 * Sets the code and description.
	 *
	 * @param codeDesc "code | description"
	 * @throws InvalidArgumentException If the parameter isn't in the expected format.
	 */
	public void setRiskGroupValue(String codeDesc) throws InvalidArgumentException {
		// Expects "code | description"; with no "|" it throws instead of setting anything.
		int pos = codeDesc.indexOf("|");

		if (pos > -1) {
			// Takes the trimmed text before the "|" as the id, so "AB | Desc" and "AB|Desc" both
			// give id "AB" and value "Desc".
			String id = codeDesc.substring(0, pos).trim();
			String name = codeDesc.substring(pos + 1);

			this.setValue(name.trim());
			setIdValue(id);
		} else {
			throw new InvalidArgumentException("Supplied codeDesc argument must be of form code|desc.");
		}
	}

	/**
	 * Creates a common identifier for automation tests.
	 *
     * @param prefix common among all instances, within the class.
     * @param idForAutomatedTesting A String that should be unique for each object.
	 * @return String
	 */
	private static String createId(String prefix, String idForAutomatedTesting) {
		return prefix + idForAutomatedTesting;
	}

	/**
	 * Hides the dialog.
	 */
	private static void hideDialog() {
		// Leaves the hidden dialog near the top of the page, at the current editor's left edge
		// when one is set, otherwise at x 1.
		int x = 1;
		int y = 1;

		// Align with the current editor, if any.
		if (RiskGroupSelectItem._currentEditor != null) {
			x = RiskGroupSelectItem._currentEditor.getPageLeft();
		}

		RiskGroupSelectItem._dialog.moveTo(x, y);
		RiskGroupSelectItem._dialog.hide();
	}

	/**
	 * Is the dialog visible?
	 *
	 * @return boolean
	 */
	private static boolean isDialogVisible() {
		// A dialog counts as visible only once it is both shown and drawn.
		return RiskGroupSelectItem._dialog.isVisible() && RiskGroupSelectItem._dialog.isDrawn();
	}

	/**
	 * Show the dialog.
	 */
	private static void showDialog() {
		if (!RiskGroupSelectItem.isDialogVisible()) {
			// The flag is raised while the dialog opens and focus returns to the editor, so the
			// blur handler does not clear the text during that hand-off.
			RiskGroupSelectItem._showingDialog = true;
			RiskGroupSelectItem._dialog.show();

			// Places the dialog directly under the editor: for an editor at top 100 and height 22
			// the dialog's top is 122.
			int x = RiskGroupSelectItem._currentEditor.getPageLeft();
			int y = RiskGroupSelectItem._currentEditor.getPageTop() + RiskGroupSelectItem._currentEditor.getHeight();
			RiskGroupSelectItem._dialog.moveTo(x, y);

			RiskGroupSelectItem._currentEditor.focusInItem();
			RiskGroupSelectItem._showingDialog = false;
		}
	}

	/**
	 * Queries the datasource.
	 */
	private void fetchSuggestions() {
		final String search = this.getValueAsString();
		doSearch(search, true);
	}

	/**
	 * Perform the search on the datasource.
	 *
	 * @param search Search text.
	 * @param showDialog True if the dialog is to be shown.
	 */
	private void doSearch(String search, final boolean showDialog) {
		// Searches need at least two characters; null, empty or single-character text does
		// nothing.
		if ((search != null) && search.length() > 1) {
			// The last editor to search owns the shared dialog until a record is chosen.
			RiskGroupSelectItem._currentEditor = this;

			Criteria c = new Criteria();
			c.addCriteria("search", search);

			_dataSource.filterData(c, new DSCallback() {
					@Override
					public void execute(final DSResponse response, final Object rawData, final DSRequest request) {
						// A single match is applied directly without the dialog; zero or several
						// matches load the grid, so an empty result still opens an empty dialog
						// when showDialog is true.
						if (response.getData().length == 1) {
							final Record match = response.getData()[0];
							final String code = match.getAttributeAsString("CODE");
							final String codeDesc = match.getAttributeAsString("description");

							// A single match missing its code or description is ignored, leaving
							// the field unchanged.
							if ((code != null) && (codeDesc != null)) {
								setRiskGroup(code, codeDesc);
							}
						} else {
                            RiskGroupSelectItem.ensureDialogIsBuilt();
							RiskGroupSelectItem._grid.setData(response.getData());

							if (showDialog) {
                                RiskGroupSelectItem.showDialog();
							}
						}
					}
				});
		}
	}

	/**
	 * Creates a new <code>RiskGroupSelectItem</code> instance.
	 *
	 * @param name Name of the item param.
	 * @param title Prompt shown to users on the client.
	 */
	public RiskGroupSelectItem(String name, String title) {
        // The visible field takes name+"Display" so the hidden item can submit the code under the
        // plain name.
        super(name+"Display", title);

		// hidden id
		_id = new HiddenItem(name);

		setWidth(300);

		setBrowserSpellCheck(false);

		this.addKeyPressHandler(new KeyPressHandler() {
				@Override
				public void onKeyPress(KeyPressEvent event) {
					// Editing a chosen value clears it; tab and non-character keys keep it.
					if ((("Delete".equals(event.getKeyName()) ||
								"Backspace".equals(event.getKeyName()) ||
								"Space".equals(event.getKeyName()) ||
								((event.getCharacterValue() != null) && (event.getCharacterValue() != 9))) &&
							   (RiskGroupSelectItem.this._id.getValue() != null))) {
						RiskGroupSelectItem.this.setIdValue((String) null);
						RiskGroupSelectItem.this.setValue((String) null);
					} else if (("Arrow_Down".equals(event.getKeyName())) && (_grid != null)) {
						_grid.focus();
					}
				}
			});

		// Each change restarts the timer, so typing only triggers one fetch after the user pauses
		// for _fetchDelay milliseconds.
		this.addChangedHandler(new ChangedHandler() {
				@Override
				public void onChanged(final ChangedEvent event) {
					if (_fetchTimer != null) {
						_fetchTimer.cancel();
					}

					_fetchTimer = new Timer() {
							@Override
							public void run() {
								RiskGroupSelectItem.this.fetchSuggestions();
								_fetchTimer = null;
							}
						};

					_fetchTimer.schedule(_fetchDelay);
				}
			});

		this.addFocusHandler(new FocusHandler() {
				@Override
				public void onFocus(final FocusEvent event) {
					// Selecting the whole text on focus lets the next keystroke replace a chosen
					// value.
					if (RiskGroupSelectItem.this._id.getValue() != null) {
						RiskGroupSelectItem.this.selectValue();
					}
				}
			});

		this.addBlurHandler(new BlurHandler() {
				@Override
				public void onBlur(final BlurEvent event) {
					// Free text left without a chosen code is cleared on blur, but not while the
					// dialog is opening or visible, so picking from the grid still works.
					if ((_dialog != null) && !_showingDialog && !_dialog.isVisible() &&
							(RiskGroupSelectItem.this._id.getValue() == null)) {
						RiskGroupSelectItem.this.setValue((String) null);
					}
				}
			});
	}

	/**
	 * Sets the datasource.
	 *
	 * @param dataSource DataSource to use.
	 */
	public void setDataSource(final DataSource dataSource) {
		this._dataSource = dataSource;
	}

	/**
	 * Returns the datasource.
	 *
	 * @return DataSource
	 */
	public DataSource getDataSource() {
		return this._dataSource;
	}
}
