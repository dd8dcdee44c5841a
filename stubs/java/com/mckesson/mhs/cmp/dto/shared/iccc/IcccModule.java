/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.util.List;

/**
 * One module of the care content: its questions and its goals.
 */
public interface IcccModule
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
	List<IcccQuestion> getQuestionList();
	void setQuestionList(List<IcccQuestion> questionList);
	List<IcccGoal> getGoalList();
	void setGoalList(List<IcccGoal> goalList);
}
