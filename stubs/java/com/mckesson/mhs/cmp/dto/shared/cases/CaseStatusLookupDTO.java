/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseStatusLookupDTO.
 */
public class CaseStatusLookupDTO implements Serializable {
}
