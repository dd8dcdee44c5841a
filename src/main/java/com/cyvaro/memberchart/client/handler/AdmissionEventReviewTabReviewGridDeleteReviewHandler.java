/*
 * Lets the user delete a review line from the review detail grid after confirming, then
 * recalculates the review day values so they match the lines that remain.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class AdmissionEventReviewTabReviewGridDeleteReviewHandler implements RecordClickHandler {

    private final AdmissionEventView _view;
    private AdmissionEventPresenter _presenter;

    /**
     * @param view
     * @param admissionEventPresenter
     */
    public AdmissionEventReviewTabReviewGridDeleteReviewHandler(AdmissionEventView view,
                                                                AdmissionEventPresenter admissionEventPresenter) {
        _view = view;
        _presenter = admissionEventPresenter;
    }

    @Override
    public void onRecordClick(RecordClickEvent event) {
        final Record record = event.getRecord();

        // Any click on a row reaches here; only rows whose deleteAction attribute equals
        // REVIEW_DELETE_ACTION_ALLOW get the dialog, and clicks on other rows are ignored.
        if (ReviewDetailRecord.REVIEW_DELETE_ACTION_ALLOW.equals(record.getAttribute("deleteAction"))) {
            // The dialog answers asynchronously, so the clicked record is held in a final local
            // for the callback to use.
            ConfirmationDialog.confirm("Delete Review Line",
                    "Do you want to delete the review line?", new BooleanCallback() {

                        @Override
                        public void execute(Boolean value) {
                            // Declining the dialog leaves the grid untouched. The line is deleted
                            // before the recalculation so that the day values are computed without
                            // it.
                            if (value) {

                                //remove the review line
                                _view.deleteReviewLine(record);
                                //re-calculate the Review Day Grid after a review line is deleted
                                AdmissionEventHelper.calculateReviewDayValues(_view, _presenter);
                            }
                        }
                    });
        }

    }
}
