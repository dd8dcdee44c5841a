/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.Sensitive, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Sensitive.
 */
public @interface Sensitive {
}
