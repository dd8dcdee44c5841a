/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * DeliveryTypeLookupDTO.
 */
public class DeliveryTypeLookupDTO implements Serializable {
}
