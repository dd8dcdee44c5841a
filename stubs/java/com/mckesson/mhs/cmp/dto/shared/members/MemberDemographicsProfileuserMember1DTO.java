/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;

/**
 * A choice of the first user-defined member drop-down.
 */
public class MemberDemographicsProfileuserMember1DTO extends LookupBaseDTO<String>
{
}
