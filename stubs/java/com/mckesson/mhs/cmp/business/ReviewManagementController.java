/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.ReviewManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ForwardReview;
import com.mckesson.mhs.cmp.dto.shared.review.ForwardReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.Review;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchOrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewStatusType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The review business controller on the stand-in database (see db/50-case.sql): a REVIEW row per
 * review and a REVIEW_RECIPIENT row per user or external reviewer it is for. A review regards the
 * member, one of its cases or one of its events; it is open ('O') until completed ('C').
 */
public class ReviewManagementController implements ReviewManagement
{
	private static final String SELECT = "SELECT R.*, M.SECURITY_PROPERTY, COALESCE(E.EVENT_DESCRIPTION, C.CASE_DESCRIPTION) REGARDING_DESCRIPTION,"
		+ " COALESCE(R.EVENT_TYPE, E.EVENT_TYPE) EVENT_KIND,"
		+ " (SELECT FIRST_NAME || ' ' || LAST_NAME FROM USERS WHERE USER_ID = R.REQUESTED_BY) REQUESTED_BY_NAME,"
		+ " (SELECT FIRST_NAME || ' ' || LAST_NAME FROM USERS WHERE USER_ID = R.COMPLETED_BY) COMPLETED_BY_NAME,"
		+ " (SELECT FIRST_NAME || ' ' || LAST_NAME FROM USERS WHERE USER_ID = R.COMPLETED_FOR) COMPLETED_FOR_NAME,"
		+ " (SELECT MAX(L.USER_ID) FROM RECORD_LOCK L WHERE L.LOCK_OBJECT = 'MEMBER' AND L.LOCK_KEY = R.MEMBER_ID AND L.USER_ID = ?) LOCK_USER"
		+ " FROM REVIEW R JOIN MEMBER M ON M.MEMBER_ID = R.MEMBER_ID LEFT JOIN CASES C ON C.CASE_SEQ = R.REVIEW_CASE_SEQ"
		+ " LEFT JOIN EVENT E ON E.EVENT_SEQ = R.REVIEW_EVENT_SEQ WHERE R.MEMBER_ID = ?";

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	public Review getReviewByReviewSeq(UserProfile userProfile, String memberId, Integer reviewSeq) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne(SELECT + " AND R.REVIEW_SEQ = ?", userProfile.getUserId(), memberId, reviewSeq);
		return row == null ? null : review(row);
	}

	public void deleteReview(UserProfile userProfile, Review review) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM REVIEW_RECIPIENT WHERE REVIEW_SEQ = ?", review.getReviewSeq());
		StandInDatabase.update("DELETE FROM REVIEW WHERE REVIEW_SEQ = ? AND MEMBER_ID = ?", review.getReviewSeq(), review.getMemberID());
	}

	/**
	 * The member's reviews the criteria select (statuses, regarded case or event, and the words of
	 * the reason, type, regarding and requester), sorted as asked (newest first otherwise), one page
	 * of them when an end row is given.
	 */
	public List<ReviewDTO> getReviewListBySearchCriteria(UserProfile userProfile, ReviewSearchCriteriaDTO criteria) throws BusinessException
	{
		StringBuilder sql = new StringBuilder(SELECT);
		List<Object> params = new ArrayList<Object>(Arrays.<Object> asList(userProfile.getUserId(), criteria.getMemberID()));
		Object[][] conditions = { { " AND R.REVIEW_SEQ = ?", criteria.getReviewSeq() }, { " AND R.REVIEW_CASE_SEQ = ?", criteria.getRegardingCaseSeq() },
			{ " AND R.REVIEW_EVENT_SEQ = ?", criteria.getRegardingEventSeq() },
			{ " AND CAST(R.REQUEST_DATE AS DATE) = CAST(? AS DATE)", criteria.getRequestedDate() } };
		for (Object[] condition : conditions)
		{
			if (condition[1] != null)
			{
				sql.append(condition[0]);
				params.add(condition[1]);
			}
		}
		if (criteria.getStatusList() != null && criteria.getStatusList().length > 0)
		{
			sql.append(" AND R.REVIEW_STATUS IN (").append(String.join(", ", Collections.nCopies(criteria.getStatusList().length, "?"))).append(")");
			// The chart names the statuses (ReviewStatusType names), other screens give their keys.
			for (String status : criteria.getStatusList())
			{
				for (ReviewStatusType type : ReviewStatusType.values())
				{
					status = type.name().equals(status) ? type.getKey() : status;
				}
				params.add(status);
			}
		}
		List<ReviewDTO> list = new ArrayList<ReviewDTO>();
		for (Map<String, Object> row : StandInDatabase.query(sql.append(" ORDER BY R.REQUEST_DATE DESC, R.REVIEW_SEQ DESC").toString(), params.toArray()))
		{
			ReviewDTO review = review(row);
			if (contains(review.getReviewReason(), criteria.getReason()) && contains(review.getReviewType(), criteria.getType())
				&& contains(review.getReviewRegarding(), criteria.getRegarding()) && contains(review.getRequestedBy(), criteria.getRequestedBy()))
			{
				list.add(review);
			}
		}
		final List<ReviewSearchOrderBySpecifier> orders = criteria.getOrderBySpecifierList() == null ? new ArrayList<ReviewSearchOrderBySpecifier>()
			: criteria.getOrderBySpecifierList();
		Collections.sort(list, new Comparator<ReviewDTO>()
		{
			public int compare(ReviewDTO a, ReviewDTO b)
			{
				for (ReviewSearchOrderBySpecifier order : orders)
				{
					int result = String.valueOf(key(a, order)).compareTo(String.valueOf(key(b, order)));
					if (result != 0)
					{
						return order.getDirection() == OrderByDirectionType.DESCENDING ? -result : result;
					}
				}
				return 0;
			}
		});
		int from = Math.min(Math.max(criteria.getStartRowNum(), 0), list.size());
		return criteria.getEndRowNum() > from ? new ArrayList<ReviewDTO>(list.subList(from, Math.min(criteria.getEndRowNum(), list.size())))
			: new ArrayList<ReviewDTO>(list.subList(from, list.size()));
	}

	/**
	 * The choices of the review screens; a review may regard the member, one of its cases or one of its
	 * active events.
	 */
	public ReviewRequestProfileDTO getReviewRequestProfile(UserProfile userProfile, String memberId) throws BusinessException
	{
		ReviewRequestProfileDTO profile = new ReviewRequestProfileDTO();
		profile.setReviewDecisionList(CaseManagementController.codes("REVIEW_DECISION", ReviewDecisionLookupDTO.class));
		profile.setReviewDecisionReasonList(CaseManagementController.codes("REVIEW_DECISION_REASON", ReviewDecisionReasonLookupDTO.class));
		profile.setReviewDecisionRationaleList(CaseManagementController.codes("REVIEW_DECISION_RATIONALE", ReviewDecisionRationaleLookupDTO.class));
		// A reason (EXTRA its ReviewKindType) is offered for the types of its kind.
		profile.setReviewReasonList(new ArrayList<ReviewReasonLookupDTO>());
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = 'REVIEW_REASON' ORDER BY DISPLAY_SEQ"))
		{
			ReviewReasonLookupDTO reason = CaseManagementController.lookup(new ReviewReasonLookupDTO(), row.get("CODE"), row);
			reason.setReviewKind(row.get("EXTRA") == null ? null : ReviewKindType.valueOf((String) row.get("EXTRA")));
			profile.getReviewReasonList().add(reason);
		}
		profile.setReviewTypeList(new ArrayList<ReviewTypeLookupDTO>());
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = 'REVIEW_TYPE' ORDER BY DISPLAY_SEQ"))
		{
			ReviewTypeLookupDTO type = CaseManagementController.lookup(new ReviewTypeLookupDTO(), row.get("CODE"), row);
			type.setReviewKind(ReviewKindType.valueOf((String) row.get("EXTRA")));
			profile.getReviewTypeList().add(type);
		}
		profile.setReviewRegardingList(new ArrayList<ReviewRegardingLookupDTO>());
		Map<String, Object> member = StandInDatabase.queryOne("SELECT SECURITY_PROPERTY FROM MEMBER WHERE MEMBER_ID = ?", memberId);
		profile.getReviewRegardingList().add(regarding(memberId, null, null, null, member == null ? null : (Integer) member.get("SECURITY_PROPERTY")));
		for (Map<String, Object> row : StandInDatabase.query("SELECT CASE_SEQ, CASE_DESCRIPTION FROM CASES WHERE MEMBER_ID = ? ORDER BY CASE_SEQ", memberId))
		{
			profile.getReviewRegardingList().add(regarding(memberId, (Integer) row.get("CASE_SEQ"), null, (String) row.get("CASE_DESCRIPTION"),
				(Integer) member.get("SECURITY_PROPERTY")));
		}
		for (Map<String, Object> row : StandInDatabase.query("SELECT EVENT_SEQ, EVENT_DESCRIPTION FROM EVENT WHERE MEMBER_ID = ? AND ACTIVE_CODE = 'Y'"
			+ " ORDER BY EVENT_SEQ", memberId))
		{
			profile.getReviewRegardingList().add(regarding(memberId, null, (Integer) row.get("EVENT_SEQ"), (String) row.get("EVENT_DESCRIPTION"),
				(Integer) member.get("SECURITY_PROPERTY")));
		}
		// What a review regards is offered for the review types of its kind.
		for (ReviewRegardingLookupDTO regarding : profile.getReviewRegardingList())
		{
			ReviewRegardingLookupIdDTO id = regarding.getId();
			id.setReviewTypes(new ArrayList<String>());
			for (ReviewTypeLookupDTO type : profile.getReviewTypeList())
			{
				if (type.getReviewKind() == id.getReviewKind())
				{
					id.getReviewTypes().add(type.getId());
				}
			}
		}
		return profile;
	}

	/**
	 * Stores the decision of the review and closes it; returns the stored review.
	 */
	public Review saveCompletedReview(UserProfile userProfile, Review review) throws BusinessException
	{
		Date completed = StandInBeans.parse(review.getCompletedDateAndTimeAsString());
		if (StandInDatabase.update("UPDATE REVIEW SET REVIEW_STATUS = 'C', DECISION = ?, DECISION_REASON = ?, DECISION_RATIONALE = ?, REVIEWER_COMMENTS = ?,"
			+ " COMPLETED_BY = ?, COMPLETED_FOR = ?, COMPLETED_DATE = ? WHERE REVIEW_SEQ = ? AND MEMBER_ID = ?", id(review.getDecision()),
			id(review.getDecisionReason()), id(review.getDecisionRationale()), review.getReviewerComments(),
			review.getCompletedBy() == null ? userProfile.getUserId() : review.getCompletedBy().getId(), id(review.getCompletedFor()),
			completed == null ? new Date() : completed, review.getReviewSeq(), review.getMemberID()) == 0)
		{
			throw new BusinessException("No review " + review.getReviewSeq() + " of member " + review.getMemberID());
		}
		return getReviewByReviewSeq(userProfile, review.getMemberID(), review.getReviewSeq());
	}

	/**
	 * Adds the open review for its recipients; it regards what its regarding id names (or its case
	 * or event sequence). Returns the stored review.
	 */
	public ReviewRequest createReviewRequest(UserProfile userProfile, ReviewRequest request) throws BusinessException
	{
		ReviewRegardingLookupIdDTO regarding = request.getReviewRegarding() == null ? null : request.getReviewRegarding().getId();
		Integer caseSeq = regarding != null && regarding.getReviewKind() == ReviewKindType.CASE ? regarding.getSeq() : request.getReviewCaseSeq();
		Integer eventSeq = regarding != null && regarding.getReviewKind() == ReviewKindType.EVENT ? regarding.getSeq() : request.getReviewEventSeq();
		ReviewRequestDTO dto = (ReviewRequestDTO) request;
		Date requested = StandInBeans.parse(dto.getRequestDatetimeAsString());
		int reviewSeq = (int) StandInDatabase.insert("INSERT INTO REVIEW (MEMBER_ID, REVIEW_TYPE, REVIEW_REASON, REVIEW_CASE_SEQ, REVIEW_EVENT_SEQ,"
			+ " REQUESTED_BY, REQUEST_DATE, DUE_DATE, REQUESTOR_COMMENTS, EXTERNAL_REVIEW) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", request.getMemberID(),
			id(request.getReviewType()), id(dto.getReviewReason()), caseSeq, eventSeq,
			dto.getRequestedBy() == null ? userProfile.getUserId() : dto.getRequestedBy().getId(),
			requested != null ? requested : dto.getRequestDate() != null ? dto.getRequestDate() : new Date(),
			dto.getDueDatetime() != null ? dto.getDueDatetime() : StandInBeans.parse(dto.getDueDatetimeAsString()),
			dto.getRequestorComments(), Boolean.TRUE.equals(dto.getIsExternalReview()) ? "Y" : "N");
		recipients(reviewSeq, dto.getRecipients());
		return (ReviewRequest) getReviewByReviewSeq(userProfile, request.getMemberID(), reviewSeq);
	}

	/**
	 * Sends the review to the new recipients in place of the old ones, with the revised comments when
	 * given; returns the stored review, or null when there is no such review.
	 */
	public ReviewRequest forwardReviewRequest(UserProfile userProfile, ForwardReview forward) throws BusinessException
	{
		ForwardReviewDTO dto = (ForwardReviewDTO) forward;
		if (getReviewByReviewSeq(userProfile, dto.getMemberID(), dto.getReviewSeq()) == null)
		{
			return null;
		}
		StandInDatabase.update("UPDATE REVIEW SET REQUESTOR_COMMENTS = COALESCE(?, REQUESTOR_COMMENTS), EXTERNAL_REVIEW = ? WHERE REVIEW_SEQ = ?",
			dto.getRevisedComments(), Boolean.TRUE.equals(dto.getExternalReview()) ? "Y" : "N", dto.getReviewSeq());
		StandInDatabase.update("DELETE FROM REVIEW_RECIPIENT WHERE REVIEW_SEQ = ?", dto.getReviewSeq());
		recipients(dto.getReviewSeq(), dto.getForwardToRecipients());
		return (ReviewRequest) getReviewByReviewSeq(userProfile, dto.getMemberID(), dto.getReviewSeq());
	}

	/**
	 * Marks whether the event has an open review.
	 */
	public void setNumberReviewsToEvent(EventDTO event, MemberEvent criteria) throws BusinessException
	{
		event.setHasReviewRequest(StandInDatabase.queryOne("SELECT 1 FROM REVIEW WHERE MEMBER_ID = ? AND REVIEW_EVENT_SEQ = ? AND REVIEW_STATUS = 'O'",
			criteria.getMemberId(), criteria.getEventSeq()) != null);
	}

	private static void recipients(Integer reviewSeq, List<ReviewerDTO> recipients) throws BusinessException
	{
		for (ReviewerDTO recipient : recipients == null ? new ArrayList<ReviewerDTO>() : recipients)
		{
			StandInDatabase.update("MERGE INTO REVIEW_RECIPIENT (REVIEW_SEQ, RECIPIENT_ID, EXTERNAL) VALUES (?, ?, ?)", reviewSeq, recipient.getId(),
				Boolean.TRUE.equals(recipient.getIsExternalReviewer()) ? "Y" : "N");
		}
	}

	private static ReviewDTO review(Map<String, Object> row) throws BusinessException
	{
		ReviewDTO review = new ReviewDTO();
		review.setMemberID((String) row.get("MEMBER_ID"));
		review.setReviewSeq((Integer) row.get("REVIEW_SEQ"));
		review.setReviewCaseSeq((Integer) row.get("REVIEW_CASE_SEQ"));
		review.setReviewEventSeq((Integer) row.get("REVIEW_EVENT_SEQ"));
		review.setEventType((String) row.get("EVENT_KIND"));
		review.setReviewRegarding(regarding(review.getMemberID(), review.getReviewCaseSeq(), review.getReviewEventSeq(), (String) row.get("REGARDING_DESCRIPTION"),
			(Integer) row.get("SECURITY_PROPERTY")));
		review.setReviewType(code(new ReviewTypeLookupDTO(), "REVIEW_TYPE", row.get("REVIEW_TYPE")));
		if (review.getReviewType() != null)
		{
			review.getReviewType().setReviewKind(review.getReviewRegarding().getId().getReviewKind());
		}
		review.setReviewReason(code(new ReviewReasonLookupDTO(), "REVIEW_REASON", row.get("REVIEW_REASON")));
		review.setReviewStatus(code(new ReviewStatusLookupDTO(), "REVIEW_STATUS", row.get("REVIEW_STATUS")));
		review.setDecision(code(new ReviewDecisionLookupDTO(), "REVIEW_DECISION", row.get("DECISION")));
		review.setDecisionReason(code(new ReviewDecisionReasonLookupDTO(), "REVIEW_DECISION_REASON", row.get("DECISION_REASON")));
		review.setDecisionRationale(code(new ReviewDecisionRationaleLookupDTO(), "REVIEW_DECISION_RATIONALE", row.get("DECISION_RATIONALE")));
		review.setRequestedBy(user(row, "REQUESTED_BY"));
		review.setCompletedBy(user(row, "COMPLETED_BY"));
		review.setCompletedFor(user(row, "COMPLETED_FOR"));
		Date requested = (Date) row.get("REQUEST_DATE");
		review.setRequestDate(requested);
		review.setRequestDateAsString(StandInBeans.format(requested, "Time"));
		review.setRequestDatetimeAsString(review.getRequestDateAsString());
		review.setWasOriginalRequestDateTimeless(Boolean.FALSE);
		review.setDueDatetime((Date) row.get("DUE_DATE"));
		review.setDueDatetimeAsString(StandInBeans.format(review.getDueDatetime(), "Time"));
		review.setCompletedDateAndTimeAsString(StandInBeans.format((Date) row.get("COMPLETED_DATE"), "Time"));
		review.setRequestorComments((String) row.get("REQUESTOR_COMMENTS"));
		review.setReviewerComments((String) row.get("REVIEWER_COMMENTS"));
		review.setIsExternalReview("Y".equals(row.get("EXTERNAL_REVIEW")));
		// The chart acts on a review only while the user holds the member's lock (MemberReviewRecord).
		review.setMemberLocked(row.get("LOCK_USER") != null);
		review.setRecipients(new ArrayList<ReviewerDTO>());
		for (Map<String, Object> recipient : StandInDatabase.query("SELECT R.RECIPIENT_ID, R.EXTERNAL, CASE WHEN R.EXTERNAL = 'Y' THEN X.NAME"
			+ " ELSE U.FIRST_NAME || ' ' || U.LAST_NAME END DESCRIPTION, 'Y' ACTIVE_CODE FROM REVIEW_RECIPIENT R LEFT JOIN USERS U ON U.USER_ID = R.RECIPIENT_ID"
			+ " LEFT JOIN EXTERNAL_REVIEWER X ON X.REVIEWER_ID = R.RECIPIENT_ID WHERE R.REVIEW_SEQ = ? ORDER BY R.EXTERNAL, R.RECIPIENT_ID", review.getReviewSeq()))
		{
			ReviewerDTO reviewer = CaseManagementController.lookup(new ReviewerDTO(), recipient.get("RECIPIENT_ID"), recipient);
			reviewer.setIsExternalReviewer("Y".equals(recipient.get("EXTERNAL")));
			review.getRecipients().add(reviewer);
		}
		return review;
	}

	private static ReviewRegardingLookupDTO regarding(String memberId, Integer caseSeq, Integer eventSeq, String description, Integer securityProperty)
	{
		ReviewRegardingLookupIdDTO id = new ReviewRegardingLookupIdDTO();
		id.setMemberId(memberId);
		id.setReviewKind(eventSeq != null ? ReviewKindType.EVENT : caseSeq != null ? ReviewKindType.CASE : ReviewKindType.MEMBER_MANAGEMENT);
		id.setSeq(eventSeq != null ? eventSeq : caseSeq != null ? caseSeq : 0);
		ReviewRegardingLookupDTO regarding = new ReviewRegardingLookupDTO();
		regarding.setId(id);
		regarding.setDescription(eventSeq != null ? "Event " + eventSeq + " - " + description : caseSeq != null ? "Case " + caseSeq + " - " + description
			: "Member");
		regarding.setActiveCode("Y");
		regarding.setMemberSecurityProperty(securityProperty);
		return regarding;
	}

	private static <T extends LookupBaseDTO<String>> T code(T dto, String list, Object code) throws BusinessException
	{
		Map<String, Object> row = code == null ? null : StandInDatabase.queryOne("SELECT * FROM CASE_CODE WHERE LIST_NAME = ? AND CODE = ?", list, code);
		return row == null ? null : CaseManagementController.lookup(dto, code, row);
	}

	private static CaseManagerLookupDTO user(Map<String, Object> row, String column)
	{
		if (row.get(column) == null)
		{
			return null;
		}
		CaseManagerLookupDTO user = new CaseManagerLookupDTO();
		user.setId((Integer) row.get(column));
		user.setDescription((String) row.get(column + "_NAME"));
		return user;
	}

	private static Object id(LookupBaseDTO<?> lookup)
	{
		return lookup == null ? null : lookup.getId();
	}

	private static boolean contains(LookupBaseDTO<?> lookup, String words)
	{
		return words == null || words.trim().isEmpty()
			|| lookup != null && lookup.getDescription() != null && lookup.getDescription().toUpperCase().contains(words.trim().toUpperCase());
	}

	private static Object key(ReviewDTO review, ReviewSearchOrderBySpecifier order)
	{
		switch (order.getField())
		{
			case REASON:
				return review.getReviewReason() == null ? "" : review.getReviewReason().getDescription();
			case REGARDING:
				return review.getReviewRegarding().getDescription();
			case REQUESTED_BY:
				return review.getRequestedBy() == null ? "" : review.getRequestedBy().getDescription();
			case REQUESTED_DATE:
				return review.getRequestDate() == null ? "" : String.format("%015d", review.getRequestDate().getTime());
			case STATUS:
				return review.getReviewStatus() == null ? "" : review.getReviewStatus().getDescription();
			case TYPE:
				return review.getReviewType() == null ? "" : review.getReviewType().getDescription();
			default:
				return review.getMemberID();
		}
	}
}
