/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccBarrierDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccBarrierDTO.
 */
public class IcccBarrierDTO implements Serializable {
}
