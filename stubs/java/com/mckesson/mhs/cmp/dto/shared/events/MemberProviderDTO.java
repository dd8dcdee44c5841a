/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberProviderDTO.
 */
public class MemberProviderDTO implements Serializable {
}
