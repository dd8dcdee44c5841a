/*
 * Builds and runs a facility profile screen in SmartGWT. It stacks an error-message panel, five
 * rows of form controls, an optional Edit/Save/Cancel row and three list grids (phone, address and
 * other contact records) in one vertical panel. layout() builds everything in a fixed order and
 * reads lookup lists, protected-field lists and the add/edit/delete flags from the presenter and
 * the setters, so those must be in place before it runs. A column-name-to-control map lets
 * setEditMode, validate and clearErrorMessagePanel handle every form control the same way.
 * populateFromModel and populateToModel copy values between the controls and a FacilityDetailsDTO,
 * and the last DTO loaded is kept as the rollback model.
 */
package com.cyvaro.memberchart.client.facility;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.FacilityContactAddressDS;
import com.cyvaro.common.client.data.FacilityContactPhoneDS;
import com.cyvaro.common.client.data.FacilityOtherContactDS;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.FacilityContactAddressListGrid;
import com.cyvaro.common.client.mvp.FacilityContactPhoneListGrid;
import com.cyvaro.common.client.mvp.FacilityOtherContactInfoListGrid;
import com.cyvaro.common.client.mvp.FacilityProfileCancelButtonClickHandler;
import com.cyvaro.common.client.mvp.FacilityProfileEditButtonClickHandler;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.FacilityProfileSaveButtonClickHandler;
import com.cyvaro.common.client.mvp.FacilityProfileView;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.Facility1LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The view also serves as the HasCommonListGrids owner passed into each of its three list grids,
 * which gives them a way back to this screen.
 */
public class FacilityProfileViewImpl extends AbstractView<FacilityProfilePresenter> implements FacilityProfileView,
        HasCommonListGrids {

    /**
     * Style name shared by the title bars above all three grids.
     */
    private static final String FORM_TITLE_STYLE = "formTitle";
    private static final String OTHER_CONTACT_INFO_TITLE = "Facility Other Contact Information";
    private static final String FACILITY_CONTACT_PHONE_INFO_TITLE = "Facility Phone Information";
    private static final String FACILITY_CONTACT_ADDRESS_INFO_TITLE = "Facility Address Information";
    // Static instance counter - used to keep all ID unique
    private static int instanceIndex = 0;

    /**
     * Root container returned by both asWidget and getRootCanvas. Members are added top to bottom
     * in the order layout() calls configureAndAddRow.
     */
    private final VLayout basePanel = new VLayout();

    /**
     * These three buttons exist only when canAllowEdit() was true at layout time. Otherwise they
     * stay null, and the setters that attach handlers to them must not be called.
     */
    private IButton editButton;
    private IButton saveButton;
    private IButton cancelButton;

    private TextItem nameItem;

    private ComboBoxItem typeItem;

    private CheckboxItem participatingItem;

    private TextItem taxIdItem;

    private TextItem relationsRepItem;

    private ComboBoxItem preferredCorrespondenceMethodItem;

    private TextItem NPIItem;

    private TextItem riskGroupItem;

    private TextItem emailItem;

    /**
     * Carried unchanged from the DTO passed to populateFromModel into the DTO filled by
     * populateToModel. It has no control of its own.
     */
    private String idTemporary;

    private ComboBoxItem regionItem;

    private ComboBoxItem userFacility1Item;

    private TextAreaWithCounterPanel commentsItem;

    private FacilityContactPhoneListGrid contactPhoneListGrid;

    private FacilityContactAddressListGrid contactAddressListGrid;

    private FacilityOtherContactInfoListGrid otherContactInfoListGrid;

    /**
     * These add buttons are created only when adding contacts was allowed at layout time. The
     * setDisabledAdd* methods check them for null for that reason.
     */
    private ToolStripButton addContactPhoneButton;
    private ToolStripButton addContactAddressButton;
    private ToolStripButton addOtherContactButton;

    private FacilityDetailsProfileDTO profileDTO;

    /**
     * One state data source is shared by the address and other-contact grids. Its cache is loaded
     * from the profile's state list in populateGridsAndFields.
     */
    private final StateDS stateDS = new StateDS();

    /**
     * Holds the DTO object last passed to populateFromModel, not a copy, and getLastGoodModel
     * returns it.
     */
    private FacilityDetailsDTO rollbackDTO;

    private ErrorMessagesPanel errorMessagePanel;

    /**
     * Stored and returned through its getter and setter only. The edit buttons and field enabling
     * here depend on canAllowEdit() instead.
     */
    private boolean _allowEditFacilityProfile;

    /**
     * These three flags are read while the grids and title bars are built in layout(). Changing
     * them afterwards does not change grids or buttons that already exist.
     */
    private boolean _allowAddContactForFacility = false;

    private boolean _allowEditContactForFacility = false;

    private boolean _allowDeleteContactForFacility = false;

    /**
     * The shared counter is pre-incremented, so the first view gets index 1 and each later view
     * gets the next number, which the superclass receives for building unique IDs.
     */
    public FacilityProfileViewImpl() {
        super(++instanceIndex);
    }

    @Override
    public Widget asWidget() {
        return basePanel;
    }

    @Override
    public void layout() {
        configBasePanel();
        configureAndAddRow(createRow1());
        configureAndAddRow(createRow2());
        configureAndAddRow(createRow3());
        configureAndAddRow(createRow4());
        configureAndAddRow(createRow5());

        // The Edit/Save/Cancel row is added only for users with the facility edit activity.
        // Without it the buttons stay null and setEditModeControls skips them.
        if (canAllowEdit()) {
            configureAndAddRow(createButtonRow());
        }
        configureAndAddListGridLayout(createFacilityContactPhoneListGridLayout());
        configureAndAddListGridLayout(createFacilityContactAddressListGridLayout());
        configureAndAddListGridLayout(createOtherContactListGridLayout());
        populateGridsAndFields();
        // Appends a 40-pixel-high, full-width empty row beneath the last grid.
        fixAddContactNotVisibleBug();
        setEditMode(false);
        initializeUiFieldMap();
        applyTerminologyToAllFields();
    }

    /**
     * configureAndAddRow first sets a 17-pixel member gap. Setting the margin to 0 afterwards
     * overrides it, so the title bar sits directly on its grid.
     */
    private void configureAndAddListGridLayout(Layout listGridLayout) {
        configureAndAddRow(listGridLayout);
        listGridLayout.setMembersMargin(0);
    }

    private void fixAddContactNotVisibleBug() {
        HLayout row = new HLayout();
        Canvas spacer = new Canvas();
        spacer.setHeight(40);
        spacer.setWidth("*");
        row.addMember(spacer);
        configureAndAddRow(row);
    }

    private void configBasePanel() {
        fillOrSetHeight(basePanel, 768, 400);
        basePanel.setWidth100();
        // The error panel is the first member of the base panel, so messages always appear above
        // every row and grid.
        errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.ERROR_MESSAGE_PANEL),
                getAutomationID(ControlType.ERROR));
        basePanel.addMember(errorMessagePanel);
        basePanel.setMembersMargin(2);
    }

    /**
     * A null row is silently skipped. Every other row gets full width, automatic height and a
     * 17-pixel gap between its members.
     */
    private void configureAndAddRow(Layout row) {
        if (row == null) {
            return;
        }
        row.setWidth100();
        row.setAutoHeight();
        row.setMembersMargin(17);
        basePanel.addMember(row);
    }

    @Override
    public String getAutomationID() {
        return getAutomationID("facilityProfile");
    }

    @Override
    public Canvas getRootCanvas() {
        return basePanel;
    }

    /**
     * With empty=true the item shows a blank value and no hint, which is used for disabled items.
     * With false it shows "Select..." and its hint, for editable items. The Boolean is unboxed, so
     * callers must not pass null.
     */
    private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
        if (empty) {
            si.setEmptyDisplayValue("");
            si.setShowHint(false);
        } else {
            si.setEmptyDisplayValue("Select...");
            si.setShowHint(true);
        }
    }

    @Override
    public void setEditMode(boolean enableEdits) {
        // In edit mode, enable all controls except those tied to protected fields
        initializeUiFieldMap();

        HashMap<String, Object> uiFieldMap = getUiFieldMap();
        if (enableEdits) {
            ArrayList<ProtectedFieldDTO> protectedFields = getPresenter().getProtectedFieldList();

            ArrayList<String> protectedNames = new ArrayList<String>();
            for (ProtectedFieldDTO field : protectedFields) {
                protectedNames.add(field.getFieldName());
                // Fields with no associatedFields entry add only their own name.
                if (associatedFields.get(field.getFieldName()) != null) {
                    for (String fieldName : associatedFields.get(field.getFieldName())) {
                        protectedNames.add(fieldName);
                    }
                }
            }

            // From the risk-group list, only entries whose name equals the risk group column name
            // are honoured. Any other entry in that list is ignored.
            ArrayList<ProtectedFieldDTO> facilityRiskGroupProtectedFields = getPresenter()
                    .getFacilityRiskGroupProtectedFieldList();

            for (ProtectedFieldDTO field : facilityRiskGroupProtectedFields) {
                if (FacilityProfileView.ControlType.RISK_GROUP.getColumnName().equals(field.getFieldName())) {
                    protectedNames.add(field.getFieldName());
                    if (associatedFields.get(field.getFieldName()) != null) {
                        for (String fieldName : associatedFields.get(field.getFieldName())) {
                            protectedNames.add(fieldName);
                        }
                    }
                }
            }

            // Membership is tested with a linear contains on the list. A name that appears twice,
            // for example as both a protected field and an associated field, has the same effect
            // as appearing once.
            for (String fieldKey : uiFieldMap.keySet()) {
                if (!protectedNames.contains(fieldKey)) {
                    setDisabled(uiFieldMap.get(fieldKey), false);
                    if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
                        setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), false);
                    }
                } else {
                    setDisabled(uiFieldMap.get(fieldKey), true);
                    if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
                        setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), true);
                    }
                }
            }
        } else {
            for (String fieldKey : uiFieldMap.keySet()) {
                Object field = uiFieldMap.get(fieldKey);
                setDisabled(field, true);
                if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
                    setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), true);
                }
            }
        }
        // The buttons are swapped after the fields, so Edit is shown in read-only mode and
        // Save/Cancel in edit mode. Without the edit activity, nothing changes.
        setEditModeControls(enableEdits);
    }

    private void setEditModeControls(Boolean enableEdits) {
        if (canAllowEdit()) {
            if (enableEdits) {
                editButton.setVisible(false);
                saveButton.setVisible(true);
                cancelButton.setVisible(true);
            } else {
                editButton.setVisible(true);
                saveButton.setVisible(false);
                cancelButton.setVisible(false);
            }
        }
    }

    @Override
    protected void initializeUiFieldMap() {
        // The map is filled only once. The controls must already exist, since a call before the
        // rows are built would map null entries. The email item is mapped even though it is
        // hidden.
        if (!isUiFieldMapInitialized()) {

            addUiFieldToMap(ControlType.NAME.getColumnName(), nameItem);
            addUiFieldToMap(ControlType.FACILITY_TYPE.getColumnName(), typeItem);
            addUiFieldToMap(ControlType.PARTICIPATING.getColumnName(), participatingItem);
            addUiFieldToMap(ControlType.TAX_ID.getColumnName(), taxIdItem);
            addUiFieldToMap(ControlType.RELATIONS_REP.getColumnName(), relationsRepItem);
            addUiFieldToMap(ControlType.PREFERRED_CORRESPONDENCE_METHOD.getColumnName(),
                    preferredCorrespondenceMethodItem);
            addUiFieldToMap(ControlType.NPI_NO.getColumnName(), NPIItem);
            addUiFieldToMap(ControlType.RISK_GROUP.getColumnName(), riskGroupItem);
            addUiFieldToMap(ControlType.EMAIL.getColumnName(), emailItem);
            addUiFieldToMap(ControlType.REGION.getColumnName(), regionItem);
            addUiFieldToMap(ControlType.USER_FACILITY_1.getColumnName(), userFacility1Item);
            addUiFieldToMap(ControlType.COMMENTS.getColumnName(), commentsItem);

        }
    }

    @Override
    public void setPresenter(FacilityProfilePresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * Each row builds its controls, stores them in fields for later reads and writes, and places
     * them in columns 1 to 3. The pre-increment of col produces automation IDs (row, 1), (row, 2)
     * and (row, 3).
     */
    private Layout createRow1() {
        nameItem = new TextItem(getAutomationID(ControlType.NAME), "Name");
        nameItem.setLength(60);

        typeItem = buildFacilityType();

        participatingItem = new CheckboxItem(getAutomationID(ControlType.PARTICIPATING), "Participating");

        typeItem.setSelectOnFocus(true);

        HLayout layout = new HLayout();

        int row = 1;
        int col = 0;
        col++;
        addToRow(layout, getAutomationID(row, col), nameItem);
        col++;
        addToRow(layout, getAutomationID(row, col), typeItem);
        col++;
        // The checkbox is wrapped by createArea before it is added, while the other items are
        // added directly with their row/column ID.
        addToRow(layout, createArea(getAutomationID(row, col), participatingItem));

        return layout;
    }

    /**
     * Special values are built only when both the presenter's profile and its model are non-null,
     * from the facility type list and the model's current type. Otherwise null is passed to the
     * builder.
     */
    private ComboBoxItem buildFacilityType() {

        LinkedHashMap<String, String> specialValues = null;

        if ((getPresenter().getProfile() != null) && (getPresenter().getModel() != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getFacilityTypeList(),
                    getPresenter().getModel().getFacilityType());
        }

        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.FACILITY_TYPE)).setTitle("Type")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {

                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (FacilityTypeLookupDTO lookup : getPresenter().getProfile().getFacilityTypeList()) {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    private Layout createRow2() {

        taxIdItem = new TextItem(getAutomationID(ControlType.TAX_ID), "Tax ID");
        taxIdItem.setLength(10);

        relationsRepItem = new TextItem(getAutomationID(ControlType.RELATIONS_REP), "Relations Rep");
        relationsRepItem.setLength(40);

        preferredCorrespondenceMethodItem = buildCorrespondenceMethod();

        preferredCorrespondenceMethodItem.setSelectOnFocus(true);

        HLayout layout = new HLayout();

        int row = 2;
        int col = 0;
        col++;
        addToRow(layout, getAutomationID(row, col), taxIdItem);
        col++;
        addToRow(layout, getAutomationID(row, col), relationsRepItem);
        col++;
        addToRow(layout, getAutomationID(row, col), preferredCorrespondenceMethodItem);
        return layout;
    }

    /**
     * Built the same way as the facility type combo, from the correspondence method list and the
     * model's current method.
     */
    private ComboBoxItem buildCorrespondenceMethod() {

        LinkedHashMap<String, String> specialValues = null;

        if ((getPresenter().getProfile() != null) && (getPresenter().getModel() != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getCorrespondenceMethodList(),
                    getPresenter().getModel().getCorrespondenceMethod());
        }

        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.PREFERRED_CORRESPONDENCE_METHOD))
                .setTitle("Preferred Correspondence Method").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {

                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (CorrespondenceMethodDTO lookup : getPresenter().getProfile()
                                .getCorrespondenceMethodList()) {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    private Layout createRow3() {
        NPIItem = new TextItem(getAutomationID(ControlType.NPI_NO), "NPI #");
        NPIItem.setLength(10);

        riskGroupItem = new TextItem(getAutomationID(ControlType.RISK_GROUP), "Risk Group");

        emailItem = new TextItem(getAutomationID(ControlType.EMAIL), "Email");
        // The email item is laid out and kept in the field map but hidden. populateFromModel and
        // populateToModel neither fill nor read it.
        emailItem.setVisible(false);

        HLayout layout = new HLayout();

        int row = 3;
        int col = 0;
        col++;
        addToRow(layout, getAutomationID(row, col), NPIItem);
        col++;
        addToRow(layout, getAutomationID(row, col), riskGroupItem);
        col++;
        addToRow(layout, getAutomationID(row, col), emailItem);
        return layout;
    }

    private Layout createRow4() {
        regionItem = buildRegion();
        userFacility1Item = buildUserFacility1();

        regionItem.setSelectOnFocus(true);
        userFacility1Item.setSelectOnFocus(true);

        HLayout layout = new HLayout();

        int row = 4;
        int col = 0;
        col++;
        addToRow(layout, getAutomationID(row, col), regionItem);
        col++;
        addToRow(layout, getAutomationID(row, col), userFacility1Item);
        col++;
        // The spacer fills the third column, so this row has three cells like rows 1 to 3.
        addToRow(layout, getAutomationID(row, col), new SpacerItem());

        return layout;
    }

    /**
     * Built the same way as the other combos, from the region list and the model's current region.
     */
    private ComboBoxItem buildRegion() {

        LinkedHashMap<String, String> specialValues = null;

        if ((getPresenter().getProfile() != null) && (getPresenter().getModel() != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getFacilityRegionList(),
                    getPresenter().getModel().getFacilityRegion());
        }

        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.REGION)).setTitle("Region").allowEmptySelect()
                .setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {

                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (RegionTypeDTO lookup : getPresenter().getProfile().getFacilityRegionList()) {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Built the same way as the other combos, from the UserFacility1 list and the model's current
     * value.
     */
    private ComboBoxItem buildUserFacility1() {

        LinkedHashMap<String, String> specialValues = null;

        if ((getPresenter().getProfile() != null) && (getPresenter().getModel() != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getUserFacility1List(),
                    getPresenter().getModel().getUserFacility1());
        }

        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.USER_FACILITY_1)).setTitle("UserFacility1")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {

                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (Facility1LookupDTO lookup : getPresenter().getProfile().getUserFacility1List()) {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    private Layout createRow5() {
        // The comments control is built with its automation ID, title and 254 as its third
        // argument. It is added to the row without a row/column ID.
        commentsItem = new TextAreaWithCounterPanel(getAutomationID(ControlType.COMMENTS), "Comments", 254);

        HLayout layout = new HLayout();
        addToRow(layout, commentsItem);
        return layout;
    }

    /**
     * All three buttons are created together. Which ones show is decided later by
     * setEditModeControls.
     */
    private Layout createButtonRow() {
        HLayout layout = new HLayout();

        layout.setWidth(50);
        layout.setAutoHeight();
        layout.setMargin(10);
        layout.setMembersMargin(17);

        editButton = createAndAddButton(layout, ControlType.EDIT_BUTTON, "Edit");
        saveButton = createAndAddButton(layout, ControlType.SAVE_BUTTON, "Save");
        cancelButton = createAndAddButton(layout, ControlType.CANCEL_BUTTON, "Cancel");

        return layout;
    }

    private IButton createAndAddButton(HLayout layout, ControlType controlType, String title) {
        IButton button = new IButton(title);
        button.setID(getAutomationID(controlType));
        layout.addMember(button);

        return button;
    }

    /**
     * The grid is created with the edit and delete flags as they are at this moment. Each column's
     * editability is then switched off when its column name appears in the presenter's phone
     * protected-field list. For example, a list holding only the phone-type column name makes only
     * setCanEditPhoneType false.
     */
    private Layout createFacilityContactPhoneListGridLayout() {

        Application.getInstance().getDataSourceFactory();
        FacilityContactPhoneDS dataSource = new FacilityContactPhoneDS(BusinessServiceFactory.getProvFacBusinessService(), presenter);

        contactPhoneListGrid = new FacilityContactPhoneListGrid(
                getAutomationID(ControlType.CONTACT_PHONE_LIST_GRID), dataSource,
                getAllowEditContactForFacility(), getAllowDeleteContactForFacility(),
                this);

        contactPhoneListGrid.setHeight(200);

        contactPhoneListGrid.setWidth100();

        ArrayList<ProtectedFieldDTO> facilityPhoneProtectedFields = getPresenter()
                .getFacilityPhoneProtectedFieldList();

        ArrayList<String> protectedNames = new ArrayList<String>();

        for (ProtectedFieldDTO dto : facilityPhoneProtectedFields) {

            protectedNames.add(dto.getFieldName());
        }

        contactPhoneListGrid.setCanEditPhoneNumber(!protectedNames
                .contains(ControlType.CONTACT_PHONE_LIST_GRID_PHONE.getColumnName()));
        contactPhoneListGrid.setCanEditPhoneType(!protectedNames
                .contains(ControlType.CONTACT_PHONE_LIST_GRID_PHONE_TYPE.getColumnName()));
        contactPhoneListGrid.setCanEditPhoneComments(!protectedNames
                .contains(ControlType.CONTACT_PHONE_LIST_GRID_PHONE_COMMENT.getColumnName()));
        contactPhoneListGrid.setCanEditPrimary(!protectedNames
                .contains(ControlType.CONTACT_PHONE_LIST_GRID_PRIMARY_PHONE.getColumnName()));

        HLayout titleBar = createFacilityContactPhoneButton();
        return createListGridLayout(contactPhoneListGrid, titleBar);

    }

    private HLayout createFacilityContactPhoneButton() {
        HLayout titleBar = new HLayout();
        titleBar.setWidth100();
        titleBar.setAutoHeight();

        Canvas title = new Canvas();
        title.setContents(FACILITY_CONTACT_PHONE_INFO_TITLE);

        title.setStyleName(FORM_TITLE_STYLE);
        title.setHeight(12);
        title.setWidth("*");
        title.setLayoutAlign(VerticalAlignment.BOTTOM);
        // Spaces are stripped before the ID is built, so "Facility Phone Information" becomes
        // "FacilityPhoneInformation".
        title.setID(getAutomationID(FACILITY_CONTACT_PHONE_INFO_TITLE.replaceAll(" ", "")));

        // Without permission to add, the title bar holds only the title, and the add-button field
        // stays null.
        if (getAllowAddContactForFacility()) {
            ClickHandler addContactClickHandler = new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // add contact to the list
                    contactPhoneListGrid.addContact(getPresenter().getFacilityId());
                }
            };
            String addIconPath = "icons/16/add.png";
            addContactPhoneButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
            addContactPhoneButton.setID(getAutomationID(ControlType.ADD_CONTACT_PHONE_BUTTON));
            addContactPhoneButton.addClickHandler(addContactClickHandler);

            titleBar.setMembers(title, addContactPhoneButton);
        } else {
            titleBar.setMembers(title);
        }
        return titleBar;
    }

    /**
     * Mirrors the phone title bar, but its add button adds a row to the address grid.
     */
    private HLayout createFacilityContactAddressButton() {
        HLayout titleBar = new HLayout();
        titleBar.setWidth100();
        titleBar.setAutoHeight();

        Canvas title = new Canvas();
        title.setContents(FACILITY_CONTACT_ADDRESS_INFO_TITLE);
        title.setStyleName(FORM_TITLE_STYLE);
        title.setHeight(12);
        title.setWidth("*");
        title.setLayoutAlign(VerticalAlignment.BOTTOM);
        title.setID(getAutomationID(FACILITY_CONTACT_ADDRESS_INFO_TITLE.replaceAll(" ", "")));

        if (getAllowAddContactForFacility()) {
            ClickHandler addContactClickHandler = new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // add contact to the list
                    contactAddressListGrid.addContact(getPresenter().getFacilityId());
                }
            };
            String addIconPath = "icons/16/add.png";
            addContactAddressButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
            addContactAddressButton.setID(getAutomationID(ControlType.ADD_CONTACT_ADDRESS_BUTTON));
            addContactAddressButton.addClickHandler(addContactClickHandler);

            titleBar.setMembers(title, addContactAddressButton);
        } else {
            titleBar.setMembers(title);
        }
        return titleBar;
    }

    /**
     * The title bar goes above the grid in a VStack. The caller then sets the stack's member
     * margin to 0.
     */
    private Layout createListGridLayout(ListGrid listGrid, HLayout titleBar) {
        VStack layout = new VStack();
        layout.setMembers(titleBar, listGrid);
        return layout;
    }

    /**
     * Built like the phone grid, plus the shared state data source. Nine address columns are gated
     * by the presenter's address protected-field list, and the presenter's custom label list is
     * applied to the grid.
     */
    private Layout createFacilityContactAddressListGridLayout() {
        Application.getInstance().getDataSourceFactory();

        FacilityContactAddressDS dataSource = new FacilityContactAddressDS(
                BusinessServiceFactory.getProvFacBusinessService(), presenter);
        contactAddressListGrid = new FacilityContactAddressListGrid(
                getAutomationID(ControlType.CONTACT_ADDRESS_LIST_GRID), dataSource, stateDS,
                getAllowEditContactForFacility(), getAllowDeleteContactForFacility(),
                this);

        contactAddressListGrid.setHeight(200);
        contactAddressListGrid.setWidth100();

        ArrayList<ProtectedFieldDTO> facilityAddressProtectedFields = getPresenter()
                .getFacilityAddressProtectedFieldList();

        ArrayList<String> protectedNames = new ArrayList<String>();

        for (ProtectedFieldDTO dto : facilityAddressProtectedFields) {

            protectedNames.add(dto.getFieldName());
        }

        contactAddressListGrid.setCanEditAddress1(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS1.getColumnName()));
        contactAddressListGrid.setCanEditAddress2(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS2.getColumnName()));
        contactAddressListGrid.setCanEditCity(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_CITY.getColumnName()));
        contactAddressListGrid.setCanEditState(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_STATE.getColumnName()));
        contactAddressListGrid.setCanEditZip(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_ZIP.getColumnName()));
        contactAddressListGrid.setCanEditCounty(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_COUNTY.getColumnName()));
        contactAddressListGrid.setCanEditComment(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_COMMENT.getColumnName()));
        contactAddressListGrid.setCanEditAddressType(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS_TYPE.getColumnName()));
        contactAddressListGrid.setCanEditPrimary(!protectedNames
                .contains(ControlType.CONTACT_ADDRESS_LIST_GRID_PRIMARY_ADDR.getColumnName()));

        ArrayList<EventLabelDTO> customListForFacility = getPresenter().getCustomLabelList();

        contactAddressListGrid.setCustomLabels(customListForFacility);

        HLayout titleBar = createFacilityContactAddressButton();
        return createListGridLayout(contactAddressListGrid, titleBar);
    }

    /**
     * Unlike the phone and address grids, this grid also receives the add flag. Its editing is
     * switched off as a whole when the user lacks the facility edit activity, whatever the contact
     * flags say.
     */
    private Layout createOtherContactListGridLayout() {
        FacilityOtherContactDS dataSource = new FacilityOtherContactDS(BusinessServiceFactory.getProvFacBusinessService(),
                getPresenter());

        otherContactInfoListGrid = new FacilityOtherContactInfoListGrid(
                getAutomationID(ControlType.OTHER_CONTACT_INFO_LIST_GRID), dataSource,
                getAllowAddContactForFacility(), getAllowEditContactForFacility(),
                getAllowDeleteContactForFacility(), this);

        otherContactInfoListGrid.setHeight(250);
        otherContactInfoListGrid.setWidth100();
        if (!canAllowEdit()) {
            otherContactInfoListGrid.setCanEdit(false);
        }

        HLayout titleBar = createOtherContactInfoTitleBar();
        VStack layout = new VStack();
        layout.setMembers(titleBar, otherContactInfoListGrid);
        return layout;
    }

    /**
     * Built like the other title bars, except that this title Canvas is given no automation ID.
     */
    private HLayout createOtherContactInfoTitleBar() {
        HLayout titleBar = new HLayout();
        titleBar.setWidth100();
        titleBar.setAutoHeight();

        Canvas title = new Canvas();
        title.setContents(OTHER_CONTACT_INFO_TITLE);
        title.setStyleName(FORM_TITLE_STYLE);
        title.setHeight(12);
        title.setWidth("*");
        title.setLayoutAlign(VerticalAlignment.BOTTOM);

        if (getAllowAddContactForFacility()) {
            ClickHandler addContactClickHandler = new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // add contact to the list
                    otherContactInfoListGrid.addContact(presenter.getFacilityId());
                }
            };
            String addIconPath = "icons/16/add.png";
            addOtherContactButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
            addOtherContactButton.setID(getAutomationID(ControlType.ADD_CONTACT_OTHER_BUTTON));
            addOtherContactButton.addClickHandler(addContactClickHandler);

            titleBar.setMembers(title, addOtherContactButton);

        } else {
            titleBar.setMembers(title);
        }
        return titleBar;
    }

    /**
     * The result is read again on each call, both in layout() and in setEditModeControls. Both
     * must agree for the buttons to exist before they are shown or hidden.
     */
    private boolean canAllowEdit() {
        // Check rights to edit the facility
        return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.FACILED);
    }

    /**
     * The automation ID is built from the control's name, while the field map uses its column
     * name.
     */
    private String getAutomationID(ControlType control) {
        return getAutomationID(control.getName());
    }

    @Override
    public void populateFromModel(FacilityDetailsDTO dto) {
        nameItem.setValue(dto.getFacilityName());
        typeItem.setValue(dto.getFacilityType());
        participatingItem.setValue(dto.getParticipatingFacility() != null
                && dto.getParticipatingFacility().equalsIgnoreCase("Y"));
        taxIdItem.setValue(dto.getFacilityTaxId());
        relationsRepItem.setValue(dto.getFacilityRelationsRep());
        preferredCorrespondenceMethodItem.setValue(dto.getCorrespondenceMethod());
        NPIItem.setValue(dto.getFacilityNPI());
        riskGroupItem.setValue(dto.getFacilityRiskGroupDesc());
        regionItem.setValue(dto.getFacilityRegion());
        userFacility1Item.setValue(dto.getUserFacility1());
        commentsItem.setValue(dto.getFacilityComments());

        // The temporary ID is kept so populateToModel can write it back, and the DTO itself
        // becomes the rollback model.
        idTemporary = dto.getIdTemporary();

        rollbackDTO = dto;
    }

    @Override
    public void populateToModel(FacilityDetailsDTO dto) {
        dto.setFacilityName(nameItem.getValueAsString());
        dto.setFacilityType(typeItem.getValueAsString());
        dto.setParticipatingFacility(getParticipatingValue());
        dto.setFacilityTaxId(taxIdItem.getValueAsString());
        dto.setFacilityRelationsRep(relationsRepItem.getValueAsString());
        dto.setCorrespondenceMethod(preferredCorrespondenceMethodItem.getValueAsString());
        dto.setFacilityNPI(NPIItem.getValueAsString());
        dto.setFacilityRiskGroupDesc(riskGroupItem.getValueAsString());
        dto.setFacilityRegion(regionItem.getValueAsString());
        dto.setUserFacility1(userFacility1Item.getValueAsString());
        dto.setFacilityComments(commentsItem.getValue());

        dto.setIdTemporary(idTemporary);
    }

    private String getParticipatingValue() {
        return getYorN(participatingItem);
    }

    @Override
    public void setProfile(FacilityDetailsProfileDTO profileDTO) {
        this.profileDTO = profileDTO;

    }

    @Override
    public FacilityDetailsProfileDTO getProfile() {
        return profileDTO;
    }

    @Override
    public void populateGridsAndFields() {
        setStateValues();
        contactPhoneListGrid.setProfile(profileDTO);
        contactAddressListGrid.setProfile(profileDTO, stateDS);
        otherContactInfoListGrid.setProfile(profileDTO, stateDS);
    }

    private void setStateValues() {
        // If the profile or its state list is null, the cache keeps whatever it held before.
        if ((profileDTO != null) && (profileDTO.getStateList() != null)) {
            stateDS.setDataCache(profileDTO.getStateList());
        }
    }

    @Override
    public String getAutomationIdPrefix() {
        return "facilityProfile";
    }

    @Override
    public void setCancelButtonClickHandler(FacilityProfileCancelButtonClickHandler facilityProfileCancelButtonClickHandler) {
        cancelButton.addClickHandler(facilityProfileCancelButtonClickHandler);
    }

    @Override
    public void setSaveButtonClickHandler(FacilityProfileSaveButtonClickHandler facilityProfileSaveButtonClickHandler) {
        saveButton.addClickHandler(facilityProfileSaveButtonClickHandler);
    }

    @Override
    public void setEditButtonClickHandler(FacilityProfileEditButtonClickHandler facilityProfileEditButtonClickHandler) {
        editButton.addClickHandler(facilityProfileEditButtonClickHandler);

    }

    @Override
    public FacilityDetailsDTO getLastGoodModel() {
        return rollbackDTO;
    }

    @Override
    public void setFacilityDetailsInfo(FacilityDetailsDTO facilityDetailsInfo) {
        populateFromModel(facilityDetailsInfo);

    }

    @Override
    public ArrayList<String> getErrorMessages() {

        return (ArrayList<String>) errorMessagePanel.getErrorMessages();
    }

    @Override
    public void setErrorMessages(ArrayList<String> messages) {
        errorMessagePanel.setErrorMessages(messages);
    }

    @Override
    public FacilityContactPhoneListGrid getFacilityContactPhoneListGrid() {
        return contactPhoneListGrid;
    }

    @Override
    public void setAllowEditFacilityProfile(boolean allowEditFacilityProfile) {
        this._allowEditFacilityProfile = allowEditFacilityProfile;
    }

    @Override
    public boolean isAllowEditFacilityProfile() {
        return _allowEditFacilityProfile;
    }

    @Override
    public FacilityContactAddressListGrid getFacilityContactAddressListGrid() {

        return contactAddressListGrid;
    }

    @Override
    public FacilityOtherContactInfoListGrid getFacilityOtherContactInfoListGrid() {
        return otherContactInfoListGrid;
    }

    @Override
    public void setDisabledAddContactPhoneButton(boolean disabled) {
        if (addContactPhoneButton != null) {
            addContactPhoneButton.setDisabled(disabled);
        }
    }

    @Override
    public void setDisabledAddContactAddressButton(boolean disabled) {
        if (addContactAddressButton != null) {
            addContactAddressButton.setDisabled(disabled);
        }
    }

    @Override
    public void setDisabledAddOtherContactButton(boolean disabled) {
        if (addOtherContactButton != null) {
            addOtherContactButton.setDisabled(disabled);
        }
    }

    @Override
    public boolean getAllowAddContactForFacility() {
        return _allowAddContactForFacility;
    }

    @Override
    public void setAllowAddContactForFacility(boolean _allowAddContactForFacility) {
        this._allowAddContactForFacility = _allowAddContactForFacility;
    }

    @Override
    public boolean getAllowEditContactForFacility() {
        return _allowEditContactForFacility;
    }

    @Override
    public void setAllowEditContactForFacility(boolean _allowEditContactForFacility) {
        this._allowEditContactForFacility = _allowEditContactForFacility;
    }

    @Override
    public boolean getAllowDeleteContactForFacility() {
        return _allowDeleteContactForFacility;
    }

    @Override
    public void setAllowDeleteContactForFacility(boolean _allowDeleteContactForFacility) {
        this._allowDeleteContactForFacility = _allowDeleteContactForFacility;
    }

    @Override
    public void setDisabledEditButton(boolean isDisabled) {
        editButton.setDisabled(isDisabled);
    }

    @Override
    public ArrayList<String> validate() {
        HashMap<String, Object> uiFieldMap = getUiFieldMap();

        ArrayList<String> messageList = ValidationHelper.validateAllFields(uiFieldMap);

        setErrorMessages(messageList);

        return messageList;
    }

    @Override
    public void clearErrorMessagePanel() {
        HashMap<String, Object> uiFieldMap = getUiFieldMap();
        Object clearValue = null;

        for (String fieldName : uiFieldMap.keySet()) {

            Object field = uiFieldMap.get(fieldName);

            if (field instanceof FormItem) {
                ((FormItem) field).setValue(clearValue);
                ValidationHelper.clearError((FormItem) field);
            }
        }

        errorMessagePanel.clearErrorMessages();
        getPresenter().setRequiredFields();

    }
}
