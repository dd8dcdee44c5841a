/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlertsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccContentAlertsDTO.
 */
public class IcccContentAlertsDTO implements Serializable {
}
