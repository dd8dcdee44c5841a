/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberDTO.
 */
public class MemberDTO implements Serializable {
}
