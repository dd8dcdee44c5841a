/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierManagerDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseIdentifierManagerDTO.
 */
public class CaseIdentifierManagerDTO implements Serializable {
}
