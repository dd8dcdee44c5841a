/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * UserProfileDTO.
 */
public class UserProfileDTO implements Serializable {
}
