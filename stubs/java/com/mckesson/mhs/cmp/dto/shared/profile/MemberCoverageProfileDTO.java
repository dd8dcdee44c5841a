/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * MemberCoverageProfileDTO.
 */
public class MemberCoverageProfileDTO implements Serializable {
}
