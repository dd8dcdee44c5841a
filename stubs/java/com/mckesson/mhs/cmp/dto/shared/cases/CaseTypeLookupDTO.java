/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseTypeLookupDTO.
 */
public class CaseTypeLookupDTO implements Serializable {
}
