/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * MemberPCPProfileDTO.
 */
public class MemberPCPProfileDTO implements Serializable {
}
