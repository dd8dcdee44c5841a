/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccBarrier, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccBarrier.
 */
public class IcccBarrier implements Serializable {
}
