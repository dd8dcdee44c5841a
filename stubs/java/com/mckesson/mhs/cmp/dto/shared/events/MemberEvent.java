/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberEvent.
 */
public class MemberEvent implements Serializable {
}
