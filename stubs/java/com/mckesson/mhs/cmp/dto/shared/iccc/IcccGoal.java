/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccGoal, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.util.List;

/**
 * One goal of a care content module, with the barriers (care problems) under it.
 */
public interface IcccGoal
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
	List<IcccBarrier> getBarrierList();
	void setBarrierList(List<IcccBarrier> barrierList);
}
