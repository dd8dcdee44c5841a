/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RelationshipTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RelationshipTypeLookupDTO.
 */
public class RelationshipTypeLookupDTO implements Serializable {
}
