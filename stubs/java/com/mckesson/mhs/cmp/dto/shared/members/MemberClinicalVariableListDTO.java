/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;

/**
 * The clinical variables of a member, the model of the medical history tab.
 */
public class MemberClinicalVariableListDTO implements Model, Serializable
{
}
