/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlerts, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccContentAlerts.
 */
public class IcccContentAlerts implements Serializable {
}
