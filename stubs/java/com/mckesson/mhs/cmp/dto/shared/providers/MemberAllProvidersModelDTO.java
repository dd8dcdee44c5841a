/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.MemberAllProvidersModelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * MemberAllProvidersModelDTO.
 */
public class MemberAllProvidersModelDTO implements Serializable {
}
