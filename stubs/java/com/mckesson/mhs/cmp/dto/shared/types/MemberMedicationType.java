/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * MemberMedicationType.
 */
public class MemberMedicationType implements Serializable {
}
