/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseDTO.
 */
public class CaseDTO implements Serializable {
}
