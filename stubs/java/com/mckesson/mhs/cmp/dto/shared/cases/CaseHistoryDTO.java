/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseHistoryDTO.
 */
public class CaseHistoryDTO implements Serializable {
}
