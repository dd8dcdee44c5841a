/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiLayoutBuilder.
 */
public class UiLayoutBuilder implements Serializable {
}
