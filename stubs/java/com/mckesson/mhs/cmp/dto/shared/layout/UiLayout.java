/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiLayout, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiLayout.
 */
public class UiLayout implements Serializable {
}
