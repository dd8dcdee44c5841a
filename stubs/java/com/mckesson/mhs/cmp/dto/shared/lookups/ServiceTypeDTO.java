/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ServiceTypeDTO.
 */
public class ServiceTypeDTO implements Serializable {
}
