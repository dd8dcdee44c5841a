/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * PrenatalEventProfile.
 */
public class PrenatalEventProfile implements Serializable {
}
