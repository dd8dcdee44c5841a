/*
 * Builds the editable grid of concurrent review lines for an admission event. Each row covers a
 * date span with clinical and financial day types, a day reason, a cost, request and review dates
 * and add/delete action icons. Titles and hidden columns come from cached config labels and are
 * resolved before the columns are built. The add, insert, through-date and delete methods keep the
 * rows in fromDate order and chain each row to start the day after the previous row ends. The
 * delete path also calls back into AdmissionEventHelper through the shared view and presenter.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabReviewGridDeleteReviewHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabReviewGridEventsHandler;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.cyvaro.memberchart.client.validator.CompareDateCellsValiidator;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.RowEndEditAction;
import com.smartgwt.client.types.TimeDisplayFormat;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItemCriteriaFunction;
import com.smartgwt.client.widgets.form.fields.FormItemFunctionContext;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.HoverCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.ChangeEvent;
import com.smartgwt.client.widgets.grid.events.ChangeHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Grid widget whose rows are ReviewDetailRecord objects. The owning view and presenter are kept so
 * that row edits can ask the view for the first start date, refresh its state and register columns
 * in its field map.
 */
public class ReviewDetailGrid extends ManagedListGrid {
    /**
     * Links each grid column's record attribute id to the config column name used for label
     * lookups and field-map registration, and to the section it belongs to.
     */
    public static enum CONTROL
    {

        /**
         * All constants here share the "Concurrent Review" section. DAY_REASON and
         * DAY_REASON_REQUIRED share the id "dayReason" but differ in column name. Label lookups
         * and field-map registration use DAY_REASON, so its "day_reason_copy" name is the one that
         * matters for those.
         */
        VARIANCE_REASON("varianceReason", "variance_reason", "Concurrent Review"), DAY_SEQ("daySeq", "day_seq", "Concurrent Review"), THROUGH_DATE("throughDate", "end_day", "Concurrent Review"), FROM_DATE("fromDate", "start_day", "Concurrent Review"), FINANCIAL_DAY_TYPE("financialDayType", "financial_day_type", "Concurrent Review"), CLINICAL_DAY_TYPE("clinicalDayType", "clinical_day_type", "Concurrent Review"), CLINICAL_DAY_TYPE_COST("clinicalDayTypeCost", "clinical_day_type_cost", "Concurrent Review"), DAY_REASON("dayReason", "day_reason_copy", "Concurrent Review"), REQUEST_DATE("requestDate", "request_date", "Concurrent Review"), REQUEST_TIME("requestTime", "request_time", "Concurrent Review"), DAY_REASON_REQUIRED("dayReason", "day_reason", "Concurrent Review"), REVIEW_CONDUCTED("reviewConducted", "review_conducted_date", "Concurrent Review");

        /**
         * Attribute name on grid records and on the ListGridField built for this column.
         */
        private final String id;
        /**
         * Compared case-insensitively against EventLabelDTO.getFieldName() in setCustomLabels and
         * setHiddenColumns.
         */
        private final String columnName;
        private final String sectionName;

        /**
         * Leaves the section name empty.
         */
        private CONTROL(final String id, final String columnName) {
            this(id, columnName, "");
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
     * Default titles are assigned in setCustomLabels and may be replaced by configured labels.
     * They are only read when the constructor builds the fields, so later changes do not retitle
     * existing columns.
     */
    private String lineDaySeqFieldTitle = null;
    private String fromDateFieldTitle = null;
    private String throughDateFieldTitle = null;
    private String clinicalDayTypeFieldTitle = null;
    private String clinicalDayTypeCostFieldTitle = null;
    private String financialDayTypeFieldTitle = null;
    private String dayReasonFieldTitle = null;
    private String reviewConductedDateFieldTitle = null;
    private String varianceReasonFieldTitle = null;
    private String requestDateFieldTitle = null;
    private String requestTimeFieldTitle = null;

    private ListGridField lineDaySeqField;
    private ListGridField fromDateField;
    private ListGridField throughDateField;
    private ListGridField clinicalDayTypeField;
    private ListGridField clinicalDayTypeCostField;
    private ListGridField financialDayTypeField;
    private ListGridField dayReasonField;
    private ListGridField requestDateField;
    private ListGridField requestTimeField;
    private ListGridField reviewConductedDateField;
    private ListGridField varianceReasonField;
    private ListGridField _addActionField;
    private ListGridField _deleteActionField;
    /**
     * Editors shared by every row of their column. The day-reason editor reads the current edit
     * row when it builds its pick-list criteria.
     */
    private ClinicalDayTypeSelectItem clinicalDayTypeSelectItem = new ClinicalDayTypeSelectItem();
    private SelectItem financialDayReasonSelectItem = new SelectItem();
    private SelectItem dayReasonSelectItem = new SelectItem();
    private SelectItem varianceReasonSelectItem = new SelectItem();
    private TextItem clinicalDayTypeCostTextItem = new TextItem();

    /**
     * Used to read the first start date, register fields, check delete permission and trigger
     * state evaluation. Also passed to AdmissionEventHelper after deletions.
     */
    private AdmissionEventView _view;
    private AdmissionEventPresenter _presenter;

    private static final String ADD_TOOLTIP = "Add Record";
    private static final String DELETE_TOOLTIP = "Delete Record";

    /**
     * Order matters here. Titles must be resolved before any ListGridField is created, and hidden
     * flags must be set before setFields. The add handler is wired to cell click, editor exit and
     * cell out, as well as to the add icon column.
     */
    public ReviewDetailGrid( final AdmissionEventView view
        , final AdmissionEventPresenter presenter
        , final AdmissionEventReviewTabReviewGridEventsHandler addActionHandler
        , final AdmissionEventReviewTabReviewGridDeleteReviewHandler deleteActionHandler ) {
        _view = view;
        _presenter = presenter;

        // Must run first because each ListGridField constructor below captures its title string at
        // creation time. Moving this later would leave every column title null.
        setCustomLabels();

        setHeaderHeight(24);
        setHeaderSpanHeight(24);

        setCanHover(null);
        setCanPickFields(false);
        setShowHoverComponents(true);
        setWidth100();
        setHeight100();
        setWrapCells(true);

        // The clinical day type column absorbs extra width when the fields are auto-fitted to fill
        // the viewport.
        setAutoFitFieldsFillViewport(true);
        setAutoFitExpandField("clinicalDayType");
        setFixedRecordHeights(false);

        //From Date
        fromDateField = new ListGridField("fromDate", fromDateFieldTitle, 100);
        // From dates are not edited directly; they are set by addNewReviewLine, addNewReviewRow,
        // updateThroughDate and the post-deletion adjustment.
        fromDateField.setAlign(Alignment.CENTER);
        fromDateField.setCanEdit(false);

        //Line Day Sequence
        lineDaySeqField = new ListGridField("daySeq", lineDaySeqFieldTitle, 33);
        lineDaySeqField.setAlign(Alignment.CENTER);
        lineDaySeqField.setCanEdit(false);
        lineDaySeqField.setAutoFitWidth(false);

        // The date editor is attached even though the column is read-only, so its display follows
        // the same configured date format as the other date columns.
        DateItem fromDateEditor = new DateItem();
        UIFormatter.configureDateItem(fromDateEditor);
        fromDateField.setEditorType(fromDateEditor);
        //Through Date
        throughDateField = new ListGridField("throughDate", throughDateFieldTitle, 100);
        throughDateField.setAlign(Alignment.CENTER);
        throughDateField.setCanEdit(true);

        DateItem throughDateEditor = new DateItem();
        UIFormatter.configureDateItem(throughDateEditor);
        // Shown as a format hint while a row has no through date yet. New rows created in this
        // class leave throughDate unset.
        throughDateField.setEmptyCellValue("MM/dd/yyyy");

        // Checks the edited through date against the same row's from date using the
        // greater-than-or-equal operator, so a one-day line with equal dates is accepted. With
        // setValidateOnChange the check runs on each change rather than only when the row is
        // saved.
        throughDateField.setValidators(new CompareDateCellsValiidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, this, throughDateField, fromDateField));

        throughDateField.setValidateOnChange(true);
        throughDateField.setEditorType(throughDateEditor);

        //Request Date
        requestDateField = new ListGridField("requestDate", requestDateFieldTitle, 110);
        requestDateField.setAlign(Alignment.CENTER);
        requestDateField.setCanEdit(true);
        requestDateField.setEmptyCellValue("MM/dd/yyyy");

        DateItem requestDateItem = new DateItem();
        UIFormatter.configureDateItem(requestDateItem);
        requestDateField.setEditorType(requestDateItem);
        //Request Time
        requestTimeField = new ListGridField("requestTime", requestTimeFieldTitle, 90);
        // Stored as a TIME field and displayed as short padded time. New rows fill it from
        // CalendarUtil.convertDateTohhmmaString.
        requestTimeField.setType(ListGridFieldType.TIME);
        requestTimeField.setAutoFitWidth(false);
        requestTimeField.setAlign(Alignment.CENTER);
        requestTimeField.setTimeFormatter(TimeDisplayFormat.TOSHORTPADDEDTIME);
        requestTimeField.setCanFilter(false);
        //Review Conducted
        reviewConductedDateField = new ListGridField("reviewConducted", reviewConductedDateFieldTitle, 110);
        reviewConductedDateField.setAlign(Alignment.CENTER);
        reviewConductedDateField.setCanEdit(true);
        reviewConductedDateField.setEmptyCellValue("MM/dd/yyyy");

        DateItem reviewConductedDateItem = new DateItem();
        UIFormatter.configureDateItem(reviewConductedDateItem);
        reviewConductedDateField.setEditorType(reviewConductedDateItem);

        //Delete Action
        final Map<String, String> deleteIcons = new HashMap<String, String>();
        // Icon paths keyed by state name, handed to ListGridFieldBuilder.buildActionField together
        // with the delete handler and this grid.
        deleteIcons.put("canDelete", Page.getAppImgDir() + "/silk/delete.png");
        deleteIcons.put("disallowDelete", Page.getAppImgDir() + "/silk/delete_Disabled.png");
        deleteIcons.put("NoPermission", Page.getAppImgDir() + "/silk/transgif.gif");
        // The hover customizer below returns a fixed tooltip whatever the row's state.
        _deleteActionField = ListGridFieldBuilder.buildActionField("deleteAction", deleteIcons, "Delete", deleteActionHandler, this);
        _deleteActionField.setShowHover(true);
        _deleteActionField.setHoverCustomizer(new HoverCustomizer() {

            @Override
            public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum) {
                return DELETE_TOOLTIP;
            }

        });

        // Four icon states for the add column. New lines start as cantApprove, existing lines as
        // add, and disableActions sets cantAdd.
        final Map<String, String> addIcons = new HashMap<String, String>();
        addIcons.put("cantAdd", Page.getAppImgDir() + "/icons/16/cantAdd.png");
        addIcons.put("add", Page.getAppImgDir() + "/icons/16/add.png");
        addIcons.put("cantApprove", Page.getAppImgDir() + "/icons/16/cantApprove.png");
        addIcons.put("approve", Page.getAppImgDir() + "/icons/16/approve.png");

        _addActionField = ListGridFieldBuilder.buildActionField("addAction", addIcons, "Add", addActionHandler, this);
        _addActionField.setShowHover(true);
        _addActionField.setHoverCustomizer(new HoverCustomizer() {

            @Override
            public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum) {
                return ADD_TOOLTIP;
            }

        });

        // Each registration is passed through manageHandler, like every other handler this grid
        // adds.
        manageHandler(addCellClickHandler(addActionHandler));
        manageHandler(addEditorExitHandler(addActionHandler));
        manageHandler(addCellOutHandler(addActionHandler));

        // These four select columns get a "Select..." placeholder. Each stores an id value and
        // shows a description field taken from its editor's option records.
        clinicalDayTypeField = new ListGridField("clinicalDayType", clinicalDayTypeFieldTitle);
        financialDayTypeField = new ListGridField("financialDayType", financialDayTypeFieldTitle);

        dayReasonField = new ListGridField("dayReason", dayReasonFieldTitle);
        varianceReasonField = new ListGridField("varianceReason", varianceReasonFieldTitle);

        configureSelectCell(clinicalDayTypeField);
        configureSelectCell(financialDayTypeField);
        configureSelectCell(dayReasonField);
        configureSelectCell(varianceReasonField);

        // With setAddUnknownValues(false), the editor only accepts values that appear in its pick
        // list.
        clinicalDayTypeSelectItem.setAddUnknownValues(false);
        clinicalDayTypeSelectItem.setValueField("clinicalDayTypeId");
        clinicalDayTypeSelectItem.setDisplayField("clinicalDayTypeDescription");

        clinicalDayTypeField.setValueField("clinicalDayTypeId");
        clinicalDayTypeField.setDisplayField("clinicalDayTypeDescription");
        // Offers only clinical day types whose clinicalDayTypeActiveCode is "Y". The criteria
        // object is rebuilt each time the pick list asks for it.
        clinicalDayTypeSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
            @Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                Criteria criteria = new Criteria();
                criteria.addCriteria("clinicalDayTypeActiveCode", "Y");
                return criteria;
            }
        });
        clinicalDayTypeField.setEditorType(clinicalDayTypeSelectItem);

        clinicalDayTypeCostTextItem.setTextAlign(Alignment.RIGHT);
        clinicalDayTypeCostTextItem.setLength(10);
        // Only digits and a dot can be typed. CostKeyPressHandler is then attached to key, change,
        // focus and blur events of the same item.
        clinicalDayTypeCostTextItem.setKeyPressFilter("[0-9.]");
        CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler(7);
        manageHandler(clinicalDayTypeCostTextItem.addKeyPressHandler(costKeyPressHandler));
        manageHandler(clinicalDayTypeCostTextItem.addKeyDownHandler(costKeyPressHandler));
        manageHandler(clinicalDayTypeCostTextItem.addKeyUpHandler(costKeyPressHandler));
        manageHandler(clinicalDayTypeCostTextItem.addChangeHandler(costKeyPressHandler));
        manageHandler(clinicalDayTypeCostTextItem.addFocusHandler(costKeyPressHandler));
        manageHandler(clinicalDayTypeCostTextItem.addBlurHandler(costKeyPressHandler));
        // Two validators run on the cost: it must be a positive decimal, and it must fall within
        // Constants.LOWER_LIMIT to Constants.UPPER_COST_SAVINGS_LIMIT.
        ValidationHelper.addValidators(clinicalDayTypeCostTextItem, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(Constants.LOWER_LIMIT, Constants.UPPER_COST_SAVINGS_LIMIT));

        clinicalDayTypeCostField = new ListGridField("clinicalDayTypeCost", clinicalDayTypeCostFieldTitle);
        clinicalDayTypeCostField.setEditorType(clinicalDayTypeCostTextItem);

        // The value may arrive as a String from the editor or as a Number from loaded data. For
        // example, a Number 12.5 becomes the string "12.5" before StringUtil.formatToCurrency
        // formats it.
        clinicalDayTypeCostField.setCellFormatter(new CellFormatter() {
            @Override
            public String format(final Object value, final ListGridRecord record, int rowNum, int colNum) {
                // returning null means don't show value.
                if (value != null) {
                    if (value instanceof String) {
                        return StringUtil.formatToCurrency((String) value);
                    }
                    if (value instanceof Number) {
                        return StringUtil.formatToCurrency(((Number) value).doubleValue() + "");
                    }
                }
                // Null, or any type other than String or Number, leaves the cell blank.
                return null;
            }
        });

        // Without the MEMSAVED activity the cost column is read-only from construction onward. The
        // add methods apply a separate MEMSAVADD check when lines are created.
        if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED)) {
            clinicalDayTypeCostField.setCanEdit(false);
        }

        // Variance and financial day type editors use the same id/description pairing and show
        // only options whose activeCode is "Y".
        varianceReasonSelectItem.setAddUnknownValues(false);
        varianceReasonSelectItem.setValueField("id");
        varianceReasonSelectItem.setDisplayField("description");

        varianceReasonField.setValueField("id");
        varianceReasonField.setDisplayField("description");
        varianceReasonSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
            @Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });

        varianceReasonField.setEditorType(varianceReasonSelectItem);

        //Financial Day Reason Combobox Cell
        financialDayReasonSelectItem.setAddUnknownValues(false);
        financialDayReasonSelectItem.setValueField("id");
        financialDayReasonSelectItem.setDisplayField("description");

        financialDayTypeField.setValueField("id");
        financialDayTypeField.setDisplayField("description");
        financialDayReasonSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
            @Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        financialDayTypeField.setEditorType(financialDayReasonSelectItem);

        //Day Reasons, filtered by the edited clinical and financial day types
        dayReasonSelectItem.setAddUnknownValues(false);
        dayReasonSelectItem.setValueField("id");
        dayReasonSelectItem.setDisplayField("description");

        dayReasonField.setValueField("id");
        dayReasonField.setDisplayField("description");
        // Day reasons are narrowed to the clinical and financial day types currently being edited
        // on the edit row. This means the options follow unsaved choices, not the stored record
        // values.
        dayReasonSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
            @Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                Criteria criteria = new Criteria();
                // getEditedCell returns the pending edit value when there is one. A row with
                // neither type chosen yet sends null for that criterion.
                String clinical = (String) getEditedCell(getEditRow(), "clinicalDayType");
                String financial = (String) getEditedCell(getEditRow(), "financialDayType");
                criteria.addCriteria("clinicalDayType", clinical);
                criteria.addCriteria("financialDayType", financial);
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        dayReasonField.setEditorType(dayReasonSelectItem);

        // Hidden flags must be set before setFields hands the fields to the grid.
        setHiddenColumns();

        // Column order on screen. The two action columns come last and are grouped under the
        // "Actions" header span set at the end of the constructor.
        setFields(new ListGridField[]{lineDaySeqField, fromDateField, throughDateField, clinicalDayTypeField, clinicalDayTypeCostField, financialDayTypeField, dayReasonField, requestDateField, requestTimeField, reviewConductedDateField, varianceReasonField, _addActionField, _deleteActionField});

        // Changing either day type clears the selected row's day reason, because a reason picked
        // for the old pair may not fit the new pair.
        manageHandler(clinicalDayTypeField.addChangeHandler(new DayChangeHandler()));
        manageHandler(financialDayTypeField.addChangeHandler(new DayChangeHandler()));
        // Registers each column with the view under its CONTROL section and column name. This runs
        // after setFields, so the registered objects are the fields this grid uses.
        addFieldsToUIMap();
        // Editing starts on a single click and moves cell by cell. Ending an edit at the last row
        // finishes editing instead of creating a new row.
        this.setListEndEditAction(RowEndEditAction.DONE);
        this.setEditEvent(ListGridEditEvent.CLICK);
        this.setEditByCell(true);
        this.setHeaderSpans(new HeaderSpan("Actions", new String[]{"addAction", "deleteAction"}));
    }

    /**
     * Placeholder text shown in an empty select cell.
     */
    private void configureSelectCell(ListGridField field) {
        field.setEmptyCellValue("Select...");
    }

    /**
     * Creates the first review line only. It returns false when the grid is disabled or already
     * holds any record, and true once the line has been started and saved.
     */
    public boolean addNewReviewLine() {
        if (getDisabled() || getRecords().length > 0) {
            return false;
        }
        // The start date comes from the view through AdmissionEventHelper and is truncated to the
        // day when present. A null date is stored as is.
        Date dateForReviewLine = AdmissionEventHelper.getFirstFromDateForReviewDetailGrid(_view);
        if (dateForReviewLine != null) {
            dateForReviewLine = CalendarUtil.truncateToDay(dateForReviewLine);
        }

        // Without MEMSAVADD the cost column becomes read-only for the whole grid, not just for
        // this line.
        if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVADD)) {
            if (clinicalDayTypeCostField != null) {
                clinicalDayTypeCostField.setCanEdit(false);
            }
        }

        ReviewDetailRecord reviewRecord = new ReviewDetailRecord();
        reviewRecord.setFromDate(dateForReviewLine);
        // The line starts as cantApprove. While any row has this state, canAddRow refuses further
        // inserts.
        reviewRecord.setAddAction(ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_APPROVE);
        reviewRecord.setRequestDate(new Date());
        reviewRecord.setRequestTime(CalendarUtil.convertDateTohhmmaString(new Date()));
        // startEditingNew followed by saveAllEdits commits the new row right away, so getRecords
        // includes it afterward.
        startEditingNew(reviewRecord);
        saveAllEdits();
        return true;
    }

    /**
     * Exposes the from and through date columns, for example for CompareDateCellsValiidator, which
     * is given both fields.
     */
    public ListGridField getFromDateField() {
        return fromDateField;
    }

    public ListGridField getThroughtDate() {
        return throughDateField;
    }

    public ListGridField getClinicalDayType() {
        return clinicalDayTypeField;
    }

    public ListGridField getFinancialDayType() {
        return financialDayTypeField;
    }

    public ListGridField getDayReason() {
        return dayReasonField;
    }

    public ListGridField getRequestDate() {
        return requestDateField;
    }

    public ListGridField getRequestTime() {
        return requestTimeField;
    }

    public ListGridField getReviewConducted() {
        return reviewConductedDateField;
    }

    public ListGridField getVarianceReason() {
        return varianceReasonField;
    }

    public ListGridField getAddActionField() {
        return _addActionField;
    }

    /**
     * Adds another record-click handler to the add column on top of the one given to
     * buildActionField.
     */
    public void setAddActionFieldRecordClickHandler(AdmissionEventReviewTabReviewGridEventsHandler handler) {
        manageHandler(_addActionField.addRecordClickHandler(handler));
    }

    /**
     * Replaces the grid contents with one record per DTO. Each loaded line is allowed both add and
     * delete. A null list returns without clearing the grid, while an empty list leaves it empty.
     */
    public void addExistingReviewRows(ArrayList<AdmissionEventDaysDTO> reviewList) {
        if (reviewList == null) {
            return;
        }
        // Clears existing rows first so getRecordList returns a fresh list to fill.
        setData(new ListGridRecord[0]);
        RecordList recordList = getRecordList();
        Iterator<AdmissionEventDaysDTO> i = reviewList.iterator();
        while (i.hasNext()) {
            AdmissionEventDaysDTO reviewDTO = i.next();
            ReviewDetailRecord reviewRecord = new ReviewDetailRecord(reviewDTO);
            //Default to the ADD operation.
            reviewRecord.setAddAction(ReviewDetailRecord.REVIEW_ADD_ACTION_ADD);
            // Loaded rows can be deleted here. enableActions later narrows this by user
            // permission.
            reviewRecord.setDeleteAction(ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW);
            recordList.add(reviewRecord);
        }
        // Sort by the 'fromDate' property in ascending order.
        recordList.sortByProperty("fromDate", true);
    }

    /**
     * Inserts a blank line after rowNumber and shifts every later row one day later to make room.
     * canAddRow must pass first, so only one unapproved new line can exist at a time.
     */
    public void addNewReviewRow(int rowNumber) {
        if (!this.canAddRow(rowNumber)) {
            // Cannot add the new row yet.
            return;
        }

        // The same MEMSAVADD gate as addNewReviewLine, applied before the row is created.
        if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVADD)) {
            if (clinicalDayTypeCostField != null) {
                clinicalDayTypeCostField.setCanEdit(false);
            }
        }

        // Add new record information under the current edit record.
        ListGridRecord[] records = getRecords();
        // records and recordList refer to the same rows, so setting attributes through records
        // changes the rows that are sorted below.
        RecordList recordList = getRecordList();

        // Increment the 'fromDate', 'throughDate' of the existing rows
        // by 1 day each.
        for (int i = rowNumber + 1; i < records.length; i++) {
            // Get the 'fromDate' for this row.
            Date localFromDate = records[i].getAttributeAsDate("fromDate");
            // Get the 'throughDate' for this row.
            Date localThroughDate = records[i].getAttributeAsDate("throughDate");

            // For example, if row 0 runs day 1 to day 3 and row 1 runs day 4 to day 6, inserting
            // after row 0 moves row 1 to day 5 to day 7.
            records[i].setAttribute("fromDate", CalendarUtil.addDays(localFromDate, 1));
            records[i].setAttribute("throughDate", CalendarUtil.addDays(localThroughDate, 1));
        }

        // Get the 'throughDate' of the current edit record to use as a base for this new record.
        Date localThroughDate = records[rowNumber].getAttributeAsDate("throughDate");
        // The new line starts the day after the current row's through date, which is day 4 in the
        // example, filling the gap made by the shift. It has no through date yet.
        Date localFromDate = CalendarUtil.addDays(localThroughDate, 1);

        ReviewDetailRecord reviewRecord = new ReviewDetailRecord();
        reviewRecord.setFromDate(localFromDate);
        // Default to the 'cantApprove' operation.
        reviewRecord.setAddAction(ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_APPROVE);
        // New lines start as cantApprove with delete allowed, so a second insert is blocked until
        // enableActions resets the add state.
        reviewRecord.setDeleteAction(ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW);
        reviewRecord.setRequestDate(new Date());
        reviewRecord.setRequestTime(CalendarUtil.convertDateTohhmmaString(new Date()));
        // The row is appended at the end and relies on the fromDate sort that follows to move it
        // directly under rowNumber. The view then re-evaluates its review detail state.
        recordList.add(reviewRecord);

        // Sort by the 'fromDate' property in ascending order.
        recordList.sortByProperty("fromDate", true);

        // Logic used to evaluate the current status towards screen edits.
        _view.evaluateReviewDetailState();
    }

    /**
     * True only when rowNumber is within range and no row is still in the cantApprove state. A row
     * without an addAction attribute would fail the equals call.
     */
    private boolean canAddRow(int rowNumber) {
        // Check if it is valid for add new record information under the current edit record.
        RecordList recordList = getRecordList();
        int length = recordList.getLength();

        // For example, a length of 3 allows row numbers 0 to 2.
        if (length < (rowNumber + 1)) {
            // No row at the specified index.
            // The new record cant be added.
            return false;
        }
        String action;
        Record[] recordArray = recordList.toArray();
        for (int i = 0; i < length; i++) {
            // Get the 'addAction' for this row.
            action = recordArray[i].getAttribute("addAction");
            // Check if this row supports the 'REVIEW_ADD_ACTION_CANT_APPROVE' operation.
            if (action.equals(ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_APPROVE)) {
                // If any of the lines has the 'cantApprove' option enabled, the new record can't be added.
                return false;
            }
        }
        return true;
    }

    /**
     * Moves every row after rowNumber so that each one starts the day after the previous row's new
     * through date, and keeps each row's own length. The row at rowNumber itself is not touched,
     * and an out-of-range index does nothing.
     */
    public void updateThroughDate(int rowNumber, Date newThroughDate) {
        RecordList recordList = getRecordList();
        int length = recordList.getLength();

        if (length < (rowNumber + 1)) {
            // No row at the specified index.
            // The 'through_date' can't be updated.
            return;
        }

        Record[] recordArray = recordList.toArray();
        Date oldFromDate;
        Date oldThroughDate;
        Date newFromDate;
        int daysDelta;

        // The parameter newThroughDate is reassigned each pass, so each row chains from the row
        // before it. For example, if the next row spanned 2 days and rowNumber now ends on day 5,
        // it becomes day 6 to day 8, and the row after it starts on day 9.
        for (int i = rowNumber + 1; i < length; i++) {
            // Get the 'fromDate' for this row.
            oldFromDate = recordArray[i].getAttributeAsDate("fromDate");
            // Get the 'throughDate' for this row.
            oldThroughDate = recordArray[i].getAttributeAsDate("throughDate");

            // Update the 'from_date' of the existing rows
            // by 1 day later than the updated 'through_date' of the current row.
            newFromDate = CalendarUtil.addDays(newThroughDate, 1);

            // Update the 'through_date' of the existing rows
            // by the number of days delta between the original 'through_date'
            // and the original 'from_date'.
            daysDelta = CalendarUtil.dayDiff(oldThroughDate, oldFromDate);
            // The span is measured with CalendarUtil.dayDiff on the row's old dates before they
            // are overwritten below.
            newThroughDate = CalendarUtil.addDays(newFromDate, daysDelta);

            recordArray[i].setAttribute("fromDate", newFromDate);
            recordArray[i].setAttribute("throughDate", newThroughDate);
        }
    }

    /**
     * Removes the record, then re-chains the remaining rows' dates and recalculates the day
     * values.
     */
    public void deleteReviewLine(Record record) {
        removeData(record);
        adjustReviewLinesPostDeletion();
    }

    /**
     * Rebuilds all row dates in order. Row 0 starts at the view's first start date, and each later
     * row starts the day after the previous row ends. Each row keeps its own span in calendar
     * days.
     */
    private void adjustReviewLinesPostDeletion() {
        Date admissionPeriodEndDate = null;
        Date linesFromDate = null;

        Date currentFromDate = null;
        Date currentThroughDate = null;

        Integer currentDayDiff = null;

        for (int i = 0; i < this.getRecords().length; i++) {

            // Rows are read through the view's grid reference while the loop bound comes from this
            // grid.
            ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];


            currentFromDate = record.getAttributeAsDate("fromDate");
            currentThroughDate = record.getAttributeAsDate("throughDate");

            // The span in calendar days is measured from the row's dates before they are
            // rewritten. A row spanning day 4 to day 6 keeps a 2-day span wherever it lands.
            currentDayDiff = CalendarUtil.deltaCalendarDays(currentThroughDate, currentFromDate);

            // For example, with row 0 spanning 2 days from a day-1 start, it becomes day 1 to day
            // 3 and row 1 then starts on day 4.
            if (i == 0) {
                linesFromDate = AdmissionEventHelper.getFirstFromDateForReviewDetailGrid(_view);
            } else {
                linesFromDate = CalendarUtil.addDays(admissionPeriodEndDate, 1);
            }

            admissionPeriodEndDate = CalendarUtil.addDays(linesFromDate, currentDayDiff);


            record.setAttribute("fromDate", linesFromDate);
            record.setAttribute("throughDate", admissionPeriodEndDate);
        }

        // Runs after every row has its final dates so the helper sees the adjusted spans.
        AdmissionEventHelper.calculateReviewDayValues(_view, _presenter);


    }

    /**
     * Puts every row into cantAdd and delete-disallowed. enableActions restores them.
     */
    public void disableActions() {

        // Disable both actions for all of the lines.
        RecordList recordList = getRecordList();
        int length = recordList.getLength();
        Record[] recordArray = recordList.toArray();

        for (int i = 0; i < length; i++) {
            recordArray[i].setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_ADD);
            recordArray[i].setAttribute("deleteAction", ReviewDetailRecord.REVIEW_DELETE_ACTION_DISALLOW);
        }
    }

    /**
     * Resets every row's add action to add, which also lets canAddRow pass again. Delete is
     * blocked only on saved rows, those with a daySeq, when the view says the user may not delete
     * review lines.
     */
    public void enableActions() {

        // Enable both actions for all of the lines.
        RecordList recordList = getRecordList();
        int length = recordList.getLength();
        Record[] recordArray = recordList.toArray();

        for (int i = 0; i < length; i++) {
            recordArray[i].setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_ADD);

            // Only disable the delete option if the user can't delete and it is not a new record that has not been saved yet.
            if (!_view.getUserCanDeleteReviewLine() && recordArray[i].getAttribute("daySeq") != null) {
                recordArray[i].setAttribute("deleteAction", ReviewDetailRecord.REVIEW_DELETE_ACTION_DISALLOW);
            } else {
                recordArray[i].setAttribute("deleteAction", ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW);
            }
        }
        // Redraws so the action icons reflect the new attribute values.
        redraw();
    }

    /**
     * Registers each visible column with the view under its CONTROL section and column name so
     * other code can look columns up by those keys.
     */
    private void addFieldsToUIMap() {
        _view.dynamicallyAddUiFieldToMap(CONTROL.DAY_SEQ.getSectionName(), CONTROL.DAY_SEQ.getColumnName(), lineDaySeqField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.FROM_DATE.getSectionName(), CONTROL.FROM_DATE.getColumnName(), fromDateField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.THROUGH_DATE.getSectionName(), CONTROL.THROUGH_DATE.getColumnName(), throughDateField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.CLINICAL_DAY_TYPE.getSectionName(), CONTROL.CLINICAL_DAY_TYPE.getColumnName(), clinicalDayTypeField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.CLINICAL_DAY_TYPE_COST.getSectionName(), CONTROL.CLINICAL_DAY_TYPE_COST.getColumnName(), clinicalDayTypeCostField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.FINANCIAL_DAY_TYPE.getSectionName(), CONTROL.FINANCIAL_DAY_TYPE.getColumnName(), financialDayTypeField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.DAY_REASON.getSectionName(), CONTROL.DAY_REASON.getColumnName(), dayReasonField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.REQUEST_DATE.getSectionName(), CONTROL.REQUEST_DATE.getColumnName(), requestDateField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.REQUEST_TIME.getSectionName(), CONTROL.REQUEST_TIME.getColumnName(), requestTimeField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.REVIEW_CONDUCTED.getSectionName(), CONTROL.REVIEW_CONDUCTED.getColumnName(), reviewConductedDateField);
        _view.dynamicallyAddUiFieldToMap(CONTROL.VARIANCE_REASON.getSectionName(), CONTROL.VARIANCE_REASON.getColumnName(), varianceReasonField);
    }

    /**
     * Listens on both day type columns and clears the selected row's day reason, then marks the
     * grid for redraw so the cleared cell shows at once.
     */
    private class DayChangeHandler implements ChangeHandler {

        @Override
        public void onChange(ChangeEvent event) {
            // Does nothing when no row is selected or the selected row is not a
            // ReviewDetailRecord.
            if (ReviewDetailGrid.this.getSelectedRecord() != null && ReviewDetailGrid.this.getSelectedRecord() instanceof ReviewDetailRecord) {
                ReviewDetailRecord record = (ReviewDetailRecord) ReviewDetailGrid.this.getSelectedRecord();
                record.setDayReason(null);
                ReviewDetailGrid.this.markForRedraw();
            }
        }
    }

    /**
     * Returns the cost column's current title, which may be a configured label from
     * setCustomLabels.
     */
    public String getClinicalDayTypeCostTitle() {
        return clinicalDayTypeCostField.getTitle();
    }

    /**
     * Columns are hidden by matching each label's original text. The variance reason column is
     * matched by its configured column name, ignoring case. The request time column is hidden
     * together with request date. Callers get false on every path.
     */
    private boolean setHiddenColumns() {
        // The cached config settings come from CacheManager. Without them no column is hidden.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        if (configSettings == null) {
            return false;
        }
        HashMap<ScreenType, ArrayList<EventLabelDTO>> eventLabelConfig = configSettings.getEventLabelList();
        if (eventLabelConfig != null) {
            ArrayList<EventLabelDTO> screenFields = eventLabelConfig.get(ScreenType.ADMISSION_EVENT);
            if (screenFields != null) {
                for (EventLabelDTO eventLabel : screenFields) {
                    // The variance reason entry is found by field name. Because of the else-if, an
                    // entry that matches here is never checked against the request date label.
                    if (eventLabel.getFieldName().equalsIgnoreCase(CONTROL.VARIANCE_REASON.getColumnName())) {
                        if (eventLabel.isHidden()) {
                            this.varianceReasonField.setHidden(true);
                        }
                    } else if (eventLabel.getOriginalLabel().equals("Request Date")) {
                        // Hiding request date also hides the request time column, since the two
                        // are treated as a pair.
                        if (eventLabel.isHidden()) {
                            this.requestDateField.setHidden(true);
                            this.requestTimeField.setHidden(true);
                        }
                    }
                }
            }
        }

        return false;

    }

    /**
     * Sets the default titles, then overrides them from cached ADMISSION_EVENT labels matched by
     * field name, ignoring case, against CONTROL column names. Configured labels pass through
     * TerminologyHelper.adjustForTerminology. It must run before the fields are created to have
     * any effect on their titles.
     */
    public void setCustomLabels() {
        lineDaySeqFieldTitle = "Day";
        fromDateFieldTitle = "From Date";
        throughDateFieldTitle = "Through Date";
        clinicalDayTypeFieldTitle = "Clinical Day Type";
        clinicalDayTypeCostFieldTitle = "Cost/Savings";
        financialDayTypeFieldTitle = "Financial Day Type";
        dayReasonFieldTitle = "Day Reason";
        requestDateFieldTitle = "Request Date";
        requestTimeFieldTitle = "Request Time";
        reviewConductedDateFieldTitle = "Review Conducted";
        varianceReasonFieldTitle = "Variance Reason";

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

        ArrayList<EventLabelDTO> labelList = null;

        // When there are no config settings, the label list is set to an empty list so the
        // defaults stay. A missing ADMISSION_EVENT entry yields null, which the check below skips.
        if (configSettings != null) {
            HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
            labelList = customLabelList.get(ScreenType.ADMISSION_EVENT);
        } else {
            labelList = new ArrayList<EventLabelDTO>();
        }

        if (labelList != null) {
            for (EventLabelDTO eventLabelDTO : labelList) {
                // Each label goes to the first branch its field name matches. Only the listed
                // columns can be retitled.
                if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.CLINICAL_DAY_TYPE.getColumnName())) {
                    clinicalDayTypeFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.CLINICAL_DAY_TYPE_COST.getColumnName())) {
                    clinicalDayTypeCostFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.FROM_DATE.getColumnName())) {
                    fromDateFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.THROUGH_DATE.getColumnName())) {
                    throughDateFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.DAY_SEQ.getColumnName())) {
                    lineDaySeqFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.FINANCIAL_DAY_TYPE.getColumnName())) {
                    financialDayTypeFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.DAY_REASON.getColumnName())) {
                    dayReasonFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.REQUEST_DATE.getColumnName())) {
                    // Request date is renamed only when the entry's original label is "Request
                    // Date" and its configured label differs. In that case the time column is
                    // shortened to "Time", since it sits beside a retitled date column.
                    if (eventLabelDTO.getOriginalLabel().equals("Request Date")) {
                        String newLabel = eventLabelDTO.getLabelName();
                        if (!"Request Date".equals(newLabel)) {
                            requestDateFieldTitle = TerminologyHelper.adjustForTerminology(newLabel);
                            requestTimeFieldTitle = "Time";
                        }
                    }
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.REVIEW_CONDUCTED.getColumnName())) {
                    reviewConductedDateFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.VARIANCE_REASON.getColumnName())) {
                    varianceReasonFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
                }
            }
        }
    }
}
