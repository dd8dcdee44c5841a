/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a user's member log; the code sets none of its values.
 */
public class MemberLogSearchCriteriaDTO implements Serializable
{
}
