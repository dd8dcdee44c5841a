/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberProviderSearchCriteria.
 */
public class MemberProviderSearchCriteria implements Serializable {
}
