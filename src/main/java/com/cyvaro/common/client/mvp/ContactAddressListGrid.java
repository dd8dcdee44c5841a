/*
 * Shows a contact's addresses in an editable SmartGWT list grid, with one column per address part
 * and, when the user may delete, an actions column. configFields builds the columns and records
 * which of them custom labels may retitle. The editor customizer and the cell click handler then
 * decide, row by row, which cells can be edited and what the action cell holds. Rows with no
 * record yet get full edit rights and a cancel editor, while saved rows follow the per-column
 * flags set through the setCanEdit methods. Deleting asks for confirmation, removes the record
 * through the grid, then refreshes it.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.ContactAddressRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.handlers.ContactCancelRecordClickHandler;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.widget.ContactCancelRecordEditor;
import com.cyvaro.common.client.mvp.widget.StateSelectItem;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.ImgButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridEditorContext;
import com.smartgwt.client.widgets.grid.ListGridEditorCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;
import com.smartgwt.client.widgets.grid.events.RowEditorExitEvent;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ContactAddressListGrid extends ContactListGrid {
    /**
     * Section name given to every CONTROL constant; it is not a column title.
     */
    private static final String ADDRESS_LIST = "Contact Address List";
    public static final String ADDRESS = "Address";
    public static final String ADDRESS2 = "Address2";
    public static final String ADDRESS_TYPE = "Address Type";
    public static final String CITY = "City";
    public static final String STATE = "State";
    public static final String ZIP = "Zip";
    public static final String COUNTY = "County";
    public static final String COMMENTS = "Comments";
    public static final String PRIMARY = "Primary";
    /**
     * Five digits, a hyphen and four digits make 10 characters, which matches the zip editor's
     * length of 10.
     */
    public static final String ZIP_MASK = "#####-####";
    private ListGridField address1;
    private ListGridField address2;
    private ListGridField addressType;
    private ListGridField city;
    private ListGridField state;
    private ListGridField zip;
    private ListGridField county;
    private ListGridField comments;
    private ListGridField primary;
    private ListGridField deleteActionField;
    private ContactCancelRecordEditor cancelEditor;
    /**
     * Static, so one reference is shared by all instances of the grid; each configFields call
     * replaces it with the editor it builds.
     */
    private static StateSelectItem stateEditor;
    private TextItem zipEditor;
    private StateDS stateDS;
    private boolean userCanDeleteContact;

    /**
     * Kind of address grid: type is the prefix for the IDs of record components, and title is the
     * heading of the delete confirmation dialog.
     */
    public static enum ListGridType {
        FACILITY_CONTACT_ADDRESS_INFO_TYPE("facilityContactAddressInfoType", "Facility Contact Address Info"),
        PROVIDER_CONTACT_ADDRESS_INFO_TYPE("providerContactAddressInfoType", "Provider Contact Address Info"),
        MEMBER_CONTACT_ADDRESS_INFO_TYPE("memberContactAddressInfoType", "Member Contact Address Info"),;

        private final String type;
        private final String title;

        private ListGridType(final String type, final String title) {
            this.type = type;
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Linear search by type string; returns null when nothing matches, including for a null
         * argument, because each constant's own type is the receiver of equals.
         */
        public static ListGridType getByType(final String type) {
            for (ListGridType c : values()) {
                if (c.getType().equals(type)) {
                    return c;
                }
            }
            return null;
        }
    }

    /**
     * Address columns that custom labels may retitle: id is the grid field name, columnName is the
     * key setCustomLabels compares with a label's field name.
     */
    public static enum CONTROL {

        CONTACT_ADDRESS1("contactAddress1", "address1", ADDRESS_LIST),
        CONTACT_ADDRESS2("contactAddress2", "address2", ADDRESS_LIST),
        CONTACT_CITY("contactCity", "city", ADDRESS_LIST),
        CONTACT_STATE("contactState", "state", ADDRESS_LIST),
        CONTACT_ZIP("contactZip", "zip", ADDRESS_LIST),
        CONTACT_COUNTY("contactCounty", "county", ADDRESS_LIST);

        private final String id;
        private final String columnName;
        private final String sectionName;

        /**
         * The two-argument form defaults the section to ADDRESS_LIST.
         */
        private CONTROL(final String id, final String columnName) {
            this(id, columnName, ADDRESS_LIST);
        }

        private CONTROL(final String id, final String columnName, final String sectionName) {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        /**
         * Returns the same value as id().
         */
        public String getName() {
            return id;
        }

        public String id() {
            return id;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getSectionName() {
            return sectionName;
        }
    }

    /**
     * Stored edit rights for saved rows; setEditPermissions re-applies them, so they outlive the
     * temporary unlock that rows without a record get.
     */
    private boolean canEditAddress1 = true;
    private boolean canEditAddress2 = true;
    private boolean canEditCity = true;
    private boolean canEditState = true;
    private boolean canEditZip = true;
    private boolean canEditCounty = true;
    private boolean canEditComment = true;
    private boolean canEditAddressType = true;
    private boolean canEditPrimary = true;
    private String gridId = null;
    private HasCommonListGrids view;
    /**
     * Counter for the IDs of action-column components; it grows by one for each component built
     * and is never reset, so the first one in a facility grid gets
     * "facilityContactAddressInfoType_IconCanvas_1".
     */
    private int row = 0;
    private ListGridType listGridType;

    private static final String CONFIRM_DELETE = "Do you want to delete this contact record?";
    /**
     * Filled by configFields and keyed by CONTROL column name such as "city", not by field name
     * such as "contactCity".
     */
    private HashMap<String, ListGridField> contactAddressUiMap = new HashMap<String, ListGridField>();

    public ContactAddressListGrid(final String automationId, StateDS stateDS, final boolean userCanDeleteContact, String gridId, HasCommonListGrids view,
            final ListGridType listGridType) {
        super(automationId, gridId);

        this.view = view;
        this.gridId = gridId;
        this.userCanDeleteContact = userCanDeleteContact;

        this.stateDS = stateDS;
        // Record components draw the delete icons, so they are shown only when the user may
        // delete.
        this.setShowRecordComponents(userCanDeleteContact);
        this.setShowRecordComponentsByCell(userCanDeleteContact);

        // Only installs the customizer; it runs later, when an editor is requested, and reads
        // gridId and view set above.
        configEditorCustomizer();
        this.listGridType = listGridType;

        // Runs on every cell click: a row without a record is unlocked in every column, while a
        // saved row gets the stored canEdit flags back, undoing any earlier unlock.
        this.manageHandler(this.addCellClickHandler(new CellClickHandler() {

            @Override
            public void onCellClick(CellClickEvent event) {
                // A row not saved yet has no record; SmartGWT 2.5's event.getRecord() throws for it.
                ListGridRecord record = getRecord(event.getRowNum());
                if (record == null) {
                    allowEditRecordRegardlessOfEditPermissions();
                } else {
                    setEditPermissions();
                }

            }
        }));
    }

    /**
     * Builds the address type drop-down from id to description. addressType is created in
     * configFields, so that must have run first; e.g. one entry with id "H" and description "Home"
     * gives the blank choice plus "H" shown as "Home", then sorted.
     */
    public void addressTypeListToValueMap(ArrayList<AddressTypeLookupDTO> addressTypeList) {
        LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();

        // The blank choice's key is a single space and its display text is empty.
        choices.put(" ", ""); // blank

        // With a null list the map holds only the blank choice and is not sorted; a duplicate id
        // keeps its first position but takes the last description.
        if (addressTypeList != null) {
            for (AddressTypeLookupDTO addressType : addressTypeList) {
                choices.put(addressType.getId(), addressType.getDescription());
            }
            choices = DropDownValueSorter.sort(choices);
        }
        addressType.setValueMap(choices);

    }

    @Override
    protected Canvas createRecordComponent(final ListGridRecord record, Integer colNum) {
        final String fieldName = this.getFieldName(colNum);

        if (record instanceof ListGridRecord && fieldName.equals("deleteAction")) {
            this.row += 1;
            HLayout recordCanvas = new HLayout(3);
            recordCanvas.setID(listGridType.getType() + "_IconCanvas_" + this.row);
            recordCanvas.setHeight(22);
            recordCanvas.setMargin(5);
            recordCanvas.setWidth(50);

            // When the user may not delete, an empty canvas is returned; the action column and
            // record components are only set up when deletion is allowed.
            if (this.userCanDeleteContact) {
                ImgButton deleteImage = new ImgButton();
                deleteImage.setShowDown(false);
                deleteImage.setShowRollOver(false);
                deleteImage.setID(listGridType.getType() + "Delete" + "_" + this.row);
                deleteImage.setHeight(16);
                deleteImage.setWidth(16);
                deleteImage.setSrc("silk/delete.png");
                deleteImage.setPrompt("Delete");
                deleteImage.setShowHover(true);
                this.manageHandler(deleteImage.addClickHandler(new ClickHandler() {
                    @Override
                    public void onClick(ClickEvent event) {

                        // Only an explicit true answer deletes; false or null leaves the record
                        // alone.
                        SC.ask(listGridType.getTitle(), CONFIRM_DELETE, new BooleanCallback() {

                            @Override
                            public void execute(Boolean value) {

                                if (value != null && value == true) {
                                    // The record is the one captured when this component was
                                    // built; the grid is refreshed in the callback, so only after
                                    // the removal request answers.
                                    removeData(record, new DSCallback() {
                                        @Override
                                        public void execute(DSResponse response, Object rawData, DSRequest request) {
                                            refreshGrid();

                                        }
                                    });
                                }
                            }

                        });
                    }
                }));

                recordCanvas.addMember(deleteImage);
            }
            return recordCanvas;
        }
        return null;
    }

    @Override
    public void configFields() {

        this.address1 = new ListGridField(CONTROL.CONTACT_ADDRESS1.id(), ADDRESS);
        this.address1.setType(ListGridFieldType.TEXT);
        this.address1.setCanHide(false);
        this.address1.setCanGroupBy(false);
        this.address1.setCanEdit(true);
        TextItem textItem = new TextItem();
        textItem.setLength(40);
        this.address1.setEditorType(textItem);
        // Each text column uses this pattern: the value is HTML-escaped before display and null
        // shows as an empty cell.
        this.address1.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

                if (value != null) {
                    return SafeHtmlUtils.htmlEscape(value.toString());
                }
                return "";
            }
        });

        this.address2 = new ListGridField(CONTROL.CONTACT_ADDRESS2.id(), ADDRESS2);
        this.address2.setType(ListGridFieldType.TEXT);
        this.address2.setCanHide(false);
        this.address2.setCanGroupBy(false);
        this.address2.setCanEdit(true);
        textItem = new TextItem();
        textItem.setLength(40);
        this.address2.setEditorType(textItem);
        this.address2.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

                if (value != null) {
                    return SafeHtmlUtils.htmlEscape(value.toString());
                }
                return "";
            }
        });

        // No editor or formatter of its own; its choices come from addressTypeListToValueMap.
        this.addressType = new ListGridField("contactAddressType", ADDRESS_TYPE);
        this.addressType.setType(ListGridFieldType.TEXT);
        this.addressType.setCanHide(false);
        this.addressType.setCanGroupBy(false);
        this.addressType.setCanEdit(true);
        this.addressType.setWidth(90);

        this.city = new ListGridField(CONTROL.CONTACT_CITY.id(), CITY);
        this.city.setType(ListGridFieldType.TEXT);
        this.city.setCanHide(false);
        this.city.setCanGroupBy(false);
        this.city.setCanEdit(true);
        textItem = new TextItem();
        textItem.setLength(40);
        this.city.setEditorType(textItem);
        this.city.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

                if (value != null) {
                    return SafeHtmlUtils.htmlEscape(value.toString());
                }
                return "";
            }
        });

        this.state = new ListGridField(CONTROL.CONTACT_STATE.id(), STATE);
        this.state.setType(ListGridFieldType.TEXT);
        // The state choices come from the data source passed to the constructor.
        stateEditor = new StateSelectItem(CONTROL.CONTACT_STATE.id(), STATE);
        stateEditor.setOptionDataSource(this.stateDS);
        this.state.setEditorType(stateEditor);
        this.state.setCanHide(false);
        this.state.setCanGroupBy(false);
        this.state.setCanEdit(true);
        this.state.setWidth(50);

        // With changeOnKeypress set on the zip editor, this fires on each keystroke and rewrites
        // the value through FormattingHelper.displayZipFormat; the source check limits it to the
        // zip editor.
        ChangedHandler changedHandler = new ChangedHandler() {
            @Override
            public void onChanged(ChangedEvent event) {
                if (event.getValue() != null && event.getSource() != null && event.getSource() == zipEditor) {
                    String value = (String) event.getValue();
                    zipEditor.setValue(FormattingHelper.displayZipFormat(value));
                }
            }
        };

        this.zip = new ListGridField(CONTROL.CONTACT_ZIP.id(), ZIP);
        this.zip.setType(ListGridFieldType.TEXT);
        this.zipEditor = new TextItem();
        this.zipEditor.setMask(ZIP_MASK);
        this.zipEditor.addChangedHandler(changedHandler);
        this.zipEditor.setChangeOnKeypress(true);
        this.zipEditor.setLength(10);
        this.zip.setEditorType(this.zipEditor);
        this.zip.setCanHide(false);
        this.zip.setCanGroupBy(false);
        this.zip.setCanEdit(true);
        this.zip.setWidth(70);

        // Display goes through the same helper; the value is cast to String, so a value of another
        // type throws ClassCastException.
        CellFormatter zipFormatter = new CellFormatter() {

            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
                if (value != null) {
                    return FormattingHelper.displayZipFormat((String) value);
                }
                return "";
            }
        };
        this.zip.setCellFormatter(zipFormatter);

        this.county = new ListGridField(CONTROL.CONTACT_COUNTY.id(), COUNTY);
        this.county.setType(ListGridFieldType.TEXT);
        this.county.setCanHide(false);
        this.county.setCanGroupBy(false);
        this.county.setCanEdit(true);
        textItem = new TextItem();
        textItem.setLength(30);
        this.county.setEditorType(textItem);
        this.county.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

                if (value != null) {
                    return SafeHtmlUtils.htmlEscape(value.toString());
                }
                return "";
            }
        });

        this.comments = new ListGridField("contactComment", COMMENTS);
        this.comments.setType(ListGridFieldType.TEXT);
        this.comments.setCanHide(false);
        this.comments.setCanGroupBy(false);
        this.comments.setCanEdit(true);
        textItem = new TextItem();
        textItem.setLength(254);
        this.comments.setEditorType(textItem);
        this.comments.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

                if (value != null) {
                    return SafeHtmlUtils.htmlEscape(value.toString());
                }
                return "";
            }
        });

        // A boolean column; setCanToggle lets a click flip the checkbox.
        this.primary = new ListGridField("contactPrimary", PRIMARY);
        this.primary.setType(ListGridFieldType.BOOLEAN);
        this.primary.setCanHide(false);
        this.primary.setCanGroupBy(false);
        this.primary.setCanEdit(true);
        this.primary.setWidth(60);
        this.primary.setCanToggle(true);

        // Column order puts Primary first and Address Type after Comments; deleteActionField stays
        // null when the user may not delete, which is safe only because the customizer touches it
        // just for a "deleteAction" column.
        if (userCanDeleteContact) {
            this.deleteActionField = new ListGridField("deleteAction", "Actions");
            this.deleteActionField.setCanHide(false);
            // Editable so that row editing asks the customizer for this cell's editor.
            this.deleteActionField.setCanEdit(true);
            this.deleteActionField.setCanGroupBy(false);
            this.deleteActionField.setWidth(60);

            this.setFields(primary, address1, address2, city, state, zip, county, comments, addressType, deleteActionField);
        } else {
            this.setFields(primary, address1, address2, city, state, zip, county, comments, addressType);
        }

        // Only the six CONTROL columns can be retitled; comments, address type and primary keep
        // their titles.
        this.contactAddressUiMap.put(CONTROL.CONTACT_ADDRESS1.getColumnName(), address1);
        this.contactAddressUiMap.put(CONTROL.CONTACT_ADDRESS2.getColumnName(), address2);
        this.contactAddressUiMap.put(CONTROL.CONTACT_CITY.getColumnName(), city);
        this.contactAddressUiMap.put(CONTROL.CONTACT_STATE.getColumnName(), state);
        this.contactAddressUiMap.put(CONTROL.CONTACT_ZIP.getColumnName(), zip);
        this.contactAddressUiMap.put(CONTROL.CONTACT_COUNTY.getColumnName(), county);
    }

    @Override
    public void onRowEditorExit(RowEditorExitEvent event) {
        if (this.cancelEditor != null) {
            this.cancelEditor.destroy();
            this.cancelEditor = null;
        }
    }

    /**
     * Chooses per-cell editors during row editing; only the action column is customized.
     */
    protected void configEditorCustomizer() {

        this.setEditorCustomizer(new ListGridEditorCustomizer() {
            @Override
            public FormItem getEditor(ListGridEditorContext context) {

                ListGridField field = context.getEditField();
                String fieldName = field.getName();
                if (fieldName.equals("deleteAction")) {

                    // records not yet saved get a cancel editor instead of an empty cell
                    if (!(context.getEditedRecord() instanceof ContactAddressRecord)) {

                        // ID built from grid and row, e.g. gridId "memberContactAddressListGrid"
                        // and row 2 give "memberContactAddressListGrid_Cancel_Record_Editor_2";
                        // only the latest editor is kept in cancelEditor.
                        cancelEditor = new ContactCancelRecordEditor(gridId + "_Cancel_Record_Editor_" + context.getRowNum());

                        // The handler gets this grid, the editor, the row number, the view and the
                        // "Address" label.
                        ContactCancelRecordClickHandler cancelRecordClickHandler = new ContactCancelRecordClickHandler(ContactAddressListGrid.this,
                                cancelEditor, context.getRowNum(), view, ADDRESS);
                        cancelEditor.addCancelRecordClickHandler(cancelRecordClickHandler);

                        deleteActionField.setEditorType(cancelEditor);
                        return cancelEditor;
                    }

                    // Saved records get an empty 15-pixel canvas, so the action cell offers no
                    // input while editing.
                    CanvasItem voidItem = new CanvasItem();
                    voidItem.setHeight(15);
                    return voidItem;
                }

                // Every other column keeps its default editor.
                return context.getDefaultProperties();
            }

        });
    }

    /**
     * Each setter stores the flag and applies it at once; the field exists only after
     * configFields, and the flag is re-applied on later clicks on saved rows.
     */
    public void setCanEditAddress1(boolean value) {
        this.canEditAddress1 = value;
        this.address1.setCanEdit(value);
    }

    public void setCanEditAddress2(boolean value) {
        this.canEditAddress2 = value;
        this.address2.setCanEdit(value);
    }

    public void setCanEditCity(boolean value) {
        this.canEditCity = value;
        this.city.setCanEdit(value);
    }

    public void setCanEditState(boolean value) {
        this.canEditState = value;
        this.state.setCanEdit(value);
    }

    public void setCanEditZip(boolean value) {
        this.canEditZip = value;
        this.zip.setCanEdit(value);
    }

    public void setCanEditCounty(boolean value) {
        this.canEditCounty = value;
        this.county.setCanEdit(value);
    }

    public void setCanEditComment(boolean value) {
        this.canEditComment = value;
        this.comments.setCanEdit(value);
    }

    public void setCanEditAddressType(boolean value) {
        this.canEditAddressType = value;
        this.addressType.setCanEdit(value);
    }

    public void setCanEditPrimary(boolean value) {
        this.canEditPrimary = value;
        this.primary.setCanEdit(value);
    }

    /**
     * Called from the cell click handler for saved rows.
     */
    protected void setEditPermissions() {

        this.address1.setCanEdit(this.canEditAddress1);
        this.address2.setCanEdit(this.canEditAddress2);
        this.city.setCanEdit(this.canEditCity);
        this.state.setCanEdit(this.canEditState);
        this.zip.setCanEdit(this.canEditZip);
        this.county.setCanEdit(this.canEditCounty);
        this.comments.setCanEdit(this.canEditComment);
        this.addressType.setCanEdit(this.canEditAddressType);
        this.primary.setCanEdit(this.canEditPrimary);
    }

    /**
     * Changes only the fields, not the stored flags, so a later click on a saved row restores the
     * limits.
     */
    protected void allowEditRecordRegardlessOfEditPermissions() {

        this.address1.setCanEdit(true);
        this.address2.setCanEdit(true);
        this.city.setCanEdit(true);
        this.state.setCanEdit(true);
        this.zip.setCanEdit(true);
        this.county.setCanEdit(true);
        this.comments.setCanEdit(true);
        this.addressType.setCanEdit(true);
        this.primary.setCanEdit(true);
    }

    /**
     * Retitles each column whose CONTROL column name equals a label's field name, e.g. field name
     * "zip" with label name "Postal Code" renames the Zip column; unmatched labels are skipped and
     * a null list throws NullPointerException.
     */
    public void setCustomLabels(ArrayList<EventLabelDTO> labels) {

        for (EventLabelDTO label : labels) {
            if (this.contactAddressUiMap.get(label.getFieldName()) != null) {
                ListGridField field = this.contactAddressUiMap.get(label.getFieldName());
                field.setTitle(label.getLabelName());
            }
        }
    }

}
