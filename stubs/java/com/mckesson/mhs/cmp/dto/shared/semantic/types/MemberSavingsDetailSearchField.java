/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsDetailSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * MemberSavingsDetailSearchField.
 */
public class MemberSavingsDetailSearchField implements Serializable {
}
