/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * MemberConsentProvidedType.
 */
public class MemberConsentProvidedType implements Serializable {
}
