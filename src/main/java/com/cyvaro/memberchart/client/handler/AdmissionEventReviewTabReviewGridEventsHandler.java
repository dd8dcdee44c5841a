package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;
import com.smartgwt.client.widgets.grid.events.CellOutEvent;
import com.smartgwt.client.widgets.grid.events.CellOutHandler;
import com.smartgwt.client.widgets.grid.events.EditorExitEvent;
import com.smartgwt.client.widgets.grid.events.EditorExitHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler for events in the Review Detail Grid
 * 
 */
public class AdmissionEventReviewTabReviewGridEventsHandler implements RecordClickHandler,
        CellClickHandler, EditorExitHandler, CellOutHandler {

    private final AdmissionEventView view;
    private AdmissionEventPresenter presenter;

    /**
     * Constructor.
     * 
     * @param view
     * @param admissionEventPresenter
     */
    public AdmissionEventReviewTabReviewGridEventsHandler(AdmissionEventView view,
                                                          AdmissionEventPresenter admissionEventPresenter) {
        this.view = view;
        presenter = admissionEventPresenter;
    }

    @Override
    public void onRecordClick(final RecordClickEvent event) {
        //do nothing here, and manage the enabling/disabling of the Add Action link in the onCellClickMethod
    }

    /**
     * On Edit Exit, update Day Count value, and give a row Add Action, if the change would warrant
     * it.
     */
    @Override
    public void onEditorExit(EditorExitEvent event) {

        Record record = event.getRecord();
        if (record != null) {
            // The event source is cast to ReviewDetailGrid, so this handler only works on that
            // grid type.
            ReviewDetailGrid grid = (ReviewDetailGrid)event.getSource();
            int colNum = event.getColNum();
            String fieldName = grid.getFieldName(colNum);
            //get the reference to the Add/Deny Action Link
            String action = record.getAttribute("addAction");
            Date throughDate = null;

            //capture the From Date
            Date currentFromDate = record.getAttributeAsDate("fromDate");
            Date fromDateOnly = null;
            if (currentFromDate != null) {
                // Dates are truncated to the day so that time parts do not affect the From/Through
                // comparison.
                fromDateOnly = CalendarUtil.truncateToDay(currentFromDate);
            }

            //if the edited field is the "Through Date" field,
            // then capture the From and Through date values
            if ((event.getNewValue() instanceof Date) && fieldName.equals("throughDate")) {
                throughDate = (Date)event.getNewValue();

                //update the Record and the DateChooser cell with the values if the date choosers 
                //cell value

                grid.updateThroughDate(event.getRowNum(), throughDate); //propagate this through dates value at the current record    
            } else {
                //otherwise,
                //try to set the Through date value from the attribute value - which may be null
                throughDate = record.getAttributeAsDate("throughDate");
            }

            //if the Through Date is null, we cannot perform review
            if (throughDate == null) {
                // Without a Through Date the row cannot be approved, whatever its earlier action.
                record.setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_APPROVE);
            }
            //else, if the reference to the add action link contains "approve",
            // then it still needs to have it's status update
            else if ((action != null)
                    && action.equals(ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_APPROVE)) {
                //capture the Through Date (only Date, no time elements)
                Date throughDateOnly = CalendarUtil.truncateToDay(throughDate);
                //update the status of the add action link if this would can no longer warrant the "deny" link
                if (fromDateOnly != null && throughDateOnly != null
                        && fromDateOnly.compareTo(throughDateOnly) < 1) {

                    record.setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_APPROVE);
                    //update the map value for the grid
                    grid.updateThroughDate(event.getRowNum(), throughDate);
                }
            }
            //capture the Through Date (only Date, no time elements)
            Date throughDateOnly = CalendarUtil.truncateToDay(throughDate);
            //only calculate review if From Date is less than equal to Through Date
            if (fromDateOnly != null && throughDateOnly != null
                    && fromDateOnly.compareTo(throughDateOnly) < 1) {
                //re-calculate the Review Day Grid after the To Date is changed
                AdmissionEventHelper.calculateReviewDayValues(view, presenter);
            }

        }

    }

    @Override
    public void onCellClick(final CellClickEvent event) {
        try {
            ListGridRecord record = event.getRecord();

            if (record == null) {
                return;
            }

            final int rowNum = event.getRowNum();
            final int colNum = event.getColNum();

            ReviewDetailGrid grid = (ReviewDetailGrid)event.getSource();
            String fieldName = grid.getFieldName(colNum);
            // Only clicks in the addAction column go any further.
            if (!fieldName.equals("addAction")) {
                return;
            }
            String action = record.getAttribute("addAction");

            if (action != null) {

                // The actions move forward step by step: "approve" becomes "add" once an actual
                // admission date exists, or "can't add" otherwise; a click on "add" inserts a new
                // row below.
                if (action.equals(ReviewDetailRecord.REVIEW_ADD_ACTION_APPROVE)) {
                    //if the Actual Admission Date has been provided, we can update the action to Add
                    if (view.getPreAuthTabActualAdmissionDateItem() != null
                            && CalendarUtil.getRelativeDateItemValue(view.getPreAuthTabActualAdmissionDateItem()) != null) {

                        //update the add action to the "add" status
                        record.setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_ADD);
                        record.setAttribute("deleteAction",
                                ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW);
                    }
                    //else, display instructional tip to user 
                    else {
                        //update the Action to indicate they can't add it yet
                        record.setAttribute("addAction",
                                ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_ADD);
                        //allow the review line to be deleted
                        record.setAttribute("deleteAction",
                                ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW);

                        //show the "+ More" label
                        view.showReviewLineMoreMessage(true);
                    }
                    //restore the list in the drop down, since the Day Grid refresh was blocked on edit
                    restoreFullDayReasonList();

                } else if (action.equals(ReviewDetailRecord.REVIEW_ADD_ACTION_ADD)) {
                    //add a new Review row below the current record
                    grid.addNewReviewRow(rowNum);
                }

                //refresh the clicked cell
                view.getReviewDetailGrid().refreshCell(rowNum, colNum);
            }
        } catch (Exception ex) {
            // Any failure in the click is only logged at debug level and does not show up in the
            // UI.
            GwtLogger.debug("Error occurred: " + ex);
        }
    }

    /**
     * On any cell within the grid removing focus, we want to update the review days. the
     * eventHelper will re-calculate just the day + reasons to be accurate.
     */
    @Override
    public void onCellOut(CellOutEvent event) {
        // This fires on every cell exit, so the day values are recalculated often.
        AdmissionEventHelper.calculateReviewDayValues(view, presenter);
    }

    /**
     * Return the full list of Day Reasons to populate each Review Detail Grid DayReason cell's
     * drop-down
     */
    private void restoreFullDayReasonList() {
        // The cast means the presenter's profile must be an AdmissionEventProfile.
        AdmissionEventProfile profile = (AdmissionEventProfile)presenter.getProfile();

        Map<String, String> values = new HashMap<String, String>();

        if (profile.getDayReasonList() != null) {
            for (DayReasonLookupDTO valueDTO : profile.getDayReasonList()) {
                // Duplicate ids keep the last description; a null list leaves the dropdown empty.
                values.put(valueDTO.getId(), valueDTO.getDescription());
            }
        }
        //set the sorted values on the Day Reason field and redraw the grid
        view.getReviewDetailGrid().getField("dayReason").setValueMap(DropDownValueSorter.sort(values));
        view.getReviewDetailGrid().redraw();
    }

   

}
