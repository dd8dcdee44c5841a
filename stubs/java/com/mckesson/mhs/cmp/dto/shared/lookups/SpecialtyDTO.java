/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * SpecialtyDTO.
 */
public class SpecialtyDTO implements Serializable {
}
