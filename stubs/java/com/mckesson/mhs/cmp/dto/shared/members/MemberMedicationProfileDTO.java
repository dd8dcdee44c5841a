/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;

/**
 * Settings of the medications tab.
 */
public class MemberMedicationProfileDTO implements Model, Serializable
{
}
