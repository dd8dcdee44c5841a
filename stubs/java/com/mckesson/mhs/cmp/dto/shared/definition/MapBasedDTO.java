/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * MapBasedDTO.
 */
public class MapBasedDTO implements Serializable {
}
