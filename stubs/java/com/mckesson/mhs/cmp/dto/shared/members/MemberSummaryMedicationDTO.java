/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryMedicationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A medication of a member for the care content.
 */
public class MemberSummaryMedicationDTO implements Serializable
{
}
