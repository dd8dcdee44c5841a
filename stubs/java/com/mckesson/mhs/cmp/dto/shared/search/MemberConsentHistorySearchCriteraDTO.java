/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberConsentHistorySearchCriteraDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberConsentHistorySearchCriteraDTO.
 */
public class MemberConsentHistorySearchCriteraDTO implements Serializable {
}
