/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiListGrid, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiListGrid.
 */
public class UiListGrid implements Serializable {
}
