/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberCaseSearchField.
 */
public class MemberCaseSearchField implements Serializable {
}
