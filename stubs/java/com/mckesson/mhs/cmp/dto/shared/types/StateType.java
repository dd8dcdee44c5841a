/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.StateType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * StateType.
 */
public class StateType implements Serializable {
}
