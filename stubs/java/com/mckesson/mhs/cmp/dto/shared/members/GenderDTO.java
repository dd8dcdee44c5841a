/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.GenderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;

/**
 * A gender choice for the drop-downs; the id is the gender code.
 */
public class GenderDTO extends LookupBaseDTO<String>
{
}
