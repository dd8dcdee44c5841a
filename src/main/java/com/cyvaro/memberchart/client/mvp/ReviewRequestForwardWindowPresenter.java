/*
 * Sets up the forward-review window. The constructor sets the review-permission flag and builds
 * the layout, then links view and presenter so the view can create its recipient-form presenter
 * and data source. It then attaches the Cancel and Forward handlers, prefills the comments with
 * the original requestor comments and subscribes to recipient changes. The Forward button starts
 * disabled in the view, and onRecipientsChanged is what enables it. The order matters:
 * setPresenter, populateView and the listener registration all use widgets that only exist after
 * view.layout().
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.RecipientsChangedEvent;
import com.cyvaro.common.client.event.RecipientsChangedHandler;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.handler.ForwardReviewCancelClickHandler;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

public class ReviewRequestForwardWindowPresenter extends AbstractPresenter<ReviewRequestForwardWindowView,MemberReviewRecord> implements RecipientsChangedHandler {

    private static final String ID_PREFIX = "fowardReviewRequest";
	/**
	 * Kept only so callers can reach it through getMemberTabPresenter.
	 */
	private MemberTabPresenter memberTabPresenter;
	/**
	 * A snapshot of the view's recipient records, taken at the last change whose recipients value
	 * was not empty.
	 */
	private RecipientRecord[] recipients;
	
    public ReviewRequestForwardWindowPresenter(EventBus eventBus, ReviewRequestForwardWindowView view, MemberReviewRecord model, DataSourceFactory dataSourceFactory, MemberTabPresenter memberTabPresenter) {
    	super (eventBus, view, model, dataSourceFactory);
    	// The flag is stored on the view before layout and read back only through
    	// isAllowAccessForReview.
    	setPermissionsToView();
        // view.layout() must run first: setPresenter builds a data source from recipientsFormView,
        // and populateView writes to commentsField, and layout creates both.
        view.layout();
        view.setPresenter(this);
        this.memberTabPresenter = memberTabPresenter;
        view.addCancelClickHandler(new ForwardReviewCancelClickHandler(view));
        // The Forward handler keeps this presenter and the model record, and reads the view again
        // on every click.
        view.addForwardClickHandler(new ReviewRequestForwardClickHandler(view, model, this));

        // Fills the comments only after layout, since the comments field does not exist before
        // then.
        populateView();
        // Enable forward button only when recipients list is not blank
        enableForwardButtonWhenNonBlankRecipientsList();
    }

    private void setPermissionsToView()
    {
    	// Whether the current user holds the RVIEW activity decides the view's access flag.
    	getView().setAllowAccessForReview(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.RVIEW));
    }

    private void enableForwardButtonWhenNonBlankRecipientsList() {
        getView().addRecipientsChangedListener(this);
    }

    private void populateView() {
        // Prefills the editable comments with the review's original requestor comments; the model
        // must carry a non-null review.
        getView().setRevisedComments(getModel().getReview().getRequestorComments());
    }

    @Override
    public void destroyView() {
    }

    @Override
    public void hideView() {
    }

    @Override
    public void showView() {        
    }

    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

	@Override
	public void renderView() {
		
	}

	public MemberTabPresenter getMemberTabPresenter() {
		return memberTabPresenter;
	}
	
	/** 
	 * This method gets called when the recipients list changes. When the
	 * recipient list is blank the button stays disabled, else it gets enabled.
	 */
	@Override
	public void onRecipientsChanged(RecipientsChangedEvent event) {

		// This only ever enables the button; nothing here sets it back to disabled.
		if (!"".equals(event.getRecipients())) {
			ReviewRequestForwardWindowView view = getView();
			view.forwardButtonDisable(false);
			// The records are read from the view now, so the field matches what the form held at
			// this change.
			this.recipients = view.getRecipientRecords();
		}
	}
}
