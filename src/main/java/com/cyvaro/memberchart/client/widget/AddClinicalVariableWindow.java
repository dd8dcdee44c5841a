/*
 * Builds a modal dialog for creating a clinical variable. The dialog holds a description and
 * active flag, two normal ranges with high, low and units, a display precision, and a grid of
 * active consent categories that can be marked. Each input form is registered in the forms list,
 * which validate() checks as a whole. Field validators are attached after the layout exists, so
 * each field also re-checks itself on change and blur. Add runs that validation, then getModel()
 * copies the field values into a ClinicalValueDTO and hands it to the presenter, closing the
 * window only on success.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldValidator;
import com.cyvaro.common.client.mvp.handlers.validators.IntegerFieldValidator;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.datasource.SensitiveCategoryRecord;
import com.cyvaro.memberchart.client.mvp.ClinicalVariablePresenter;
import com.cyvaro.memberchart.client.mvp.SensitiveInformationCategoryListGrid;
import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValue;
import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddClinicalVariableWindow extends AbstractWindow {

    /**
     * Ids for the controls of this window, used by automated tests.
     */
    public enum Control {

        ERROR_MESSAGE_PANEL("clinicalVariableMsgPanel"),
        ERROR("clinicalVariableError"),
        CLINICAL_VARIABLE_WINDOW("clinicalVariableWindow"),
        DESCRIPTION("clinicalVariableDescription"),
        ACTIVE("clinicalVariableActive"),
        RANGE1_HIGH("clinicalVariableRange1High"),
        RANGE1_LOW("clinicalVariableRange1Low"),
        RANGE1_UNIT("clinicalVariableRange1Unit"),
        RANGE2_HIGH("clinicalVariableRange2High"),
        RANGE2_LOW("clinicalVariableRange2Low"),
        RANGE2_UNIT("clinicalVariableRange2Unit"),
        DISPLAY_PRECISION("clinicalVariableDisplayPrecision"),
        SENSITIVE_CATEGORY("clinicalVariableSensitiveCategoryGrid"),
        ATTACHMENT_FILENAME("clinicalVariableAttachmentFilename"),
        ATTACHMENT_DESCRIPTION("clinicalVariableAttachmentDescription");

        private String name;

        Control(final String theName) {
            this.name = theName;
        }

        /**
         * Get the id for this field.
         *
         * @return the id
         */
        public String getName() {
            return this.name;
        }

    }

    /** Static class static used to automatically assign a unique id to each instance. */
    private static int instanceIndex = 0;
    /**
     * Prefix for every control and form id built in this class, and the value
     * getAutomationIdPrefix reports.
     */
    private static String ID_PREFIX = "ClinicalVariableWindow";
    private static String TITLE = "Clinical Variable - Create";

    /**
     * Supplies the consent categories while the window is being built and receives the finished
     * DTO on Add, so it must be able to answer getActiveConsentCategories() before the constructor
     * finishes.
     */
    private final ClinicalVariablePresenter presenter;
    /**
     * Initial text for the Description field; it is read only in buildDescriptionForm.
     */
    private final String description;
    private VLayout basePanel;
    /**
     * Every DynamicForm that validate() checks; the sensitive category grid is not a form, so it
     * is not part of that check.
     */
    private final ArrayList<DynamicForm> forms = new ArrayList<>();
    private TextItem descriptionField;
    private CheckboxItem activeCheckbox;
    private TextItem range1HighField;
    private TextItem range1LowField;
    private TextItem range1UnitsField;
    private TextItem range2HighField;
    private TextItem range2LowField;
    private TextItem range2UnitsField;
    private TextItem displayPrecisionField;
    private SensitiveInformationCategoryListGrid sensitiveCategoryListGrid;
    private ErrorMessagesPanel errorMessagesPanel;

    public AddClinicalVariableWindow(final ClinicalVariablePresenter thePresenter, final String theDescription) {
        // The counter is pre-incremented, so the first window passes 1 to the superclass and each
        // later one a higher number.
        super(++AddClinicalVariableWindow.instanceIndex);
        this.presenter = thePresenter;
        this.description = theDescription;

        // The window id uses the same scheme as its controls, giving the suffix
        // ClinicalVariableWindow_clinicalVariableWindow.
        setID(getAutomationID(Control.CLINICAL_VARIABLE_WINDOW));
        setTitle(AddClinicalVariableWindow.TITLE);
        setWidth(700);
        setHeight(440);
        setShowMinimizeButton(false);
        setCanDrag(true);
        setIsModal(true);
        setShowModalMask(true);
        setShowCloseButton(true);
        setCanDragResize(true);
        centerInPage();

        layout();
    }

    /**
     * Stacks the error panel above the base panel, whose members appear top to bottom in the order
     * added: description form, range row, category title, category grid, buttons.
     */
    private void layout() {
        this.errorMessagesPanel = new ErrorMessagesPanel(getAutomationID(Control.ERROR_MESSAGE_PANEL),
                                                         getAutomationID(Control.ERROR));
        addItem(this.errorMessagesPanel);

        this.basePanel = new VLayout();
        this.basePanel.setWidth100();
        this.basePanel.setHeight100();
        this.basePanel.setMargin(5);

        this.basePanel.addMember(buildDescriptionForm());
        this.basePanel.addMember(buildRangeForm());

        final Label title = new Label();
        title.setContents("Sensitive Information Category:");
        title.setHeight(20);
        title.setWidth100();
        this.basePanel.addMember(title);

        this.basePanel.addMember(buildSensitiveCategoriesGrid());
        this.basePanel.addMember(buildActionButtons());

        addItem(this.basePanel);

        // Validators can only be attached here, after the build methods have created every field
        // they reference; called earlier, those field references would still be null.
        addValidators();
    }

    private Canvas buildDescriptionForm() {
        this.descriptionField = new TextItem(getAutomationID(Control.DESCRIPTION), "Description");
        this.descriptionField.setWidth(300);
        this.descriptionField.setValue(this.description);

        this.activeCheckbox = new CheckboxItem(getAutomationID(Control.ACTIVE), "Active");
        this.activeCheckbox.setDefaultValue(true);

        final DynamicForm form = new DynamicForm();
        // Four columns give both items a title cell and a value cell on a single row.
        form.setNumCols(4);
        form.setFields(this.descriptionField, this.activeCheckbox);
        form.setAutoHeight();
        // This margin does not last, because configureAndAddForm runs afterwards and
        // configureFormForMainFormList sets it to 10.
        form.setMargin(5);
        form.setWidth100();
        configureAndAddForm(form, "_clinicalVariableDescriptionForm");
        return form;
    }

    /**
     * Builds one row of three columns. Each normal range is a bordered box with a centered label
     * over a form of High, Low and Units, followed by the display precision form with its title
     * above the field. All three forms go into the forms list, so validate() covers them.
     */
    private HLayout buildRangeForm() {
        this.range1HighField = new TextItem(getAutomationID(Control.RANGE1_HIGH), "High");
        this.range1LowField = new TextItem(getAutomationID(Control.RANGE1_LOW), "Low");
        this.range1UnitsField = new TextItem(getAutomationID(Control.RANGE1_UNIT), "Units");

        final DynamicForm range1Form = new DynamicForm();
        range1Form.setTitle("Normal Range 1");
        range1Form.setFields(this.range1HighField, this.range1LowField, this.range1UnitsField);
        configureAndAddForm(range1Form, "clinicalVariableRange1Form");

        final Label range1Title = new Label("Normal Range 1");
        range1Title.setHeight(30);
        range1Title.setWidth(220);
        range1Title.setAlign(Alignment.CENTER);
        final VLayout range1Layout = new VLayout();
        range1Layout.setBorder("1px solid lightgray");
        range1Layout.addMember(range1Title);
        range1Layout.addMember(range1Form);

        this.range2HighField = new TextItem(getAutomationID(Control.RANGE2_HIGH), "High");
        this.range2LowField = new TextItem(getAutomationID(Control.RANGE2_LOW), "Low");
        this.range2UnitsField = new TextItem(getAutomationID(Control.RANGE2_UNIT), "Units");

        final DynamicForm range2Form = new DynamicForm();
        range2Form.setTitle("Normal Range 2");
        range2Form.setFields(this.range2HighField, this.range2LowField, this.range2UnitsField);
        configureAndAddForm(range2Form, "clinicalVariableRange2Form");

        final Label normalRange2Label = new Label("Normal Range 2");
        normalRange2Label.setHeight(30);
        normalRange2Label.setWidth(220);
        normalRange2Label.setAlign(Alignment.CENTER);
        final VLayout range2Layout = new VLayout();
        range2Layout.setBorder("1px solid lightgray");
        range2Layout.addMember(normalRange2Label);
        range2Layout.addMember(range2Form);

        this.displayPrecisionField = new TextItem(getAutomationID(Control.DISPLAY_PRECISION), "Display Precision");

        final DynamicForm displayPrecisionForm = new DynamicForm();
        displayPrecisionForm.setTitleOrientation(TitleOrientation.TOP);
        displayPrecisionForm.setFields(this.displayPrecisionField);
        configureAndAddForm(displayPrecisionForm, "clinicalVariableDisplayPrecisionForm");

        final HLayout row = new HLayout();
        row.setMembersMargin(15);
        row.setAutoHeight();
        row.setWidth100();
        row.addMember(range1Layout);
        row.addMember(range2Layout);
        row.addMember(displayPrecisionForm);

        return row;
    }

    /**
     * Builds a 120-pixel row holding a two-column attachment grid, 440 pixels wide, beside a
     * vertical stack of Add Attachment and Delete Attachment buttons.
     */
    private HLayout buildAttachmentForm() {

        final IButton addAttachmentButton = new IButton("Add Attachment");
        addAttachmentButton.setAlign(Alignment.CENTER);
        addAttachmentButton.setLayoutAlign(VerticalAlignment.CENTER);

        final IButton deleteAttachmentButton = new IButton("Delete Attachment");
        deleteAttachmentButton.setAlign(Alignment.CENTER);
        deleteAttachmentButton.setLayoutAlign(VerticalAlignment.CENTER);

        final VLayout buttons = new VLayout();
        buttons.setWidth100();
        buttons.addMember(addAttachmentButton);
        buttons.addMember(deleteAttachmentButton);

        final ListGridField filenameField = new ListGridField(getAutomationID(Control.ATTACHMENT_FILENAME),
                                                              "Attachment Filename");

        final ListGridField descriptionField = new ListGridField(getAutomationID(Control.ATTACHMENT_DESCRIPTION),
                                                                 "Attachment Description");

        final ListGrid listGrid = new ListGrid();
        listGrid.setHeight100();
        listGrid.setWidth(440);
        listGrid.setFields(filenameField, descriptionField);

        final HLayout row = new HLayout();
        row.setMembersMargin(15);
        row.setHeight(120);
        row.setWidth100();
        row.addMember(listGrid);
        row.addMember(buttons);

        return row;
    }

    /**
     * Fills the grid with one unselected record per active consent category returned by the
     * presenter at build time. Categories are read only once, so later changes appear only in a
     * newly built window. The cast to String requires each category id to hold a String.
     */
    private Canvas buildSensitiveCategoriesGrid() {
        this.sensitiveCategoryListGrid = new SensitiveInformationCategoryListGrid();
        this.sensitiveCategoryListGrid.setWidth100();
        this.sensitiveCategoryListGrid.setHeight(120);
        this.sensitiveCategoryListGrid.setID(getAutomationID(Control.SENSITIVE_CATEGORY));

        final ArrayList<SensitiveCategoryRecord> categoryRecords = new ArrayList<>();

        for (final ConsentCategoryLookupDTO category : this.presenter.getActiveConsentCategories()) {
            final SensitiveCategoryRecord record = new SensitiveCategoryRecord();
            record.setCode((String)category.getId());
            record.setName(category.getDescription());
            record.setIsSelected(false);
            categoryRecords.add(record);
        }

        // With no active categories the array is empty and the grid shows no rows.
        this.sensitiveCategoryListGrid.setData(categoryRecords.toArray(new SensitiveCategoryRecord[categoryRecords.size()]));

        return this.sensitiveCategoryListGrid;
    }

    private HLayout buildActionButtons() {
        final IButton addButton = new IButton("Add");
        addButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(final ClickEvent event) {
                // An empty message list is taken as every form passing.
                final ArrayList<String> errorMessages = validate();

                if (errorMessages.isEmpty()) {
                    // The model is built only after validation passes. It is cast to
                    // ClinicalValueDTO because getModel() declares ClinicalValue while always
                    // creating a ClinicalValueDTO.
                    AddClinicalVariableWindow.this.presenter.createNewClinicalVariable(
                            (ClinicalValueDTO)AddClinicalVariableWindow.this.getModel(),
                            new Callbacks.ResponseCallback<ClinicalValueDTO>() {
                                @Override
                                public void onSuccess(final ClinicalValueDTO theAddedVariable) {
                                    // The window closes only on success, and it is destroyed, so
                                    // the next entry needs a newly constructed
                                    // AddClinicalVariableWindow.
                                    hide();
                                    destroy();

                                }

                                // An error leaves the window open with the user's input, and
                                // nothing is written to the error panel here.
                                @Override
                                public void onError() {
                                }
                            });
                } else {
                    // Messages go to the panel at the top of the window, and the presenter is not
                    // called.
                    showErrorMessages(errorMessages);
                }
            }
        });

        final IButton cancelButton = new IButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(final ClickEvent event) {
                // Cancel discards the input; nothing is sent to the presenter.
                hide();
                destroy();
            }
        });

        final HLayout buttons = new HLayout();
        buttons.setAlign(Alignment.CENTER);
        buttons.setWidth100();
        buttons.setHeight(30);
        buttons.setMembersMargin(15);
        buttons.setMargin(10);
        buttons.addMember(addButton);
        buttons.addMember(cancelButton);

        return buttons;
    }

    @Override
    public final void say(final String title, final String message) {
        SC.say(title, message);
    }

    /**
     * A single handler instance is shared by the six checked fields and fires on both change and
     * blur, so a field is checked while typing and again when focus leaves it. Range fields take
     * decimals, display precision takes an integer and description is required; the two units
     * fields have no validator.
     */
    private void addValidators() {
        final ValidateFormFieldOnFormFieldEventHandler validateThisField = new ValidateFormFieldOnFormFieldEventHandler();

        ValidationHelper.addValidators(this.range1HighField, new DecimalFieldValidator());
        this.range1HighField.addChangedHandler(validateThisField);
        this.range1HighField.addBlurHandler(validateThisField);

        ValidationHelper.addValidators(this.range2HighField, new DecimalFieldValidator());
        this.range2HighField.addChangedHandler(validateThisField);
        this.range2HighField.addBlurHandler(validateThisField);

        ValidationHelper.addValidators(this.range1LowField, new DecimalFieldValidator());
        this.range1LowField.addChangedHandler(validateThisField);
        this.range1LowField.addBlurHandler(validateThisField);

        ValidationHelper.addValidators(this.range2LowField, new DecimalFieldValidator());
        this.range2LowField.addChangedHandler(validateThisField);
        this.range2LowField.addBlurHandler(validateThisField);

        ValidationHelper.addValidators(this.displayPrecisionField, new IntegerFieldValidator());
        this.displayPrecisionField.addChangedHandler(validateThisField);
        this.displayPrecisionField.addBlurHandler(validateThisField);

        ValidationHelper.addValidators(this.descriptionField, new RequireFormValueValidator());
        this.descriptionField.addChangedHandler(validateThisField);
        this.descriptionField.addBlurHandler(validateThisField);
    }

    private ArrayList<String> validate() {
        return ValidationHelper.validateFormList(this.forms);
    }

    private void showErrorMessages(final List<String> messages) {
        this.errorMessagesPanel.setErrorMessages(messages);
    }

    /**
     * Joins the prefix and the control's name, so DESCRIPTION gives
     * ClinicalVariableWindow_clinicalVariableDescription, and passes that to the inherited String
     * overload.
     */
    private String getAutomationID(final Control control) {
        return getAutomationID(AddClinicalVariableWindow.ID_PREFIX + "_" + control.getName());
    }

    private String getDescriptionValue() {
        return this.descriptionField.getValueAsString();
    }

    private boolean getActiveValue() {
        return this.activeCheckbox.getValueAsBoolean();
    }

    /**
     * The four range getters parse the field's current text through NumberUtil each time they are
     * called; on Add they run only after validation has passed.
     */
    private BigDecimal getRange1HighValue() {
        return NumberUtil.parseBigDecimalFromString(this.range1HighField.getValueAsString());
    }

    private BigDecimal getRange1LowValue() {
        return NumberUtil.parseBigDecimalFromString(this.range1LowField.getValueAsString());
    }

    private String getRange1UnitValue() {
        return this.range1UnitsField.getValueAsString();
    }

    private BigDecimal getRange2HighValue() {
        return NumberUtil.parseBigDecimalFromString(this.range2HighField.getValueAsString());
    }

    private BigDecimal getRange2LowValue() {
        return NumberUtil.parseBigDecimalFromString(this.range2LowField.getValueAsString());
    }

    private String getRange2UnitValue() {
        return this.range2UnitsField.getValueAsString();
    }

    private Integer getDisplayPrecisionValue() {
        return NumberUtil.parseInteger(this.displayPrecisionField.getValueAsString());
    }

    /**
     * Range 1 fills the unsuffixed DTO fields and range 2 the ones ending in 2, with High mapped
     * to the max range and Low to the min range. For example, High 120 and Low 80 in Normal Range
     * 1 become variableMaxRange 120 and variableMinRange 80.
     */
    private ClinicalValue getModel() {
        final ClinicalValueDTO model = new ClinicalValueDTO();

        model.setVariableDescription(getDescriptionValue());
        model.setVariableDisplayPrec(getDisplayPrecisionValue());
        model.setVariableMaxRange(getRange1HighValue());
        model.setVariableMaxRange2(getRange2HighValue());
        model.setVariableMinRange(getRange1LowValue());
        model.setVariableMinRange2(getRange2LowValue());
        model.setVariableUnits(getRange1UnitValue());
        model.setVariableUnits2(getRange2UnitValue());
        // Member level is always N here, and the checkbox becomes the Y or N active code.
        model.setMemberLevel("N");
        model.setActiveCode(getActiveValue() ? "Y" : "N");

        // Only categories the user marked are added, by code, to the list the DTO already holds;
        // if none are marked, that list is left as the DTO created it.
        for (final ListGridRecord record : this.sensitiveCategoryListGrid.getRecords()) {
            if (((SensitiveCategoryRecord)record).isCategorySelected()) {
                model.getCategoryIds().add(((SensitiveCategoryRecord)record).getCode());
            }
        }

        return model;
    }

    /**
     * configureFormForMainFormList already adds the form, so the second add here is absorbed by
     * the contains check and the form appears once.
     */
    private void configureAndAddForm(final DynamicForm form, final String formId) {
        configureFormForMainFormList(form, formId);
        addFormToMainFormList(form);
    }

    @Override
    public void configureFormForMainFormList(final DynamicForm form, final String formId) {
        // A null title suffix drops the characters SmartGWT appends after each field title.
        form.setTitleSuffix(null);
        form.setID(getAutomationID(formId));
        form.setMargin(10);
        addFormToMainFormList(form);
    }

    @Override
    public void addFormToMainFormList(final DynamicForm form) {
        // The contains check keeps each form in the list only once even though configureAndAddForm
        // adds it twice, so validate() never checks a form twice.
        if (!this.forms.contains(form)) {
            this.forms.add(form);
        }
    }

    @Override
    protected void initializeUiFieldMap() {
    }

    /**
     * Returns the same prefix that getAutomationID(Control) builds ids from.
     */
    @Override
    public String getAutomationIdPrefix() {
        return AddClinicalVariableWindow.ID_PREFIX;
    }
}
