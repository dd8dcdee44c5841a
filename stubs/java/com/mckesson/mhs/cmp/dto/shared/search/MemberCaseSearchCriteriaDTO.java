/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberCaseSearchCriteriaDTO.
 */
public class MemberCaseSearchCriteriaDTO implements Serializable {
}
