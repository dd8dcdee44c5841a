/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * EventAppealConfigurationDTO.
 */
public class EventAppealConfigurationDTO implements Serializable {
}
