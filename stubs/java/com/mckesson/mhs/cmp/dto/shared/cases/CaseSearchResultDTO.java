/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseSearchResultDTO.
 */
public class CaseSearchResultDTO implements Serializable {
}
