/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.ReminderManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.services.LookupDomainService;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.Review;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersListDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistRecipientDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteria;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderResultDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderRiskCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGeneration;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The reminder business controller on the stand-in database (see db/40-reminder.sql): a REMINDER row
 * per reminder and recipient, the rows made together sharing a group sequence, and the worklist's
 * saved filters. Dates come and go as MM/dd/yyyy text, with " hh:mm a" when they have a time.
 */
public class ReminderManagementController implements ReminderManagement
{
	private static final String DATE = "MM/dd/yyyy";
	private static final String DATE_TIME = "MM/dd/yyyy hh:mm a";
	private static final int PORTLET_ROWS = 50;
	private static final String MEMBER_NAME = "M.LAST_NAME || ', ' || M.FIRST_NAME";
	private static final String PROVIDER_NAME = "(SELECT MAX(PV.LAST_NAME || ', ' || PV.FIRST_NAME) FROM PROVIDER PV WHERE PV.PROVIDER_ID = R.PROVIDER_ID)";
	private static final String SELECT = "SELECT R.*, T.DESCRIPTION AS TYPE_DESC, P.DESCRIPTION AS PRIORITY_DESC, "
			+ "U.FIRST_NAME || ' ' || U.LAST_NAME AS ASSIGNED_TO, C.FIRST_NAME || ' ' || C.LAST_NAME AS CREATED_BY_NAME, "
			+ "F.FIRST_NAME || ' ' || F.LAST_NAME AS FORWARDED_BY_NAME, D.FIRST_NAME || ' ' || D.LAST_NAME AS COMPLETED_BY_NAME, "
			+ MEMBER_NAME + " AS MEMBER_NAME, M.SECURITY_PROPERTY, " + PROVIDER_NAME + " AS PROVIDER_NAME, "
			+ "(SELECT LISTAGG(X.FIRST_NAME || ' ' || X.LAST_NAME, ', ') WITHIN GROUP (ORDER BY X.LAST_NAME, X.FIRST_NAME)"
			+ " FROM REMINDER G JOIN USERS X ON X.USER_ID = G.CCMS_ID WHERE G.GROUP_SEQ = R.GROUP_SEQ) AS RECIPIENTS";
	private static final String FROM = " FROM REMINDER R LEFT JOIN REMINDER_TYPE T ON T.REMINDER_TYPE_CODE = R.REMINDER_TYPE_CODE"
			+ " LEFT JOIN REMINDER_PRIORITY P ON P.PRIORITY_CODE = R.PRIORITY_CODE LEFT JOIN USERS U ON U.USER_ID = R.CCMS_ID"
			+ " LEFT JOIN USERS C ON C.USER_ID = R.CREATED_BY LEFT JOIN USERS F ON F.USER_ID = R.FORWARDED_BY"
			+ " LEFT JOIN USERS D ON D.USER_ID = R.COMPLETED_BY LEFT JOIN MEMBER M ON M.MEMBER_ID = R.MEMBER_ID";
	private static final String ACTIVE = "STATUS_CODE = 'A'";
	private static final String COMPLETE = "UPDATE REMINDER SET STATUS_CODE = 'C', COMPLETED_DATE = CURRENT_TIMESTAMP, COMPLETED_BY = ? WHERE ";
	private static final Map<String, String> ORDER = new HashMap<String, String>();
	private static final List<String> FILTER_FIELDS = Arrays.asList("class", "filterId", "filterName", "activeCode", "userId");

	static
	{
		String[] order = { "DUE_DATE", "R.DUE_DATE", "COMPLETED_DATE", "R.COMPLETED_DATE", "FACILITY_NAME", "R.FACILITY_NAME",
				"MEMBER_NAME", "MEMBER_NAME", "PRIORITY", "P.DISPLAY_SEQ", "PROVIDER_NAME", "PROVIDER_NAME", "SUBJECT", "R.SUBJECT",
				"TYPE", "TYPE_DESC" };
		for (int i = 0; i < order.length; i += 2)
		{
			ORDER.put(order[i], order[i + 1]);
		}
	}

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	// ---- lists of reminders

	/**
	 * The reminders of the users the criteria name (none when it names no user), one row per
	 * reminder and recipient, filtered, sorted and paged as the criteria say.
	 */
	public ReminderSearchResultListDTO getReminderListBySearchCritieria(UserProfile userProfile, ReminderSearchCriteria criteria) throws BusinessException
	{
		ReminderSearchResultListDTO result = new ReminderSearchResultListDTO();
		if (criteria.getUserIdList() == null || criteria.getUserIdList().isEmpty())
		{
			return result;
		}
		Where where = common(criteria.getUserIdList(), criteria.getCompletedState(), criteria.getApplySecurity(), criteria.getSecurityPropertyList())
				.like("U.FIRST_NAME || ' ' || U.LAST_NAME", criteria.getAssignedUserName()).day("R.DUE_DATE", criteria.getDueDate())
				.like("R.MEMBER_ID", criteria.getMemberId()).like(MEMBER_NAME, criteria.getMemberName())
				.code("R.PRIORITY_CODE", "P.DESCRIPTION", criteria.getReminderPriority())
				.code("R.REMINDER_TYPE_CODE", "T.DESCRIPTION", criteria.getReminderType()).like("R.SUBJECT", criteria.getReminderSubject())
				.like(PROVIDER_NAME, criteria.getProviderName()).like("R.FACILITY_NAME", criteria.getFacilityName());
		if (criteria.getTargetReminderListType() == ReminderListType.GeneralReminders)
		{
			where.and("R.INTERVENTION = 'N'");
		}
		else if (criteria.getTargetReminderListType() == ReminderListType.WorklistInterventionReminders)
		{
			where.and("R.INTERVENTION = 'Y'");
		}
		for (Map<String, Object> row : page(SELECT, where, criteria.getOrderByList(), criteria.getStartRowNum(), criteria.getMaxResults(), result))
		{
			result.getSearchResultList().add(toSearchResult(row));
		}
		return result;
	}

	/**
	 * The worklist and intervention reminders of the users the criteria name, with the member's
	 * programs, conditions, risk levels, plan and address.
	 */
	public WorklistReminderSearchResultListDTO getWorklistReminderListBySearchCritieria(UserProfile userProfile, WorklistReminderSearchCriteria criteria) throws BusinessException
	{
		WorklistReminderSearchResultListDTO result = new WorklistReminderSearchResultListDTO();
		if (criteria.getUserIdList() == null || criteria.getUserIdList().isEmpty())
		{
			return result;
		}
		Where where = common(criteria.getUserIdList(), criteria.getCompletedState(), criteria.getApplySecurity(), criteria.getSecurityPropertyList())
				.and("R.INTERVENTION = 'Y'").like("U.FIRST_NAME || ' ' || U.LAST_NAME", criteria.getAssignedUserName())
				.day("R.DUE_DATE", criteria.getDueDate()).day("R.COMPLETED_DATE", criteria.getCompletedDate())
				.code("R.PRIORITY_CODE", "P.DESCRIPTION", criteria.getReminderPriority())
				.code("R.REMINDER_TYPE_CODE", "T.DESCRIPTION", criteria.getReminderType()).like("R.SUBJECT", criteria.getReminderSubject())
				.like("R.MEMBER_ID", criteria.getMemberId()).like(MEMBER_NAME, criteria.getMemberName());
		WorklistMember.filter(where, criteria);
		for (Map<String, Object> row : page(SELECT + WorklistMember.COLUMNS, where, criteria.getOrderByList(), criteria.getStartRowNum(),
				criteria.getMaxResults(), result))
		{
			WorklistReminderSearchResultDTO dto = new WorklistReminderSearchResultDTO();
			boolean timeless = yes(row.get("DUE_DATE_TIMELESS"));
			dto.setReminderSeq(integer(row.get("REMINDER_SEQ")));
			dto.setType((String) row.get("TYPE_DESC"));
			dto.setSubject((String) row.get("SUBJECT"));
			dto.setPriority((String) row.get("PRIORITY_DESC"));
			dto.setRecipientList((String) row.get("RECIPIENTS"));
			dto.setDueDate((Date) row.get("DUE_DATE"));
			dto.setDueDateAsString(format((Date) row.get("DUE_DATE"), timeless));
			dto.setWasOriginalDueDateTimeless(timeless);
			dto.setCompletedDate((Date) row.get("COMPLETED_DATE"));
			dto.setCompletedDateAsString(format((Date) row.get("COMPLETED_DATE"), false));
			dto.setUserId(integer(row.get("CCMS_ID")));
			dto.setMemberId((String) row.get("MEMBER_ID"));
			dto.setMemberName((String) row.get("MEMBER_NAME"));
			dto.setSecurityProperty(integer(row.get("SECURITY_PROPERTY")));
			WorklistMember.read(row, dto);
			result.getSearchResultList().add(dto);
		}
		return result;
	}

	/**
	 * The member's active reminders, of one case when a case is given, of the signed-in user only
	 * when asked, at most a portlet's worth when asked.
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList getReminderListByMemberId(UserProfile userProfile, String memberId, Integer caseSeq, Boolean currentUserOnly,
			Boolean useMaxPortletQueryResults) throws BusinessException
	{
		Where where = new Where().and("R.MEMBER_ID = ?", memberId).and("R." + ACTIVE);
		if (caseSeq != null)
		{
			where.and("R.CASE_SEQ = ?", caseSeq);
		}
		if (Boolean.TRUE.equals(currentUserOnly))
		{
			where.and("R.CCMS_ID = ?", userProfile.getUserId());
		}
		ArrayList<MemberSummaryReminderDTO> list = new ArrayList<MemberSummaryReminderDTO>();
		for (Map<String, Object> row : StandInDatabase.query(SELECT + FROM + where.sql + " ORDER BY R.DUE_DATE, R.REMINDER_SEQ"
				+ (Boolean.TRUE.equals(useMaxPortletQueryResults) ? " FETCH FIRST " + PORTLET_ROWS + " ROWS ONLY" : ""), where.params.toArray()))
		{
			MemberSummaryReminderDTO dto = new MemberSummaryReminderDTO();
			dto.setDueDate((Date) row.get("DUE_DATE"));
			dto.setWasOriginalDueDateTimeless(yes(row.get("DUE_DATE_TIMELESS")));
			dto.setPriority((String) row.get("PRIORITY_DESC"));
			dto.setRecipientsListAsString((String) row.get("RECIPIENTS"));
			dto.setSubject((String) row.get("SUBJECT"));
			dto.setType((String) row.get("TYPE_DESC"));
			list.add(dto);
		}
		return list;
	}

	// ---- one reminder

	public ReminderDTO getReminderByPrimaryKey(UserProfile userProfile, Integer reminderSeq) throws BusinessException
	{
		return reminder(new Where().and("R.REMINDER_SEQ = ?", reminderSeq));
	}

	public ReminderDTO getReminderForMemberByPrimaryKey(UserProfile userProfile, Integer userId, String memberId, Integer reminderSeq) throws BusinessException
	{
		return reminder(new Where().and("R.REMINDER_SEQ = ?", reminderSeq).and("R.CCMS_ID = ?", userId).and("R.MEMBER_ID = ?", memberId));
	}

	/**
	 * The member's reminder of the worklist batch, the signed-in user's own one first.
	 */
	public ReminderDTO getReminderForMemberAndBatchId(UserProfile userProfile, String memberId, Integer batchId) throws BusinessException
	{
		Where where = new Where().and("R.MEMBER_ID = ?", memberId).and("R.WORKLIST_BATCH_ID = ?", batchId);
		List<Map<String, Object>> rows = StandInDatabase.query(SELECT + FROM + where.sql + " ORDER BY CASE WHEN R.CCMS_ID = ? THEN 0 ELSE 1 END, R.REMINDER_SEQ",
				where.with(userProfile.getUserId()));
		return rows.isEmpty() ? null : toReminder(rows.get(0));
	}

	/**
	 * The choices of the reminder screen: active reminder types and priorities, contact and
	 * subject types.
	 */
	public ReminderProfileDTO getReminderProfile(UserProfile userProfile, MemberEventSearchCriteria criteria) throws BusinessException
	{
		ReminderProfileDTO profile = new ReminderProfileDTO();
		ArrayList<ReminderTypeLookupDTO> types = new ArrayList<ReminderTypeLookupDTO>();
		for (ReminderTypeLookupDTO type : DomainContainer.resolve(LookupDomainService.class).getAllReminderTypeList())
		{
			if ("Y".equals(type.getActiveCode()))
			{
				types.add(type);
			}
		}
		profile.setReminderTypeList(types);
		profile.setReminderPriorityList(priorities());
		profile.setContactTypeList(listValues("CONTACT"));
		profile.setSubjectTypeList(listValues("SUBJECT"));
		return profile;
	}

	// ---- create, update, complete, remove, forward

	public ReminderDTO createEventReminder(UserProfile userProfile, ReminderDTO reminder) throws BusinessException
	{
		return create(userProfile, reminder);
	}

	/**
	 * Creates the reminder once for each recipient, the recipients of a group sharing one group
	 * sequence.
	 */
	public ReminderDTO createEventReminderGroup(UserProfile userProfile, ReminderDTO reminder) throws BusinessException
	{
		return create(userProfile, reminder);
	}

	public ReminderDTO createReminder(UserProfile userProfile, ReminderDTO reminder) throws BusinessException
	{
		return create(userProfile, reminder);
	}

	/**
	 * Stores the reminder's new values on every reminder of its group and brings its recipients in
	 * line with the reminder's list: new ones get the reminder, the active reminders of those left
	 * out are removed. Returns the stored reminder, or the group's first when the given one is gone.
	 */
	public ReminderDTO updateEventReminder(UserProfile userProfile, ReminderDTO reminder, boolean isUserRecipient) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT * FROM REMINDER WHERE REMINDER_SEQ = ?", reminder.getReminderSeq());
		if (row == null)
		{
			throw new BusinessException("The reminder " + reminder.getReminderSeq() + " does not exist.");
		}
		Integer groupSeq = integer(row.get("GROUP_SEQ"));
		Date due = parse(reminder.getReminderDateAndTimeAsString());
		StandInDatabase.update("UPDATE REMINDER SET MEMBER_ID = ?, REMINDER_TYPE_CODE = ?, PRIORITY_CODE = ?, SUBJECT = ?, REMINDER_COMMENT = ?,"
				+ " DUE_DATE = ?, DUE_DATE_TIMELESS = ?, EVENT_SEQ = ?, CASE_SEQ = ?, APPEAL_SEQ = ?, PROGRAM_CODE = ?, PROVIDER_ID = ?,"
				+ " PROVIDER_ADDR_SEQ = ?, FACILITY_ID = ?, FACILITY_ADDR_SEQ = ?, FACILITY_NAME = ? WHERE GROUP_SEQ = ?",
				reminder.getAssociatedMemberId(), reminder.getReminderType(), reminder.getReminderPriority(), reminder.getReminderSubject(),
				reminder.getReminderComment(), due, flag(timeless(reminder.getReminderDateAndTimeAsString())), reminder.getEventSeq(),
				reminder.getCaseSeq(), reminder.getAppealSeq(), reminder.getProgramCode(), reminder.getProviderId(),
				reminder.getProviderAddrSeq(), reminder.getFacilityId(), reminder.getFacilityAddrSeq(), reminder.getFacilityName(), groupSeq);
		Map<Integer, String> recipients = recipients(reminder);
		if (!recipients.isEmpty())
		{
			if (!isUserRecipient)
			{
				recipients.remove(userProfile.getUserId());
			}
			List<Integer> present = new ArrayList<Integer>();
			for (Map<String, Object> member : StandInDatabase.query("SELECT REMINDER_SEQ, CCMS_ID, STATUS_CODE FROM REMINDER WHERE GROUP_SEQ = ?", groupSeq))
			{
				Integer userId = integer(member.get("CCMS_ID"));
				present.add(userId);
				if (!recipients.containsKey(userId) && "A".equals(member.get("STATUS_CODE")))
				{
					StandInDatabase.update("DELETE FROM REMINDER WHERE REMINDER_SEQ = ?", member.get("REMINDER_SEQ"));
				}
			}
			for (Map.Entry<Integer, String> recipient : recipients.entrySet())
			{
				if (!present.contains(recipient.getKey()))
				{
					copy(integer(row.get("REMINDER_SEQ")), recipient.getKey(), recipient.getValue(), null);
				}
			}
		}
		ReminderDTO result = getReminderByPrimaryKey(userProfile, reminder.getReminderSeq());
		return result != null ? result : reminder(new Where().and("R.GROUP_SEQ = ?", groupSeq));
	}

	/**
	 * Sets the reminder's status; completing it records when and by whom.
	 */
	public void changeReminderStatus(UserProfile userProfile, Integer reminderSeq, ReminderStatusType status) throws BusinessException
	{
		if (status == ReminderStatusType.COMPLETED)
		{
			StandInDatabase.update(COMPLETE + "REMINDER_SEQ = ?", userProfile.getUserId(), reminderSeq);
		}
		else if (status == ReminderStatusType.ACTIVE)
		{
			StandInDatabase.update("UPDATE REMINDER SET STATUS_CODE = 'A', COMPLETED_DATE = NULL, COMPLETED_BY = NULL WHERE REMINDER_SEQ = ?", reminderSeq);
		}
	}

	/**
	 * Completes the reminder when it is the given user's and still active.
	 */
	public void completeReminderForUser(UserProfile userProfile, Integer userId, Integer reminderSeq) throws BusinessException
	{
		StandInDatabase.update(COMPLETE + "REMINDER_SEQ = ? AND CCMS_ID = ? AND " + ACTIVE, userProfile.getUserId(), reminderSeq, userId);
	}

	public void executeReminderForUser(UserProfile userProfile, Integer userId, Integer reminderSeq) throws BusinessException
	{
		StandInDatabase.update("UPDATE REMINDER SET EXECUTED_DATE = CURRENT_TIMESTAMP WHERE REMINDER_SEQ = ? AND CCMS_ID = ?", reminderSeq, userId);
		completeReminderForUser(userProfile, userId, reminderSeq);
	}

	public void removeReminderForUser(UserProfile userProfile, Integer reminderSeq) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM REMINDER WHERE REMINDER_SEQ = ?", reminderSeq);
	}

	/**
	 * Gives each user of the list a copy of the reminder, marked as forwarded by the signed-in
	 * user, and completes the reminder itself when asked.
	 */
	public void forwardReminder(UserProfile userProfile, ReminderSearchResult reminder, ArrayList<Integer> forwardToList, boolean markReminderComplete)
			throws BusinessException
	{
		if (reminder == null || reminder.getReminderSeq() == null)
		{
			throw new BusinessException("No reminder to forward.");
		}
		for (Integer userId : forwardToList == null ? new ArrayList<Integer>() : forwardToList)
		{
			copy(reminder.getReminderSeq(), userId, null, userProfile.getUserId());
		}
		if (markReminderComplete)
		{
			changeReminderStatus(userProfile, reminder.getReminderSeq(), ReminderStatusType.COMPLETED);
		}
	}

	public void forwardReminderList(UserProfile userProfile, ArrayList<ReminderSearchResult> reminderList, ArrayList<Integer> forwardToList,
			boolean markReminderComplete) throws BusinessException
	{
		for (ReminderSearchResult reminder : reminderList)
		{
			forwardReminder(userProfile, reminder, forwardToList, markReminderComplete);
		}
	}

	// ---- reminders of events, cases, appeals and reviews

	public void completeEventReminders(UserProfile userProfile, Integer eventSeq, String memberId) throws BusinessException
	{
		StandInDatabase.update(COMPLETE + "EVENT_SEQ = ? AND MEMBER_ID = ? AND " + ACTIVE, userProfile.getUserId(), eventSeq, memberId);
	}

	public void completeCaseReminders(UserProfile userProfile, Integer caseSeq, String memberId) throws BusinessException
	{
		StandInDatabase.update(COMPLETE + "CASE_SEQ = ? AND MEMBER_ID = ? AND " + ACTIVE, userProfile.getUserId(), caseSeq, memberId);
	}

	public void closeAppealReminders(UserProfile userProfile, AppealDTO appeal) throws BusinessException
	{
		StandInDatabase.update(COMPLETE + "APPEAL_SEQ = ? AND MEMBER_ID = ? AND " + ACTIVE, userProfile.getUserId(), appeal.getAppealSeq(), appeal.getMemberId());
	}

	public void transferEventReminders(UserProfile userProfile, Integer originalManagerId, EventDTO event) throws BusinessException
	{
		if (Boolean.TRUE.equals(event.getIsTransferReminders()) && event.getEventManagerCcmsId() != null)
		{
			StandInDatabase.update("UPDATE REMINDER SET CCMS_ID = ? WHERE EVENT_SEQ = ? AND MEMBER_ID = ? AND CCMS_ID = ? AND " + ACTIVE,
					event.getEventManagerCcmsId(), event.getEventSeq(), event.getMemberId(), originalManagerId);
		}
	}

	/**
	 * Gives the active reminders of the case held by its former manager to the new manager.
	 */
	public void transferCaseReminders(UserProfile userProfile, CaseDTO originalCase, UserProfile newManager) throws BusinessException
	{
		StandInDatabase.update("UPDATE REMINDER SET CCMS_ID = ? WHERE CASE_SEQ = ? AND MEMBER_ID = ? AND CCMS_ID = ? AND " + ACTIVE,
				newManager.getUserId(), originalCase.getCaseSeq(), originalCase.getMemberId(), originalCase.getPrimaryCaseManagerId());
	}

	/**
	 * A reminder for the event's manager that the event was made for him: of the configured
	 * event-created type, due now.
	 */
	public ReminderDTO createReminderForEvent(UserProfile userProfile, EventDTO event, String eventName, String subject) throws BusinessException
	{
		return system(userProfile, event.getEventManagerCcmsId(), event, null, config("eventCreatedReminderType"), subject,
				eventName + " event " + event.getEventSeq() + " was created for you by " + userProfile.getFullName() + ".", new Date(), false);
	}

	public ReminderDTO createAboveStopLossReminder(UserProfile userProfile, AdmissionEventDTO event, String subject) throws BusinessException
	{
		ReminderDTO reminder = system(userProfile, event.getEventManagerCcmsId(), event, null, config("eventCreatedReminderType"), subject,
				"The admission's cost is above the stop-loss threshold of " + config("stopLossThreshold") + ".", new Date(), false);
		return reminder;
	}

	/**
	 * A reminder for the event's manager, due on the target discharge date, when that date has
	 * passed and the member has not been discharged.
	 */
	public ReminderDTO createDischargeDatePassedReminder(UserProfile userProfile, AdmissionEventDTO event) throws BusinessException
	{
		Date target = parse(event.getTargetDischargeDateAsString());
		if (target == null || !target.before(new Date()) || parse(event.getDischargeDateAndTimeAsString()) != null || event.getEventManagerCcmsId() == null)
		{
			return null;
		}
		return system(userProfile, event.getEventManagerCcmsId(), event, null, config("eventCreatedReminderType"), "Target Discharge Date Passed",
				"The target discharge date " + event.getTargetDischargeDateAsString() + " has passed.", target, true);
	}

	public ReminderDTO createReviewEventForwardReminders(UserProfile userProfile, EventSearchResult event, UserProfile forwardToUser, String subject)
			throws BusinessException
	{
		return system(userProfile, forwardToUser.getUserId(), event.getEvent(), null, config("eventTransferredReminderType"), subject,
				"Event forwarded to you by " + userProfile.getFullName() + ".", new Date(), false);
	}

	public ReminderDTO createReminderForAppeal(UserProfile userProfile, AppealDTO appeal) throws BusinessException
	{
		ReminderDTO reminder = new ReminderDTO();
		reminder.setAssociatedMemberId(appeal.getMemberId());
		reminder.setAppealSeq(appeal.getAppealSeq());
		reminder.setEventSeq(appeal.getEventSeq());
		return system(userProfile, appeal.getEventManager(), null, reminder, config("eventCreatedReminderType"), "Appeal Created",
				"Appeal " + appeal.getAppealSeq() + " was created for you by " + userProfile.getFullName() + ".", new Date(), false);
	}

	public ReminderDTO createReminderForNewCase(UserProfile userProfile, CaseDTO createdCase, UserProfile manager) throws BusinessException
	{
		return caseReminder(userProfile, createdCase, manager, createdCase.getReminderSubject() != null ? createdCase.getReminderSubject() : "Case Created",
				"Case " + createdCase.getCaseSeq() + " was created for you by " + userProfile.getFullName() + ".");
	}

	public ReminderDTO createCaseTransferReminder(UserProfile userProfile, CaseDTO caseDTO, String subject, UserProfile newManager,
			UserProfile currentManager, String originalManagerName) throws BusinessException
	{
		return caseReminder(userProfile, caseDTO, newManager, subject != null ? subject : "Case Transferred",
				"Case " + caseDTO.getCaseSeq() + " was transferred to you from " + originalManagerName + ".");
	}

	public void deleteReviewReminders(UserProfile userProfile, Review review) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM REMINDER WHERE REVIEW_SEQ = ? AND MEMBER_ID = ?", review.getReviewSeq(), review.getMemberID());
	}

	/**
	 * Completes the review's active reminders and gives each user the review goes to a new one,
	 * due when the review is.
	 */
	public void forwardReviewReminders(UserProfile userProfile, ReviewRequestDTO review) throws BusinessException
	{
		StandInDatabase.update(COMPLETE + "REVIEW_SEQ = ? AND MEMBER_ID = ? AND " + ACTIVE, userProfile.getUserId(), review.getReviewSeq(), review.getMemberID());
		for (ReviewerDTO reviewer : review.getRecipients() == null ? new ArrayList<ReviewerDTO>() : review.getRecipients())
		{
			if (!Boolean.TRUE.equals(reviewer.getIsExternalReviewer()))
			{
				ReminderDTO reminder = new ReminderDTO();
				reminder.setAssociatedMemberId(review.getMemberID());
				reminder.setCaseSeq(review.getReviewCaseSeq());
				reminder.setEventSeq(review.getReviewEventSeq());
				ReminderDTO created = system(userProfile, reviewer.getId(), null, reminder, config("eventTransferredReminderType"), "Review Request Forwarded",
						review.getRequestorComments(), review.getDueDatetime() != null ? review.getDueDatetime() : new Date(), false);
				StandInDatabase.update("UPDATE REMINDER SET REVIEW_SEQ = ? WHERE REMINDER_SEQ = ?", review.getReviewSeq(), created.getReminderSeq());
			}
		}
	}

	// ---- worklist search builder and generation

	/**
	 * The choices of the worklist search builder.
	 */
	public WorklistSearchBuilderProfileDTO getWorklistSearchBuilderProfile(UserProfile userProfile) throws BusinessException
	{
		LookupDomainService lookups = DomainContainer.resolve(LookupDomainService.class);
		WorklistSearchBuilderProfileDTO profile = new WorklistSearchBuilderProfileDTO();
		ArrayList<ReminderTypeLookupDTO> types = new ArrayList<ReminderTypeLookupDTO>();
		ArrayList<ReminderTypeLookupDTO> interventionTypes = new ArrayList<ReminderTypeLookupDTO>();
		for (ReminderTypeLookupDTO type : lookups.getAllReminderTypeList())
		{
			if ("Y".equals(type.getActiveCode()))
			{
				("Y".equals(type.getIsForIntervention()) ? interventionTypes : types).add(type);
			}
		}
		profile.setReminderTypeList(types);
		profile.setInterventionReminderTypeList(interventionTypes);
		profile.setReminderPriorityList(priorities());
		ArrayList<ReminderStatusLookupDTO> statuses = new ArrayList<ReminderStatusLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM REMINDER_STATUS ORDER BY STATUS_CODE"))
		{
			statuses.add(lookup(new ReminderStatusLookupDTO(), (String) row.get("STATUS_CODE"), row));
		}
		profile.setReminderStatusList(statuses);
		profile.setProgramList(lookups.getProgramList());
		profile.setRiskList(lookups.getRiskList());
		WorklistMember.fillProfile(profile);
		return profile;
	}

	/**
	 * The number of members the criteria find; none when the criteria name nothing to look for.
	 */
	public Integer getWorklistSearchBuilderMatchCount(UserProfile userProfile, WorklistSearchBuilderCriteria criteria) throws BusinessException
	{
		return matchingMembers(criteria).size();
	}

	/**
	 * Generates the reminder for the first batch-size members the criteria find, for each
	 * recipient, as one new worklist batch; reports the number of members and the batch id.
	 */
	public WorklistSearchBuilderResultDTO createReminderGeneration(UserProfile userProfile, WorklistSearchGeneration generation) throws BusinessException
	{
		List<String> members = matchingMembers(generation);
		if (generation.getGenerationBatchSize() > 0 && members.size() > generation.getGenerationBatchSize())
		{
			members = members.subList(0, generation.getGenerationBatchSize());
		}
		int batchId = next("WORKLIST_BATCH_SEQ");
		ReminderDTO reminder = new ReminderDTO();
		reminder.setReminderType(generation.getGenerationReminderType());
		reminder.setReminderSubject(generation.getGenerationReminderSubject());
		reminder.setReminderPriority(generation.getGenerationReminderPriority());
		reminder.setReminderDateAndTimeAsString(generation.getGenerationDueDateEndAsString());
		reminder.setWorklistBatchId(batchId);
		reminder.setIsInterventionReminder(true);
		ArrayList<Integer> recipients = new ArrayList<Integer>();
		for (WorklistRecipientDTO recipient : generation.getGenerationReminderRecipientList())
		{
			recipients.add(recipient.getUserId());
		}
		reminder.setRecipientIdsList(recipients);
		for (String memberId : members)
		{
			reminder.setAssociatedMemberId(memberId);
			create(userProfile, reminder);
		}
		WorklistSearchBuilderResultDTO result = new WorklistSearchBuilderResultDTO();
		result.setNumberOfMatches(members.size());
		result.setBatchId(String.valueOf(batchId));
		return result;
	}

	// ---- saved worklist filters

	public ArrayList<WorklistSearchSavedFilterLookupDTO> getWorklistSearchSavedFilterList(UserProfile userProfile) throws BusinessException
	{
		ArrayList<WorklistSearchSavedFilterLookupDTO> list = new ArrayList<WorklistSearchSavedFilterLookupDTO>();
		for (Map<String, Object> row : usableFilters(userProfile, "SEARCH"))
		{
			list.add(lookup(new WorklistSearchSavedFilterLookupDTO(), integer(row.get("FILTER_ID")), row));
		}
		return list;
	}

	public ArrayList<WorklistResultsSortFilterLookupDTO> getWorklistResultsSortFilterList(UserProfile userProfile) throws BusinessException
	{
		ArrayList<WorklistResultsSortFilterLookupDTO> list = new ArrayList<WorklistResultsSortFilterLookupDTO>();
		for (Map<String, Object> row : usableFilters(userProfile, "RESULTS"))
		{
			list.add(lookup(new WorklistResultsSortFilterLookupDTO(), integer(row.get("FILTER_ID")), row));
		}
		return list;
	}

	public WorklistSearchFilterDTO getWorklistSearchSavedFilter(UserProfile userProfile, Integer filterId) throws BusinessException
	{
		Map<String, Object> row = filter(filterId, "SEARCH");
		if (row == null)
		{
			return null;
		}
		WorklistSearchFilterDTO dto = new WorklistSearchFilterDTO();
		dto.setFilterId(filterId);
		dto.setFilterName((String) row.get("FILTER_NAME"));
		dto.setActiveCode((String) row.get("ACTIVE_CODE"));
		dto.setWorklistSearchBuilderCriteriaDTO(readValues(filterId, new WorklistSearchBuilderCriteriaDTO()));
		return dto;
	}

	public WorklistResultsSortFilterDTO getWorklistResultsSavedSortFilter(UserProfile userProfile, Integer filterId) throws BusinessException
	{
		Map<String, Object> row = filter(filterId, "RESULTS");
		if (row == null)
		{
			return null;
		}
		WorklistResultsSortFilterDTO dto = readValues(filterId, new WorklistResultsSortFilterDTO());
		dto.setFilterId(filterId);
		dto.setFilterName((String) row.get("FILTER_NAME"));
		dto.setActiveCode((String) row.get("ACTIVE_CODE"));
		dto.setUserId(integer(row.get("USER_ID")));
		return dto;
	}

	public WorklistSearchFilterDTO createWorklistSearchFilter(UserProfile userProfile, WorklistSearchFilterDTO filter) throws BusinessException
	{
		int filterId = newFilter(userProfile, "SEARCH", filter.getFilterName(), filter.getActiveCode(), userProfile.getUserId());
		writeValues(filterId, filter.getWorklistSearchBuilderCriteriaDTO());
		return getWorklistSearchSavedFilter(userProfile, filterId);
	}

	public WorklistSearchFilterDTO updateWorklistSearchFilter(UserProfile userProfile, WorklistSearchFilterDTO filter) throws BusinessException
	{
		updateFilter(filter.getFilterId(), "SEARCH", filter.getFilterName(), filter.getActiveCode());
		writeValues(filter.getFilterId(), filter.getWorklistSearchBuilderCriteriaDTO());
		return getWorklistSearchSavedFilter(userProfile, filter.getFilterId());
	}

	public WorklistResultsSortFilterDTO createWorklistResultsSortFilter(UserProfile userProfile, WorklistResultsSortFilterDTO filter) throws BusinessException
	{
		int filterId = newFilter(userProfile, "RESULTS", filter.getFilterName(), filter.getActiveCode(), userProfile.getUserId());
		writeValues(filterId, filter);
		return getWorklistResultsSavedSortFilter(userProfile, filterId);
	}

	public WorklistResultsSortFilterDTO updateWorklistResultsSortFilter(UserProfile userProfile, WorklistResultsSortFilterDTO filter) throws BusinessException
	{
		updateFilter(filter.getFilterId(), "RESULTS", filter.getFilterName(), filter.getActiveCode());
		writeValues(filter.getFilterId(), filter);
		return getWorklistResultsSavedSortFilter(userProfile, filter.getFilterId());
	}

	/**
	 * The signed-in user's own saved filters, shared ones included.
	 */
	public WorklistManageFiltersListDTO getWorklistFiltersForUserList(UserProfile userProfile) throws BusinessException
	{
		return manageList("OWNER_ID = ?", userProfile.getUserId());
	}

	/**
	 * The active filters that other users share.
	 */
	public WorklistManageFiltersListDTO getWorklistSharedFilters(UserProfile userProfile) throws BusinessException
	{
		return manageList("USER_ID IS NULL AND OWNER_ID <> ? AND ACTIVE_CODE = 'Y'", userProfile.getUserId());
	}

	/**
	 * Renames, enables or disables, shares (no user id) or keeps to its owner one of the user's
	 * own filters.
	 */
	public WorklistManageFiltersDTO updateWorklistFiltersForUser(UserProfile userProfile, WorklistManageFiltersDTO filter) throws BusinessException
	{
		if (StandInDatabase.update("UPDATE WORKLIST_FILTER SET FILTER_NAME = ?, ACTIVE_CODE = ?, USER_ID = CASE WHEN ? IS NULL THEN NULL ELSE OWNER_ID END"
				+ " WHERE FILTER_ID = ? AND OWNER_ID = ?", filter.getFilterName(), filter.getActiveCode(), filter.getUserId(), filter.getFilterId(),
				userProfile.getUserId()) == 0)
		{
			throw new BusinessException("The filter " + filter.getFilterId() + " is not one of yours.");
		}
		return manageList("FILTER_ID = ?", filter.getFilterId()).getWorklistManageFiltersList().get(0);
	}

	// ---- helpers

	private ReminderDTO create(UserProfile userProfile, ReminderDTO reminder) throws BusinessException
	{
		Map<Integer, String> recipients = recipients(reminder);
		if (recipients.isEmpty())
		{
			recipients.put(reminder.getCcmsId() != null ? reminder.getCcmsId() : userProfile.getUserId(), null);
		}
		int groupSeq = next("REMINDER_GROUP_SEQ");
		Date due = parse(reminder.getReminderDateAndTimeAsString());
		String original = reminder.getOriginalReminderDateAndTimeAsString() != null ? reminder.getOriginalReminderDateAndTimeAsString()
				: reminder.getReminderDateAndTimeAsString();
		Map<String, Object> type = StandInDatabase.queryOne("SELECT FOR_INTERVENTION FROM REMINDER_TYPE WHERE REMINDER_TYPE_CODE = ?", reminder.getReminderType());
		boolean intervention = Boolean.TRUE.equals(reminder.getIsInterventionReminder()) || (type != null && yes(type.get("FOR_INTERVENTION")));
		Integer first = null;
		Integer own = null;
		for (Map.Entry<Integer, String> recipient : recipients.entrySet())
		{
			int seq = (int) StandInDatabase.insert("INSERT INTO REMINDER (GROUP_SEQ, CCMS_ID, GROUP_ID, MEMBER_ID, REMINDER_TYPE_CODE, PRIORITY_CODE, SUBJECT,"
					+ " REMINDER_COMMENT, DUE_DATE, DUE_DATE_TIMELESS, ORIGINAL_DUE_DATE, ORIGINAL_DUE_DATE_TIMELESS, EVENT_SEQ, EVENT_TYPE, CASE_SEQ,"
					+ " APPEAL_SEQ, PROGRAM_CODE, PROVIDER_ID, PROVIDER_ADDR_SEQ, FACILITY_ID, FACILITY_ADDR_SEQ, FACILITY_NAME, WORKLIST_BATCH_ID,"
					+ " INTERVENTION, SYSTEM_REMINDER, RECURRING, SCHEDULED, RECURRING_REMINDER_SEQ, CLIENT_CODE, CREATED_BY)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					groupSeq, recipient.getKey(), recipient.getValue(), reminder.getAssociatedMemberId(), reminder.getReminderType(),
					reminder.getReminderPriority() != null ? reminder.getReminderPriority() : config("defaultReminderPriority"),
					reminder.getReminderSubject(), reminder.getReminderComment(), due != null ? due : new Date(),
					flag(timeless(reminder.getReminderDateAndTimeAsString())), parse(original), flag(timeless(original)), reminder.getEventSeq(),
					eventType(reminder.getEventSeq(), reminder.getAssociatedMemberId()), reminder.getCaseSeq(), reminder.getAppealSeq(),
					reminder.getProgramCode(), reminder.getProviderId(), reminder.getProviderAddrSeq(), reminder.getFacilityId(),
					reminder.getFacilityAddrSeq(), reminder.getFacilityName(), reminder.getWorklistBatchId(), flag(intervention),
					flag(Boolean.TRUE.equals(reminder.getIsSystemReminder())), flag(Boolean.TRUE.equals(reminder.getIsRecurringReminder())),
					flag(Boolean.TRUE.equals(reminder.getIsReminderScheduled())),
					reminder.getRecurringReminderSeq() != null ? reminder.getRecurringReminderSeq() : 0, reminder.getClientCode(),
					reminder.getReminderCreatedBy() != null ? reminder.getReminderCreatedBy() : userProfile.getUserId());
			first = first == null ? seq : first;
			own = recipient.getKey().equals(userProfile.getUserId()) ? Integer.valueOf(seq) : own;
		}
		return getReminderByPrimaryKey(userProfile, own != null ? own : first);
	}

	/**
	 * The recipients of a reminder by user id, each with the group it came through: the users it
	 * lists, and the members of the groups it names without a user.
	 */
	private static Map<Integer, String> recipients(ReminderDTO reminder) throws BusinessException
	{
		Map<Integer, String> recipients = new LinkedHashMap<Integer, String>();
		List<Integer> ids = reminder.getRecipientIdsList() != null ? reminder.getRecipientIdsList() : new ArrayList<Integer>();
		List<String> groups = reminder.getGroupIds() != null ? reminder.getGroupIds() : new ArrayList<String>();
		for (int i = 0; i < ids.size(); i++)
		{
			recipients.put(ids.get(i), groups.size() == ids.size() ? empty(groups.get(i)) ? null : groups.get(i) : null);
		}
		if (ids.isEmpty())
		{
			for (String group : groups)
			{
				for (Map<String, Object> row : StandInDatabase.query("SELECT USER_ID FROM USER_GROUP_MEMBER WHERE GROUP_ID = ? ORDER BY USER_ID", group))
				{
					recipients.put(integer(row.get("USER_ID")), group);
				}
			}
		}
		return recipients;
	}

	/**
	 * A copy of a stored reminder for another user in the same group, active; forwarded when a
	 * forwarding user is given.
	 */
	private static void copy(Integer reminderSeq, Integer userId, String groupId, Integer forwardedBy) throws BusinessException
	{
		StandInDatabase.update("INSERT INTO REMINDER (GROUP_SEQ, CCMS_ID, GROUP_ID, MEMBER_ID, REMINDER_TYPE_CODE, PRIORITY_CODE, SUBJECT, REMINDER_COMMENT,"
				+ " DUE_DATE, DUE_DATE_TIMELESS, ORIGINAL_DUE_DATE, ORIGINAL_DUE_DATE_TIMELESS, EVENT_SEQ, EVENT_TYPE, CASE_SEQ, APPEAL_SEQ, REVIEW_SEQ,"
				+ " PROGRAM_CODE, PROVIDER_ID, PROVIDER_ADDR_SEQ, FACILITY_ID, FACILITY_ADDR_SEQ, FACILITY_NAME, WORKLIST_BATCH_ID, INTERVENTION,"
				+ " SYSTEM_REMINDER, CLIENT_CODE, CREATED_BY, FORWARDED_DATE, FORWARDED_BY)"
				+ " SELECT GROUP_SEQ, ?, ?, MEMBER_ID, REMINDER_TYPE_CODE, PRIORITY_CODE, SUBJECT, REMINDER_COMMENT, DUE_DATE, DUE_DATE_TIMELESS,"
				+ " ORIGINAL_DUE_DATE, ORIGINAL_DUE_DATE_TIMELESS, EVENT_SEQ, EVENT_TYPE, CASE_SEQ, APPEAL_SEQ, REVIEW_SEQ, PROGRAM_CODE, PROVIDER_ID,"
				+ " PROVIDER_ADDR_SEQ, FACILITY_ID, FACILITY_ADDR_SEQ, FACILITY_NAME, WORKLIST_BATCH_ID, INTERVENTION, SYSTEM_REMINDER, CLIENT_CODE,"
				+ " CREATED_BY, CASE WHEN ? IS NULL THEN NULL ELSE CURRENT_TIMESTAMP END, ? FROM REMINDER WHERE REMINDER_SEQ = ?",
				userId, groupId, forwardedBy, forwardedBy, reminderSeq);
	}

	/**
	 * A system reminder for one user about an event, or about what the given reminder names.
	 */
	private ReminderDTO system(UserProfile userProfile, Integer userId, EventDTO event, ReminderDTO reminder, String type, String subject,
			String comment, Date due, boolean timeless) throws BusinessException
	{
		if (userId == null)
		{
			return null;
		}
		if (reminder == null)
		{
			reminder = new ReminderDTO();
			reminder.setAssociatedMemberId(event.getMemberId());
			reminder.setEventSeq(event.getEventSeq());
			reminder.setCaseSeq(event.getCaseSeq());
		}
		reminder.setReminderType(type);
		reminder.setReminderSubject(subject);
		reminder.setReminderComment(comment);
		reminder.setReminderDateAndTimeAsString(format(due, timeless));
		reminder.setIsSystemReminder(true);
		reminder.setCcmsId(userId);
		return create(userProfile, reminder);
	}

	private ReminderDTO caseReminder(UserProfile userProfile, CaseDTO caseDTO, UserProfile manager, String subject, String comment) throws BusinessException
	{
		ReminderDTO reminder = new ReminderDTO();
		reminder.setAssociatedMemberId(caseDTO.getMemberId());
		reminder.setCaseSeq(caseDTO.getCaseSeq());
		return system(userProfile, manager == null ? null : manager.getUserId(), null, reminder, config("eventTransferredReminderType"), subject, comment,
				new Date(), false);
	}

	/**
	 * The type of the member's event, from the event family's table when it has the event.
	 */
	private static String eventType(Integer eventSeq, String memberId) throws BusinessException
	{
		if (eventSeq == null)
		{
			return null;
		}
		Map<String, Object> row = StandInDatabase.queryOne("SELECT MAX(EVENT_TYPE) AS EVENT_TYPE FROM EVENT WHERE EVENT_SEQ = ?", eventSeq);
		return row == null ? null : (String) row.get("EVENT_TYPE");
	}

	private static ReminderDTO reminder(Where where) throws BusinessException
	{
		List<Map<String, Object>> rows = StandInDatabase.query(SELECT + FROM + where.sql + " ORDER BY R.REMINDER_SEQ", where.params.toArray());
		return rows.isEmpty() ? null : toReminder(rows.get(0));
	}

	private static ReminderDTO toReminder(Map<String, Object> row) throws BusinessException
	{
		ReminderDTO dto = new ReminderDTO();
		dto.setReminderSeq(integer(row.get("REMINDER_SEQ")));
		dto.setGroupSeq(integer(row.get("GROUP_SEQ")));
		dto.setCcmsId(integer(row.get("CCMS_ID")));
		dto.setAssociatedMemberId((String) row.get("MEMBER_ID"));
		dto.setReminderType((String) row.get("REMINDER_TYPE_CODE"));
		dto.setReminderPriority((String) row.get("PRIORITY_CODE"));
		dto.setReminderSubject((String) row.get("SUBJECT"));
		dto.setReminderComment((String) row.get("REMINDER_COMMENT"));
		dto.setReminderDateAndTimeAsString(format((Date) row.get("DUE_DATE"), yes(row.get("DUE_DATE_TIMELESS"))));
		dto.setOriginalReminderDateAndTimeAsString(format((Date) row.get("ORIGINAL_DUE_DATE"), yes(row.get("ORIGINAL_DUE_DATE_TIMELESS"))));
		dto.setEventSeq(integer(row.get("EVENT_SEQ")));
		dto.setCaseSeq(integer(row.get("CASE_SEQ")));
		dto.setAppealSeq(integer(row.get("APPEAL_SEQ")));
		dto.setProgramCode((String) row.get("PROGRAM_CODE"));
		dto.setProviderId((String) row.get("PROVIDER_ID"));
		dto.setProviderAddrSeq(integer(row.get("PROVIDER_ADDR_SEQ")));
		dto.setFacilityId((String) row.get("FACILITY_ID"));
		dto.setFacilityAddrSeq(integer(row.get("FACILITY_ADDR_SEQ")));
		dto.setFacilityName((String) row.get("FACILITY_NAME"));
		dto.setWorklistBatchId(integer(row.get("WORKLIST_BATCH_ID")));
		dto.setClientCode((String) row.get("CLIENT_CODE"));
		dto.setMembersSecurityProperty(integer(row.get("SECURITY_PROPERTY")));
		dto.setIsInterventionReminder(yes(row.get("INTERVENTION")));
		dto.setIsSystemReminder(yes(row.get("SYSTEM_REMINDER")));
		dto.setIsRecurringReminder(yes(row.get("RECURRING")));
		dto.setIsReminderScheduled(yes(row.get("SCHEDULED")));
		dto.setRecurringReminderSeq(integer(row.get("RECURRING_REMINDER_SEQ")));
		dto.setReminderCreatedBy(integer(row.get("CREATED_BY")));
		dto.setRowCreated((Date) row.get("ROW_CREATED"));
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ArrayList<String> groups = new ArrayList<String>();
		for (Map<String, Object> recipient : StandInDatabase.query("SELECT R.CCMS_ID, R.GROUP_ID, U.FIRST_NAME || ' ' || U.LAST_NAME AS NAME"
				+ " FROM REMINDER R LEFT JOIN USERS U ON U.USER_ID = R.CCMS_ID WHERE R.GROUP_SEQ = ? ORDER BY R.REMINDER_SEQ", row.get("GROUP_SEQ")))
		{
			ids.add(integer(recipient.get("CCMS_ID")));
			names.add((String) recipient.get("NAME"));
			groups.add((String) recipient.get("GROUP_ID"));
		}
		dto.setRecipientList(names);
		dto.setRecipientIdsList(ids);
		dto.setGroupIds(groups);
		return dto;
	}

	private static ReminderSearchResultDTO toSearchResult(Map<String, Object> row)
	{
		ReminderSearchResultDTO dto = new ReminderSearchResultDTO();
		boolean timeless = yes(row.get("DUE_DATE_TIMELESS"));
		dto.setReminderSeq(integer(row.get("REMINDER_SEQ")));
		dto.setGroupSeq(integer(row.get("GROUP_SEQ")));
		dto.setRecurringReminderSeq(integer(row.get("RECURRING_REMINDER_SEQ")));
		dto.setType((String) row.get("TYPE_DESC"));
		dto.setSubject((String) row.get("SUBJECT"));
		dto.setPriority((String) row.get("PRIORITY_DESC"));
		dto.setComment((String) row.get("REMINDER_COMMENT"));
		dto.setOccurs(yes(row.get("RECURRING")) ? "Recurring" : "Once");
		dto.setDueDate((Date) row.get("DUE_DATE"));
		dto.setDueDateAsString(format((Date) row.get("DUE_DATE"), timeless));
		dto.setWasOriginalDueDateTimeless(timeless);
		dto.setMemberId((String) row.get("MEMBER_ID"));
		dto.setMemberName((String) row.get("MEMBER_NAME"));
		dto.setCcmsId(integer(row.get("CCMS_ID")));
		dto.setProviderId((String) row.get("PROVIDER_ID"));
		dto.setProviderName((String) row.get("PROVIDER_NAME"));
		dto.setFacilityId((String) row.get("FACILITY_ID"));
		dto.setFacilityName((String) row.get("FACILITY_NAME"));
		dto.setEventType((String) row.get("EVENT_TYPE"));
		dto.setEventSeq(integer(row.get("EVENT_SEQ")));
		dto.setCaseSeq(integer(row.get("CASE_SEQ")));
		dto.setReviewSeq(integer(row.get("REVIEW_SEQ")));
		dto.setAppealSeq(integer(row.get("APPEAL_SEQ")));
		dto.setRecipients((String) row.get("RECIPIENTS"));
		dto.setCreatedBy((String) row.get("CREATED_BY_NAME"));
		dto.setAssignedTo((String) row.get("ASSIGNED_TO"));
		dto.setForwarded((Date) row.get("FORWARDED_DATE"));
		dto.setForwardedBy((String) row.get("FORWARDED_BY_NAME"));
		dto.setCompleted((Date) row.get("COMPLETED_DATE"));
		dto.setCompletedBy((String) row.get("COMPLETED_BY_NAME"));
		dto.setIsInterventionReminder(yes(row.get("INTERVENTION")));
		dto.setSecurityProperty(integer(row.get("SECURITY_PROPERTY")));
		return dto;
	}

	private static Where common(List<Integer> userIds, ReminderStatusType state, Boolean applySecurity, List<Integer> securityProperties)
	{
		Where where = new Where().in("R.CCMS_ID", userIds);
		if (state == ReminderStatusType.ACTIVE)
		{
			where.and("R.STATUS_CODE = 'A'");
		}
		else if (state == ReminderStatusType.COMPLETED)
		{
			where.and("R.STATUS_CODE = 'C'");
		}
		if (Boolean.TRUE.equals(applySecurity))
		{
			where.sql.append(" AND (M.SECURITY_PROPERTY IS NULL");
			where.in(" OR M.SECURITY_PROPERTY", securityProperties == null ? new ArrayList<Integer>() : securityProperties).sql.append(')');
		}
		return where;
	}

	/**
	 * Counts what the where clause selects into the result list, then selects one page of it in
	 * the asked order (due date and sequence last).
	 */
	private static List<Map<String, Object>> page(String select, Where where, List<? extends OrderBySpecifier<?>> orderBy, int start, int max,
			BaseSearchResultListDTO<?> result) throws BusinessException
	{
		result.setResultCount(((Number) StandInDatabase.queryOne("SELECT COUNT(*) AS N" + FROM + where.sql, where.params.toArray()).get("N")).intValue());
		StringBuilder order = new StringBuilder(" ORDER BY ");
		for (OrderBySpecifier<?> spec : orderBy == null ? new ArrayList<OrderBySpecifier<?>>() : orderBy)
		{
			String column = spec.getField() == null ? null : ORDER.containsKey(spec.getField().toString()) ? ORDER.get(spec.getField().toString())
					: WorklistMember.ORDER.get(spec.getField().toString());
			if (column != null)
			{
				order.append(column).append(spec.getDirection() == OrderByDirectionType.DESCENDING ? " DESC, " : ", ");
			}
		}
		order.append("R.DUE_DATE, R.REMINDER_SEQ OFFSET ? ROWS");
		List<Object> params = new ArrayList<Object>(where.params);
		params.add(Math.max(start, 0));
		if (max > 0)
		{
			order.append(" FETCH NEXT ? ROWS ONLY");
			params.add(max);
		}
		return StandInDatabase.query(select + FROM + where.sql + order, params.toArray());
	}

	/**
	 * The ids of the members the worklist criteria find, in member id order; none when the
	 * criteria name nothing.
	 */
	private static List<String> matchingMembers(WorklistSearchBuilderCriteria criteria) throws BusinessException
	{
		List<String> members = new ArrayList<String>();
		if (criteria == null || (criteria instanceof WorklistSearchBuilderCriteriaDTO && !((WorklistSearchBuilderCriteriaDTO) criteria).atLeastOneSearchParameterExists()))
		{
			return members;
		}
		Where where = new Where();
		String reminder = "EXISTS (SELECT 1 FROM REMINDER X WHERE X.MEMBER_ID = M.MEMBER_ID";
		if (!empty(criteria.getInclusionReminderType()) || !empty(criteria.getInclusionReminderTypeFromDateAsString())
				|| !empty(criteria.getInclusionReminderTypeToDateAsString()))
		{
			where.and(reminder + range("X.DUE_DATE", criteria.getInclusionReminderTypeFromDateAsString(), criteria.getInclusionReminderTypeToDateAsString(), where)
					+ (empty(criteria.getInclusionReminderType()) ? ")" : " AND X.REMINDER_TYPE_CODE = ?)"), params(criteria.getInclusionReminderType()));
		}
		if (!empty(criteria.getExclusionReminderType()) || !empty(criteria.getExclusionReminderTypeFromDateAsString())
				|| !empty(criteria.getExclusionReminderTypeToDateAsString()))
		{
			where.and("NOT " + reminder + range("X.DUE_DATE", criteria.getExclusionReminderTypeFromDateAsString(), criteria.getExclusionReminderTypeToDateAsString(), where)
					+ (empty(criteria.getExclusionReminderType()) ? ")" : " AND X.REMINDER_TYPE_CODE = ?)"), params(criteria.getExclusionReminderType()));
		}
		if (criteria.getExclusionReminderTypeList() != null && !criteria.getExclusionReminderTypeList().isEmpty())
		{
			where.sql.append(" AND NOT ").append(reminder);
			where.in(" AND X.REMINDER_TYPE_CODE", criteria.getExclusionReminderTypeList()).sql.append(')');
		}
		if (!empty(criteria.getExclusionReminderStatus()))
		{
			where.and("NOT " + reminder + " AND X.STATUS_CODE = ?)", criteria.getExclusionReminderStatus());
		}
		WorklistMember.criteria(where, criteria);
		for (Map<String, Object> row : StandInDatabase.query("SELECT M.MEMBER_ID FROM MEMBER M" + where.sql + " ORDER BY M.MEMBER_ID", where.params.toArray()))
		{
			members.add((String) row.get("MEMBER_ID"));
		}
		return members;
	}

	/**
	 * " AND column >= from AND column < the day after to" for the dates given, their values added
	 * to the where clause's parameters.
	 */
	static String range(String column, String from, String to, Where where)
	{
		StringBuilder sql = new StringBuilder();
		if (parse(from) != null)
		{
			sql.append(" AND ").append(column).append(" >= ?");
			where.params.add(parse(from));
		}
		if (parse(to) != null)
		{
			sql.append(" AND ").append(column).append(" < ?");
			where.params.add(new Date(parse(to).getTime() + 24L * 60 * 60 * 1000));
		}
		return sql.toString();
	}

	private static Object[] params(String value)
	{
		return empty(value) ? new Object[0] : new Object[] { value };
	}

	private static ArrayList<ReminderPriorityLookupDTO> priorities() throws BusinessException
	{
		ArrayList<ReminderPriorityLookupDTO> list = new ArrayList<ReminderPriorityLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM REMINDER_PRIORITY ORDER BY DISPLAY_SEQ"))
		{
			list.add(lookup(new ReminderPriorityLookupDTO(), (String) row.get("PRIORITY_CODE"), row));
		}
		return list;
	}

	private static ArrayList<String> listValues(String listName) throws BusinessException
	{
		ArrayList<String> list = new ArrayList<String>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT LIST_VALUE FROM REMINDER_LIST_VALUE WHERE LIST_NAME = ? ORDER BY DISPLAY_SEQ", listName))
		{
			list.add((String) row.get("LIST_VALUE"));
		}
		return list;
	}

	static <T, L extends LookupBaseDTO<T>> L lookup(L dto, T id, Map<String, Object> row)
	{
		dto.setId(id);
		dto.setDescription((String) (row.containsKey("DESCRIPTION") ? row.get("DESCRIPTION") : row.get("FILTER_NAME")));
		dto.setActiveCode((String) row.get("ACTIVE_CODE"));
		return dto;
	}

	private static String config(String key) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT CONFIG_VALUE FROM CONFIG_SETTING WHERE SECTION_NAME = 'reminderConfiguration' AND KEY_NAME = ?", key);
		return row == null ? null : (String) row.get("CONFIG_VALUE");
	}

	private static int next(String sequence) throws BusinessException
	{
		return ((Number) StandInDatabase.queryOne("SELECT NEXT VALUE FOR " + sequence + " AS N").get("N")).intValue();
	}

	private static List<Map<String, Object>> usableFilters(UserProfile userProfile, String kind) throws BusinessException
	{
		return StandInDatabase.query("SELECT * FROM WORKLIST_FILTER WHERE FILTER_KIND = ? AND ACTIVE_CODE = 'Y' AND (OWNER_ID = ? OR USER_ID IS NULL)"
				+ " ORDER BY FILTER_NAME", kind, userProfile.getUserId());
	}

	private static Map<String, Object> filter(Integer filterId, String kind) throws BusinessException
	{
		return StandInDatabase.queryOne("SELECT * FROM WORKLIST_FILTER WHERE FILTER_ID = ? AND FILTER_KIND = ?", filterId, kind);
	}

	private static int newFilter(UserProfile userProfile, String kind, String name, String activeCode, Integer userId) throws BusinessException
	{
		if (empty(name))
		{
			throw new BusinessException("A saved filter needs a name.");
		}
		return (int) StandInDatabase.insert("INSERT INTO WORKLIST_FILTER (FILTER_KIND, FILTER_NAME, ACTIVE_CODE, OWNER_ID, USER_ID) VALUES (?, ?, ?, ?, ?)",
				kind, name, activeCode != null ? activeCode : "Y", userProfile.getUserId(), userId);
	}

	private static void updateFilter(Integer filterId, String kind, String name, String activeCode) throws BusinessException
	{
		if (StandInDatabase.update("UPDATE WORKLIST_FILTER SET FILTER_NAME = COALESCE(?, FILTER_NAME), ACTIVE_CODE = COALESCE(?, ACTIVE_CODE)"
				+ " WHERE FILTER_ID = ? AND FILTER_KIND = ?", name, activeCode, filterId, kind) == 0)
		{
			throw new BusinessException("The saved filter " + filterId + " does not exist.");
		}
	}

	private static WorklistManageFiltersListDTO manageList(String condition, Object value) throws BusinessException
	{
		WorklistManageFiltersListDTO list = new WorklistManageFiltersListDTO();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM WORKLIST_FILTER WHERE " + condition + " ORDER BY FILTER_NAME", value))
		{
			WorklistManageFiltersDTO dto = new WorklistManageFiltersDTO();
			dto.setFilterId(integer(row.get("FILTER_ID")));
			dto.setFilterName((String) row.get("FILTER_NAME"));
			dto.setActiveCode((String) row.get("ACTIVE_CODE"));
			dto.setSearchFilter("SEARCH".equals(row.get("FILTER_KIND")));
			dto.setUserId(integer(row.get("USER_ID")));
			list.getWorklistManageFiltersList().add(dto);
		}
		return list;
	}

	/**
	 * Stores the bean's properties (but the filter's own fields) as the filter's values: lists
	 * item by item, the items' properties as "list.property".
	 */
	private static void writeValues(Integer filterId, Object bean) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM WORKLIST_FILTER_VALUE WHERE FILTER_ID = ?", filterId);
		List<Object[]> values = new ArrayList<Object[]>();
		flatten(bean, "", 0, values);
		for (Object[] value : values)
		{
			StandInDatabase.update("INSERT INTO WORKLIST_FILTER_VALUE (FILTER_ID, PROPERTY_NAME, SEQ, PROPERTY_VALUE) VALUES (?, ?, ?, ?)",
					filterId, value[0], value[1], value[2]);
		}
	}

	private static void flatten(Object bean, String prefix, int seq, List<Object[]> values) throws BusinessException
	{
		if (bean == null)
		{
			return;
		}
		for (PropertyDescriptor property : properties(bean.getClass()))
		{
			Object value = invoke(property.getReadMethod(), bean);
			if (value instanceof Collection)
			{
				int i = 0;
				for (Object item : (Collection<?>) value)
				{
					if (item instanceof String)
					{
						values.add(new Object[] { prefix + property.getName(), i, item });
					}
					else
					{
						flatten(item, prefix + property.getName() + ".", i, values);
					}
					i++;
				}
			}
			else if (value != null)
			{
				values.add(new Object[] { prefix + property.getName(), seq, String.valueOf(value) });
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T readValues(Integer filterId, T bean) throws BusinessException
	{
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM WORKLIST_FILTER_VALUE WHERE FILTER_ID = ? ORDER BY PROPERTY_NAME, SEQ", filterId))
		{
			String[] name = ((String) row.get("PROPERTY_NAME")).split("\\.");
			PropertyDescriptor property = property(bean.getClass(), name[0]);
			if (property == null)
			{
				continue;
			}
			String value = (String) row.get("PROPERTY_VALUE");
			if (!List.class.isAssignableFrom(property.getPropertyType()))
			{
				invoke(property.getWriteMethod(), bean, convert(value, property.getPropertyType()));
				continue;
			}
			List<Object> list = (List<Object>) invoke(property.getReadMethod(), bean);
			if (list == null)
			{
				list = new ArrayList<Object>();
				invoke(property.getWriteMethod(), bean, list);
			}
			if (name.length == 1)
			{
				list.add(value);
				continue;
			}
			Class<?> itemType = (Class<?>) ((ParameterizedType) property.getReadMethod().getGenericReturnType()).getActualTypeArguments()[0];
			int seq = integer(row.get("SEQ"));
			try
			{
				while (list.size() <= seq)
				{
					list.add(itemType.getConstructor().newInstance());
				}
			}
			catch (ReflectiveOperationException e)
			{
				throw new BusinessException(e.toString(), e);
			}
			PropertyDescriptor itemProperty = property(itemType, name[1]);
			invoke(itemProperty.getWriteMethod(), list.get(seq), convert(value, itemProperty.getPropertyType()));
		}
		return bean;
	}

	private static List<PropertyDescriptor> properties(Class<?> type) throws BusinessException
	{
		List<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();
		try
		{
			for (PropertyDescriptor property : Introspector.getBeanInfo(type).getPropertyDescriptors())
			{
				if (property.getReadMethod() != null && property.getWriteMethod() != null && !FILTER_FIELDS.contains(property.getName()))
				{
					list.add(property);
				}
			}
		}
		catch (java.beans.IntrospectionException e)
		{
			throw new BusinessException(e.toString(), e);
		}
		return list;
	}

	private static PropertyDescriptor property(Class<?> type, String name) throws BusinessException
	{
		for (PropertyDescriptor property : properties(type))
		{
			if (property.getName().equals(name))
			{
				return property;
			}
		}
		return null;
	}

	private static Object invoke(java.lang.reflect.Method method, Object bean, Object... args) throws BusinessException
	{
		try
		{
			return method.invoke(bean, args);
		}
		catch (ReflectiveOperationException e)
		{
			throw new BusinessException(e.toString(), e);
		}
	}

	private static Object convert(String value, Class<?> type)
	{
		if (type == Integer.class || type == int.class)
		{
			return Integer.valueOf(value);
		}
		if (type == Boolean.class || type == boolean.class)
		{
			return Boolean.valueOf(value);
		}
		return value;
	}

	static Integer integer(Object value)
	{
		return value == null ? null : Integer.valueOf(((Number) value).intValue());
	}

	private static boolean yes(Object value)
	{
		return "Y".equals(value);
	}

	private static String flag(boolean value)
	{
		return value ? "Y" : "N";
	}

	static boolean empty(String value)
	{
		return value == null || value.trim().length() == 0;
	}

	private static boolean timeless(String value)
	{
		return value != null && value.trim().length() <= DATE.length();
	}

	private static String format(Date date, boolean timeless)
	{
		return date == null ? null : new SimpleDateFormat(timeless ? DATE : DATE_TIME, Locale.US).format(date);
	}

	/**
	 * A date from MM/dd/yyyy text with or without " hh:mm a" (or " hh:mma"), from yyyy-MM-dd, or from the text of
	 * a browser date ("Tue Dec 12 00:00:00 GMT 2023"); null when there is none.
	 */
	static Date parse(String value)
	{
		if (empty(value))
		{
			return null;
		}
		Matcher text = Pattern.compile("^\\w{3} (\\w{3}) (\\d{1,2}) .* (\\d{4})$").matcher(value.trim());
		String[] patterns = { DATE_TIME, "MM/dd/yyyy hh:mma", DATE, "yyyy-MM-dd", "MMM d yyyy" };
		for (String pattern : patterns)
		{
			try
			{
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
				format.setLenient(false);
				return format.parse(text.matches() ? text.group(1) + " " + text.group(2) + " " + text.group(3) : value.trim());
			}
			catch (ParseException e)
			{
				// try the next pattern
			}
		}
		return null;
	}

	/**
	 * A where clause and its parameters, built condition by condition.
	 */
	static final class Where
	{
		final StringBuilder sql = new StringBuilder(" WHERE 1 = 1");
		final List<Object> params = new ArrayList<Object>();

		Where and(String condition, Object... values)
		{
			sql.append(" AND ").append(condition);
			params.addAll(Arrays.asList(values));
			return this;
		}

		Where like(String expression, String value)
		{
			return empty(value) ? this : and("UPPER(" + expression + ") LIKE ?", "%" + value.trim().toUpperCase() + "%");
		}

		/**
		 * The code equals the value, or its description contains it.
		 */
		Where code(String code, String description, String value)
		{
			return empty(value) ? this : and("(TRIM(" + code + ") = ? OR UPPER(" + description + ") LIKE ?)", value.trim(), "%" + value.trim().toUpperCase() + "%");
		}

		Where day(String column, String value)
		{
			Date date = parse(value);
			return date == null ? this : and("CAST(" + column + " AS DATE) = ?", new java.sql.Date(date.getTime()));
		}

		/**
		 * "column IN (...)", or a condition that is never true for no values.
		 */
		Where in(String column, Collection<?> values)
		{
			if (values.isEmpty())
			{
				sql.append(column.startsWith(" OR") ? " OR 1 = 0" : " AND 1 = 0");
				return this;
			}
			StringBuilder marks = new StringBuilder();
			for (Object value : values)
			{
				marks.append(marks.length() == 0 ? "?" : ", ?");
				params.add(value);
			}
			sql.append(column.startsWith(" ") ? "" : " AND ").append(column).append(" IN (").append(marks).append(')');
			return this;
		}

		Object[] with(Object... more)
		{
			List<Object> all = new ArrayList<Object>(params);
			all.addAll(Arrays.asList(more));
			return all.toArray();
		}
	}

	/**
	 * What the worklist reads of the member's data in the other families' tables (db/10-member.sql,
	 * 50-case.sql, 60-program.sql): programs, conditions, risk levels, plan, region, address,
	 * language, coverage, phones, cases.
	 */
	static final class WorklistMember
	{
		private static final String CURRENT = " AND C.EFFECTIVE_DATE <= CURRENT_DATE AND (C.EXIT_DATE IS NULL OR C.EXIT_DATE >= CURRENT_DATE)";
		private static final String PROGRAMS = "(SELECT LISTAGG(DISTINCT PR.DESCRIPTION, ', ') WITHIN GROUP (ORDER BY PR.DESCRIPTION) FROM PROGRAM_MEMBER PM"
				+ " JOIN PROGRAM PR ON PR.PROGRAM_CODE = PM.PROGRAM_CODE WHERE PM.MEMBER_ID = R.MEMBER_ID AND (PM.END_DATE IS NULL OR PM.END_DATE >= CURRENT_DATE))";
		private static final String CONDITIONS = "(SELECT LISTAGG(CD.DESCRIPTION, ', ') WITHIN GROUP (ORDER BY CD.DESCRIPTION) FROM MEMBER_CONDITION MC"
				+ " JOIN CONDITION CD ON CD.CONDITION_CODE = MC.CONDITION_CODE WHERE MC.MEMBER_ID = R.MEMBER_ID AND MC.DENIED = 'N')";
		private static final String RISK = "(SELECT MAX(RI.DESCRIPTION) FROM MEMBER_RISK_LEVEL RL JOIN RISK_LEVEL_IDENTIFIER RI ON RI.RISK_LEVEL_CODE = RL.RISK_LEVEL_CODE"
				+ " AND RI.RISK_SOURCE_CODE = RL.RISK_SOURCE_CODE AND RI.RISK_TYPE_CODE = RL.RISK_TYPE_CODE WHERE RL.MEMBER_ID = R.MEMBER_ID AND RL.RISK_SOURCE_CODE %1$s 'CM'"
				+ " AND RL.RISK_LEVEL_DATE = (SELECT MAX(RL2.RISK_LEVEL_DATE) FROM MEMBER_RISK_LEVEL RL2 WHERE RL2.MEMBER_ID = R.MEMBER_ID AND RL2.RISK_SOURCE_CODE %1$s 'CM'))";
		private static final String COVERAGE = "(SELECT MAX(K.DESCRIPTION) FROM MEMBER_COVERAGE C JOIN %s K ON K.LIST_NAME = '%s' AND K.CODE = C.%s"
				+ " WHERE C.MEMBER_ID = R.MEMBER_ID" + CURRENT + ")";
		private static final String ADDRESS = "(SELECT MAX(A.%s) FROM MEMBER_ADDRESS A WHERE A.MEMBER_ID = R.MEMBER_ID AND A.PRIMARY_ADDRESS = 'Y')";
		private static final String[] COLUMNS_BY_ALIAS = { "PROGRAMS", PROGRAMS, "CONDITIONS", CONDITIONS, "USER_RISK", String.format(RISK, "="),
				"CLAIMS_RISK", String.format(RISK, "<>"), "HEALTH_PLAN", String.format(COVERAGE, "MEMBER_CODE", "BENEFIT_PLAN", "PLAN_ID"),
				"REGION", String.format(COVERAGE, "PROVFAC_CODE", "REGION", "REGION_ID"), "COUNTY", String.format(ADDRESS, "COUNTY"),
				"ZIP", String.format(ADDRESS, "ZIP"),
				"LANGUAGE", "(SELECT MAX(L.DESCRIPTION) FROM MEMBER_CODE L WHERE L.LIST_NAME = 'LANGUAGE' AND L.CODE = M.SPOKEN_LANGUAGE)" };
		static final String COLUMNS;
		static final Map<String, String> ORDER = new HashMap<String, String>();

		static
		{
			StringBuilder columns = new StringBuilder();
			for (int i = 0; i < COLUMNS_BY_ALIAS.length; i += 2)
			{
				columns.append(", ").append(COLUMNS_BY_ALIAS[i + 1]).append(" AS ").append(COLUMNS_BY_ALIAS[i]);
			}
			COLUMNS = columns.toString();
			String[] order = { "USER_RISK_LEVEL", "USER_RISK", "CLAIMS_RISK_LEVEL", "CLAIMS_RISK", "HEALTH_PLAN", "HEALTH_PLAN", "HEALTH_PLAN_REGION",
					"REGION", "COUNTY", "COUNTY", "ZIP", "ZIP", "SPOKEN_LANGUAGE", "LANGUAGE" };
			for (int i = 0; i < order.length; i += 2)
			{
				ORDER.put(order[i], order[i + 1]);
			}
		}

		private WorklistMember()
		{
		}

		private static String column(String alias)
		{
			return COLUMNS_BY_ALIAS[Arrays.asList(COLUMNS_BY_ALIAS).indexOf(alias) + 1];
		}

		static void filter(Where where, WorklistReminderSearchCriteria criteria)
		{
			where.like(column("PROGRAMS"), criteria.getMemberProgram()).like(column("CONDITIONS"), criteria.getMemberCondition())
					.like(column("USER_RISK"), criteria.getMemberUserRiskLevel()).like(column("CLAIMS_RISK"), criteria.getMemberClaimsRiskLevel())
					.like(column("HEALTH_PLAN"), criteria.getMemberHealthPlan()).like(column("REGION"), criteria.getMemberHealthPlanRegion())
					.like(column("COUNTY"), criteria.getMemberCounty()).like(column("ZIP"), criteria.getMemberZip())
					.like(column("LANGUAGE"), criteria.getMemberSpokenLanguage());
		}

		static void read(Map<String, Object> row, WorklistReminderSearchResultDTO dto)
		{
			dto.setPrograms((String) row.get("PROGRAMS"));
			dto.setConditions((String) row.get("CONDITIONS"));
			dto.setUserRiskLevel((String) row.get("USER_RISK"));
			dto.setClaimsRiskLevel((String) row.get("CLAIMS_RISK"));
			dto.setHealthPlan((String) row.get("HEALTH_PLAN"));
			dto.setHealthPlanRegion((String) row.get("REGION"));
			dto.setCounty((String) row.get("COUNTY"));
			dto.setZip((String) row.get("ZIP"));
			dto.setSpokenLanguage((String) row.get("LANGUAGE"));
		}

		static void fillProfile(WorklistSearchBuilderProfileDTO profile) throws BusinessException
		{
			ArrayList<ConditionLookupDTO> conditions = new ArrayList<ConditionLookupDTO>();
			for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CONDITION ORDER BY DESCRIPTION"))
			{
				ConditionLookupDTO condition = lookup(new ConditionLookupDTO(), (String) row.get("CONDITION_CODE"), row);
				condition.setConditionCode((String) row.get("CONDITION_CODE"));
				condition.setSelectable((String) row.get("SELECTABLE"));
				conditions.add(condition);
			}
			profile.setConditionList(conditions);
			ArrayList<BenefitPlanLookupDTO> plans = new ArrayList<BenefitPlanLookupDTO>();
			for (Map<String, Object> row : code("BENEFIT_PLAN"))
			{
				plans.add(lookup(new BenefitPlanLookupDTO(), (String) row.get("CODE"), row));
			}
			profile.setHealthPlanList(plans);
			ArrayList<MemberDemographicsProfileuserMember1DTO> userMember1 = new ArrayList<MemberDemographicsProfileuserMember1DTO>();
			for (Map<String, Object> row : code("USER_MEMBER1"))
			{
				userMember1.add(lookup(new MemberDemographicsProfileuserMember1DTO(), (String) row.get("CODE"), row));
			}
			profile.setUserMember1List(userMember1);
		}

		private static List<Map<String, Object>> code(String list) throws BusinessException
		{
			return StandInDatabase.query("SELECT * FROM MEMBER_CODE WHERE LIST_NAME = ? ORDER BY DISPLAY_SEQ, DESCRIPTION", list);
		}

		/**
		 * The member conditions of the search builder's criteria but those on reminders.
		 */
		static void criteria(Where where, WorklistSearchBuilderCriteria criteria)
		{
			String coverage = "EXISTS (SELECT 1 FROM MEMBER_COVERAGE C WHERE C.MEMBER_ID = M.MEMBER_ID";
			where.sql.append(range("M.ROW_CREATED", criteria.getInclusionMemberCreationFromDateAsString(), criteria.getInclusionMemberCreationToDateAsString(), where));
			if (parse(criteria.getInclusionUserMemberDate()) != null)
			{
				where.and("M.USER_MEMBER_DATE1 <= ?", parse(criteria.getInclusionUserMemberDate()));
			}
			if (!empty(criteria.getInclusionUserMemberDescription()))
			{
				where.and("M.USER_MEMBER1 = ?", criteria.getInclusionUserMemberDescription());
			}
			if (!empty(criteria.getInclusionProgram()) || !empty(criteria.getInclusionProgramFromDateAsString()) || !empty(criteria.getInclusionProgramToDateAsString()))
			{
				where.and("EXISTS (SELECT 1 FROM PROGRAM_MEMBER PM WHERE PM.MEMBER_ID = M.MEMBER_ID"
						+ range("PM.START_DATE", criteria.getInclusionProgramFromDateAsString(), criteria.getInclusionProgramToDateAsString(), where)
						+ (empty(criteria.getInclusionProgram()) ? ")" : " AND PM.PROGRAM_CODE = ?)"), params(criteria.getInclusionProgram()));
			}
			if (!empty(criteria.getExclusionProgram()))
			{
				where.and("NOT EXISTS (SELECT 1 FROM PROGRAM_MEMBER PM WHERE PM.MEMBER_ID = M.MEMBER_ID AND PM.PROGRAM_CODE = ?"
						+ " AND (PM.END_DATE IS NULL OR PM.END_DATE >= CURRENT_DATE))", criteria.getExclusionProgram());
			}
			if (!empty(criteria.getInclusionCondition()))
			{
				where.and("EXISTS (SELECT 1 FROM MEMBER_CONDITION MC WHERE MC.MEMBER_ID = M.MEMBER_ID AND MC.CONDITION_CODE = ? AND MC.DENIED = 'N')",
						criteria.getInclusionCondition());
			}
			if (!empty(criteria.getInclusionHealthPlan()))
			{
				where.and(coverage + CURRENT + " AND C.PLAN_ID = ?)", criteria.getInclusionHealthPlan());
			}
			eligible(where, coverage, criteria.getInclusionEligibleCoverageFromDateAsString(), criteria.getInclusionEligibleCoverageToDateAsString(), "");
			eligible(where, coverage, criteria.getInclusionNoEligibleCoverageFromDateAsString(), criteria.getInclusionNoEligibleCoverageToDateAsString(), "NOT ");
			yesNo(where, criteria.getInclusionHasEligibleCoverage(), true, coverage + CURRENT + ")");
			yesNo(where, criteria.getExclusionHasEligibleCoverage(), false, coverage + CURRENT + ")");
			yesNo(where, criteria.getExclusionIsDeceased(), false, "M.DECEASED_DATE IS NOT NULL");
			yesNo(where, criteria.getExclusionHasOpenCases(), false, "EXISTS (SELECT 1 FROM CASES CS WHERE CS.MEMBER_ID = M.MEMBER_ID AND CS.CLOSE_DATE IS NULL)");
			if ("NoRecords".equals(criteria.getExclusionHasPhoneNumber()) || "NoActiveRecords".equals(criteria.getExclusionHasPhoneNumber()))
			{
				where.and("EXISTS (SELECT 1 FROM MEMBER_PHONE PH WHERE PH.MEMBER_ID = M.MEMBER_ID"
						+ ("NoActiveRecords".equals(criteria.getExclusionHasPhoneNumber()) ? " AND PH.ACTIVE_CODE = 'Y')" : ")"));
			}
			cases(where, criteria.getInclusionCaseTypeList(), "CS.CASE_TYPE_ID", "");
			cases(where, criteria.getExclusionCaseTypeList(), "CS.CASE_TYPE_ID", "NOT ");
			cases(where, criteria.getExclusionCaseStatusList(), "CS.CASE_STATUS_ID", "NOT ");
			for (WorklistSearchBuilderRiskCriteriaDTO risk : criteria.getInclusionRiskCriteriaList() == null
					? new ArrayList<WorklistSearchBuilderRiskCriteriaDTO>() : criteria.getInclusionRiskCriteriaList())
			{
				StringBuilder sql = new StringBuilder("EXISTS (SELECT 1 FROM MEMBER_RISK_LEVEL RL WHERE RL.MEMBER_ID = M.MEMBER_ID");
				sql.append(range("RL.RISK_LEVEL_DATE", risk.getRiskFromDateAsString(), risk.getRiskToDateAsString(), where));
				if (risk.getRiskIdentifierId() != null)
				{
					sql.append(" AND RL.RISK_LEVEL_CODE = ? AND RL.RISK_SOURCE_CODE = ? AND RL.RISK_TYPE_CODE = ?");
					where.params.addAll(Arrays.asList(risk.getRiskIdentifierId(), risk.getRiskIdentifierSourceCode(), risk.getRiskIdentifierTypeCode()));
				}
				if (risk.getSearchForCurrentRisk())
				{
					sql.append(" AND NOT EXISTS (SELECT 1 FROM MEMBER_RISK_LEVEL RL2 WHERE RL2.MEMBER_ID = RL.MEMBER_ID"
							+ " AND RL2.RISK_SOURCE_CODE = RL.RISK_SOURCE_CODE AND RL2.RISK_TYPE_CODE = RL.RISK_TYPE_CODE AND RL2.RISK_LEVEL_DATE > RL.RISK_LEVEL_DATE)");
				}
				where.and(sql.append(')').toString());
			}
		}

		/**
		 * Members with (or, with "NOT ", without) a coverage in force at some time of the period.
		 */
		private static void eligible(Where where, String coverage, String from, String to, String not)
		{
			if (parse(from) != null || parse(to) != null)
			{
				StringBuilder sql = new StringBuilder(not).append(coverage);
				if (parse(to) != null)
				{
					sql.append(" AND C.EFFECTIVE_DATE <= ?");
					where.params.add(parse(to));
				}
				if (parse(from) != null)
				{
					sql.append(" AND (C.EXIT_DATE IS NULL OR C.EXIT_DATE >= ?)");
					where.params.add(parse(from));
				}
				where.and(sql.append(')').toString());
			}
		}

		/**
		 * A Yes/No criterion: to include, the condition holds for "Yes" and not for "No"; to
		 * exclude, the other way round.
		 */
		private static void yesNo(Where where, String value, boolean include, String condition)
		{
			if ("Yes".equals(value) || "No".equals(value))
			{
				where.and(("Yes".equals(value) == include ? "" : "NOT ") + condition);
			}
		}

		private static void cases(Where where, List<String> values, String column, String not)
		{
			if (values != null && !values.isEmpty())
			{
				where.sql.append(" AND ").append(not).append("EXISTS (SELECT 1 FROM CASES CS WHERE CS.MEMBER_ID = M.MEMBER_ID");
				where.in(" AND " + column, values).sql.append(')');
			}
		}
	}
}
