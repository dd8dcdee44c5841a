/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberConsentListDTO.
 */
public class MemberConsentListDTO implements Serializable {
}
