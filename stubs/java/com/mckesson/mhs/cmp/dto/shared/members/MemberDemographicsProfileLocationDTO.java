/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileLocationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;

/**
 * A member location choice.
 */
public class MemberDemographicsProfileLocationDTO extends LookupBaseDTO<String>
{
}
