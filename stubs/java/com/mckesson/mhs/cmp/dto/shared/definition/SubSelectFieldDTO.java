/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.SubSelectFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * SubSelectFieldDTO.
 */
public class SubSelectFieldDTO implements Serializable {
}
