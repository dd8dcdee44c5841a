/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.service.IcccService, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc.service;

import com.mckesson.mcca.iccc.ContentRepository;
import com.mckesson.mcca.iccc.ServiceLocator;
import com.mckesson.mcca.iccc.impl.Aggregator;
import com.mckesson.mcca.iccc.model.CareProblem;
import com.mckesson.mcca.iccc.model.Choice;
import com.mckesson.mcca.iccc.model.Content;
import com.mckesson.mcca.iccc.model.Module;
import com.mckesson.mcca.iccc.model.MultipleChoiceQuestion;
import com.mckesson.mcca.iccc.model.Question;
import com.mckesson.mcca.iccc.svc.model.CareProblemUpdateModel;
import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.careplan.service.CarePlanService;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentNoteDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.iccc.service.model.AssessmentModelImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Care-content (IC3) assessments of members on the stand-in database: the MEMBER_ASSESSMENT row of
 * the assessment family with the content it was started with and its answers (ICCC_ASSESSMENT,
 * ICCC_ASSESSMENT_ANSWER). Picked choices raise the care problems they name; the selected ones go
 * onto the member's care plan when the assessment is saved. Database errors come out as
 * IllegalStateException, unknown members, contents or assessments as IllegalArgumentException.
 */
public class IcccService
{
	private static final String PENDING = "Pending";
	private static final String COMPLETE = "Complete";
	private static final String CASE_SELECT = "SELECT C.CASE_SEQ, C.CASE_DESCRIPTION, CA.LINKED FROM CASES C "
			+ "LEFT JOIN CASE_ASSESSMENT CA ON CA.CASE_SEQ = C.CASE_SEQ AND CA.ASSESSMENT_ID = ? WHERE C.MEMBER_ID = ? ORDER BY C.CASE_SEQ";
	private static final String NOTE_SELECT = "SELECT N.NOTE_SEQ, N.SUBJECT AS NOTE_DESCRIPTION, NA.LINKED FROM MEMBER_NOTE N "
			+ "LEFT JOIN NOTE_ASSESSMENT NA ON NA.NOTE_SEQ = N.NOTE_SEQ AND NA.ASSESSMENT_ID = ? WHERE N.MEMBER_ID = ? AND N.DELETED = 'N' "
			+ "ORDER BY N.NOTE_SEQ";
	private static final String NOTE_LINK_UPDATE = "UPDATE NOTE_ASSESSMENT SET LINKED = ? WHERE ASSESSMENT_ID = ? AND NOTE_SEQ = ? "
			+ "AND MEMBER_ID = ?";
	private static final String NOTE_LINK_INSERT = "INSERT INTO NOTE_ASSESSMENT (MEMBER_ID, NOTE_SEQ, ASSESSMENT_ID, LINKED) VALUES (?, ?, ?, ?)";

	private final CarePlanService carePlanService = new CarePlanService();

	/**
	 * Starts a pending assessment of the member with the content of that root module uid.
	 */
	public AssessmentModelImpl createAssessment(UserProfile user, String memberId, String contentUid)
	{
		if (query("SELECT 1 FROM MEMBER WHERE MEMBER_ID = ?", memberId).isEmpty())
		{
			throw new IllegalArgumentException("No member " + memberId);
		}
		Content content = repository().getContent(contentUid);
		if (content == null)
		{
			throw new IllegalArgumentException("No content " + contentUid);
		}
		Module root = content.getRootModule();
		Date now = new Date();
		int assessmentId = (int) insert("INSERT INTO MEMBER_ASSESSMENT (MEMBER_ID, CONTENT_TYPE, ASSESSMENT_NAME, DESCRIPTION, STATUS, "
				+ "ASSESSMENT_DATE, START_DATE, CREATED_BY) VALUES (?, 'IC3', ?, ?, ?, ?, ?, ?)", memberId, root.getRootName(),
				root.getDescription(), PENDING, now, now, user.getUserId());
		update("INSERT INTO ICCC_ASSESSMENT (ASSESSMENT_ID, CONTENT_UID) VALUES (?, ?)", assessmentId, contentUid);
		return getAssessment(user, memberId, assessmentId);
	}

	/**
	 * The member's assessment with its content and answers; the raised care problems that are on
	 * the member's care plan are selected.
	 */
	public AssessmentModelImpl getAssessment(UserProfile user, String memberId, int assessmentId)
	{
		AssessmentModelImpl model = new AssessmentModelImpl();
		Map<String, Object> row = assessment(memberId, assessmentId);
		model.setAssessmentId(assessmentId);
		model.setMemberId(memberId);
		model.setContentUid((String) row.get("CONTENT_UID"));
		model.setName((String) row.get("ASSESSMENT_NAME"));
		model.setStatus((String) row.get("STATUS"));
		model.setAssessmentDate((Date) row.get("ASSESSMENT_DATE"));
		Content content = model.getContentUid() == null ? null : repository().getContent(model.getContentUid());
		if (content != null)
		{
			for (Module module : content.getModules())
			{
				model.getSections().addAll(module.getSections());
			}
		}
		for (Map<String, Object> answer : query("SELECT QUESTION_UID, ANSWER_VALUE FROM ICCC_ASSESSMENT_ANSWER WHERE ASSESSMENT_ID = ? "
				+ "ORDER BY QUESTION_UID, ANSWER_SEQ", assessmentId))
		{
			String questionUid = (String) answer.get("QUESTION_UID");
			if (!model.getAnswers().containsKey(questionUid))
			{
				model.getAnswers().put(questionUid, new ArrayList<String>());
			}
			model.getAnswers().get(questionUid).add((String) answer.get("ANSWER_VALUE"));
		}
		raiseCareProblems(model, content, new HashSet<String>());
		return model;
	}

	/**
	 * The member's assessment to go on with; refused when it is complete.
	 */
	public AssessmentModelImpl continueAssessment(UserProfile user, String memberId, int assessmentId)
	{
		AssessmentModelImpl model = getAssessment(user, memberId, assessmentId);
		checkPending(model);
		return model;
	}

	/**
	 * The stored assessment with the model's answers (not saved) and the care problems they raise,
	 * keeping the model's selections. The stand-in's content has no medication questions, so there
	 * is no medication list to refresh.
	 */
	public AssessmentModelImpl update(UserProfile user, AssessmentModelImpl model, boolean refreshMedicationListForMember)
	{
		AssessmentModelImpl result = getAssessment(user, model.getMemberId(), model.getAssessmentId());
		result.setAnswers(model.getAnswers());
		raiseCareProblems(result, repository().getContent(result.getContentUid()), selected(model.getCareProblemUpdates()));
		return result;
	}

	/**
	 * Stores the answers of a pending assessment, completes it when its status says "Complete", and
	 * puts the model's care problems onto the member's care plan (the assessment then made a care
	 * plan). Returns the assessment as stored.
	 */
	public AssessmentModelImpl saveAssessment(UserProfile user, AssessmentModelImpl model)
	{
		String memberId = model.getMemberId();
		int assessmentId = model.getAssessmentId();
		checkPending(getAssessment(user, memberId, assessmentId));
		update("DELETE FROM ICCC_ASSESSMENT_ANSWER WHERE ASSESSMENT_ID = ?", assessmentId);
		for (Map.Entry<String, List<String>> answer : model.getAnswers().entrySet())
		{
			int seq = 0;
			for (String value : answer.getValue())
			{
				update("INSERT INTO ICCC_ASSESSMENT_ANSWER (ASSESSMENT_ID, QUESTION_UID, ANSWER_SEQ, ANSWER_VALUE) VALUES (?, ?, ?, ?)",
						assessmentId, answer.getKey(), ++seq, value);
			}
		}
		for (CareProblemUpdateModel problem : model.getCareProblemUpdates())
		{
			carePlanService.addCareProblem(user, memberId, problem.getUid(), String.valueOf(assessmentId));
		}
		if (!model.getCareProblemUpdates().isEmpty())
		{
			update("UPDATE MEMBER_ASSESSMENT SET CARE_PLAN = 'Y' WHERE ASSESSMENT_ID = ?", assessmentId);
		}
		if (COMPLETE.equals(model.getStatus()))
		{
			update("UPDATE MEMBER_ASSESSMENT SET STATUS = ?, COMPLETION_DATE = ?, COMPLETED_BY = ? WHERE ASSESSMENT_ID = ?", COMPLETE,
					new Date(), user.getUserId(), assessmentId);
		}
		return getAssessment(user, memberId, assessmentId);
	}

	/**
	 * The member's cases, each marked whether it is linked to the assessment.
	 */
	public ArrayList<MemberAssessmentSummaryCaseDTO> getCaseListForAssessmentFinalization(UserProfile user, String memberId,
			String assessmentId)
	{
		assessment(memberId, Integer.parseInt(assessmentId));
		ArrayList<MemberAssessmentSummaryCaseDTO> result = new ArrayList<MemberAssessmentSummaryCaseDTO>();
		for (Map<String, Object> row : query(CASE_SELECT, assessmentId, memberId))
		{
			MemberAssessmentSummaryCaseDTO memberCase = new MemberAssessmentSummaryCaseDTO();
			memberCase.setCaseSeq(((Number) row.get("CASE_SEQ")).intValue());
			memberCase.setCaseDescription((String) row.get("CASE_DESCRIPTION"));
			memberCase.setIsCaseLinkedToAssessmentOriginal("Y".equals(row.get("LINKED")));
			memberCase.setIsCaseLinkedToAssessmentUpdated(memberCase.getIsCaseLinkedToAssessmentOriginal());
			result.add(memberCase);
		}
		return result;
	}

	/**
	 * Links the cases to the assessment or unlinks them, as their updated flags say.
	 */
	public void saveCaseListForAssessmentFinalization(UserProfile user, String memberId, String assessmentId,
			ArrayList<MemberAssessmentSummaryCaseDTO> cases)
	{
		assessment(memberId, Integer.parseInt(assessmentId));
		for (MemberAssessmentSummaryCaseDTO memberCase : cases)
		{
			String linked = Boolean.TRUE.equals(memberCase.getIsCaseLinkedToAssessmentUpdated()) ? "Y" : "N";
			if (update("UPDATE CASE_ASSESSMENT SET LINKED = ? WHERE ASSESSMENT_ID = ? AND CASE_SEQ = ? AND MEMBER_ID = ?", linked,
					assessmentId, memberCase.getCaseSeq(), memberId) == 0)
			{
				update("INSERT INTO CASE_ASSESSMENT (MEMBER_ID, CASE_SEQ, ASSESSMENT_ID, LINKED) VALUES (?, ?, ?, ?)", memberId,
						memberCase.getCaseSeq(), assessmentId, linked);
			}
		}
	}

	/**
	 * The member's notes, each marked whether it is linked to the assessment.
	 */
	public ArrayList<MemberAssessmentNoteDTO> getNoteListForAssessmentFinalization(UserProfile user, String memberId, String assessmentId)
	{
		assessment(memberId, Integer.parseInt(assessmentId));
		ArrayList<MemberAssessmentNoteDTO> result = new ArrayList<MemberAssessmentNoteDTO>();
		for (Map<String, Object> row : query(NOTE_SELECT, assessmentId, memberId))
		{
			MemberAssessmentNoteDTO note = new MemberAssessmentNoteDTO();
			note.setNoteSeq(((Number) row.get("NOTE_SEQ")).intValue());
			note.setNoteDescription((String) row.get("NOTE_DESCRIPTION"));
			note.setIsNoteLinkedToAssessmentOriginal("Y".equals(row.get("LINKED")));
			note.setIsNoteLinkedToAssessmentUpdated(note.getIsNoteLinkedToAssessmentOriginal());
			result.add(note);
		}
		return result;
	}

	/**
	 * Links the notes to the assessment or unlinks them, as their updated flags say.
	 */
	public void saveNoteListForAssessmentFinalization(UserProfile user, String memberId, String assessmentId,
			ArrayList<MemberAssessmentNoteDTO> notes)
	{
		assessment(memberId, Integer.parseInt(assessmentId));
		for (MemberAssessmentNoteDTO note : notes)
		{
			String linked = Boolean.TRUE.equals(note.getIsNoteLinkedToAssessmentUpdated()) ? "Y" : "N";
			if (update(NOTE_LINK_UPDATE, linked, assessmentId, note.getNoteSeq(), memberId) == 0)
			{
				update(NOTE_LINK_INSERT, memberId, note.getNoteSeq(), assessmentId, linked);
			}
		}
	}

	/**
	 * Sets, for each care problem that the picked choices raise, whether it is selected: picked in
	 * the given uids or on the member's open care plan already.
	 */
	private void raiseCareProblems(AssessmentModelImpl model, Content content, Set<String> selectedUids)
	{
		model.getCareProblemUpdates().clear();
		if (content == null)
		{
			return;
		}
		for (Map<String, Object> row : query("SELECT P.PROBLEM_UID FROM ICCC_GOAL_PROBLEM P JOIN MEMBER_GOAL G ON G.GOAL_ID = P.GOAL_ID "
				+ "WHERE G.MEMBER_ID = ? AND G.END_DATE IS NULL", model.getMemberId()))
		{
			selectedUids.add((String) row.get("PROBLEM_UID"));
		}
		Set<String> raised = new HashSet<String>();
		for (Map.Entry<String, List<String>> answer : model.getAnswers().entrySet())
		{
			Question question = new Aggregator().aggregate(content.findQuestions(answer.getKey()));
			if (!(question instanceof MultipleChoiceQuestion))
			{
				continue;
			}
			for (Choice choice : ((MultipleChoiceQuestion) question).getChoices())
			{
				if (!answer.getValue().contains(choice.getUid()))
				{
					continue;
				}
				for (String problemUid : choice.getProblems())
				{
					CareProblem problem = content.findCareProblem(problemUid);
					if (problem != null && raised.add(problemUid))
					{
						CareProblemUpdateModel update = new CareProblemUpdateModel();
						update.setUid(problemUid);
						update.setDescription(problem.getDescription());
						update.setSelected(selectedUids.contains(problemUid));
						model.getCareProblemUpdates().add(update);
					}
				}
			}
		}
	}

	private static Set<String> selected(List<CareProblemUpdateModel> problems)
	{
		Set<String> uids = new HashSet<String>();
		for (CareProblemUpdateModel problem : problems)
		{
			if (problem.isSelected())
			{
				uids.add(problem.getUid());
			}
		}
		return uids;
	}

	private static Map<String, Object> assessment(String memberId, int assessmentId)
	{
		List<Map<String, Object>> rows = query("SELECT A.*, I.CONTENT_UID FROM MEMBER_ASSESSMENT A LEFT JOIN ICCC_ASSESSMENT I "
				+ "ON I.ASSESSMENT_ID = A.ASSESSMENT_ID WHERE A.ASSESSMENT_ID = ? AND A.MEMBER_ID = ? AND A.CONTENT_TYPE = 'IC3'",
				assessmentId, memberId);
		if (rows.isEmpty())
		{
			throw new IllegalArgumentException("No assessment " + assessmentId + " of member " + memberId);
		}
		return rows.get(0);
	}

	private static void checkPending(AssessmentModelImpl model)
	{
		if (!PENDING.equals(model.getStatus()))
		{
			throw new IllegalStateException("Assessment " + model.getAssessmentId() + " is " + model.getStatus() + ", not pending.");
		}
	}

	private static ContentRepository repository()
	{
		return ServiceLocator.locate(ContentRepository.class);
	}

	private static List<Map<String, Object>> query(String sql, Object... params)
	{
		try
		{
			return StandInDatabase.query(sql, params);
		}
		catch (BusinessException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static int update(String sql, Object... params)
	{
		try
		{
			return StandInDatabase.update(sql, params);
		}
		catch (BusinessException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static long insert(String sql, Object... params)
	{
		try
		{
			return StandInDatabase.insert(sql, params);
		}
		catch (BusinessException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
