/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ReviewRequestProfileDTO.
 */
public class ReviewRequestProfileDTO implements Serializable {
}
