/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.SortBy, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * SortBy.
 */
public class SortBy implements Serializable {
}
