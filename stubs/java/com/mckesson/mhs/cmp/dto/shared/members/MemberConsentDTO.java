/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberConsentDTO.
 */
public class MemberConsentDTO implements Serializable {
}
