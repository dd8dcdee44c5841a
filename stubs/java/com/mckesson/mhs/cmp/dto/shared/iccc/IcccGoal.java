/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccGoal, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccGoal.
 */
public class IcccGoal implements Serializable {
}
