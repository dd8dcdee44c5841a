/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CommunicationTypeLookupDTO.
 */
public class CommunicationTypeLookupDTO implements Serializable {
}
