/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * ServiceEventProfileDTO.
 */
public class ServiceEventProfileDTO implements Serializable {
}
