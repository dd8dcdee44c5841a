/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseIdentifierDTO.
 */
public class CaseIdentifierDTO implements Serializable {
}
