/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ScreenType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ScreenType.
 */
public class ScreenType implements Serializable {
}
