/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ProviderSearchProfileDTO.
 */
public class ProviderSearchProfileDTO implements Serializable {
}
