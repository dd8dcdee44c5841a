/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroup, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

/**
 * One alert group of the care content.
 */
public interface IcccAlertGroup
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
}
