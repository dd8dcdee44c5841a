/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberSearchCriteria.
 */
public class MemberSearchCriteria implements Serializable {
}
