/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiListGridField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiListGridField.
 */
public class UiListGridField implements Serializable {
}
