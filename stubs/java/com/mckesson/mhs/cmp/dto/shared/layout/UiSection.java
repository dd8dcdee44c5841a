/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiSection, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiSection.
 */
public class UiSection implements Serializable {
}
