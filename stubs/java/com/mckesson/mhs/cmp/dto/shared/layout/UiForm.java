/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiForm, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * UiForm.
 */
public class UiForm implements Serializable {
}
