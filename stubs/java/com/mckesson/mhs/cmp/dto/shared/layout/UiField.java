/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiField.
 */
public class UiField implements Serializable {
}
