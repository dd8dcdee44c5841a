/*
 * A form text field for choosing a facility. Typing at least three characters schedules a delayed
 * search, and the results appear in a modal dialog that holds a paged grid. Clicking a row, or an
 * automatic pick when the data arrives, writes readable "id | name | address" text into the
 * visible field and "id" or "id | addressSeq" into a companion hidden item. The
 * _fetchingSuggestions flag and _fetchTimer are shared by the key, change and blur handlers, so
 * the field is not edited during a fetch and unmatched text is cleared. Callers set member, client
 * and search-type options before searching, read results through the getters, and call destroy to
 * remove the registered handlers, widgets, timer and data sources.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.FacilitySuggestionDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.ManagedListGrid;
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

public class FacilitySelectItem extends TextItem implements HasCustomLabel {
    /**
     * Background colour of the toolbar strip that holds the search-type selector.
     */
    protected final String DIALOG_BACKGROUND = "#eeeeee";
    /**
     * Value-map key for the unrestricted search; doSearch sends an empty memberID criterion when
     * this type is selected.
     */
    protected final String ALL_FACILITIES = "all";
    /**
     * Value-map key for participating facilities; it also selects which auto-select flag the
     * data-arrived handler uses.
     */
    protected final String PLAN_FACILITIES = "plan";

    /**
     * Registrations collected so destroy can remove them; addFacilityIdChangeHandler also appends
     * caller handlers here.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<>();

    protected Window _dialog;
    protected SelectItem _searchType;
    protected ManagedListGrid _grid;
    protected HeaderControl _arrowLeft;
    protected HeaderControl _arrowRight;
    private DynamicForm searchTypeForm = null;

    protected String _facilityName;
    protected String _memberId;
    protected String _clientCode;
    private Boolean _requireClient = false;
    /**
     * Chooses which search type displayDefaultSearchType applies whenever the dialog is hidden.
     */
    protected boolean _defaultParticipatingOnly = true;
    /**
     * When true, doSearch hides the selector and forces the all-facilities search.
     */
    protected boolean _allFacilitiesOnly = false;


    /**
     * Read from configuration in the constructor, replacing these defaults; the data-arrived
     * handler picks one of the two by the current search type.
     */
    protected boolean _autoSelectOnParticipating = true;
    protected boolean _autoSelectOnAll = true;

    /**
     * Pending debounced fetch; null means no fetch is waiting, which the blur handler checks
     * before clearing text.
     */
    protected Timer _fetchTimer;
    /**
     * Hidden item that carries the real value ("id" or "id | addressSeq") under the field's own
     * name, while the visible item holds display text only.
     */
    protected final HiddenItem _id;

    /**
     * True from the start of a suggestion search until data arrives or the field blurs; while set,
     * key presses are cancelled and changes do not schedule new fetches.
     */
    protected boolean _fetchingSuggestions = false;
    protected static int _minDialogWidth = 540;
    protected static String _maxDialogWidth = "90%";
    /**
     * Indexes into the hidden identifier: for "12345 | 2", index 0 gives "12345" and index 1 gives
     * "2" after trimming.
     */
    protected int FACILITY_ID_POSITION = 0;
    protected int FACILITY_ADDR_SEQ_POSITION = 1;

    /**
     * Indexes into a full piped description of the form id|name|addressDescription|addressSeq,
     * used by setFacilityFromPipedDescription.
     */
    protected int FACILITY_ID_TOKEN = 0;
    protected int FACILITY_NAME_TOKEN = 1;
    protected int FACILITY_ADDR_DESC_TOKEN = 2;
    protected int FACILITY_ADDR_SEQ_TOKEN = 3;


    /**
     * Blocks typing during a fetch, and makes any edit to an already chosen facility discard that
     * choice.
     */
    protected KeyPressHandler _fieldKeyPressHandler = new KeyPressHandler() {
        public void onKeyPress(KeyPressEvent event) {
            if (_fetchingSuggestions) {
                event.cancel();
                return;
            }
            // Character value 9 is tab, so tabbing out keeps the selection, while any other
            // printable key, space, delete or backspace clears both the hidden id and the display
            // text.
            if (("Delete".equals(event.getKeyName())
                    || "Backspace".equals(event.getKeyName())
                    || "Space".equals(event.getKeyName())
                    || (event.getCharacterValue() != null && event.getCharacterValue() != 9))
                    && _id.getValue() != null) {
                // if a character (other than tab), space or delete is used - clear the selected facility
                setIdValue(null);
                setValue((String) null);
            }
        }
    };

    /**
     * Debounces typing: each change cancels the pending timer, and a new fetch is scheduled only
     * if the search text has at least three characters.
     */
    protected ChangedHandler _fieldChangedHandler = new ChangedHandler() {
        public void onChanged(ChangedEvent event) {
            if (!_fetchingSuggestions) {
                if (_fetchTimer != null) {
                    _fetchTimer.cancel();
                    _fetchTimer = null;
                }
                // getValueForSearch keeps only the part before the first pipe, so editing a
                // displayed "123 | Name" searches for "123".
                String value = getValueForSearch();
                if (value == null || value.length() <= 2) {
                    return;
                }
                _fetchTimer = new Timer() {
                    public void run() {
                        fetchSuggestions();
                        _fetchTimer = null;
                    }
                };
                _fetchTimer.schedule(Constants.FETCH_DELAY);
            }
        }
    };
    protected FocusHandler _fieldFocusHandler = new FocusHandler() {

        public void onFocus(FocusEvent event) {
            // When a facility is already chosen, selectValue highlights the whole text on focus so
            // the next keystroke replaces it (the key handler then clears the id).
            if (_id.getValue() != null)
                selectValue();
        }
    };
    protected BlurHandler _fieldBlurHandler = new BlurHandler() {
        public void onBlur(BlurEvent event) {
            // Blur ends any in-progress fetch state, so keys are accepted again even if data never
            // arrived.
            _fetchingSuggestions = false;
            // Text is cleared only when nothing is pending: no scheduled fetch, no open dialog and
            // no chosen id; typed text that never became a selection is therefore discarded.
            if (_fetchTimer == null && !isDialogVisible() && _id.getValue() == null) {
                //clear out invalid entries

                setValue((String) null);
            }
        }
    };
    protected FocusChangedHandler _dialogFocusChangedHandler = new FocusChangedHandler() {
        public void onFocusChanged(FocusChangedEvent event) {
            // Losing focus to anything outside the dialog closes it through hideDialog, which also
            // returns focus to the field.
            if (!event.getHasFocus())
                hideDialog();
        }
    };
    protected CloseClickHandler _dialogCloseClickHandler = new CloseClickHandler() {
        public void onCloseClick(CloseClickEvent event) {
            hideDialog();
        }
    };
    protected ChangedHandler _dialogTypeChangedHandler = new ChangedHandler() {
        public void onChanged(ChangedEvent event) {
            fetchSuggestions();
        }
    };
    protected ClickHandler _minWidthClickHandler = new ClickHandler() {

        public void onClick(ClickEvent event) {
            // Left header arrow shrinks the dialog to the fixed minimum width of 540 pixels.
            _dialog.setWidth(_minDialogWidth);
        }
    };
    protected ClickHandler _maxWidthClickHandler = new ClickHandler() {

        public void onClick(ClickEvent event) {
            // Right header arrow widens the dialog to 90% of its parent, overriding the width that
            // showDialog computed.
            _dialog.setWidth(_maxDialogWidth);

        }
    };


    protected RecordClickHandler _gridRecordClickHandler = new RecordClickHandler() {

        // Builds the address description from the clicked row's address fields, stores the
        // facility with its address sequence, then closes the dialog.
        public void onRecordClick(RecordClickEvent event) {
            Record record = event.getRecord();
            String name = record.getAttribute("displayName");
            String address1 = record.getAttribute("address1");
            String address2 = record.getAttribute("address2");
            String city = record.getAttribute("city");
            String state = record.getAttribute("state");
            String zipcode = record.getAttribute("zip");
            String addressSeq = record.getAttribute("addressSeq");

            setFacility(record.getAttribute("id"), name, AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);

            hideDialog();
        }
    };


    protected DataArrivedHandler _gridDataArrivedHandler = new DataArrivedHandler() {

        // Auto-selects a result when the grid receives data, if the configuration flag for the
        // current search type allows it.
        public void onDataArrived(DataArrivedEvent event) {

            try {
                Record[] records = _grid.getRecords();
                Criteria filterCriteria = _grid.getFilterEditorCriteria(true);

                // The participating search uses _autoSelectOnParticipating; any other value,
                // including all facilities, uses _autoSelectOnAll.
                boolean autoSelect = (PLAN_FACILITIES.equals(_searchType.getValue())) ? _autoSelectOnParticipating : _autoSelectOnAll;

                //If enabled, select the first record if all returned records have the same Facility ID.
                if (autoSelect) {

                    // Zero rows or several rows: several rows are auto-picked only when they share
                    // one facility id, and the dialog stays open so the user can still choose
                    // another address.
                    if (records.length != 1) {

                        // Checking if all the records have same facility id
                        String currentId = null;
                        boolean allRecordsSameId = true;
                        for (Record recordToCheck : records) {
                            String recordId = recordToCheck.getAttribute("id");
                            // Rows without an id are skipped; ids compare case-insensitively, so
                            // "ab1" and "AB1" count as the same facility.
                            if (recordId != null) {
                                if (currentId == null) {
                                    currentId = recordId;
                                } else if (!currentId.equalsIgnoreCase(recordId)) {
                                    allRecordsSameId = false;
                                    break;
                                }
                            }
                        }

                        // The length check stops an empty result from reaching records[0]; with
                        // zero rows nothing is selected.
                        if (allRecordsSameId && records.length > 0) {
                            String name = records[0].getAttribute("displayName");
                            String address1 = records[0].getAttribute("address1");
                            String address2 = records[0].getAttribute("address2");
                            String city = records[0].getAttribute("city");
                            String state = records[0].getAttribute("state");
                            String zipcode = records[0].getAttribute("zip");
                            String addressSeq = records[0].getAttribute("addressSeq");

                            setFacility(records[0].getAttribute("id"), name, AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);
                        }

                        return;
                    }
                    // Exactly one row: the dialog closes only if the grid's filter editor is
                    // empty, so a user who filtered down to one row still sees it; the row is
                    // selected either way.
                    if (filterCriteria == null || filterCriteria.getValues().size() == 0)
                        hideDialog();

                    String name = records[0].getAttribute("displayName");
                    String address1 = records[0].getAttribute("address1");
                    String address2 = records[0].getAttribute("address2");
                    String city = records[0].getAttribute("city");
                    String state = records[0].getAttribute("state");
                    String zipcode = records[0].getAttribute("zip");
                    String addressSeq = records[0].getAttribute("addressSeq");

                    setFacility(records[0].getAttribute("id"), name, AddressFormatter.buildStandardDescription(address1, address2, city, state, zipcode), addressSeq);
                }
            }catch (Exception ex){
                GwtLogger.debug(" Exception while getting records" + ex.getMessage());
            }finally {
                _fetchingSuggestions = false;
            }
        }
    };

    protected FilterEditorSubmitHandler _gridFilterSubmitHandler = new FilterEditorSubmitHandler() {

        public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {

            // Filtering on keypress is disabled, so a filter submit drops cached rows and the grid
            // fetches again from the data source.
            _grid.invalidateCache();
        }
    };

    protected SortChangedHandler _gridSortHandler = new SortChangedHandler() {

        public void onSortChanged(SortEvent event) {
            // force the grid to refresh
            _grid.invalidateCache();
        }
    };

    public FacilitySelectItem(String name, String title) {
        // The visible item is named with a "Display" suffix and is not saved to the form, so only
        // the hidden item under the real name reaches form values.
        super(name + "Display", title);
        this._id = new HiddenItem(name);
        setHint("Enter Facility ID or Name");
        setShowHintInField(true);
        setShouldSaveValue(false);
        setWidth(300);
        setBrowserSpellCheck(false);

        // retrieve the config items
        ConfigSettingsDTO configSettings =
                (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        // The "configSettings" entry must already be in the cache; the cast and the calls on it
        // assume it is present.
        _requireClient = configSettings.getSystemConfiguration().getRequireClient();
        _autoSelectOnAll = configSettings.getFacilityConfiguration().getAutoSelectOnAll();
        _autoSelectOnParticipating = configSettings.getFacilityConfiguration().getAutoSelectOnParticpating();


        // Register all the handler to-be removed on destroy
        handlerRegistrationList.add(this.addKeyPressHandler(_fieldKeyPressHandler));
        // All four field handlers are stored for removal in destroy.
        handlerRegistrationList.add(this.addChangedHandler(_fieldChangedHandler));
        handlerRegistrationList.add(this.addFocusHandler(_fieldFocusHandler));
        handlerRegistrationList.add(this.addBlurHandler(_fieldBlurHandler));

        // The dialog, grid and selector are built once here and reused for every search.
        buildResultsWindow(name);

    }

    /**
     * Builds the modal results dialog: a header with shrink and expand arrows, a toolbar with the
     * search-type selector, and the suggestion grid.
     */
    protected void buildResultsWindow(String name) {
        _dialog = new Window();
        _dialog.setID(name + "_facilitySearchDialog");
        _dialog.setIsModal(true);
        _dialog.setWidth(_maxDialogWidth);
        _dialog.setHeight(300);
        _dialog.setTitle("Facility Search");
        // A click outside the dialog also dismisses it, alongside the focus-loss and close-button
        // handlers.
        _dialog.setDismissOnOutsideClick(true);
        _dialog.setCanDragReposition(true);
        _dialog.setKeepInParentRect(false);

        // Register all the handler to-be removed on destroy
        handlerRegistrationList.add(_dialog.addFocusChangedHandler(_dialogFocusChangedHandler));
        handlerRegistrationList.add(_dialog.addCloseClickHandler(_dialogCloseClickHandler));

        _arrowLeft = new HeaderControl(HeaderControl.ARROW_LEFT);
        handlerRegistrationList.add(_arrowLeft.addClickHandler(_minWidthClickHandler));
        _arrowLeft.setID(name + "_facilityShrinkControl");
        _arrowLeft.setLayoutAlign(VerticalAlignment.CENTER);

        _arrowRight = new HeaderControl(HeaderControl.ARROW_RIGHT);
        handlerRegistrationList.add(_arrowRight.addClickHandler(_maxWidthClickHandler));
        _arrowRight.setID(name + "_facilityExpandControl");
        _arrowRight.setLayoutAlign(VerticalAlignment.CENTER);

        // Header order: title, shrink arrow, expand arrow, close button.
        _dialog.setHeaderControls(new Object[]{HeaderControls.HEADER_LABEL, _arrowLeft, _arrowRight, HeaderControls.CLOSE_BUTTON});

        _grid = new ManagedListGrid();
        _grid.setID(name + "_facilitySuggestionResultsGrid");
        _grid.setCanEdit(false);
        _grid.setWidth100();
        _grid.setHeight100();
        _grid.setShowFilterEditor(true);
        _grid.setSelectionType(SelectionStyle.SINGLE);
        _grid.setFilterOnKeypress(false);
        _grid.setHeaderHeight(24);
        _grid.setHeaderSpanHeight(24);
        _grid.setBorder("0px");
        _grid.setAutoFitFieldsFillViewport(true);
        _grid.setAutoFitExpandField("type");
        _grid.setFixedRecordHeights(false);
        _grid.setWrapCells(true);
        _grid.setCanGroupBy(false);
        // Paged fetching with auto-fetch off means the grid requests data only when doSearch calls
        // filterData.
        _grid.setDataFetchMode(FetchMode.PAGED);
        _grid.setAutoFetchData(false);
        // Filter submits and sort changes both drop the cache, so results are always fetched again
        // rather than re-sorted or filtered locally.
        _grid.manageHandler(_grid.addFilterEditorSubmitHandler(_gridFilterSubmitHandler));
        _grid.manageHandler(_grid.addSortChangedHandler(_gridSortHandler));

        // The grid's data source wraps the facility business service; destroy releases it together
        // with the dialog.
        FacilitySuggestionDS dataSource = new FacilitySuggestionDS(BusinessServiceFactory
                .getProvFacBusinessService(), null, null);
        _grid.setDataSource(dataSource);
        _grid.setFields(getListGridFields());
        _grid.manageHandler(_grid.addRecordClickHandler(_gridRecordClickHandler));
        _grid.manageHandler(_grid.addDataArrivedHandler(_gridDataArrivedHandler));

        _searchType = new SelectItem(name + "_facilityTypeSelect");
        LinkedHashMap<String, String> valueMap = new LinkedHashMap<>();
        valueMap.put(ALL_FACILITIES, "All Facilities");
        valueMap.put(PLAN_FACILITIES, "Participating Facilities");
        _searchType.setValueMap(valueMap);
        // Starts as participating, then displayDefaultSearchType replaces it with the configured
        // default.
        _searchType.setValue(PLAN_FACILITIES);
        _searchType.setShowHint(false);
        _searchType.setShowTitle(false);
        // Switching the search type while the dialog is open runs the current search again.
        handlerRegistrationList.add(_searchType.addChangedHandler(_dialogTypeChangedHandler));

        //toolstrip
        HLayout toolStrip = new HLayout();
        toolStrip.setID(name + "_facilitySearchToolstrip");
        toolStrip.setWidth100();
        toolStrip.setAlign(Alignment.LEFT);
        toolStrip.setBackgroundColor(DIALOG_BACKGROUND);

        searchTypeForm = new DynamicForm();
        searchTypeForm.setID(name + "_facilitySearchToolbar");
        searchTypeForm.setNumCols(1);
        searchTypeForm.setFields(new FormItem[]{_searchType});
        toolStrip.addMember(searchTypeForm);

        _dialog.addItem(toolStrip);
        _dialog.addItem(_grid);
        // Applies the default search type once the selector exists.
        displayDefaultSearchType();

    }

    protected void hideDialog() {
        // Moves the dialog to the field's left edge near the page top before hiding it;
        // focusInItem then returns keyboard focus to the text field.
        _dialog.moveTo(getPageLeft(), 1);
        _dialog.hide();
        focusInItem();
    }

    protected boolean isDialogVisible() {
        // Counts as visible only when the dialog is both drawn and visible, so a widget that was
        // never drawn reports hidden.
        return _dialog.isVisible() && _dialog.isDrawn();
    }

    protected void showDialog() {
        // Places the dialog below the field, or above it when there is too little room below.
        // Example: client height 800, field top 600, height 22: 600+22+320 is 942, over 800, so y
        // becomes 300; 600-320 is not negative, so 300 stays.
        if (!isDialogVisible()) {
            int fullHeight = com.google.gwt.user.client.Window.getClientHeight();
            int controlHeight = getHeight();
            int fullWidth = com.google.gwt.user.client.Window.getClientWidth();
            int topOfControl = getPageTop();

            int x = getPageLeft();
            int y = (getPageTop() + getHeight());
            if ((topOfControl + controlHeight + 320) > fullHeight)
                y = topOfControl - 300;
            // With no room above or below, the dialog sits 55 pixels above the field's top.
            // Example: top 200, height 22, client height 400 gives y of 145.
            if ((topOfControl + controlHeight + 320) > fullHeight && (topOfControl - 320 < 0))
                y = topOfControl - 55;

            // Width fills the space right of the field minus 30 pixels, capped at 900: at client
            // width 1400 and x of 200 the result is 1170, which the cap reduces to 900.
            int newWidth = fullWidth - x - 30;
            newWidth = (newWidth > 900) ? 900 : newWidth;

            _dialog.moveTo(x, y);
            _dialog.setWidth(newWidth);
            _dialog.show();
            focusInItem();
        }
    }

    /**
     * Searches by id without opening the dialog; the result is picked only through the
     * data-arrived auto-select, and ids shorter than three characters start no search.
     */
    public void setFacilityID(String id) {
        doSearch(id, false);
    }

    /**
     * Returns the hidden value, "id" or "id | addressSeq", or null when nothing is chosen.
     */
    public String getFacilityAndAddressIdentifier() {

        /** Fetch the hidden Id field value */
        String controlValue = (String) _id.getValue();
        return controlValue;

    }

    protected String[] parseIdentifier(String facilityIdentifier) {
        // Splits on every pipe; the tokens keep their surrounding spaces, so callers trim them.
        return (facilityIdentifier != null ? facilityIdentifier.split("\\|") : null);
    }


    /**
     * Returns null when nothing is chosen, the trimmed id otherwise, or an empty string when the
     * first token is empty.
     */
    public String getFacilityId() {

        String facilityIdentifier = getFacilityAndAddressIdentifier();
        if (facilityIdentifier == null)
            return null;
        String[] idTokens = parseIdentifier(facilityIdentifier);
        if ((idTokens[FACILITY_ID_POSITION] != null) && (!idTokens[FACILITY_ID_POSITION].isEmpty())) {
            return idTokens[FACILITY_ID_POSITION].trim();
        }
        return ("");

    }

    public String getFacilityAddressSeq() {
        String facilityIdentifier = getFacilityAndAddressIdentifier();
        if (facilityIdentifier == null) {
            return null;
        }
        String[] idTokens = parseIdentifier(facilityIdentifier);

        // The length check covers identifiers without a sequence: "12345" returns an empty string,
        // while "12345 | 2" returns "2".
        if ((idTokens.length >= (FACILITY_ADDR_SEQ_POSITION + 1)) && (!idTokens[FACILITY_ADDR_SEQ_POSITION].isEmpty())) {
            return idTokens[FACILITY_ADDR_SEQ_POSITION].trim();
        }
        return ("");
    }


    public void clearFacilityId() {
        // The hidden value is set directly without firing a changed event, so handlers added
        // through addFacilityIdChangeHandler are not notified here, unlike setIdValue.
        setValue((String) null);
        _id.setValue((String) null);
    }

    public String getFacilityName() {
        return _facilityName;
    }

    /**
     * The caller's handler fires whenever setIdValue runs, including on user selections and on
     * clearing by keystroke; it is also removed in destroy.
     */
    public void addFacilityIdChangeHandler(ChangedHandler handler) {
        handlerRegistrationList.add(_id.addChangedHandler(handler));
    }

    /**
     * Parses id|name|addressDescription|addressSeq; missing or blank tokens become null. Example:
     * "123|Clinic||4" gives display "123 | Clinic" and hidden value "123 | 4".
     */
    public void setFacilityFromPipedDescription(String facilityId) {
        String[] tokens = parseIdentifier(facilityId);
        String id = tokens.length > FACILITY_ID_TOKEN && !tokens[FACILITY_ID_TOKEN].trim().isEmpty() ? tokens[FACILITY_ID_TOKEN].trim() : null;
        String name = tokens.length > FACILITY_NAME_TOKEN && !tokens[FACILITY_NAME_TOKEN].trim().isEmpty() ? tokens[FACILITY_NAME_TOKEN].trim() : null;
        String addressDescription = tokens.length > FACILITY_ADDR_DESC_TOKEN && !tokens[FACILITY_ADDR_DESC_TOKEN].trim().isEmpty() ? tokens[FACILITY_ADDR_DESC_TOKEN].trim() : null;
        String addressSeq = tokens.length > FACILITY_ADDR_SEQ_TOKEN && !tokens[FACILITY_ADDR_SEQ_TOKEN].trim().isEmpty() ? tokens[FACILITY_ADDR_SEQ_TOKEN].trim() : null;

        setFacility(id, name, addressDescription, addressSeq);
    }

    /**
     * Same parsing as above, but the address sequence comes from the argument; a null sequence
     * becomes an empty string, which setFacility treats as having no sequence.
     */
    public void setFacilityFromPipedDescription(String facilityId, Integer addressSeq) {
        String[] tokens = parseIdentifier(facilityId);
        String id = tokens.length > FACILITY_ID_TOKEN && !tokens[FACILITY_ID_TOKEN].trim().isEmpty() ? tokens[FACILITY_ID_TOKEN].trim() : null;
        String name = tokens.length > FACILITY_NAME_TOKEN && !tokens[FACILITY_NAME_TOKEN].trim().isEmpty() ? tokens[FACILITY_NAME_TOKEN].trim() : null;
        String addressDescription = tokens.length > FACILITY_ADDR_DESC_TOKEN && !tokens[FACILITY_ADDR_DESC_TOKEN].trim().isEmpty() ? tokens[FACILITY_ADDR_DESC_TOKEN].trim() : null;
        String addressSeqString = addressSeq == null ? "" : addressSeq.toString();

        setFacility(id, name, addressDescription, addressSeqString);
    }

    /**
     * Setting a form item value in code does not raise a changed event, so it is fired by hand to
     * notify listeners on the hidden item.
     */
    protected void setIdValue(String id) {

        // ChangeEvent is not fired programmatically,We need to explicitly fire handler on the ID field
        _id.setValue(id);
        _id.fireEvent(new ChangedEvent(_id.getJsObj()));
    }

    public void setFacility(String id, String name) {
        // The address description defaults to "(unspecified)", so the display reads "id | name |
        // (unspecified)" and no sequence is stored.
        setFacility(id, name, "(unspecified)", null);
    }

    /**
     * The name is stored before the id check, so it persists even when a blank id clears the field
     * and hidden value.
     */
    protected void setFacility(String id, String name, String addressDescription, String addressSeq) {
        _facilityName = name;
        if (id == null || id.trim().length() == 0) {
            clearFacilityId();
            return;
        } else {
            setValue(formatDisplayValue(id, name, addressDescription));
        }
        // The hidden value uses the same " | " separator that parseIdentifier splits and the
        // getters trim, so "77" with sequence "3" becomes "77 | 3".
        if (addressSeq == null || addressSeq.length() == 0) {
            setIdValue(id);
        } else {
            setIdValue(id + " | " + addressSeq);

        }
    }

    /**
     * Builds the text shown in the field; a null address description leaves out the third segment.
     */
    protected String formatDisplayValue(String id, String name, String addressDescription) {
        if (addressDescription != null) {
            return id + " | " + name + " | " + addressDescription;
        } else {
            return id + " | " + name;
        }
    }

    protected void fetchSuggestions() {
        // Set before searching when a search will run; it is reset when data arrives or when the
        // field loses focus.
        String search = getValueForSearch();
        // Marks a fetch as running only when doSearch will actually search (at least three
        // non-blank characters), so shorter text does not lock the field.
        _fetchingSuggestions = search != null && search.trim().length() > 2;
        doSearch(search, true);
    }

    protected void doSearch(String search, boolean showDialog) {
        // Searches need at least three characters after trimming; shorter input does nothing, not
        // even clearing the grid.
        if (search != null && search.trim().length() > 2) {
            // Reapplies the default type only when the dialog is hidden, so a type the user chose
            // in an open dialog survives further typing.
            displayDefaultSearchType();
            if (_allFacilitiesOnly) {
                _searchType.setVisible(false);
                _searchType.setValue(ALL_FACILITIES);
            } else {
                _searchType.setVisible(true);
            }
            _searchType.redraw();
            _dialog.redraw();

            Criteria criteria = _grid.getFilterEditorCriteria();
            // Keeps the user's grid filter values only when refreshing an open dialog; in every
            // other case the criteria start empty.
            if (!showDialog || criteria == null || !isDialogVisible())
                criteria = new Criteria();


            // Adding criteria in the get Records request
            criteria.addCriteria("search", search);
            // The client criterion is added only when the system configuration requires a client,
            // and it may be null if setClientCode was never called.
            if (_requireClient != null && _requireClient) {
                criteria.addCriteria("clientCode", _clientCode);
            }

            // memberID is added only for dialog searches: the participating search sends the
            // member id when one is set, and the all-facilities search sends an empty value.
            if (showDialog) {
                if (PLAN_FACILITIES.equals(_searchType.getValue())) {
                    if (StringUtil.isNotEmpty(_memberId)) {
                        criteria.addCriteria("memberID", _memberId);
                    }
                } else {
                    criteria.addCriteria("memberID", "");

                }
            }

            // Scrolls back to the top and drops cached pages before filtering, so the new results
            // are fetched fresh and shown from the first row.
            _grid.scrollBodyTo(0, 0);
            _grid.invalidateCache();

            // Calling the filter data call back to actually get the records.
            _grid.filterData(criteria);

            if (showDialog) {
                showDialog();
            }
        }

    }

    /**
     * Leaves the selector alone while the dialog is open, so it does not override the user's
     * current choice.
     */
    protected void displayDefaultSearchType() {
        // default is true
        if (!isDialogVisible()) {
            _searchType.setValue(_defaultParticipatingOnly ? PLAN_FACILITIES : ALL_FACILITIES);
        }
    }

    public void setDefaultParticipatingOnly(Boolean value) {
        _defaultParticipatingOnly = value;
        // Before the dialog is built there is no selector to update; buildResultsWindow then
        // applies the new default itself.
        if (_dialog != null) {
            displayDefaultSearchType();
        }
    }

    public Boolean isParticipatingOnly() {
        return _defaultParticipatingOnly;
    }

    public void setAllFacilitiesOnly(boolean allOnly) {
        _allFacilitiesOnly = allOnly;
    }

    public void setMemberID(String id) {
        _memberId = id;
    }

    public void setClientCode(String clientCode) {
        _clientCode = clientCode;
    }

    private String getValueForSearch() {
        // Display text such as "123 | Clinic | Main St" reduces to "123", so text that was already
        // chosen searches by its id.
        String search = getValueAsString();
        if (search != null && search.contains("|")) {
            String[] searchArray = search.split("\\|");
            search = searchArray[0].trim();
        }
        return search;
    }

    /**
     * Grid columns in display order; "type" is the column that buildResultsWindow widens to fill
     * leftover space, and the record-click handler reads the address columns.
     */
    protected ListGridField[] getListGridFields() {
        // build the fields for the grid
        return new ListGridField[]{
                new ListGridField("id", 100),
                new ListGridField("displayName", "Name", 150),
                new ListGridField("taxId", "Tax ID"),
                new ListGridField("npi", "NPI"),
                new ListGridField("city", "City"),
                new ListGridField("state", "State"),
                new ListGridField("zip", "Zip"),
                new ListGridField("address1", "Address1"),
                new ListGridField("address2", "Address2"),
                new ListGridField("type", "Type")};
    }

    /**
     * Releases everything this item created: registered handlers, toolbar and header widgets, the
     * pending timer, the grid's data source, the dialog, and any option data source on the
     * selector.
     */
    public void destroy() {
        // Remove all the handler
        if (handlerRegistrationList != null) {
            for (HandlerRegistration registration : handlerRegistrationList) {
                registration.removeHandler();
                registration = null;
            }
            // Clearing the list means a second call removes nothing twice.
            handlerRegistrationList.clear();
        }

        // Cleanup the widget
        if (searchTypeForm != null) {
            searchTypeForm.destroy();
        }
        if (_arrowLeft != null) {
            _arrowLeft.destroy();
        }

        if (_arrowRight != null) {
            _arrowRight.destroy();
        }

        // Cleaning timer
        if (_fetchTimer != null) {
            _fetchTimer.cancel();
            _fetchTimer = null;
        }

        // Destroying the datasource
        if (_grid.getDataSource() != null)
            _grid.getDataSource().destroy();

        // Destroy the dialog box to remove canvases
        if (_dialog != null) {
            // Destroying the dialog also removes its child canvases, including the grid and
            // toolbar.
            _dialog.destroy();
        }

        // Destroy the option datasource of the search type select
        if (_searchType.getOptionDataSource() != null) {
            _searchType.getOptionDataSource().destroy();
        }
    }

    @Override
    public void setCustomLabel(String labelName) {
        // The custom label maps straight onto the form item's title.
        this.setTitle(labelName);
    }

    @Override
    public String getCustomLabel() {
        return this.getTitle();
    }

    /**
     * Exposes the hidden value item so it can be added to a form next to this display item and
     * submit the selected identifier.
     */
    public HiddenItem getHiddenIdField() {
        return _id;
    }


}
