/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * ConsentCategoryType.
 */
public class ConsentCategoryType implements Serializable {
}
