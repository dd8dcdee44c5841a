/*
 * Provides a search-as-you-type text field for picking a clinical variable. Each edit schedules a
 * delayed fetch that filters a grid on description inside a modal popup. A clicked row, or a lone
 * match, fills the display text, the hidden id and unit items and the integer clinicalVariable.
 * The window, its grid, the editor being served and a showing flag are static, so every instance
 * shares one dialog and the instance that searched last receives the result. The first search
 * builds the dialog and binds the grid to that instance's data source, so setDataSource must be
 * called before typing starts.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.google.gwt.user.client.Timer;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.Autofit;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.HeaderControl;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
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
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class ClinicalVariableSelectItem extends TextItem implements Constants {

    /**
     * Shared by all instances and created once by ensureDialogIsBuilt, so its ID and the grid's
     * data source come from the first instance that searched.
     */
    private static Window _dialog;
    private static ManagedListGrid _grid;
    /**
     * The instance whose search the dialog is serving. doSearch sets it, the grid events and
     * positioning read it, and a record click clears it.
     */
    private static ClinicalVariableSelectItem _currentEditor;
    /**
     * True only while showDialog runs, so the blur that fires when the popup takes focus does not
     * wipe the typed text.
     */
    private static boolean _showingDialog;
    /**
     * Numeric key of the selected variable. It is set by a record click or a single match and
     * cleared by the editing keys.
     */
    protected Integer clinicalVariable;
    private DataSource _dataSource;

    /**
     * The pending debounced fetch, or null when none is scheduled.
     */
    private Timer _fetchTimer;
    private int _fetchDelay = 500;
    private HiddenItem _id;
    private HiddenItem _unit;
    private String _name;
    /**
     * Number of records in the grid after the last data arrival for this instance.
     */
    private int _searchCount = 0;


    /**
     * The visible item is named name + "Display". The hidden items carry the plain name and name +
     * "_unit" and are not added to any form here, so callers reach them through getIdItem and
     * getUnitItem.
     */
    public ClinicalVariableSelectItem(String name, String title, String hint) {
        super(name + "Display", title);
        _name = name;
        configureTextItem(this, hint);

        setTitleOrientation(TitleOrientation.TOP);
        _id = new HiddenItem(name);
        _unit = new HiddenItem(name + "_unit");

        setBrowserSpellCheck(false);
        addKeyPressHandler(new KeyPressHandler() {
            @Override
            public void onKeyPress(KeyPressEvent event) {
                // Clearing also needs an id to be present, so keys typed into a field with no
                // selection only change the text.
                if (("Delete".equals(event.getKeyName())
                        || "Backspace".equals(event.getKeyName())
                        || "Space".equals(event.getKeyName())
                        || (event.getCharacterValue() != null
                        && event.getCharacterValue() != 9))
                        && _id.getValue() != null) {
                    // editing keys clear the selection; tab and non-character keys keep it.
                    _id.setValue((String) null);
                    _unit.setValue((String) null);
                    clinicalVariable = null;
                    setValue((String) null);
                } else
                    if ("Arrow_Down".equals(event.getKeyName())
                            && _grid != null) {
                        _grid.focus();
                    }
            }
        });
        addChangedHandler(new ChangedHandler() {
            @Override
            public void onChanged(ChangedEvent event) {
                // starting a background fetch to display a list of matches
                if (_fetchTimer != null) {
                    // Each change cancels the pending timer, so only the last change in a burst
                    // fetches. With the 500 ms default, three keys typed 100 ms apart give one
                    // fetch, 500 ms after the third key.
                    _fetchTimer.cancel();
                }
                _fetchTimer = new Timer() {
                    @Override
                    public void run() {
                        fetchSuggestions();
                        // Reset after firing so the next change finds no pending timer.
                        _fetchTimer = null;
                    }
                };
                _fetchTimer.schedule(_fetchDelay);
            }
        });
        addFocusHandler(new FocusHandler() {
            @Override
            public void onFocus(FocusEvent event) {
                // Re-entering a field that already holds a selection selects its text.
                if (_id.getValue() != null) {
                    selectValue();
                }
            }
        });
        addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                // Skipped while the popup is opening or open, since focus then moves into the
                // dialog rather than away from the form.
                if (!_showingDialog
                        && (_dialog == null || !_dialog.isVisible())) {
                    // to avoid accidental selection of a value by clicking out on a field
                    if ((_id == null || _id.getValue() == null)) {
                        setValue((String) null);
                    }
                }
            }
        });
    }

    /**
     * Shared setup for text items: no select-on-focus and a 150 pixel hover width. An in-field
     * hint is added only when hintText is not null.
     */
    public static void configureTextItem(TextItem textItem, String hintText) {
        textItem.setSelectOnFocus(false);
        textItem.setHoverWidth(150);

        if (hintText != null) {
            textItem.setHint(hintText);
            textItem.setShowHintInField(true);
        }
    }

    public HiddenItem getIdItem() {
        return _id;
    }

    public void setIdValue(String value) {
        _id.setValue(value);
    }

    public HiddenItem getUnitItem() {
        return _unit;
    }

    /**
     * @param value the unit to set
     */
    public void setUnitValue(String value) {
        _unit.setValue(value);
    }

    public int getFetchDelay() {
        return _fetchDelay;
    }

    public void setFetchDelay(int delay) {
        // Delays of 200 ms or less are ignored and the current delay stays; for example,
        // setFetchDelay(150) leaves 500.
        if (delay > 200) {
            _fetchDelay = delay;
        }
    }

    /**
     * Builds the shared window and grid on first use, and later calls return at once. It reads
     * _currentEditor, so doSearch must set that field before calling it.
     */
    private void ensureDialogIsBuilt() {
        // if already built... get out.
        if (_dialog != null) {
            return;
        }

        _dialog = new Window();
        _dialog.setID(_name + "Dialog");
        _dialog.setIsModal(true);
        _dialog.setWidth(540);
        _dialog.setHeight(300);
        _dialog.setTitle("Clinical Variable Search");
        _dialog.setShowStatusBar(true);
        _dialog.setShowFooter(true);
        _dialog.setCanDragResize(false);
        _dialog.setDismissOnOutsideClick(true);

        // Losing focus hides the popup, so clicking elsewhere dismisses it.
        _dialog.addFocusChangedHandler(new FocusChangedHandler() {
            public void onFocusChanged(FocusChangedEvent event) {
                if (!event.getHasFocus()) {
                    hideDialog();
                }
            }
        });

        _dialog.addCloseClickHandler(new CloseClickHandler() {
            @Override
            public void onCloseClick(CloseClickEvent event) {
                hideDialog();
            }
        });

        // The left arrow restores the default 540 pixel width and the right arrow widens the
        // window to the full page.
        HeaderControl arrowLeft = new HeaderControl(HeaderControl.ARROW_LEFT,
                new ClickHandler() {
                    @Override
                    public void onClick(ClickEvent event) {
                        _dialog.setWidth(540);
                    }
                });
        arrowLeft.setLayoutAlign(VerticalAlignment.CENTER);
        HeaderControl arrowRight = new HeaderControl(
                HeaderControl.ARROW_RIGHT, new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                _dialog.setWidth100();
            }
        });
        arrowRight.setLayoutAlign(VerticalAlignment.CENTER);

        _dialog.setHeaderControls(HeaderControls.HEADER_LABEL, arrowLeft,
                arrowRight, HeaderControls.CLOSE_BUTTON);

        // fields are the properties to set on the cv record to return
        ListGridField[] fields = {
                new ListGridField("description", "Clinical Variable Description"),
                new ListGridField("clinicalVariableUnit", "Unit"),
                new ListGridField("clinicalVariable", "Clinical Variable")};

        _grid = new ManagedListGrid();
        _grid.setShowAllRecords(false);
        _grid.setCanEdit(false);
        _grid.setDataSource(_currentEditor._dataSource);
        _grid.setFields(fields);

        configAutoFit();

        _grid.setMargin(0);

        _grid.setShowFilterEditor(true);
        _grid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
        _grid.setSelectionType(SelectionStyle.SINGLE);
        _grid.setDataFetchMode(FetchMode.BASIC);
        _grid.setShowFilterEditor(false);
        _grid.setGenerateClickOnEnter(true);

        _grid.setArrowKeyAction("focus");
        _grid.setCanFocus(true);

        // Both handlers are registered through manageHandler and forward to static methods that
        // act on _currentEditor.
        _grid.manageHandler(_grid.addRecordClickHandler(new RecordClickHandler() {
            @Override
            public void onRecordClick(RecordClickEvent event) {
                handleRecordClickEvent(event);
            }
        }));
        _grid.manageHandler(_grid.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {
                processDataArrived(event);
            }
        }));
        _dialog.addItem(_grid);
    }

    // private Events

    private static void handleRecordClickEvent(RecordClickEvent event) {
        // Copies the clicked row's unit, description and numeric key into the serving editor.
        // hideDialog runs before _currentEditor is nulled so it can still read the field's left
        // edge.
        Record record = event.getRecord();
        String unit = record.getAttribute("clinicalVariableUnit");
        _currentEditor.setClinicalVariableUnit(unit);

        String desc = record.getAttribute("description");
        _currentEditor.setClinicalVariableDesc(desc);

        _currentEditor.clinicalVariable = record.getAttributeAsInt("clinicalVariable");

        hideDialog();
        _currentEditor = null;
    }

    private static void processDataArrived(DataArrivedEvent event) {
        // Reset first so the count reads zero until the arrived records are counted.
        _currentEditor._searchCount = 0;
        // An end row of exactly 20 is treated as a truncated result. For example, 20 loaded rows
        // show the refine hint, while 7 rows clear it.
        if (event.getEndRow() == 20) {
            _dialog.setStatus("Showing a subset of all matching records. Refine search as needed.");
        } else {
            _dialog.setStatus("");
        }

        ListGridRecord[] records = _grid.getRecords();

        _currentEditor._searchCount = records.length;

        //if there is only one record, we can assume only one match,
        // so we can set the one option as the default
        if (records.length == 1) {
            //setting the display value in the code column
            String desc = records[0].getAttribute("description");
            _currentEditor.setClinicalVariableDesc(desc);
            String unit = records[0].getAttribute("clinicalVariableUnit");
            _currentEditor.setClinicalVariableUnit(unit);
            _currentEditor.clinicalVariable = records[0].getAttributeAsInt("clinicalVariable");

        } else if (records.length == 0) {
            //if there are no records, the id is set to 0
            _currentEditor._id.setValue(0);

        }
    }

    /**
     * Sizes the grid to fill the window and fits the column widths to their content, with expand
     * fields named for the spare width.
     */
    private static void configAutoFit() {
        _grid.setWidth100();
        _grid.setMinHeight(50);
        _grid.setHeight100();
        _grid.setAutoFitFieldWidths(true);
        _grid.setAutoFitFieldsFillViewport(true);
        _grid.setAutoFitData(Autofit.VERTICAL);
        _grid.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);

        _grid.setAutoFitExpandField("description");
        _grid.setAutoFitExpandField("clinicalVariableUnit");

    }

    // end private events

    private void setClinicalVariableDesc(String description) {
        // The description goes into both the display text and the hidden id item.
        setValue(description);
        _id.setValue(description);
    }

    private void setClinicalVariableUnit(String unit) {
        _unit.setValue(unit);
    }

    private static void hideDialog() {
        // Parks the hidden dialog at the top of the page, at the serving field's left edge, or at
        // x = 1 when no editor is set.
        int x = 1;
        int y = 1;
        // move the dialog back to the top of the screen
        if (_currentEditor != null) {
            x = _currentEditor.getPageLeft();
        }
        _dialog.moveTo(x, y);
        _dialog.hide();
    }

    private static boolean isDialogVisible() {
        // Requires both visible and drawn, so a dialog that is built but not yet drawn counts as
        // hidden and gets shown.
        return _dialog.isVisible() && _dialog.isDrawn();
    }

    private static void showDialog() {
        if (!isDialogVisible()) {
            // Guards the blur handler while show() takes focus away from the field.
            _showingDialog = true;
            _dialog.show();
            int x = _currentEditor.getPageLeft();
            int y = _currentEditor.getPageTop() + _currentEditor.getHeight();
            // place the dialog above the field when it would not fit below it
            if (com.google.gwt.user.client.Window.getClientHeight() - y > _dialog.getHeight()) {
                _dialog.moveTo(x, y);
            } else {
                _dialog.moveTo(x, y - _dialog.getHeight());
            }

            // Focus returns to the text field so typing can continue while results are shown.
            _currentEditor.focusInItem();
            _showingDialog = false;
        }
    }

    private void fetchSuggestions() {
        String search = getValueAsString();
        doSearch(search, true);
    }

    private void doSearch(String search, boolean showDialog) {
        // A search needs at least two characters: "a" or null does nothing, while "ab" filters the
        // grid on description.
        if (search != null && search.length() > 1) {
            // Claimed before the build so the dialog takes this instance's data source and name.
            _currentEditor = this;
            ensureDialogIsBuilt();
            _grid.filterData(new Criteria("description", search));
            if (showDialog) {
                showDialog();
            }
        }
    }

    public void setDataSource(DataSource dataSource) {
        _dataSource = dataSource;
    }

    /**
     * Puts the given value into the hidden id item rather than setting a component ID.
     */
    public void setID(String automationID) {
        setIdValue(automationID);

    }

    /**
     * @return the clinicalVariable
     */
    public Integer getClinicalVariable() {
        return clinicalVariable;
    }

    public String getClinicalUnit() {
        return (String) _unit.getValue();
    }

    /**
     * Set only by data arrivals while this instance was serving, so an instance that never
     * searched returns 0.
     */
    public int getSearchCount() {
        return this._searchCount;
    }
}
