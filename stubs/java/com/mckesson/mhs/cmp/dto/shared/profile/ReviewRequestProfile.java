/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ReviewRequestProfile.
 */
public class ReviewRequestProfile implements Serializable {
}
