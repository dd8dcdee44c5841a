/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * AppealRelatedEventDTO.
 */
public class AppealRelatedEventDTO implements Serializable {
}
