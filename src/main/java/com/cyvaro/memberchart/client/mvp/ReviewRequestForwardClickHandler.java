/*
 * Handles a click on the Forward button. It copies the member id and review sequence from the
 * record, plus the recipients, comments and external flag currently in the window, into a new
 * ForwardReviewDTO. It then wraps that DTO in a ForwardReviewRequest and runs it on the review
 * business service asynchronously. The callback receives the same view and presenter so it can act
 * on the window when the reply arrives. The view is read again on every click, so each click sends
 * what the window holds at that moment.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ForwardReviewRequest;
import com.cyvaro.memberchart.client.callback.ForwardReviewRequestAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ForwardReviewDTO;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.ArrayList;

public class ReviewRequestForwardClickHandler implements ClickHandler {

    /**
     * The record of the review being forwarded; only its member id and review sequence are sent.
     */
    private MemberReviewRecord model;
    /**
     * The window the user edits; read for the recipients, comments and external flag.
     */
    private ReviewRequestForwardWindowView view;
    /**
     * Passed only to the async callback.
     */
    private ReviewRequestForwardWindowPresenter presenter;

    public ReviewRequestForwardClickHandler(ReviewRequestForwardWindowView view, MemberReviewRecord model,
            ReviewRequestForwardWindowPresenter presenter) {
        this.model = model;
        this.view = view;
        this.presenter = presenter;
    }

    public void onClick(ClickEvent event) {

        // A fresh DTO is built for every click, so repeated clicks send independent requests.
        ForwardReviewDTO dto = new ForwardReviewDTO();

        dto.setMemberID(this.model.getMemberID());
        dto.setReviewSeq(this.model.getReviewSeq());

        // The recipients, comments and external flag are read at click time, not when the handler
        // was built, so any edits made before clicking are included.
        ArrayList<ReviewerDTO> forwardToRecipients = view.getRevisedRecipientList();
        dto.setForwardToRecipients(forwardToRecipients);
        String revisedComments = view.getRevisedComments();
        dto.setRevisedComments(revisedComments);

        Boolean externalReview = view.isExternalReview();
        dto.setExternalReview(externalReview);

        executeForwardReviewRequestBusinessService(dto);
    }

    private void executeForwardReviewRequestBusinessService(ForwardReviewDTO dto) {
        ForwardReviewRequest request = new ForwardReviewRequest();
        request.setForwardReviewRequest(dto);

        // The call is asynchronous, so onClick returns before the server replies; the result is
        // handled only in ForwardReviewRequestAsyncCallback.
        BusinessServiceFactory.getReviewBusinessService().execute(request,
                new ForwardReviewRequestAsyncCallback(view, presenter));
    }

    private UserProfile getUserProfile() {
        UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
        return userProfile;
    }
}
