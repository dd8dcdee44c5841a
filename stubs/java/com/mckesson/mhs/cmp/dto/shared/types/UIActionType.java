/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.UIActionType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * UIActionType.
 */
public class UIActionType implements Serializable {
}
