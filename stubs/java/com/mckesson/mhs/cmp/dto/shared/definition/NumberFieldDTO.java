/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * NumberFieldDTO.
 */
public class NumberFieldDTO implements Serializable {
}
