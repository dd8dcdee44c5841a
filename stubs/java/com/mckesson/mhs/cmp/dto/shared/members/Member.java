/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.Member, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * What the event list and note handlers read of a member.
 */
public interface Member extends Model
{
	String getDateOfBirthAsString();
	String getDeceasedDateAsString();
	String getGender();
	String getMemberId();
}
