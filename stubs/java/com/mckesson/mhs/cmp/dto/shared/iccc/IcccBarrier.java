/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccBarrier, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.util.List;

/**
 * One barrier (care problem) of a goal, with its interventions; the motivation flag says whether
 * the member's motivation is tracked for it.
 */
public interface IcccBarrier
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
	Integer getPriority();
	void setPriority(Integer priority);
	boolean getTrackMotivation();
	void setTrackMotivation(boolean trackMotivation);
	List<IcccIntervention> getInterventionList();
	void setInterventionList(List<IcccIntervention> interventionList);
}
