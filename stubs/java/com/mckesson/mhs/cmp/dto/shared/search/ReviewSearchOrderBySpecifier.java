/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchOrderBySpecifier, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ReviewSearchOrderBySpecifier.
 */
public class ReviewSearchOrderBySpecifier implements Serializable {
}
