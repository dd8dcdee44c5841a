/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberCaseSearchCriteria.
 */
public class MemberCaseSearchCriteria implements Serializable {
}
