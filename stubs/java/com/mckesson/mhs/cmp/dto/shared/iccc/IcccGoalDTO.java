/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccGoalDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccGoalDTO.
 */
public class IcccGoalDTO implements Serializable {
}
