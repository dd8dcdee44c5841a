/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RiskLevelIdentifierDTO.
 */
public class RiskLevelIdentifierDTO implements Serializable {
}
