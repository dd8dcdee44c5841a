/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.HasAddressSeq, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * HasAddressSeq.
 */
public class HasAddressSeq implements Serializable {
}
