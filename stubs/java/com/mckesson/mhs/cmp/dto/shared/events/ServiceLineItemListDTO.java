/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * ServiceLineItemListDTO.
 */
public class ServiceLineItemListDTO implements Serializable {
}
