/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * FieldDTO.
 */
public class FieldDTO implements Serializable {
}
