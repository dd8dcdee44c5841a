/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ReviewSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * ReviewSearchField.
 */
public class ReviewSearchField implements Serializable {
}
