package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.google.gwt.user.client.Timer;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.TextMatchStyle;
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
import com.smartgwt.client.widgets.layout.HLayout;

/**
 * Text field that looks up active users by name, backed by one modal search dialog and grid shared
 * by every instance; the chosen user's id is kept in a separate hidden item.
 */
public class ActiveUserSelectItem extends TextItem {

    private static final String DIALOG_BACKGROUND = "#eeeeee";

    private final static String MEMBER_ID = "MEMBER_ID";

    private static Window _dialog;

    private static ManagedListGrid _grid;

    /**
     * The instance that owns the shared dialog right now; doSearch sets it and a record click
     * clears it, so the dialog handlers always act on the item that last searched.
     */
    private static ActiveUserSelectItem _currentEditor;

    /**
     * True only while showDialog runs, so the blur caused by the dialog taking focus does not wipe
     * the typed text.
     */
    private static boolean _showingDialog;

    private DataSource _dataSource;

    private Timer _fetchTimer;

    /**
     * Idle time in milliseconds after the last change before suggestions are fetched.
     */
    private int _fetchDelay = 500;

    private HiddenItem _id;

    private UserManagementTabView _view;

    public HiddenItem getIdItem() {
        return _id;
    }

    public int getFetchDelay() {
        return _fetchDelay;
    }

    public void setFetchDelay(int delay) {
        // Values of 200 or less are ignored and the current delay is kept.
        if (delay > 200) {
            _fetchDelay = delay;
        }
    }

    /*
     * Setup the core dialog for the active user selector.
     */
    private static void ensureDialogIsBuilt() {
        // Single use of the dialog.
        if (_dialog != null) {
            return;
        }
        // Built once and reused; its grid gets the data source of whichever item first calls
        // doSearch, so later items with another data source still search the first one.
        _dialog = new Window();
        _dialog.setID("activeUserSearchDialog");
        _dialog.setIsModal(true);
        _dialog.setWidth(540);
        _dialog.setHeight(300);
        _dialog.setTitle("Active User Search");
        _dialog.setDismissOnOutsideClick(true);

        // Auto-hide the dialog (same as click off, ESC key, etc.) on focus
        // changes.
        // - These include tabbing, etc..
        _dialog.addFocusChangedHandler(new FocusChangedHandler() {
            @Override
            public void onFocusChanged(FocusChangedEvent event) {
                if (!event.getHasFocus()) {
                    // Losing focus hides the dialog rather than leaving a modal window open with
                    // no owner.
                    hideDialog();
                }
            }
        });

        _dialog.addCloseClickHandler(new CloseClickHandler() {
            @Override
            public void onCloseClick(CloseClickEvent event) {
                // Hide the dialog (n.b. the default would be to destroy it).
                hideDialog();
            }
        });

        // Shrink the dialog width.
        HeaderControl arrowLeft = new HeaderControl(
                HeaderControl.ARROW_LEFT, new ClickHandler() {
                    @Override
                    public void onClick(ClickEvent event) {
                        _dialog.setWidth(480);
                    }
                });
        arrowLeft.setID("activeUserShrinkControl");
        arrowLeft.setLayoutAlign(VerticalAlignment.CENTER);

        // Set the dialog width to 520.
        HeaderControl arrowRight = new HeaderControl(
                HeaderControl.ARROW_RIGHT, new ClickHandler() {
                    @Override
                    public void onClick(ClickEvent event) {
                        _dialog.setWidth(520);
                    }
                });
        arrowRight.setID("activeUserExpandControl");
        arrowRight.setLayoutAlign(VerticalAlignment.CENTER);

        // Set the custom and default header controls.
        _dialog.setHeaderControls(HeaderControls.HEADER_LABEL, arrowLeft,
                arrowRight, HeaderControls.CLOSE_BUTTON);

        // Setup and initialize the filter grid with field definitions.
        ListGridField[] fields = {new ListGridField("userName", "User Name")};

        _grid = new ManagedListGrid();
        _grid.setAutoFetchTextMatchStyle(TextMatchStyle.STARTS_WITH);
        _grid.setID("activeUsersSuggestionResultsGrid");
        _grid.setShowAllRecords(true);
        _grid.setCanEdit(false);
        // Requires _currentEditor to be set before this method runs, otherwise this throws a
        // NullPointerException.
        _grid.setDataSource(_currentEditor._dataSource);
        _grid.setFields(fields);
        _grid.setWidth100();
        _grid.setHeight100();

        // Hide the filter editor.
        _grid.setShowFilterEditor(false);
        _grid.setSelectionType(SelectionStyle.SINGLE);

        /*
         * When clicked set the user the text in the text box and close the
         * dialog box.
         */
        _grid.manageHandler(_grid.addRecordClickHandler(new RecordClickHandler() {
            @Override
            public void onRecordClick(RecordClickEvent event) {
                final Record record = event.getRecord();
                final String name = record.getAttribute("userName");
                _currentEditor.setActiveUserName(record.getAttribute("id"),
                        name);
                _currentEditor.updateTransferState();
                hideDialog();
                // Cleared so a later hideDialog falls back to parking the dialog at the page's
                // left edge.
                _currentEditor = null;
            }
        }));

        /* If there is only 1 result set the text in the box. */
        _grid.manageHandler(_grid.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {

                final ListGridRecord[] records = _grid.getRecords();
                // With exactly one match the name and id are filled in without a click; zero or
                // several matches leave the field as it is.
                if (records.length == 1) {
                    final String name = records[0].getAttribute("userName");
                    _currentEditor.setActiveUserName(records[0]
                            .getAttribute("id"), name);
                }
            }
        }));

        // Setup the tool strip/type pick list
        final HLayout toolStrip = new HLayout();
        toolStrip.setWidth100();
        toolStrip.setAlign(Alignment.RIGHT);
        toolStrip.setBackgroundColor(DIALOG_BACKGROUND);
        final DynamicForm searchTypeForm = new DynamicForm();
        searchTypeForm.setID("activeUserSearchToolbar");
        searchTypeForm.setNumCols(1);

        toolStrip.addMember(searchTypeForm);

        _dialog.addItem(toolStrip);

        // Add the grid to the dialog.
        _dialog.addItem(_grid);
    }

    public String getUserId() {
        // Null until a user is picked or resolved, and again after the text is edited.
        return (String) _id.getValue();
    }

    private void clearActiveUserId() {
        this.setValue((String) null);
        this._id.setValue((String) null);
    }

    /**
     * Set the userID for this item.
     *
     * @param id
     *            the user id
     */
    public void setUserID(String id) {
        // A blank or whitespace id clears both the text and the hidden id instead of searching.
        if (id == null || id.trim().length() == 0) {
            clearActiveUserId();
        } else {
            // Looks the id up without opening the dialog; the field is filled only if the grid
            // comes back with exactly one record.
            doSearch(id, false);
        }
    }

    /*
     * Updates the user ID value and raises the corresponding event.
     */
    private void setIdValue(String id) {
        this._id.setValue(id);
        // Fires the change on the hidden item by hand because setValue alone does not notify its
        // listeners.
        this._id.fireEvent(new ChangedEvent(this._id.getJsObj()));
    }

    /*
     * Sets the user name (text box) based on the supplied user id. @param
     * id the requested user id. @param name the requested user name.
     */
    private void setActiveUserName(String id, String name) {
        if (id == null || id.trim().length() == 0) {
            clearActiveUserId();
        } else {
            setValue(name);
            setIdValue(id);
        }
    }

    /*
     * Hide the user dialog.
     */
    private static void hideDialog() {
        // Park the dialog near the top of the page before hiding it.
        int x = 1;
        int y = 1;
        if (_currentEditor != null) {
            // Keeps the dialog's left edge in line with the owning item while hidden.
            x = _currentEditor.getPageLeft();
        }

        _dialog.moveTo(x, y);
        _dialog.hide();
    }

    /*
     * Invoked to force the transfer state to be updated when there is a change
     * made to the selected item.
     */
    private void updateTransferState() {
        _view.updateTransferState();
    }

    /*
     * Is the dialog visible. @return boolean
     */
    private static boolean isDialogVisible() {
        // A window that was never drawn counts as not visible even if its visible flag is set.
        return _dialog.isVisible() && _dialog.isDrawn();
    }

    /*
     * Opens the user search dialog above the item.
     */
    private static void showDialog() {
        if (!isDialogVisible()) {
            // Lets the blur handler know the dialog is being shown.
            _showingDialog = true;
            _dialog.show();

            // Position the dialog above the item.
            int x = _currentEditor.getPageLeft();

            // Puts the dialog above the field: the item's top minus its height and the dialog's
            // height, e.g. a top of 400, height 22 and dialog 300 gives y = 78.
            int y = _currentEditor.getPageTop() - _currentEditor.getHeight()
                    - _dialog.getHeight();

            _dialog.moveTo(x, y);

            // Gives focus back to the text field so typing goes on while the dialog is open.
            _currentEditor.focusInItem();

            _showingDialog = false;
        }
    }

    private static String getMemberID() {
        if (_currentEditor != null) {
            return _currentEditor.getAttributeAsString(MEMBER_ID);
        }
        return null;
    }

    private void fetchSuggestions() {

        String search = this.getValueAsString();
        if (search == null) {
            return;
        }
        // Only the part before the first "|" is searched, e.g. "smith | team A" searches "smith".
        if (search.contains("|")) {
            String[] searchArray = search.split("\\|");
            search = searchArray[0].trim();
        }

        doSearch(search, true);
    }

    /**
     * Perform the search
     *
     * @param search
     * @param showDialog
     */
    private void doSearch(String search, boolean showDialog) {
        // A dialog search with fewer than three characters never searches and leaves the dialog
        // untouched.
        if (search != null && (!showDialog || search.length() > 2)) {

            // Be sure that the dialog is available.
            // - Requires assignment of the current editor in each call.
            // - Since the dialog/grid is reused across all active user select
            // item instances.
            _currentEditor = this;
            ensureDialogIsBuilt();

            Criteria c = _grid.getFilterEditorCriteria();
            // The grid's existing criteria are reused only for a dialog search while the dialog is
            // already showing; otherwise each search starts from empty criteria.
            if ((!showDialog) || c == null || (!isDialogVisible())) {
                c = new Criteria();
            }
            c.addCriteria("search", search);
            c.addCriteria("active", "Y");

            if (showDialog) {
                c.setAttribute("search", search);
                c.setAttribute("active", "Y");
            }

            // force the data to be refreshed.
            ResultSet rs = _grid.getResultSet();
            if (rs != null) {
                // Dropping the cached result set makes filterData fetch again even when the
                // criteria have not changed.
                rs.invalidateCache();
            }
            _grid.filterData(c);

            if (showDialog) {
                showDialog();
            }
        }
    }

    public ActiveUserSelectItem(String name, String title) {

        // The visible text item is named name + "Display", and the hidden item carries the plain
        // name, so the form submits the id under the caller's field name.
        super(name + "Display", title);

        _id = new HiddenItem(name);

        setWidth(300);

        setBrowserSpellCheck(false);

        addKeyPressHandler(new KeyPressHandler() {

            @Override
            public void onKeyPress(KeyPressEvent event) {

                // Any editing key, or any key with a character code other than 9 (Tab), drops a
                // previously chosen user so stale ids are not kept with changed text.
                if ("Delete".equals(event.getKeyName())
                        || "Backspace".equals(event.getKeyName())
                        || "Space".equals(event.getKeyName())
                        || ((event.getCharacterValue() != null) && (event
                                .getCharacterValue().intValue() != 9))) {
                    if (_id.getValue() != null) {
                        setIdValue((String) null);
                        setValue((String) null);
                    }
                }
            }
        });
        addChangedHandler(new ChangedHandler() {

            @Override
            public void onChanged(ChangedEvent event) {

                // Clear out the prior search.
                if (_fetchTimer != null) {
                    // Restarts the wait on each change so only the last change inside the delay
                    // triggers a fetch.
                    _fetchTimer.cancel();
                }

                // Wait for the fetch delay of idle time before fetching
                // suggestions from the datasource.
                _fetchTimer = new Timer() {

                    public void run() {

                        fetchSuggestions();
                        _fetchTimer = null;
                    }
                };

                _fetchTimer.schedule(_fetchDelay);
            }
        });
        addFocusHandler(new FocusHandler() {

            @Override
            public void onFocus(FocusEvent event) {

                if (_id.getValue() != null) {
                    // Selects the whole text of a resolved user so typing replaces it.
                    selectValue();
                }
            }
        });
        addBlurHandler(new BlurHandler() {

            @Override
            public void onBlur(BlurEvent event) {

                // Text that never resolved to a user id is cleared on blur, unless the dialog is
                // showing or being opened.
                if (!_showingDialog) {
                    if ((_dialog == null) || !_dialog.isVisible()) {
                        if ((_id == null) || (_id.getValue() == null)) {
                            setValue((String) null);
                        }
                    }
                }
            }
        });
    }

    public void setMemberID(String id) {
        this.setAttribute(MEMBER_ID, id);
    }

    /**
     * @param dataSource
     *            the dataSource to set
     */
    public void setDataSource(DataSource dataSource) {
        this._dataSource = dataSource;
    }

    /**
     * @param view
     *            the view to set
     */
    public void setView(UserManagementTabView view) {
        this._view = view;
    }

    /* (non-Javadoc)
     * @see com.smartgwt.client.widgets.form.fields.FormItem#validate()
     */
    @Override
    public Boolean validate() {
        Boolean val = false;
        try {
            val = super.validate();
        } catch (Exception e) {
            // Any exception from validation is shown to the user and the item is reported invalid.
            SC.say("Validation Error", "Invalid validate on ProviderSelectItem");
        }
        return val;
    }

}
