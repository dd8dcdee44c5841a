/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberConsentProfileDTO.
 */
public class MemberConsentProfileDTO implements Serializable {
}
