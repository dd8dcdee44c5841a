/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiListGridActionField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiListGridActionField.
 */
public class UiListGridActionField implements Serializable {
}
