/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ConsentByStateLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ConsentByStateLookupDTO.
 */
public class ConsentByStateLookupDTO implements Serializable {
}
