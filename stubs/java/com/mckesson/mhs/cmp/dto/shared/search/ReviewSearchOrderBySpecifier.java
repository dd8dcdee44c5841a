/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchOrderBySpecifier, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.ReviewSearchField;

/**
 * Sort key of a review search, by a {@link ReviewSearchField}.
 */
public class ReviewSearchOrderBySpecifier extends OrderBySpecifier<ReviewSearchField>
{
}
