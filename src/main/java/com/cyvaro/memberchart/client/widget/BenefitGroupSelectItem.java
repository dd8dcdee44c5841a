/*
 * Presents benefit-group lookup as a text item whose visible value is "code | description" and
 * whose selected code lives in a separate hidden item. Typing clears any earlier selection and,
 * after a debounce delay, searches the data source for text of at least three characters. A single
 * match is filled in at once; otherwise the matches go into a lazily built modal window with a
 * grid, where a click fills the item. A finished selection sets both items and tells the parent
 * view the chosen code, and blur or focus handlers keep the text in step with whether a code is
 * selected.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.user.client.Timer;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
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

/**
 * Text item that searches benefit groups as the user types and shows
 * the matches in a pop-up grid.
 */
public class BenefitGroupSelectItem extends TextItem
{
    /**
     * The name passed to the constructor: the hidden code item is named with it, the visible item
     * uses it plus "Display", and the pop-up window and its form take their IDs from it.
     */
    private String _myId;
    private Window _dialog;
    private ManagedListGrid _grid;
    private SelectItem _searchType;
    /**
     * True only while showDialog runs, so the blur handler does not clear the text when focus
     * briefly leaves the item as the window opens.
     */
    private boolean _showingDialog;
    private DataSource _dataSource;
    /**
     * Pending debounced search; null when no search is waiting.
     */
    private Timer _fetchTimer;
    /**
     * Milliseconds between the last change and the search; setFetchDelay only accepts values above
     * 200.
     */
    private int _fetchDelay = 500;
    /**
     * Holds the selected code; a null value here means the visible text is not a confirmed
     * selection.
     */
    private HiddenItem _id;
    private MemberCoverageView _parentView;
    
    public BenefitGroupSelectItem(final String name, final String title, MemberCoverageView parentView) {
        super(name + "Display", title);
        _myId = name;
        _parentView = parentView;
        
        _id = new HiddenItem(name);
        setWidth(300);
        setBrowserSpellCheck(false);
               
        addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent event) {
                // Any editing key or any character other than tab (character value 9) while a code
                // is selected drops the selection, so the text and hidden code never disagree.
                if ((("Delete".equals(event.getKeyName())
                    || "Backspace".equals(event.getKeyName())
                    || "Space".equals(event.getKeyName()))
                    || (event.getCharacterValue() != null
                    && event.getCharacterValue().intValue() != 9))
                    && _id.getValue() != null) {
                    // reset the value for the hidden field, if present
                    setIdValue((String) null);
                    // Clears the visible text as well, so a stale "code | description" is not left
                    // beside an empty code.
                    setValue((String) null);
                 } else if ("Arrow_Down".equals(event.getKeyName()) && _grid != null) {
                    // Lets the user move from the text into the result grid with the down arrow,
                    // but only once the window has been built.
                    _grid.focus();
                }
             }
        });
        
        addChangedHandler(new ChangedHandler() {
            public void onChanged(ChangedEvent event) {
                // Debounce: each change cancels the waiting search and restarts the delay, so
                // typing "abc" within 500 ms triggers one search, not three.
                if (_fetchTimer != null) {
                    _fetchTimer.cancel();
                }

                _fetchTimer = new Timer() {
                    public void run() {
                        fetchSuggestions();
                        // Marks that no search is pending once this one has run.
                        _fetchTimer = null;
                    }
                };
                
                _fetchTimer.schedule(_fetchDelay);
            }
        });
        
        addFocusHandler(new FocusHandler() {
            public void onFocus(FocusEvent event) {
                // With a confirmed selection the whole text is selected on focus, so typing
                // replaces it rather than editing it.
                if (_id.getValue() != null) {                
                    selectValue();
                }
            }
        });
        
        addBlurHandler(new BlurHandler() {
            public void onBlur(BlurEvent event) {
               // Free text left on blur without a selected code is discarded, unless the window is
               // opening or already visible, because the user may still pick from it.
               if (!_showingDialog
                   && (_dialog == null
                   || !_dialog.isVisible())
                   && (_id == null
                   || _id.getValue() == null)) {
                   setValue((String)null);
               }
            }
        });       
    }
    
    public HiddenItem getIdItem() {
        return _id;
    }
    
    public void setIdValue(String value) {
        _id.setValue(value);
    }
    
    public int getFetchDelay() {
        return _fetchDelay;
    }
    
    public void setFetchDelay(int delay) {
        // Delays of 200 or less are ignored; for example setFetchDelay(150) keeps the current
        // value, 500 by default.
        if (delay > 200) {
            _fetchDelay = delay;
        }
    }
    

    /**
     * Builds the window, grid and search-type form once; later calls return at once. The grid
     * takes the current data source here, so setDataSource must be called before the first search.
     */
    private void ensureDialogIsBuilt() {
        
        if (_dialog != null) {
            return;
        }

        _dialog = new Window();
        // The window ID comes straight from the item's name, so two items built with the same name
        // give their windows the same ID.
        _dialog.setID(_myId);
        _dialog.setIsModal(true);
        _dialog.setWidth(540);
        _dialog.setHeight(300);
        _dialog.setTitle("Benefit Group Search");
        _dialog.setDismissOnOutsideClick(true);
        
        // Losing focus hides the window, as does the close button below.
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
       
        ListGridField[] fields = new ListGridField[] {
            new ListGridField("CODE", "Code", 60),
            new ListGridField("description", "Description", 300)
        };

        _grid = new ManagedListGrid(); 
        _grid.setShowAllRecords(true);
        _grid.setCanEdit(false);
        _grid.setDataSource(_dataSource);
        _grid.setFields(fields);
        _grid.setWidth100();
        _grid.setHeight100();
        _grid.setShowFilterEditor(false);
        _grid.setAutoFetchTextMatchStyle(TextMatchStyle.STARTS_WITH);
        _grid.setSelectionType(SelectionStyle.SINGLE);
        _grid.setAutoFitFieldWidths(true);
        _grid.setAutoFitExpandField("description");
        _grid.setAutoFitFieldsFillViewport(true);
        _grid.setGenerateClickOnEnter(true);
        _grid.setArrowKeyAction("focus");
        _grid.setCanFocus(true);
        // A click copies the record's code and description into the item, hides the window and
        // then reports the code to the parent view.
        _grid.manageHandler(_grid.addRecordClickHandler(new RecordClickHandler() {
            public void onRecordClick(RecordClickEvent event) {
                Record record = event.getRecord();
                String desc = record.getAttribute("description");
                String code = record.getAttribute("CODE");
                
		        BenefitGroupSelectItem.this.setCodeDesc(code, desc);

                hideDialog();
                
                _parentView.setSelectedCodeFromGroupSelectItem(code);
            }            
        }));
        
        _searchType = new SelectItem(_myId + "SelectItem");
        _searchType.setHint("Benefit Group");
        _searchType.setShowHint(true);
        _searchType.setShowHintInField(true);
        _searchType.setShowTitle(false);
        // Changing the search type reruns the search at once with the current text, without the
        // debounce.
        _searchType.addChangedHandler(new ChangedHandler() {
            public void onChanged(ChangedEvent event) {
                fetchSuggestions();
            }            
        });
        
        HLayout toolStrip = new HLayout();
        toolStrip.setWidth100();
        toolStrip.setAlign(Alignment.RIGHT);
        toolStrip.setBackgroundColor("#F3F3F3");
        
        DynamicForm searchTypeForm = new DynamicForm();
        searchTypeForm.setID(_myId + "Toolbar");
        searchTypeForm.setNumCols(1);
    	searchTypeForm.setFields(_searchType);
        toolStrip.addMember(searchTypeForm);
        
        _dialog.addItem(toolStrip);
        _dialog.addItem(_grid);
    }
    
    public void setCodeDesc(String code) {
        // Looks the code up without opening the window: a single match is applied, and otherwise
        // the results only fill the grid.
        doSearch(code, false);
    }

    private void setCodeDesc(String code, String description) {
        // The display text is the code, " | ", and the description run through StringUtil's
        // bracket encoding; for example code "A12" and a description without brackets give "A12 |
        // " followed by that description.
        setValue(code + " | " + StringUtil.bracketsToDoubleStarsEncode(description));
        _id.setValue(code);
    }
    
    /**
     * Splits at the first "|"; for example " A12 |Dental Plan " gives code "A12" and text "A12 |
     * Dental Plan". Null does nothing, and text without "|" throws InvalidArgumentException.
     * Unlike the private setCodeDesc, the description is not encoded.
     */
    public void setCodeDescValue(String codeDesc) throws InvalidArgumentException {
        if (codeDesc == null) {
            return;
        }                               
        int pos = codeDesc.indexOf("|");
        
        if (pos > -1) {
            String id = codeDesc.substring(0, pos).trim();
            String name = codeDesc.substring(pos+1);
            
            setValue(id + " | " + name.trim());
            setIdValue(id);
       } else {
           throw new InvalidArgumentException("Supplied codeDesc argument must be of form code|desc.");
       }
    }
   
    // Move the dialog next to the item and hide it
    private void hideDialog() {
        // The window is left at the item's left edge and y of 1 before hiding.
        int x = 1;
        int y = 1;
        
        if (this != null) {
            x = this.getPageLeft();
        }
        
        _dialog.moveTo(x, y);
        _dialog.hide();
    }
    
    // Return true if dialog is visible and drawn
    private boolean isDialogVisible() {
        // Expects the window to exist; it is only called from showDialog after a search has built
        // it.
        return _dialog.isVisible() && _dialog.isDrawn();
    }
    

    private void showDialog() {
        if (!isDialogVisible()) { 
            int x;
            int y;            
            // Set before show so the blur caused by the window opening is ignored; reset once
            // focus is back in the item.
            _showingDialog = true;
            _dialog.show();
            x = this.getPageLeft();
            // Places the window directly under the item: its page top plus its height.
            y = this.getPageTop() + this.getHeight();
            _dialog.moveTo(x, y);
            // Returns focus to the text so the user can keep typing while the results are shown.
            focusInItem();
            _showingDialog = false;
        }
    }
    
    private void fetchSuggestions() {
        String search = this.getValueAsString();
        doSearch(search, true);
    }
    
    private void doSearch(String search, final boolean showDialog) {
        // Searches run only for three or more characters; shorter or null text does nothing.
        if (search != null && search.length() > 2) {
            Criteria c = new Criteria();
            c.addCriteria("search", search);
            
            _dataSource.filterData(c, new DSCallback() {
                @Override
                public void execute(DSResponse response, Object rawData, DSRequest request) {
                    
                    // Exactly one match is applied without showing the window, provided it has
                    // both a code and a description.
                    if (response.getData().length == 1) {
                        Record match = response.getData()[0];
                        String codeId = match.getAttributeAsString("CODE");
                        String codeDesc = match.getAttributeAsString("description");
                        
                        if (codeId != null && codeDesc != null) {
                            BenefitGroupSelectItem.this.setCodeDesc(codeId, codeDesc);
                            _parentView.setSelectedCodeFromGroupSelectItem(codeId);
                        }
                    } else {
                        // Zero or several matches fill the grid, so an empty result gives an empty
                        // grid; the window opens only when the caller asked for it.
                        ensureDialogIsBuilt();
                    
                    	_grid.setData(response.getData());

                    	if (showDialog) {
                            showDialog();
                        }
                    }
                }
            });
       }
    }
    
    /**
     * Must be set before the first search; both doSearch and the grid read this field.
     */
    public void setDataSource(DataSource dataSource) {
        _dataSource = dataSource;
    }
}
