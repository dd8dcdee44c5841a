/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberPCPDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberPCPDTO.
 */
public class MemberPCPDTO implements Serializable {
}
