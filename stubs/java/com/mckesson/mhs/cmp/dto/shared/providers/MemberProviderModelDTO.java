/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * MemberProviderModelDTO.
 */
public class MemberProviderModelDTO implements Serializable {
}
