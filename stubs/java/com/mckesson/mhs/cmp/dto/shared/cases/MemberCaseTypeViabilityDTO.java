/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.MemberCaseTypeViabilityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * MemberCaseTypeViabilityDTO.
 */
public class MemberCaseTypeViabilityDTO implements Serializable {
}
