package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.EventViewWithDiagnosis;
import com.cyvaro.common.client.core.LineItemWithProcedure;
import com.cyvaro.common.client.core.WithICD;
import com.cyvaro.common.client.core.data.CodeDescSuggestionRecord;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.user.client.Timer;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.Window;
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
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The CodeDescSelectItem is a text field for selecting a code together with
 * its description. As the user types, suggestions are fetched from the data
 * source after a short delay. When the search returns a single result it is
 * selected directly; otherwise a dialog lists the matches so the user can
 * pick one.
 */
public class CodeDescSelectItem extends TextItem {

   // the dialog that pops up listing the matching values.
   private Window _dialog;

   // selection search grid shown in the popup
   private ManagedListGrid _grid;

   // icd version select item
   private SelectItem _searchType;

   // describes whether there is the popup shown. Focus events will change
   // depending on this to make sure the Item is selectable
   private boolean _showingDialog;

   // the data source 'searched' when the user types values in search
   private DataSource _dataSource;

   // timer used to prevent fetching too many suggestions and slamming the
   // server.
   private Timer _fetchTimer;

   // the 'id' here is actually our "code" data point. It is shown in the actual
   // grid record, but not displayed to the user in the field actually rendered
   // on page.
   private final HiddenItem _id;

   // make sure that we don't have multiple overlapping fetches by tracking
   // when there is a fetching occuring
   private boolean _fetchingSuggestions = false;

   // icd versions offered in the drop down, keyed by version.
   private final LinkedHashMap<Integer, String> _icdValueMap = new LinkedHashMap<Integer, String>();
   private Integer _icdVersionSetting; // configured version; locks the drop down when set
   private Integer _icdVersionDefault; // the default value to select in drop down.
   private Integer _icdCodeVersion; // what the code is from

   // a field can either be in something which supports ICD tracking, or in
   // something that supports triage decision.
   private final EventViewWithDiagnosis _parentEventView;
   private final WithICD _parentICDView;

   /**
    * Optional listener, told after every set or clear made through setCodeAndDescription,
    * including clears caused by typing or blur.
    */
   private CodeChangedHandler codeChangedHandler;
  
   /**
    * Construct a new CodeDescSelectItem.
    *
    */
  public CodeDescSelectItem(String name, String title, WithICD parentView) {
      this(name, title, parentView, null);
  }

  public CodeDescSelectItem(String name, String title, EventViewWithDiagnosis parentView) {
      this(name, title, null, parentView);
  }

  /**
   * Exactly one of the two parents is non-null. The visible item is named name + "Display" so that
   * the hidden code item can carry the plain name that callers and parents key on.
   */
  private CodeDescSelectItem(String name, String title, WithICD icdParent, EventViewWithDiagnosis eventParent) {
    super(name + "Display", title);
    _parentICDView = icdParent;
    if (_parentICDView != null) {
        _parentICDView.addManagedItem(this);
    }
    _parentEventView = eventParent;
    if (_parentEventView != null) {
        _parentEventView.addManagedItem(this);
    }
    _id = new HiddenItem(name);
    initialize();
  }


  // initialize the item by adding its handlers
  private void initialize() {
    setWidth(300);
    setBrowserSpellCheck(false);

    addKeyPressHandler(
      new KeyPressHandler() {
        public void onKeyPress(KeyPressEvent event) {
          // Keystrokes are swallowed while a fetch is in flight, so the text cannot drift from the
          // search whose results are about to be applied.
          if (_fetchingSuggestions) {
            event.cancel();
            return;
          }

          // if it looks like the user is creating a new value, we clear out
          // the current description. we only do this when the description
          // actually has a value.
          if (("Delete".equals(event.getKeyName()) || "Backspace".equals(event.getKeyName()) || "Space".equals(event.getKeyName()) || (event.getCharacterValue() != null && event.getCharacterValue() != 9)) && _id.getValue() != null) {
            setCodeAndDescription(null, null, null);
            // and clear out the code LOS value and cost
            if (_parentEventView != null) {
                _parentEventView.evaluateDiagnosisState();
                _parentEventView.setCodeLosValue(_id.getName(), null);
                _parentEventView.setCodeCost(_id.getName(), null);
            } else if (_parentICDView != null) {
                _parentICDView.setProcedureCodetoNull();
                _parentICDView.evaluateDiagnosisState();
                _parentICDView.setCodeLosValue(_id.getName(), null);
                _parentICDView.setCodeCost(_id.getName(), null);
            }
            
          } else if ("Arrow_Down".equals(event.getKeyName()) && _grid != null) {
            // allow for arrowing down into the grid.
            _grid.focus();
          }
        }
      }
    );

    // watch for the user typing into the the text field to get suggestions from
    // the server. The fetch is delayed so that it only runs once the user
    // pauses typing.
    addChangedHandler(
      new ChangedHandler() {
        public void onChanged(ChangedEvent event) {
          // Each change cancels the pending timer and schedules a new one. Only a pause of 850 ms
          // triggers one fetch, and only for two or more characters.
          if (!_fetchingSuggestions) {
              if (_fetchTimer != null) {
                  _fetchTimer.cancel();
                  _fetchTimer = null;
              }
              // Only the part before "|" is used, so editing a "code | desc" value searches by
              // code alone.
              String value = getValueForSearch();
              if (value != null && value.length() > 1 ) {
                _fetchTimer = new Timer() {
                                public void run() {
                                  fetchSuggestions();
                                  // The timer is cleared after the fetch starts. The blur handler
                                  // treats a non-null timer as a search still pending.
                                  _fetchTimer = null;
                                }
                              };
                _fetchTimer.schedule(Constants.FETCH_DELAY);
              }
          }
        }
      }
    );

    // when the field gets focused we want to select all of its value (like a
    // text field, but only if the code is set.
    addFocusHandler(
      new FocusHandler() {
        public void onFocus(FocusEvent event) {
          if (_id.getValue() != null) {
              selectValue();
          }
        }
      }
    );

    // watch for the blur event and make sure that we're not in the middle
    // of showing the popup (otherwise the dialog window would hide exactly
    // when it opens). if no code was selected, the field is cleared.
    addBlurHandler(
      new BlurHandler() {
        public void onBlur(BlurEvent event) {
            // Blur always releases the fetch guard. A response that never arrives would otherwise
            // leave typing blocked.
            _fetchingSuggestions = false;
          // The field is cleared only when no dialog is opening or open, no search is pending, and
          // no code was chosen, so free text without a code never survives a blur.
          if (!_showingDialog && _fetchTimer == null &&
            !(_dialog != null && isDialogVisible()) && (_id == null || _id.getValue() == null)) {
            setCodeAndDescription(null, null, null);
          }
        }
      }
    );
  }

    public interface CodeChangedHandler {
        
        public void onCodeChanged(CodeDescSelectItem item);
        
    }
    
    public void setCodeChangedHandler(CodeChangedHandler codeChangedHandler) {
        this.codeChangedHandler = codeChangedHandler;
    }
    
    /**
     * Splits on the first "|" and trims. "A01 | Cholera" searches "A01".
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
   * destroy the item.
   */
  public void destroy() {
    if (_dialog != null) {
      _dialog.destroy();
    }
  }

  /**
   * getIdValue returns the description's id value. this is the code value.
   *
   * @return String
   */
  public String getIdValue() {
    return (String)_id.getValue();
  }

  /**
   * Return the idItem directly
   * @return the hidden item holding the code
   */
  public HiddenItem getIdItem() {
      return _id;
  }

  /**
   * setIdValue sets the description's Id (e.g. its code)
   *
   * @param value String
   */
  public void setIdValue(String value) {
    _id.setValue(value);
  }

  /**
   * ensureDialogIsBuilt will make sure the search and selection dialog is built
   * and waiting to be used.
   */
  private void ensureDialogIsBuilt() {
    if (_dialog != null) {
      return;
    }

    _dialog = new Window();
    // The window ID reuses the hidden item's name, so each item's name must be unique on the page.
    _dialog.setID(_id.getName());
    _dialog.setIsModal(true);
    _dialog.setWidth(540);
    _dialog.setHeight(300);
    _dialog.setTitle("Code Search");
    _dialog.setDismissOnOutsideClick(true);
    _dialog.addFocusChangedHandler(
      new FocusChangedHandler() {
        public void onFocusChanged(FocusChangedEvent event) {
          // Losing focus closes the dialog, on top of outside clicks and the close button.
          if (!event.getHasFocus()) {
            hideDialog();
          }
        }
      }
    );

    _dialog.addCloseClickHandler(
      new CloseClickHandler() {
        public void onCloseClick(CloseClickEvent event) {
          hideDialog();
        }
      }
    );

    ListGridField descriptionField = new ListGridField("description", "Description");
    descriptionField.setAutoFitWidth(true);
    // autoFitWidth but don't shrink text if we need scrolling
    descriptionField.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);

    ListGridField[] fields = new ListGridField[]{
      new ListGridField("CODE", "Code", 60),
      descriptionField
    };

    _grid = new ManagedListGrid();
    _grid.setShowAllRecords(true);
    _grid.setCanEdit(false);
    _grid.setDataSource(_dataSource);
    _grid.setFields(fields);
    _grid.setWidth100();
    _grid.setHeight100();
    _grid.setShowFilterEditor(false);
    // The search type dropdown starts enabled. initializeIcdVersionDropDown may lock it right away
    // when a configured version exists in the map.
    _grid.setAutoFetchTextMatchStyle(TextMatchStyle.STARTS_WITH);

    _grid.setSelectionType(SelectionStyle.SINGLE);
    _grid.setAutoFitFieldWidths(true);
    _grid.setAutoFitExpandField("description");
    _grid.setAutoFitFieldsFillViewport(true);
    _grid.setGenerateClickOnEnter(true);
    _grid.setArrowKeyAction("focus");
    _grid.setCanFocus(true);

    _grid.manageHandler(
      _grid.addRecordClickHandler(
        new RecordClickHandler() {
          public void onRecordClick(RecordClickEvent event) {
            Record record = event.getRecord();
            // Only a record with both code and description is accepted. Otherwise the dialog stays
            // open.
            if (record instanceof CodeDescSuggestionRecord && selectRecord((CodeDescSuggestionRecord)record)) {
              hideDialog();
            }
          }
        }
      )
    );
    
        _searchType = new SelectItem(_id.getName() + "SelectItem");
        _searchType.setHint("ICD Version");
        _searchType.setShowHint(true);
        _searchType.setShowHintInField(true);
        _searchType.setShowTitle(false);
        _searchType.setDisabled(false);
        initializeIcdVersionDropDown();

   // Changing the ICD version reruns the search with the current text.
   _searchType.addChangedHandler(
      new ChangedHandler() {
        public void onChanged(ChangedEvent event) {
            fetchSuggestions();
        }
      }
    );
        
        HLayout toolStrip = new HLayout();
        toolStrip.setWidth100();
        toolStrip.setAlign(Alignment.RIGHT);
        toolStrip.setBackgroundColor("#F3F3F3");
        
        DynamicForm searchTypeForm = new DynamicForm();
        searchTypeForm.setID(_id.getName() + "Toolbar");
        searchTypeForm.setNumCols(1);
        searchTypeForm.setFields(new FormItem[]{_searchType});

        // add all of the menu items to the toolbar
        toolStrip.addMember(searchTypeForm);
        
        _dialog.addItem(toolStrip);
        _dialog.addItem(_grid);
  }

  /**
   * A null code clears text, code and version together. The dropdown is synced only when the
   * record's version is one of the offered versions.
   */
  private void setCodeAndDescription(String code, String description, Integer icdVersion) {
    if (code == null) {
      setValue("");
      setIdValue(null);
      _icdCodeVersion = null;
    } else {
      // The display format is "code | desc", which getValueForSearch and
      // getCodeDescriptionTextValue both parse.
      setValue((code + " | " + description));
      setIdValue(code);
      _icdCodeVersion = icdVersion;
      if (_searchType != null && _icdValueMap.containsKey(_icdCodeVersion)) {
            _searchType.setValue(_icdCodeVersion);
        }
    }
    if (codeChangedHandler != null) {
        codeChangedHandler.onCodeChanged(this);
    }
  }

  public void setDisplayValue(String value, Integer icdVersion) throws InvalidArgumentException {
      if (StringUtil.isEmpty(value)) {
          setCodeAndDescription(null, null, null);
      } else {
          int pos = value.indexOf("|");
          if (pos > -1) {
              // Text before "|" is trimmed, so "A01 | desc" and "A01|desc" both give "A01" and "desc".
              String id = value.substring(0, pos).trim();
              String name = value.substring(pos + 1).trim();
              setCodeAndDescription(id, name, icdVersion);
          } else {
              // A non-empty value without "|" is rejected and leaves the field unchanged.
              throw new InvalidArgumentException("Supplied codeDesc argument must be of form code|desc.");
          }
      }
  }

    /**
     * Extract just the code description text from the full display value
     * @return the description text, or the full display value if it has no code prefix
     */
  public String getCodeDescriptionTextValue() {
        if (getDisplayValue() == null) {
            return null;
        }
        String fullDisplayString = getDisplayValue();
        int prefixIndex = fullDisplayString.indexOf(" | ");
        // The check is > 0, not >= 0, so a value starting with " | " is returned whole.
        if (prefixIndex > 0) {
            return fullDisplayString.substring(prefixIndex + " | ".length()).trim();
        } else {
            return fullDisplayString;
        }
  }

  private void hideDialog() {
    if (_dialog != null) {
      int x = 1;
      int y = 1;
      if (this != null) {
        x = getPageLeft();
      }
      // Before hiding, the dialog is parked at the control's left edge, one pixel from the top.
      _dialog.moveTo(x, y);
      _dialog.hide();
    }
  }

    private boolean isDialogVisible() {
        return _dialog.isVisible() && _dialog.isDrawn();
    }

  private void showDialog() {
      if (!isDialogVisible()) {
        // The flag is held only across show and focus, so a blur fired during opening does not
        // clear the field.
        _showingDialog = true;
        int fullHeight = com.google.gwt.user.client.Window.getClientHeight();
        int controlHeight = getHeight();
        int fullWidth = com.google.gwt.user.client.Window.getClientWidth();
        int topOfControl = getPageTop();

        int x = getPageLeft();
        int y = getPageTop() + getHeight();

        int heightToUse = 300;
        // we give this a 20px buffer from the top/bottom of the window.
        if (topOfControl + controlHeight + heightToUse + 20 > fullHeight) {
          y =  topOfControl - heightToUse;
        }

        // Width fills to 30 px from the right edge, capped at 700.
        int newWidth = (fullWidth - x - 30);
        if (newWidth > 700) {
          newWidth = 700;
        }

        _dialog.moveTo(x, y);
        _dialog.setWidth(newWidth);
        _dialog.show();
        focusInItem();
        _showingDialog = false;
      }
  }

  /**
   * perform a datasource search and set the grid through the data refresh.
   * when the data refresh is done (we use the callback) then potentially
   *  select the row with a match
   */
 private void fetchSuggestions() {
    // Set before the request and cleared in the callback's finally block. It blocks keystrokes and
    // new timer fetches meanwhile.
    _fetchingSuggestions = true;

    // run the actual filter with the data returning after a search
    doSearch(getValueAsString(), true);
  }


  private void doSearch(final String search, final boolean showDialog) {
    if (search != null && search.length() > 1) {
      Criteria c = new Criteria();
      c.addCriteria("search", search);
      c.addCriteria("icdCodeVersion",determineIcdVersionToUseForSearch());
      _dataSource.filterData(c,
        new DSCallback() {
          public void execute(DSResponse response, Object rawData, DSRequest request) {
              try {
                  // A single hit is selected without opening the dialog. Zero or several hits fill
                  // the grid and open the dialog, and zero shows an empty grid.
                  if (response.getData().length == 1) {
                      Record record = response.getData()[0];
                      if (record instanceof CodeDescSuggestionRecord && selectRecord((CodeDescSuggestionRecord)record)) {
                          hideDialog();
                      }
                  } else {
                      ensureDialogIsBuilt();

                      _grid.setData(response.getData());

                      // the pop-up is only shown when the caller asks for it.
                      if (showDialog) {
                          showDialog();
                      }

                      // retain what the user was searching for.
                      setValue(search);
                  }
              } finally {
                    _fetchingSuggestions = false;
              }
          }
        }
      );
    }
  }

  // selectRecord will select the given suggestion in the case that the user
  // has made a selection (e.g. the search returned only one result, or an
  // item in the selector grid was clicked or picked with enter).
  private boolean selectRecord(CodeDescSuggestionRecord record) {
    String code = record.getCode();
    String description = record.getDescription();
    Double cost = record.getCodeCost();
    // A missing ICD version is passed on as 0, not null.
    Integer icdVersion =  (record.getICDCodeVersion() != null) ? record.getICDCodeVersion().intValue() : 0;


    // if we don't have the values, we don't do a selection.
    if (code == null || description == null) {
      return false;
    } else {
      // otherwise, set the visible value to the code | description combo
      // and fill the id field with the code alone
      setCodeAndDescription(code, description, icdVersion);
      
      // need to highlight the text, since clicking on the selection grid
      // might lose focus. with tab, we might also lose some selection, so
      // we should make sure we're selected.
      selectValue();

      // Get the LOS value (possibly null)
      Integer lengthOfStay = record.getAttributeAsInt(("codeLos"));

      // Event parents receive list and negotiated prices only when they are line items. ICD
      // parents always receive them.
      if (_parentEventView != null) {
          // List price and negotiated price need to be set only for LineItem types
          if (_parentEventView instanceof LineItemWithProcedure) {
            ((LineItemWithProcedure) _parentEventView).setCodePrices(record.getListPrice(), record.getNegotiatedPrice());
          }
          _parentEventView.setICDCodeVersionForEvent(icdVersion);
        _parentEventView.setCodeLosValue(_id.getName(), lengthOfStay);  // this could be null
        _parentEventView.setCodeCost(_id.getName(), cost);
      } else if (_parentICDView != null) {
        _parentICDView.setCodePrices(record.getListPrice(), record.getNegotiatedPrice());
        _parentICDView.setCodeVersion(icdVersion);
        _parentICDView.setCodeLosValue(_id.getName(), lengthOfStay);
        _parentICDView.setCodeCost(_id.getName(), cost);
      }

      return true;
    }
  }

  /**
   * setDataSource will set the data source that will be used when performing
   * suggestions.
   *
   * @param dataSource DataSource
   */
  public void setDataSource(DataSource dataSource) {
    _dataSource = dataSource;
    // Enables client-side caching of the whole data set on the given source. A null argument fails
    // here.
    _dataSource.setAutoCacheAllData(true);
  }

public void setICDCodeVersionList(ArrayList<ICDVersionDTO> icdVersionList, Integer configuredIcdVersion, Integer defaultIcdVersion) {
        _icdVersionSetting = configuredIcdVersion;
        _icdVersionDefault = defaultIcdVersion;
        // Entries are added to any already held, never cleared. A repeated version keeps its first
        // position with the last description.
        for (ICDVersionDTO icdVersion : icdVersionList) {
            _icdValueMap.put(icdVersion.getVersion(), icdVersion.getVersionDescription());
        }
        initializeIcdVersionDropDown();
    }
    
    /**
     * 0 and null both mean no configured version.
     */
    private boolean isIcdVersionConfigured() {
        return _icdVersionSetting != null && _icdVersionSetting != 0;
    }
    
    private void initializeIcdVersionDropDown() {
        if (_searchType != null) {
            // SmartGWT 2.5 takes only text keys in a value map, so the versions go as text.
            LinkedHashMap<String, String> versions = new LinkedHashMap<String, String>();
            for (Integer version : _icdValueMap.keySet()) {
                versions.put(String.valueOf(version), _icdValueMap.get(version));
            }
            _searchType.setValueMap(versions);
            // A configured version overrides the code's version and the default, and locks the
            // dropdown, but only if that version is offered.
            if (isIcdVersionConfigured()) {
                if (_icdValueMap.containsKey(_icdVersionSetting)) {
                    _searchType.setValue(_icdVersionSetting);
                    lockIcdVersionSelectItem();
                }
            } else if (_icdValueMap.containsKey(_icdCodeVersion)) {
                _searchType.setValue(_icdCodeVersion);
            } else if (_icdValueMap.containsKey(_icdVersionDefault)) {
                _searchType.setValue(_icdVersionDefault);
            }
        }
    }
    
    private Integer determineIcdVersionToUseForSearch() {
        if (_searchType != null) {
            // A null selection searches with version 0. A version chosen in the list comes back as
            // its text.
            Object selected = _searchType.getValue();
            Integer icdVersion = selected == null ? null : Integer.valueOf(selected.toString());
            if (icdVersion == null) {
                icdVersion = 0;
            }
            return icdVersion;
        } else if (isIcdVersionConfigured()) {
            return _icdVersionSetting;
        } else if (_icdVersionDefault != null) {
            return _icdVersionDefault;
        }
        return 0;
    }
    
    public void lockDownICDCodeVersion(Integer codeVersion) {
        if (codeVersion != null && _icdValueMap.containsKey(codeVersion)) {
            // The dialog is built first so that the dropdown exists to lock.
            ensureDialogIsBuilt();
            lockIcdVersionSelectItem();
            if (_searchType != null) {
                _searchType.setValue(codeVersion);
            }
        } else {
            removeLockOnICDCodeVersionSelectItem();
        }
    }
    
    private void lockIcdVersionSelectItem() {
        if (_searchType != null) {
            _searchType.setDisabled(true);
        }
    }
    
    public void removeLockOnICDCodeVersionSelectItem() {
        // A configured version keeps the dropdown locked permanently.
        if (_searchType != null && !isIcdVersionConfigured()) {
            _searchType.setDisabled(false);
        }
    }
    
    /**
     * The configured version wins over the selected code's version. 0 means neither is known.
     */
    public Integer getICDCodeVersion() {
        if (isIcdVersionConfigured()) {
            return _icdVersionSetting;
        } else if (_icdCodeVersion != null) {
            return _icdCodeVersion;
        } else {
            return 0;
        }
    }
    
    public boolean hasFocus() {
        return _dialog != null && isDialogVisible();
    }
    
    @Override
    public void focusInItem() {
        // Focus goes to the version dropdown, which exists only after the dialog is built, so this
        // must not run before then.
        _searchType.focusInItem();
    }
    
}
