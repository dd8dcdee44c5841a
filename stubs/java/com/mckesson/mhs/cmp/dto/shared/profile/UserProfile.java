/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.UserProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * UserProfile.
 */
public class UserProfile implements Serializable {
}
