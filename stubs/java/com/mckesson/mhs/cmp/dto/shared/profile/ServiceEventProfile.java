/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ServiceEventProfile.
 */
public class ServiceEventProfile implements Serializable {
}
