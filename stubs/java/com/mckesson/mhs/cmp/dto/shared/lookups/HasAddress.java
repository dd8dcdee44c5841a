/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.HasAddress, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * HasAddress.
 */
public class HasAddress implements Serializable {
}
