/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * BenefitsDTO.
 */
public class BenefitsDTO implements Serializable {
}
