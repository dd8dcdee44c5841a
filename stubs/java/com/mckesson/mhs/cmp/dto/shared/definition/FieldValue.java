/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.FieldValue, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * FieldValue.
 */
public class FieldValue implements Serializable {
}
