/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a member search, as the grid record writes it back.
 */
public interface MemberSearchResult
{
	void setMemberId(String memberId);

	void setFirstName(String firstName);

	void setMiddleName(String middleName);

	void setLastName(String lastName);

	void setGender(String gender);

	void setDateOfBirthAsString(String dateOfBirthAsString);

	void setDeceasedDateAsString(String deceasedDateAsString);

	void setCity(String city);

	void setState(String state);

	void setCheckedOut(String checkedOut);

	void setClientName(String clientName);
}
