/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * EventProfileSecurityDTO.
 */
public class EventProfileSecurityDTO implements Serializable {
}
