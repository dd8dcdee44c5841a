/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * RelatedCaseDTO.
 */
public class RelatedCaseDTO implements Serializable {
}
