/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * HasLocking.
 */
public class HasLocking implements Serializable {
}
