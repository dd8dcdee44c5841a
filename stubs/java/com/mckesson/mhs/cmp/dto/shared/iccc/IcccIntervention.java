/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccIntervention, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccIntervention.
 */
public class IcccIntervention implements Serializable {
}
