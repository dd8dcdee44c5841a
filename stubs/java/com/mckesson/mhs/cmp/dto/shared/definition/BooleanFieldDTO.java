/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * BooleanFieldDTO.
 */
public class BooleanFieldDTO implements Serializable {
}
