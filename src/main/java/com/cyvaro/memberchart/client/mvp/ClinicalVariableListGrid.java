/*
 * Shows a member's clinical variable values grouped by description, newest date first, and lets
 * the user add, edit and delete rows that are saved through the given data source. The constructor
 * sets only grid behavior. The columns are built by configFields, which in this code runs only
 * from setSourceMapItems, so that call is needed before the grid has its columns and source
 * dropdown. The two inner validators read the whole edited record rather than a single cell: one
 * checks the date and time together, and the other checks the entered value. addClinicalVariable
 * opens a new, prefilled edit row.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.MemberClinicalVariableDS;
import com.cyvaro.memberchart.client.datasource.MemberClinicalVariableRecord;
import com.cyvaro.memberchart.client.handler.DeleteMemberClinicalVariableRecordClickHandler;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.RowEndEditAction;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.types.TimeDisplayFormat;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The clinical variable list grid is a <code>ListGrid</code> extension that displays the
 * clinical variable values of a member's chart, grouped by variable description and sorted
 * by date, newest first.
 *
 */
public class ClinicalVariableListGrid
        extends ListGrid implements Constants
{

    // Error message constants.
    private static final String ERROR_MESSAGE_REQUIRED_DATE = "Date is a required field";
    /**
     * Each message is set on a validator just before it returns false, so the message shown
     * matches the failed check.
     */
    private static final String ERROR_MESSAGE_REQUIRED_TIME = "Time is a required field";
    private static final String ERROR_MESSAGE_FUTURE_DATE =
            "Future date/times are not allowed for Date and Time required fields";
    private static final String ERROR_MESSAGE_REQUIRED_VALUE = "Value is a required field";
    private static final String ERROR_MESSAGE_VALUES =
            "Only 2 values separated by / are allowed for this field.";
    private static final String ERROR_MESSAGE_VALUES1 = "You must enter a first value";
    private static final String ERROR_MESSAGE_VALUES2 =
            "You must enter a second value";
    private static final String ERROR_MESSAGE_DATE_RANGE =
            "Date is in an invalid date range";

    // The source value map of id and description.
    private Map<String, String> sourceValueMap = new HashMap<String, String>();

    /**
     * Validator for the entered value: it is required and may hold at most two
     * values separated by a single slash.
     *
     */
    private class LiteralValueValidator extends CustomValidator
    {
        /**
         * Constructor for the LiteralValueValidator.
         */
        public LiteralValueValidator()
        {

        }

        /**
         * {@inheritDoc}
         */
        protected boolean condition(Object value)
        {
            // Minus one means no slash was found, the same result String.indexOf gives.
            int indexOfFirstSlash = -1;
            boolean valid = true;
            // The record being validated gives this check access to all fields. A null record
            // skips every check and passes.
            Record record = getRecord();

            if (record != null)
            {
                // The value is read from the record's clinicalDataId attribute, not from the value
                // parameter, so the check applies to that attribute whatever field it is attached
                // to.
                String enteredValue = record.getAttribute("clinicalDataId");

                if (StringUtil.isEmpty(enteredValue))
                {
                    setErrorMessage(ERROR_MESSAGE_REQUIRED_VALUE);
                    valid = false;
                } else
                {
                    // A value with no slash passes. For example, "120/80" passes, "120/80/5" fails
                    // as too many values, "/80" fails for a missing first value, and "120/" has
                    // length 4, which equals 3 + 1, so it fails for a missing second value.
                    indexOfFirstSlash = enteredValue.indexOf("/");
                    if (indexOfFirstSlash > -1)
                    {
                        int indexOfSecondSlash = enteredValue.indexOf("/", indexOfFirstSlash + 1);
                        // The check for too many slashes comes first, so "/80/" reports too many
                        // values rather than a missing first value.
                        if (indexOfSecondSlash > -1)
                        {
                            setErrorMessage(ERROR_MESSAGE_VALUES);
                            valid = false;
                        } else if (indexOfFirstSlash == 0)
                        {
                            setErrorMessage(ERROR_MESSAGE_VALUES1);
                            valid = false;
                        } else if (enteredValue.length() == (indexOfFirstSlash + 1))
                        {
                            setErrorMessage(ERROR_MESSAGE_VALUES2);
                            valid = false;
                        }
                    }
                }
            }

            return valid;
        }
    }

    /**
     * Validator for the history date and time: both are required, the date must be in
     * the supported range and the combined date and time must not lie in the future.
     *
     */
    private class ClinicalDateValidator extends CustomValidator
    {
        /**
         * Constructor for the ClinicalDateValidator.
         */
        public ClinicalDateValidator()
        {

        }

        /**
         * {@inheritDoc}
         */
        protected boolean condition(Object value)
        {
            // The date and the time are validated together because the future-date rule needs
            // both.
            Record record = getRecord();
            Date dateToConfirm = null;
            String timeString;

            try
            {
                dateToConfirm = record.getAttributeAsDate("historyDate");
                if (dateToConfirm == null)
                {
                    setErrorMessage(ERROR_MESSAGE_REQUIRED_DATE);
                    return false;
                }
                // The range bounds are parsed on every call. Because before and after are strict,
                // both boundary dates themselves are accepted.
                Date startDateRange = CalendarUtil.getDateFromMMddyyyyDateString("01/01/1753");
                Date endDateRange = CalendarUtil.getDateFromMMddyyyyDateString("12/31/9999");
                // At this point dateToConfirm holds only the date. Any exception from reading or
                // parsing is reported as an invalid format.
                if (dateToConfirm.before(startDateRange) || dateToConfirm.after(endDateRange))
                {
                    setErrorMessage(ERROR_MESSAGE_DATE_RANGE);
                    return false;
                }
            } catch (Exception e)
            {
                setErrorMessage("Invalid date format");
                return false;
            }
            // A missing time fails first. A string under 8 characters ending in am or pm, such as
            // "9:30 am" at 7 characters, is treated as typed text and joined to the date. "10:15
            // pm" has 8 characters, so it takes the other branch.
            timeString = record.getAttribute("historyTime");
            if (timeString == null)
            {
                setErrorMessage(ERROR_MESSAGE_REQUIRED_TIME);
                return false;
            } else if (timeString.length() < 8 && (timeString.endsWith("am")
                    || timeString.endsWith("pm")))
            {
                try
                {
                    dateToConfirm = CalendarUtil
                            .getDateFromMMddyyyyhhmmaDateString(CalendarUtil
                                    .convertDateAndTimeToMMddyyyyhhmmaString(dateToConfirm,
                                            timeString));
                } catch (Exception e)
                {
                    setErrorMessage(ERROR_MESSAGE_REQUIRED_TIME);
                    return false;
                }
            } else
            {
                Date timeDate = null;
                try
                {
                    // In this branch the time is read as a Date. Its hh:mm a text is joined to the
                    // MMddyyyy text of the date and parsed back into one value. If timeDate is
                    // null, dateToConfirm stays the date alone.
                    timeDate = record.getAttributeAsDate("historyTime");

                    if (timeDate != null)
                    {
                        String date = CalendarUtil.convertDateToMMddyyyyString(dateToConfirm);
                        String time = CalendarUtil.convertDateTohhmmaString(timeDate);
                        dateToConfirm =
                                CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(date + " "
                                        + time);
                    }
                } catch (Exception e)
                {
                    setErrorMessage(ERROR_MESSAGE_REQUIRED_TIME);
                    return false;
                }
            }

            // The combined value is compared with the client's current clock. Since the date and
            // time fields share this validator, editing either one rechecks the combination.
            if (dateToConfirm.after(new Date()))
            {
                setErrorMessage(ERROR_MESSAGE_FUTURE_DATE);
                return false;
            }

            return true;
        }
    }

    /**
     * Creates the clinical variable list grid.
     *
     * @param automationId The id of the widget that will be used for automater testing
     * @param dataSource The data source of the member clinical variables
     */
    public ClinicalVariableListGrid(String automationId, MemberClinicalVariableDS dataSource)
	{

        super();

        // Editing starts on a click and covers the whole row, not one cell at a time.
        setEditEvent(ListGridEditEvent.CLICK);
        setEditByCell(false);
        // Ending an edit at the last row finishes editing instead of opening a new row.
        setListEndEditAction(RowEndEditAction.DONE);
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setCanSort(false);
        setCanGroupBy(false);
        // Together with setAutoSaveEdits, each finished row is saved through the data source, and
        // the grid waits for the save to complete.
        setWaitForSave(true);
        setID(automationId);
        setHeight100();
        setAutoSaveEdits(true);
        setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
        setAutoFetchData(true);
        setConfirmDiscardEdits(false);
        // All description groups start expanded. Within each group, rows are sorted by
        // historyDate, newest first.
        setGroupStartOpen(GroupStartOpen.ALL);
        setGroupByField("clinicalVariableDescription");
        setSortField("historyDate");
        setSortDirection(SortDirection.DESCENDING);
        setShowFilterEditor(true);
        setCanHover(false);
        setShowHover(false);
        setShowHoverComponents(false);
        setAutoFitFieldsFillViewport(true);
        setFixedRecordHeights(false);
        setWrapCells(true);
        // Spare width goes to the sensitive information column, while other columns keep their
        // fixed widths.
        setAutoFitExpandField("sensitiveInformation");

        // The data source is attached after the grid settings, and editing is enabled last.
        setDataSource(dataSource);
        setCanEdit(true);
    }

    // Method to configure the fields.
    protected void configFields()
    {
        ListGridField variableField = new ListGridField("clinicalVariable");
        variableField.setHidden(true);

        ListGridField descriptionField = new ListGridField("clinicalVariableDescription");
        descriptionField.setAlign(Alignment.LEFT);

        ListGridField dateField = new ListGridField("historyDate");
        dateField.setWidth(80);
        dateField.setAutoFitWidth(false);
        dateField.setType(ListGridFieldType.DATE);
        // A DateItem gives the filter row a date picker for this column.
        dateField.setFilterEditorProperties(new DateItem());
        dateField.setAlign(Alignment.LEFT);
        // Each field gets its own validator instance. The same date rule runs from the date and
        // the time columns.
        dateField.setValidators(new ClinicalDateValidator());

        ListGridField timeField = new ListGridField("historyTime");
        timeField.setType(ListGridFieldType.TIME);
		timeField.setWidth(70);
        timeField.setAutoFitWidth(false);
		timeField.setAlign(Alignment.LEFT);
		// Times are shown in the short padded format, such as hours and minutes without seconds.
		timeField.setTimeFormatter(TimeDisplayFormat.TOSHORTPADDEDTIME);
        // The time column has no filter editor, so filtering happens by date only.
        timeField.setCanFilter(false);
        timeField.setValidators(new ClinicalDateValidator());

        ListGridField dataField = new ListGridField("clinicalDataId");
        dataField.setWidth(70);
        dataField.setAutoFitWidth(false);
		dataField.setAlign(Alignment.LEFT);
        dataField.setValidators(new LiteralValueValidator());

        ListGridField unitsField = new ListGridField("clinicalUnit");
        unitsField.setWidth(70);
        unitsField.setAutoFitWidth(false);
		unitsField.setAlign(Alignment.LEFT);

        ListGridField deltaField = new ListGridField("clinicalDelta");
        deltaField.setWidth(80);
        deltaField.setAutoFitWidth(false);
		deltaField.setAlign(Alignment.LEFT);
		ListGridField sourceField = new ListGridField("clinicalSource");
		sourceField.setWidth(80);
		sourceField.setAutoFitWidth(false);
		sourceField.setAlign(Alignment.LEFT);
        // The editor takes the map referenced at the time configFields runs. A later change to
        // sourceValueMap affects the dropdown only after configFields runs again.
        sourceField.setEditorValueMap(sourceValueMap);
		ListGridField sensitiveInformationField = new ListGridField("sensitiveInformation");
		sensitiveInformationField.setAlign(Alignment.LEFT);

        // Maps values of the deleteAction attribute to icon paths: "Y" gets the active delete icon
        // and "NoPermission" gets the disabled one. The click handler is given this grid.
        Map<String, String> deleteActionIcons = new HashMap<String, String>();
        deleteActionIcons.put("Y", "silk/delete.png");
        deleteActionIcons.put("NoPermission", "silk/delete_Disabled.png");
        ListGridField deleteActionField = ListGridFieldBuilder.buildActionField("deleteAction", deleteActionIcons, DELETE_TOOLTIP, new DeleteMemberClinicalVariableRecordClickHandler(this));

        // The array order sets the column order.
        setFields(new ListGridField[]{descriptionField, dateField, timeField, dataField, unitsField, deltaField, sourceField, sensitiveInformationField, deleteActionField});

    }

    /**
     * Starts editing a new clinical variable row filled with the given values and a
     * default date and time of today at midnight.
     */
    public void addClinicalVariable(String clinicalVariableDescription, Integer clinicalVariableId,
            String clinicalVariableUnit, Integer userId, String sourceId)
    {
        // Editing is re-enabled before the new row is opened.
        setCanEdit(true);

        // startEditingNew opens an unsaved row. getEditRow returns its index, which every
        // setEditValue call below targets.
        startEditingNew(new MemberClinicalVariableRecord());
        int rowNum = getEditRow();
        setEditValue(rowNum, "clinicalVariableDescription", clinicalVariableDescription);
        setEditValue(rowNum, "clinicalVariable", clinicalVariableId);
        // Set default midnight time.
        Date thisMorning = CalendarUtil.setTime(new Date(), "12:00 am");
        setEditValue(rowNum, "historyDate", thisMorning);
        setEditValue(rowNum, "historyTime", thisMorning);
        setEditValue(rowNum, "clinicalUnit", clinicalVariableUnit);
        // A null or blank source id leaves the source cell empty for the user to choose.
        if (sourceId != null && !sourceId.trim().isEmpty())
        {
            setEditValue(rowNum, "clinicalSource", sourceId);
        }
        // The given user id is stored as the last updater of the new row.
        setEditValue(rowNum, "lastUpdatedById", userId);
    }

    /**
     * Builds the sorted value map of the active clinical variable sources and
     * reconfigures the fields with it.
     *
     * @param sourceList The list of clinical variable sources.
     */
    public void setSourceMapItems(ArrayList<ClinicalVariableSourceLookupDTO> sourceList)
    {
        String description;
        String id;
        Map<String, String> valueMap = new HashMap<String, String>();

        // Only sources with active code "Y" enter the dropdown. If two entries share an id, the
        // later description replaces the earlier one.
        for (ClinicalVariableSourceLookupDTO sourceDTO : sourceList)
        {
            if (sourceDTO.getActiveCode().equals("Y"))
            {
                description = sourceDTO.getDescription();
                id = sourceDTO.getId();
                valueMap.put(id, description);
            }
        }
        // The sorted map replaces the field, and the columns are rebuilt so the source editor uses
        // it.
        sourceValueMap = DropDownValueSorter.sort(valueMap);
        configFields();
    }

}
