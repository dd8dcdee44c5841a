/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccInterventionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccInterventionDTO.
 */
public class IcccInterventionDTO implements Serializable {
}
