/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.CcmsConfigType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * CcmsConfigType.
 */
public class CcmsConfigType implements Serializable {
}
