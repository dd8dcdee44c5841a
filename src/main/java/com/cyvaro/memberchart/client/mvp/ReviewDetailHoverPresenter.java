/*
 * Shows one review's details in a read-only hover panel, and does all of its work in the
 * constructor. Each field of the ReviewDTO is turned into a display value and pushed into a
 * ReviewDetailHoverView setter. Review type, regarding and reason prefer the description found by
 * id in the profile's lookup lists, and fall back to the review's own lookup. Decision, reason and
 * rationale use the review's own lookup description, or null. The lifecycle overrides do nothing,
 * so after construction the presenter only supplies its automation id prefix.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookup;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReviewDetailHoverPresenter extends
        AbstractProfilePresenter<ReviewDetailHoverView, ReviewDTO, ReviewRequestProfileDTO> {
    /**
     * Shared with ReviewDetailHoverView.getAutomationIdPrefix, so the view and the presenter
     * report the same prefix.
     */
    public static final String ID_PREFIX = "ReviewDetailHover";

    public ReviewDetailHoverPresenter(EventBus eventBus, ReviewDetailHoverView view, ReviewDTO model,
            DataSourceFactory dataSourceFactory, ReviewRequestProfileDTO profile) {
        super(eventBus, view, model, dataSourceFactory);
        // The same profile object is passed to every getDescriptionFromProfile call below, so
        // profile lookups see exactly what the caller supplied.
        setProfile(profile);
        ReviewDTO review = model;
        view.setStatusField(review.getReviewStatus());

        CaseManagerLookup requestedBy = review.getRequestedBy();

        // Requested-by is only set when the lookup is present; with no requester no null is
        // pushed, unlike completed-by and completed-for below.
        if (null != requestedBy) {
            view.setRequestedBy(requestedBy.getDescription());
        }
        // CalendarUtil picks the displayed request date from the timeless flag together with both
        // the Date and the string form of the request date.
        view.setRequestedOnDate(CalendarUtil.getDateBasedOnOriginalTime(review.getWasOriginalRequestDateTimeless(),
                review.getRequestDate(), review.getRequestDateAsString()));
        // The due date is rebuilt by parsing the review's due-date string rather than taken as a
        // Date.
        view.setDueDateValue(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(review.getDueDatetimeAsString()));
        view.setCompletedOnDateAndTimeAsString(review.getCompletedDateAndTimeAsString());
        // A missing completed-by lookup sends an explicit null, so the view is told to show
        // nothing for this field.
        if (review.getCompletedBy() != null) {
            view.setCompletedBy(review.getCompletedBy().getDescription());
        } else {
            view.setCompletedBy(null);
        }
        if (review.getCompletedFor() != null) {
            view.setCompletedFor(review.getCompletedFor().getDescription());
        } else {
            view.setCompletedFor(null);
        }
        // Decision values are never matched against the profile; only the review's own lookup
        // description is shown, or null when the lookup is absent.
        view.setDecision(getDescriptionValue(review.getDecision()));
        view.setDecisionReason(getDescriptionValue(review.getDecisionReason()));
        view.setDecisionRationale(getDescriptionValue(review.getDecisionRationale()));
        view.setRequestorComments(review.getRequestorComments());
        view.setReviewerComments(review.getReviewerComments());
        // Java picks the getDescriptionFromProfile overload by the static argument type, so each
        // of these three calls searches a different profile list.
        view.setReviewType(getDescriptionFromProfile(review.getReviewType(), profile));
        view.setRegarding(getDescriptionFromProfile(review.getReviewRegarding(), profile));
        view.setReviewReason(getDescriptionFromProfile(review.getReviewReason(), profile));

        // The recipient list goes to the view unchanged and may be null.
        ArrayList<ReviewerDTO> recipientList = review.getRecipients();
        view.setRecipientsList(recipientList);
        // The external-recipient label follows the review's Boolean flag, passed through as is.
        view.showExternalRecipientLabel(review.getIsExternalReview());
        if (recipientList != null && recipientList.size() > 0) {
            Map<String, String> recipients = new HashMap<String, String>();
            for (ReviewerDTO recipient : recipientList) {
                recipients.put(String.valueOf(recipient.getId()), recipient.getDescription());
            }
        }
    }

    /**
     * These lifecycle hooks do nothing; all view state is set once, in the constructor.
     */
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
    public void renderView() {

    }

    /**
     * Scans the profile's review types in order and returns the description of the first entry
     * whose id equals the review's. For example, a review type with id 5 and description "A"
     * matched by a profile entry with id 5 and description "B" yields "B". A null profile, list or
     * model, or no match, falls back to the model's own description. A null model returns null.
     */
    private String getDescriptionFromProfile(ReviewTypeLookupDTO modelReviewType, ReviewRequestProfileDTO profile) {
        if (profile != null && profile.getReviewTypeList() != null && modelReviewType != null) {
            for (ReviewTypeLookupDTO reviewType : profile.getReviewTypeList()) {
                if (reviewType.getId().equals(modelReviewType.getId())) {
                    return reviewType.getDescription();
                }
            }
        }
        if (modelReviewType != null) {
            return modelReviewType.getDescription();
        }

        return null;
    }

    /**
     * Same search as the review-type overload, run over the profile's review reason list, with the
     * same fallback to the review's own description and null for a null reason.
     */
    private String getDescriptionFromProfile(ReviewReasonLookupDTO modelReviewReason, ReviewRequestProfileDTO profile) {
        if (profile != null && profile.getReviewReasonList() != null && modelReviewReason != null) {
            for (ReviewReasonLookupDTO reviewReason : profile.getReviewReasonList()) {
                if (reviewReason.getId().equals(modelReviewReason.getId())) {
                    return reviewReason.getDescription();
                }
            }
        }
        if (modelReviewReason != null) {
            return modelReviewReason.getDescription();
        }

        return null;
    }

    /**
     * Same search run over the profile's review-regarding list; the first id match wins, otherwise
     * the review's own description, or null.
     */
    private String getDescriptionFromProfile(ReviewRegardingLookupDTO modelReviewRegarding,
            ReviewRequestProfileDTO profile) {
        if (profile != null && profile.getReviewRegardingList() != null && modelReviewRegarding != null) {
            for (ReviewRegardingLookupDTO reviewRegarding : profile.getReviewRegardingList()) {
                if (reviewRegarding.getId().equals(modelReviewRegarding.getId())) {
                    return reviewRegarding.getDescription();
                }
            }
        }
        if (modelReviewRegarding != null) {
            return modelReviewRegarding.getDescription();
        }

        return null;
    }

    /**
     * Null-safe description read. The two overloads below do the same for decision reason and
     * decision.
     */
    private String getDescriptionValue(ReviewDecisionRationaleLookupDTO rationale) {

        return rationale != null ? rationale.getDescription() : null;

    }

    private String getDescriptionValue(ReviewDecisionReasonLookupDTO decisionReason) {
        return decisionReason != null ? decisionReason.getDescription() : null;
    }

    private String getDescriptionValue(ReviewDecisionLookupDTO reviewDecision) {
        return reviewDecision != null ? reviewDecision.getDescription() : null;
    }

    /**
     * Returns the constant shared with the view, so both sides build ids from one prefix.
     */
    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

}
