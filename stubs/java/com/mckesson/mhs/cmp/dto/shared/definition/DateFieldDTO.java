/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * DateFieldDTO.
 */
public class DateFieldDTO implements Serializable {
}
