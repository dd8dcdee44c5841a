/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * FinancialDayTypeLookupDTO.
 */
public class FinancialDayTypeLookupDTO implements Serializable {
}
