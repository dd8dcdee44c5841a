/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.EventManagementStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * EventManagementStatusType.
 */
public class EventManagementStatusType implements Serializable {
}
