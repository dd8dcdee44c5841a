/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * FacilityConfigurationDTO.
 */
public class FacilityConfigurationDTO implements Serializable {
}
