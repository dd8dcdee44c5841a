/*
 * Wraps a ReviewDetailView widget and forwards every setter from ReviewDetailHoverPresenter to it
 * unchanged. Both asWidget and getRootCanvas return that inner view. The inner view is laid out
 * once in the constructor, while this class's own layout and field-map hooks do nothing.
 * Automation ids are built from the presenter's shared prefix.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.memberchart.client.widget.ReviewDetailView;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.smartgwt.client.widgets.Canvas;

import java.util.ArrayList;
import java.util.Date;

public class ReviewDetailHoverView extends AbstractView<ReviewDetailHoverPresenter> {
    /**
     * A static counter shared by every instance. Each constructor pre-increments it before calling
     * super, so the first view gets index 1 and the second gets 2.
     */
    private static int instanceIndex = 0;
    private ReviewDetailView _reviewDetailView;

    public ReviewDetailHoverView() {
        super(++instanceIndex);
        // The inner view is created and laid out before this.layout(), which is empty, so all
        // visible structure comes from ReviewDetailView.
        this._reviewDetailView = new ReviewDetailView();
        this._reviewDetailView.layout();
        this.layout();
    }

    @Override
    public Widget asWidget() {
        // This is the same object that getRootCanvas returns, typed as a GWT Widget for the view
        // contract.
        return (Widget) this._reviewDetailView;
    }

    public Canvas getRootCanvas() {
        return _reviewDetailView;
    }

    @Override
    public void layout() {

    }

    /**
     * Each setter below delegates straight to the inner view; nulls and other values are passed on
     * unchanged, so how they display is up to ReviewDetailView.
     */
    public void setRequestedOnDate(Date date) {
        _reviewDetailView.setRequestedOnDate(date);
    }

    public void setDueDateValue(Date date) {
        _reviewDetailView.setDueDateValue(date);
    }

    public void setCompletedOnDateAndTimeAsString(String dateAndTimeAsString) {
        _reviewDetailView.setCompletedOnDateAndTimeAsString(dateAndTimeAsString);
    }

    public void setRequestedBy(String requestedBy) {
        _reviewDetailView.setRequestedBy(requestedBy);
    }

    /**
     * The list reference is handed on as is, so the inner view receives the same list the
     * presenter got from the review.
     */
    public void setRecipientsList(ArrayList<ReviewerDTO> recipients) {
        _reviewDetailView.setRecipientsList(recipients);
    }

    public void setStatusField(ReviewStatusLookupDTO reviewStatus) {
        _reviewDetailView.setStatusField(reviewStatus);
    }

    @Override
    protected void initializeUiFieldMap() {

    }

    @Override
    public String getAutomationIdPrefix() {

        // Reads the presenter's constant, so this view and ReviewDetailHoverPresenter always
        // report the same prefix.
        return ReviewDetailHoverPresenter.ID_PREFIX;
    }

    /**
     * Builds the automation ID through AbstractView's getAutomationID using this view's prefix.
     */
    public String getAutomationID() {

        return (getAutomationID(this.getAutomationIdPrefix()));
    }

    /**
     * The Boolean may be null; it is passed on without unboxing.
     */
    public void showExternalRecipientLabel(Boolean isExternalReview) {
        _reviewDetailView.showExternalRecipientLabel(isExternalReview);

    }

    public void setCompletedBy(String descriptionValue) {
        _reviewDetailView.setCompletedBy(descriptionValue);

    }

    public void setDecision(String descriptionValue) {
        _reviewDetailView.setDecision(descriptionValue);

    }

    public void setDecisionReason(String descriptionValue) {
        _reviewDetailView.setDecisionReason(descriptionValue);
    }

    public void setDecisionRationale(String descriptionValue) {
        _reviewDetailView.setDecisionRationale(descriptionValue);

    }

    public void setRequestorComments(String requestorComments) {
        _reviewDetailView.setRequestorComments(requestorComments);
    }

    public void setReviewerComments(String reviewerComments) {
        _reviewDetailView.setReviewerComments(reviewerComments);
    }

    public void setReviewType(String descriptionValue) {
        _reviewDetailView.setReviewType(descriptionValue);
    }

    public void setRegarding(String description) {
        _reviewDetailView.setRegarding(description);
    }

    public void setReviewReason(String reviewReason) {
        _reviewDetailView.setReviewReason(reviewReason);
    }

    public void setCompletedFor(String completedFor) {
        _reviewDetailView.setCompletedFor(completedFor);
    }

}
