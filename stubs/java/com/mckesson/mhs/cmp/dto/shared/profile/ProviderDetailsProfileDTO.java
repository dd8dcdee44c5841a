/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ProviderDetailsProfileDTO.
 */
public class ProviderDetailsProfileDTO implements Serializable {
}
