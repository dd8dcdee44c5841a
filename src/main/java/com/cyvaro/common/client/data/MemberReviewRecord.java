/*
 * Adapts one review DTO into a grid row whose attributes carry display text for regarding, status,
 * type, reason, requester and requested date, plus the event or case sequence the review points
 * at. The DTO constructor copies those values, falls back to the Open status when none can be
 * resolved, and then calls enableActions. enableActions reads the cached user profile and the role
 * permissions to fill the complete, forward and delete action attributes. Each action attribute
 * holds ENABLE, DISABLE or the literal "NoPermission". The per-action helpers choose among these
 * by whether the current user is a recipient or the requester, and by the locked flag that
 * enableActions sets before calling them.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookup;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewStatusType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class represents a single record in a Review Grid in the Member Window.
 */
public final class MemberReviewRecord extends ListGridRecord implements
        	Model, Constants
{
    /**
     * Action attributes hold the strings "true" and "false". Together with "NoPermission", these
     * are the only three values the action helpers produce.
     */
    public static final String ENABLE = String.valueOf(true);
    public static final String DISABLE = String.valueOf(false);
    
    /**
     * Attribute keys under which each value is stored on the underlying grid record. The getters
     * and setters below read and write through these keys.
     */
    public static final String MEMBER_ID = "memberID";
    public static final String REVIEW_SEQ = "reviewSeq";
    public static final String REGARDING = "regarding";
    public static final String STATUS = "status";
    public static final String TYPE = "type";
    public static final String REASON = "reason";
    public static final String REQUESTED_BY = "requestedBy";
    public static final String REQUESTED_DATE = "requestedDate";
    public static final String REGARDING_EVENT_SEQ = "regardingEventSeq";
    public static final String REGARDING_CASE_SEQ = "regardingCaseSeq";
    public static final String COMPLETE_ACTION = "completeAction";
    public static final String FORWARD_ACTION = "forwardAction";
    public static final String DELETE_ACTION = "deleteAction";
    public static final String SECURITY_PROPERTY = "securityProperty";
    
    /**
     * The DTO the record was built from. It is null when the no-argument constructor is used.
     */
    private ReviewDTO review;

    /**
     * Read by canComplete, canForward and canDelete. When it is true, they return DISABLE where
     * they would otherwise return ENABLE. enableActions sets it before it calls those helpers.
     */
    private Boolean _recordLocked = new Boolean(false);
    
    /**
     * Constructor.
     */
    public MemberReviewRecord()
    {
        // nothing to see here...
    }
    
    /**
     * Display attributes are copied first. enableActions runs last, after the status has been
     * resolved to a non-null value.
     */
    public MemberReviewRecord(ReviewDTO source)
    {
        review = source;
        
        setMemberID(String.valueOf(source.getMemberID()));
        setReviewSeq(source.getReviewSeq());
        if (source.getReviewRegarding() != null)
        {
            setRegarding(source.getReviewRegarding().getDescription());
            setSecurityProperty(source.getReviewRegarding().getMemberSecurityProperty());
            // The regarding id is cast to ReviewRegardingLookupIdDTO. Its kind decides whether the
            // sequence goes to the event attribute or the case attribute. Any other kind leaves
            // both unset, so their getters find no value.
            switch (((ReviewRegardingLookupIdDTO) source.getReviewRegarding().getId()).getReviewKind())
            {
                case EVENT:
                    setRegardingEventSeq(((ReviewRegardingLookupIdDTO) source.getReviewRegarding().getId()).getSeq());
                    break;
                case CASE:
                    setRegardingCaseSeq(((ReviewRegardingLookupIdDTO) source.getReviewRegarding().getId()).getSeq());
                    break;
                default:
                    break;
            }
        }
        if (source.getReviewStatus() != null)
        {
            setStatus(source.getReviewStatus().getDescription());
        }
        if (source.getReviewType() != null)
        {
            // translate it in case it's using the word Review as a default term
            setType(TerminologyHelper.adjustForTerminology(source.getReviewType().getDescription()));
        }
        if (source.getReviewReason() != null)
        {
            setReason(TerminologyHelper.adjustForTerminology(source.getReviewReason().getDescription()));
        }
        if (source.getRequestedBy() != null)
        {
            setRequestedBy(source.getRequestedBy().getDescription());
        }
        // The requested date is parsed with its time by CalendarUtil from the DTO's request-date
        // string, not taken from a Date object.
        setRequestedDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(source.getRequestDateAsString()));

        // The status id is used as a String key. A missing status, or a getByKey result of null,
        // falls back to Open, so enableActions always receives a non-null status. For example, a
        // review with no status is handled by the Open rules.
        ReviewStatusType status = null;
        if (source.getReviewStatus() != null)
        {
			status = ReviewStatusType.getByKey((String) source.getReviewStatus().getId());
		}
        if (status == null)
            status = ReviewStatusType.Open;
        
        // set enabling of Complete, Delete, and Forward actions based on role and review status        
        enableActions(source, status);
    }

    /**
     * @param recipients   a list of ReviewerDTO objects representing the recipients of the
     *                     review--for CSTK Reviews there is expected to be a single recipient
     *                     the user represented by the currentUser passed in.
     * @param currentUser  the currently logged-in user.
     * @return true iff the recipients list passed in contains a single review DTO and that
     *               recipient's id matches the id of the currently logged in user. Returns
     *               false otherwise.
     */
    private boolean singleRecipientMatchesLoggedOnUser(ArrayList<ReviewerDTO> recipients,
            UserProfile currentUser) {
        boolean singleRecipientMatchesLoggedOnUser = false;
        // A null list, an empty list or more than one recipient gives false without comparing ids.
        // For example, two recipients that include the user still give false.
        if (recipients != null && recipients.size() == 1)
        {
            // get the id of the recipient and compare it to the current user's id
            if (((java.lang.Integer) recipients.get(0).getId()).equals(currentUser.getUserId()))
            {
                singleRecipientMatchesLoggedOnUser = true;
            }
        }
        return singleRecipientMatchesLoggedOnUser;
    }

    /**
     * Precondition: a user profile must be cached under "userProfile", because its user id is read
     * without a null check. Open reviews use the full rules, under which a recipient or the
     * requester with permission can get ENABLE. Any other status only ever yields DISABLE or
     * "NoPermission".
     */
    private void enableActions(ReviewDTO source, ReviewStatusType status) {
        UserProfile currentUser = (UserProfile)CacheManager.getInstance().get("userProfile");
        //Enable or disable actions based on Role and status of Review
     // retrieve role based action permissions from client config
        Boolean permitComplete = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_COMPLETE_REVIEW);
        Boolean permitForward = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_FORWARD_REVIEW);
        Boolean permitRequestorActions = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_REQUESTOR_ACTION_REVIEW);
        Boolean permitDelete = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_DELETE_REVIEW);
        if (source.isMemberLocked() != null && !source.isMemberLocked())
        {
        	_recordLocked = new Boolean(true);  
        }
       
        
        Integer currentUserId = currentUser.getUserId();
        switch (ReviewStatusType.getByKey(status.getKey()))
        {
            case Open:
                String canComplete = canComplete(currentUserId, source, permitComplete, permitRequestorActions);
                String canForward = canForward(currentUserId, source, permitForward, permitRequestorActions);
                String canDelete = canDelete(currentUserId, source, permitDelete, permitDelete);
                setCompleteAction(canComplete);
                setForwardAction(canForward);
                setDeleteAction(canDelete);
                break;
            default:
            	// Complete and forward share one helper for non-open reviews. They differ only in
            	// which user permission flag is passed.
            	String canCompleteWhenNotOpen = canActWhenReviewIsNotOpenStatus(currentUserId, source, permitComplete, permitRequestorActions);
            	String canForwardWhenNotOpen = canActWhenReviewIsNotOpenStatus(currentUserId, source, permitForward, permitRequestorActions);
            	String canDeleteWhenNotOpen = canDeleteWhenReviewIsNotOpenStatus(currentUserId, source, permitDelete);
            	setCompleteAction(canCompleteWhenNotOpen);
                setForwardAction(canForwardWhenNotOpen);
                setDeleteAction(canDeleteWhenNotOpen);
        }
	}

	/**
	 * Returns ENABLE, DISABLE or "NoPermission". Recipient is checked before requester, so a user
	 * who is both is judged by permitUserComplete. For example, a recipient with
	 * permitUserComplete true and no lock gets "true", the same user with a lock gets "false", and
	 * permitUserComplete false gives "NoPermission".
	 */
	public String canComplete(Integer loggedInUserId, ReviewDTO source, Boolean permitUserComplete, Boolean permitRequestorComplete)
	{
		String canComplete = "NoPermission";
		boolean isLocked = _recordLocked; 
        if (isRecipient(loggedInUserId, source))
        {
        	canComplete = permitUserComplete ? (isLocked ? DISABLE : ENABLE) : "NoPermission";
        }
        else
        {
            if (isRequestor(loggedInUserId, source))
            {
            	canComplete = permitRequestorComplete ? (isLocked ? DISABLE : ENABLE) : "NoPermission";
            }
            else
            {
                // User is not the recipient nor the requester.  Make button disabled until review is selected.
                canComplete = permitUserComplete ? DISABLE : "NoPermission";
            }
        }
        return canComplete;
	}
	
	/**
	 * Follows the same rules as canComplete, using the forward permissions: recipient first, then
	 * requester. Any other user gets at most DISABLE, whatever the lock state.
	 */
	private String canForward(Integer loggedInUserId, ReviewDTO source, Boolean permitUserForward, Boolean permitRequestorForward)
	{
		String canForward = "NoPermission";
        boolean isLocked = _recordLocked;
        if (isRecipient(loggedInUserId, source)) 
        {
        	canForward = permitUserForward ? (isLocked ? DISABLE : ENABLE) : "NoPermission";
        }
        else
        {
            if (isRequestor(loggedInUserId, source))
            {
            	canForward = permitRequestorForward ? (isLocked ? DISABLE : ENABLE) : "NoPermission";
            }
            else
            {
                // User is not the recipient nor the requestor.  Make button disabled until review is selected.
                canForward = permitUserForward ? DISABLE : "NoPermission";
            }
        }
        return canForward;
	}
	
	/**
	 * Only the requester can get ENABLE, and only when permitRequestorDelete is set and the record
	 * is not locked. Recipients are treated like any other user. For example, a non-requester with
	 * permitUserDelete true gets "false".
	 */
	private String canDelete(Integer loggedInUserId, ReviewDTO source, Boolean permitUserDelete, Boolean permitRequestorDelete)
	{
		String canDelete = DISABLE;
        boolean isLocked = _recordLocked;
		if (isRequestor(loggedInUserId, source))
        {
        	canDelete = permitRequestorDelete ? (isLocked ? DISABLE : ENABLE) : "NoPermission";
        }
        else
        {
            // User is not the requester.  Make button disabled until review is selected.
            canDelete = permitUserDelete ? DISABLE : "NoPermission";
        }
        return canDelete;
	}
	
	/**
	 * For non-open reviews the result is never ENABLE. Recipients and other users get DISABLE when
	 * userHasPermssion is set, and the requester gets DISABLE when permitRequestorActions is set.
	 * Otherwise the result is "NoPermission". Recipient is checked before requester.
	 */
	private String canActWhenReviewIsNotOpenStatus(Integer loggedInUserId, ReviewDTO source, Boolean userHasPermssion, Boolean permitRequestorActions)
	{
		String completeOrForwardStatus = null;
		if (isRecipient(loggedInUserId, source))
        {
            completeOrForwardStatus = userHasPermssion ?  DISABLE : "NoPermission";
        }
        else
        {
            if (isRequestor(loggedInUserId, source))
            {
                // Even if Review is NOT open, complete action permission set in software configuration
            	completeOrForwardStatus = permitRequestorActions ? DISABLE : "NoPermission";
            }
            else
            {
                completeOrForwardStatus = userHasPermssion ? DISABLE : "NoPermission";
            }
        }
		return completeOrForwardStatus;
	}
	
	/**
	 * The result depends only on userHasPermssion: DISABLE when it is set, "NoPermission"
	 * otherwise.
	 */
	private String canDeleteWhenReviewIsNotOpenStatus(Integer loggedInUserId, ReviewDTO source, Boolean userHasPermssion)
	{
		String deleteStatus = DISABLE;
		if (isRecipient(loggedInUserId, source)) 
		{
			deleteStatus = userHasPermssion ? DISABLE : "NoPermission";
		}
		else
		{
			// User is not the recipient.  Make button disabled until review is selected.
			deleteStatus = userHasPermssion ? DISABLE : "NoPermission";
		}
		return deleteStatus;
	}
	
    /**
     * Matches on the id of the requester lookup. A review without a requester never counts as the
     * user's own request.
     */
    private boolean isRequestor(Integer loggedInUserId, ReviewDTO source) {
        CaseManagerLookup requestor = source.getRequestedBy();
        if (requestor == null)
        {
            return false;
        }
        return requestor.getId().equals(loggedInUserId);
	}

	/**
	 * Scans the recipients for an id equal to the user id and returns true at the first match. The
	 * list must be non-null, because it is iterated without a check.
	 */
	private boolean isRecipient(Integer loggedInUserId, ReviewDTO source)
	{
	    ArrayList<ReviewerDTO> recipients = source.getRecipients();
	    for (ReviewerDTO recipient: recipients)
	    {
	        if (((Integer) recipient.getId()).equals(loggedInUserId)) {
	            return true;
	        }
	    }
	    return false;
    }

	/**
	 * Each accessor stores or reads its value as a record attribute keyed by the constants above,
	 * so a grid field with the same name reads that value.
	 */
	public String getMemberID()
    {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberID(String id)
    {
        setAttribute(MEMBER_ID, id);
    }

    public Integer getReviewSeq()
    {
        return getAttributeAsInt(REVIEW_SEQ);
    }

    public void setReviewSeq(Integer seq)
    {
        setAttribute(REVIEW_SEQ, seq);
    }

    public String getRegarding()
    {
        return getAttributeAsString(REGARDING);
    }

    public void setRegarding(String regarding)
    {
        setAttribute(REGARDING, regarding);
    }

    public String getStatus()
    {
        return getAttributeAsString(STATUS);
    }

    public void setStatus(String status)
    {
        setAttribute(STATUS, status);
    }

    public String getType()
    {
        return getAttributeAsString(TYPE);
    }

    public void setType(String type)
    {
        setAttribute(TYPE, type);
    }

    public String getReason()
    {
        return getAttributeAsString(REASON);
    }

    public void setReason(String reason)
    {
        setAttribute(REASON, reason);
    }

    public String getRequestedBy()
    {
        return getAttributeAsString(REQUESTED_BY);
    }

    public void setRequestedBy(String requestedBy)
    {
        setAttribute(REQUESTED_BY, requestedBy);
    }

    public Date getRequestedDate()
    {
        return getAttributeAsDate(REQUESTED_DATE);
    }

    public void setRequestedDate(Date date)
    {
        setAttribute(REQUESTED_DATE, date);
    }

    public Integer getRegardingEventSeq()
    {
        return getAttributeAsInt(REGARDING_EVENT_SEQ);
    }

    public void setRegardingEventSeq(Integer eventSeq)
    {
        setAttribute(REGARDING_EVENT_SEQ, eventSeq);
    }

    public Integer getRegardingCaseSeq()
    {
        return getAttributeAsInt(REGARDING_CASE_SEQ);
    }

    public void setRegardingCaseSeq(Integer caseSeq)
    {
        setAttribute(REGARDING_CASE_SEQ, caseSeq);
    }

    public void setCompleteAction(String value)
    {
        setAttribute(COMPLETE_ACTION, value);
    }

    public void setDeleteAction(String value)
    {
        setAttribute(DELETE_ACTION, value);
    }

    public void setForwardAction(String value)
    {
        setAttribute(FORWARD_ACTION, value);
    }

    /**
     * The action getters return the raw string: "true", "false" or "NoPermission". They return
     * null when the action was never set, as with the no-argument constructor.
     */
    public String getCompleteAction()
    {
        return getAttribute(COMPLETE_ACTION);
    }

    public String getDeleteAction()
    {
        return getAttribute(DELETE_ACTION);
    }

    public String getForwardAction()
    {
        return getAttribute(FORWARD_ACTION);
    }

    // Convenience accessor for the Security property.
    public Integer getSecurityProperty()
    {
    	return getAttributeAsInt(SECURITY_PROPERTY);
    }
    
	// Convenience setter for Security property.
    public void setSecurityProperty(Integer securityProperty)
    {
    	setAttribute(SECURITY_PROPERTY, securityProperty);
    }

    public ReviewDTO getReview()
    {
        // Returns the DTO passed to the constructor, or null for a record built with the
        // no-argument constructor.
        return review;
    }
}
