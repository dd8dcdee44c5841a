/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiSubSection, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiSubSection.
 */
public class UiSubSection implements Serializable {
}
