/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * LookupDTO.
 */
public class LookupDTO implements Serializable {
}
