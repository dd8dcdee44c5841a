/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberConditionSearchCriteria.
 */
public class MemberConditionSearchCriteria implements Serializable {
}
