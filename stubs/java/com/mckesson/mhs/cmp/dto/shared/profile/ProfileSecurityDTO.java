/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ProfileSecurityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ProfileSecurityDTO.
 */
public class ProfileSecurityDTO implements Serializable {
}
