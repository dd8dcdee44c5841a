/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookup, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CaseManagerLookup.
 */
public class CaseManagerLookup implements Serializable {
}
