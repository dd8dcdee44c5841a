/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.CaseSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * CaseSearchField.
 */
public class CaseSearchField implements Serializable {
}
