/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccIntervention, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.util.List;

/**
 * One intervention of a barrier, with its instructions.
 */
public interface IcccIntervention
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
	List<IcccInstruction> getInstructionList();
	void setInstructionList(List<IcccInstruction> instructionList);
}
