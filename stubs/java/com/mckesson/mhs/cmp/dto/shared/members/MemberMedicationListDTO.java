/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;

/**
 * The medications of a member, the model of the medications tab.
 */
public class MemberMedicationListDTO implements Model, Serializable
{
}
