/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * MemberPCPProfileResultListDTO.
 */
public class MemberPCPProfileResultListDTO implements Serializable {
}
