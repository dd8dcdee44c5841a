/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.SavingsReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * SavingsReasonLookupDTO.
 */
public class SavingsReasonLookupDTO implements Serializable {
}
