/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberConsentHistorySearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberConsentHistorySearchCriteria.
 */
public class MemberConsentHistorySearchCriteria implements Serializable {
}
