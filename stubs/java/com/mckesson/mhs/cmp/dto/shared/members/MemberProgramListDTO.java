/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberProgramListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * The programs of a member.
 */
public class MemberProgramListDTO implements Serializable
{
}
