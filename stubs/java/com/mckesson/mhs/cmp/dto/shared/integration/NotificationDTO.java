/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.integration.NotificationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.integration;

import java.io.Serializable;

/**
 * NotificationDTO.
 */
public class NotificationDTO implements Serializable {
}
