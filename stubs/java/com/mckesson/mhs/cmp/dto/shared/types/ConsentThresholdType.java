/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ConsentThresholdType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ConsentThresholdType.
 */
public class ConsentThresholdType implements Serializable {
}
