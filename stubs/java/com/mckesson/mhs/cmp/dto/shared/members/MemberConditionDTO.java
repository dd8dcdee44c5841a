/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberConditionDTO.
 */
public class MemberConditionDTO implements Serializable {
}
