/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.service.CarePlanService, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.service;

import com.mckesson.mcca.iccc.ContentRepository;
import com.mckesson.mcca.iccc.ServiceLocator;
import com.mckesson.mcca.iccc.model.CareProblem;
import com.mckesson.mcca.iccc.model.Goal;
import com.mckesson.mcca.iccc.model.Intervention;
import com.mckesson.mcca.iccc.model.Note;
import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.careplan.model.CarePlanModel;
import com.mckesson.mhs.cmp.careplan.model.EducationComponentModel;
import com.mckesson.mhs.cmp.careplan.model.GoalModel;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Members' care plans on the stand-in database: goals of the care content (MEMBER_GOAL with
 * ICCC_MEMBER_GOAL) and the content's care problems on them (MEMBER_BARRIER with ICCC_GOAL_PROBLEM).
 * Database errors come out as IllegalStateException, unknown members, goals or problems as
 * IllegalArgumentException.
 */
public class CarePlanService
{
	private static final String GOAL_SELECT = "SELECT G.*, I.GOAL_UID, I.SOURCE_ID FROM MEMBER_GOAL G "
			+ "JOIN ICCC_MEMBER_GOAL I ON I.GOAL_ID = G.GOAL_ID WHERE G.MEMBER_ID = ?";

	/**
	 * The member's care plan goals (with ended ones when asked), most important first, and the
	 * content's standard goals.
	 */
	public CarePlanModel getCarePlan(UserProfile user, String memberId, boolean includeEnded)
	{
		checkMember(memberId);
		CarePlanModel carePlan = new CarePlanModel();
		carePlan.setMemberId(memberId);
		for (Map<String, Object> row : query(GOAL_SELECT + " AND (? OR G.END_DATE IS NULL) ORDER BY G.PRIORITY, G.GOAL_ID", memberId,
				includeEnded))
		{
			carePlan.getGoals().add(goalModel(row));
		}
		for (Goal goal : repository().getGoals())
		{
			GoalModel standardGoal = new GoalModel();
			standardGoal.setUid(goal.getUid());
			standardGoal.setDescription(goal.getDescription());
			carePlan.getStandardGoals().add(standardGoal);
		}
		return carePlan;
	}

	/**
	 * The member's open goal of that content goal, or, when the member has none, the content goal
	 * with all its problems as it would be added.
	 */
	public GoalModel getNewStandardGoal(UserProfile user, String memberId, String goalUid, int priority, String sourceId)
	{
		checkMember(memberId);
		Goal goal = findGoal(goalUid);
		Map<String, Object> row = openGoal(memberId, goalUid);
		if (row != null)
		{
			return goalModel(row);
		}
		GoalModel model = new GoalModel();
		model.setUid(goal.getUid());
		model.setDescription(goal.getDescription());
		model.setPriority(priority);
		model.setSourceId(sourceId);
		for (CareProblem problem : goal.getProblems())
		{
			addProblem(model, problem);
		}
		return model;
	}

	/**
	 * Puts the content goal with all its care problems on the member's plan (into the open goal of
	 * that content goal when there is one) and returns the goal as stored.
	 */
	public GoalModel addNewStandardGoal(UserProfile user, String memberId, String goalUid, int priority, String sourceId)
	{
		checkMember(memberId);
		Goal goal = findGoal(goalUid);
		int goalId = openGoalId(user, memberId, goal, priority, sourceId);
		for (CareProblem problem : goal.getProblems())
		{
			linkProblem(user, memberId, goalId, problem);
		}
		return goalModel(openGoal(memberId, goalUid));
	}

	/**
	 * Puts one care problem on the member's plan under the open goal of its content goal (added with
	 * the problem's priority when missing); false when it was on the plan already.
	 */
	public boolean addCareProblem(UserProfile user, String memberId, String problemUid, String sourceId)
	{
		for (Goal goal : repository().getGoals())
		{
			for (CareProblem problem : goal.getProblems())
			{
				if (problem.getUid().equals(problemUid))
				{
					int priority = problem.getPriority() == null ? 0 : problem.getPriority();
					return linkProblem(user, memberId, openGoalId(user, memberId, goal, priority, sourceId), problem);
				}
			}
		}
		throw new IllegalArgumentException("No care problem " + problemUid);
	}

	/**
	 * Stores the priority and status of the plan's goals; a goal whose status is no longer
	 * "In Progress" ends (today, by the user). Returns the member id and the number of goals saved.
	 */
	public Map<String, Object> saveCarePlan(UserProfile user, CarePlanModel carePlan)
	{
		int saved = 0;
		for (GoalModel goal : carePlan.getGoals())
		{
			if (goal.getId() != null)
			{
				saved += update("UPDATE MEMBER_GOAL SET PRIORITY = ?, STATUS = ?, "
						+ "END_DATE = CASE WHEN ? = 'In Progress' THEN NULL ELSE COALESCE(END_DATE, CURRENT_DATE) END, "
						+ "COMPLETED_BY = CASE WHEN ? = 'In Progress' THEN NULL ELSE ? END WHERE GOAL_ID = ? AND MEMBER_ID = ?",
						goal.getPriority(), goal.getStatus(), goal.getStatus(), goal.getStatus(), user.getFullName(), goal.getId(),
						carePlan.getMemberId());
			}
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("memberId", carePlan.getMemberId());
		result.put("savedGoals", saved);
		return result;
	}

	/**
	 * The education components of the content with those uids (unknown uids are left out).
	 */
	public Collection<EducationComponentModel> getEducationalComponentModels(String[] ids)
	{
		List<EducationComponentModel> result = new ArrayList<EducationComponentModel>();
		for (String id : ids)
		{
			Note note = repository().findEducationComponent(id);
			if (note != null)
			{
				EducationComponentModel model = new EducationComponentModel();
				model.setUid(note.getUid());
				model.setTitle(note.getTitle());
				model.setBody(note.getBody());
				result.add(model);
			}
		}
		return result;
	}

	private int openGoalId(UserProfile user, String memberId, Goal goal, int priority, String sourceId)
	{
		Map<String, Object> row = openGoal(memberId, goal.getUid());
		if (row != null)
		{
			return ((Number) row.get("GOAL_ID")).intValue();
		}
		int goalId = (int) insert("INSERT INTO MEMBER_GOAL (MEMBER_ID, DESCRIPTION, START_DATE, SOURCE, PRIORITY, STATUS) "
				+ "VALUES (?, ?, CURRENT_DATE, 'IC3', ?, 'In Progress')", memberId, goal.getDescription(), priority);
		update("INSERT INTO ICCC_MEMBER_GOAL (GOAL_ID, GOAL_UID, SOURCE_ID) VALUES (?, ?, ?)", goalId, goal.getUid(), sourceId);
		return goalId;
	}

	private boolean linkProblem(UserProfile user, String memberId, int goalId, CareProblem problem)
	{
		if (!query("SELECT 1 FROM ICCC_GOAL_PROBLEM WHERE GOAL_ID = ? AND PROBLEM_UID = ?", goalId, problem.getUid()).isEmpty())
		{
			return false;
		}
		long barrierSeq = insert("INSERT INTO MEMBER_BARRIER (MEMBER_ID, DESCRIPTION, STATUS, START_DATE, LAST_ACTIVITY_DATE, SOURCE_TYPE, "
				+ "ENTERED_BY, SENSITIVITY) VALUES (?, ?, 'Active', CURRENT_DATE, CURRENT_DATE, 'IC3', ?, 'N')", memberId, problem.getDescription(),
				user.getFullName());
		update("INSERT INTO ICCC_GOAL_PROBLEM (GOAL_ID, PROBLEM_UID, BARRIER_SEQ) VALUES (?, ?, ?)", goalId, problem.getUid(), barrierSeq);
		return true;
	}

	private Map<String, Object> openGoal(String memberId, String goalUid)
	{
		List<Map<String, Object>> rows = query(GOAL_SELECT + " AND I.GOAL_UID = ? AND G.END_DATE IS NULL ORDER BY G.GOAL_ID", memberId,
				goalUid);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private GoalModel goalModel(Map<String, Object> row)
	{
		GoalModel goal = new GoalModel();
		goal.setId(((Number) row.get("GOAL_ID")).intValue());
		goal.setUid((String) row.get("GOAL_UID"));
		goal.setDescription((String) row.get("DESCRIPTION"));
		goal.setPriority(row.get("PRIORITY") == null ? 0 : ((Number) row.get("PRIORITY")).intValue());
		goal.setStatus((String) row.get("STATUS"));
		goal.setSourceId((String) row.get("SOURCE_ID"));
		goal.setStartDate((Date) row.get("START_DATE"));
		goal.setEndDate((Date) row.get("END_DATE"));
		for (Map<String, Object> problem : query("SELECT P.PROBLEM_UID, B.DESCRIPTION FROM ICCC_GOAL_PROBLEM P "
				+ "JOIN MEMBER_BARRIER B ON B.BARRIER_SEQ = P.BARRIER_SEQ WHERE P.GOAL_ID = ? ORDER BY B.BARRIER_SEQ", goal.getId()))
		{
			CareProblem careProblem = repository().findCareProblem((String) problem.get("PROBLEM_UID"));
			if (careProblem != null)
			{
				addProblem(goal, careProblem);
			}
			else
			{
				goal.getProblems().add((String) problem.get("DESCRIPTION"));
			}
		}
		return goal;
	}

	private static void addProblem(GoalModel goal, CareProblem problem)
	{
		goal.getProblems().add(problem.getDescription());
		for (Intervention intervention : problem.getInterventions())
		{
			goal.getInterventions().add(intervention.getDescription());
		}
	}

	private Goal findGoal(String goalUid)
	{
		Goal goal = repository().findGoal(goalUid);
		if (goal == null)
		{
			throw new IllegalArgumentException("No goal " + goalUid);
		}
		return goal;
	}

	private static ContentRepository repository()
	{
		return ServiceLocator.locate(ContentRepository.class);
	}

	private static void checkMember(String memberId)
	{
		if (query("SELECT 1 FROM MEMBER WHERE MEMBER_ID = ?", memberId).isEmpty())
		{
			throw new IllegalArgumentException("No member " + memberId);
		}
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
