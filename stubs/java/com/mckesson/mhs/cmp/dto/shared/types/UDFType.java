/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.UDFType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * UDFType.
 */
public class UDFType implements Serializable {
}
