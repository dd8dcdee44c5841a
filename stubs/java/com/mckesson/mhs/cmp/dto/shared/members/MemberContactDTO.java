/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberContactDTO.
 */
public class MemberContactDTO implements Serializable {
}
