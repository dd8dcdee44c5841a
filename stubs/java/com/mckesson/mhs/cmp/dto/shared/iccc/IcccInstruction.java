/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccInstruction, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.util.List;

/**
 * One instruction of an intervention, with its educational material.
 */
public interface IcccInstruction
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
	List<IcccEducationalComponentDTO> getEducationList();
	void setEducationList(List<IcccEducationalComponentDTO> educationList);
}
