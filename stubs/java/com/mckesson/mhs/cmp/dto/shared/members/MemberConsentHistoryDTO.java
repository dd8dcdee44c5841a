/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberConsentHistoryDTO.
 */
public class MemberConsentHistoryDTO implements Serializable {
}
