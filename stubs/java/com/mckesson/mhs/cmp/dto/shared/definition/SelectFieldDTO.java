/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.SelectFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * SelectFieldDTO.
 */
public class SelectFieldDTO implements Serializable {
}
