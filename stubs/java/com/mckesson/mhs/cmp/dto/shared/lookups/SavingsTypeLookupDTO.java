/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.SavingsTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * SavingsTypeLookupDTO.
 */
public class SavingsTypeLookupDTO implements Serializable {
}
