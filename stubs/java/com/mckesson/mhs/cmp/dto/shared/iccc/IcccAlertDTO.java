/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAlertDTO.
 */
public class IcccAlertDTO implements Serializable {
}
