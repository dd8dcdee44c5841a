/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseStatusLookupIdDTO.
 */
public class CaseStatusLookupIdDTO implements Serializable {
}
