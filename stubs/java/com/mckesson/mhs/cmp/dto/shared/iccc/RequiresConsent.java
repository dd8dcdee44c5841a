/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.RequiresConsent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * RequiresConsent.
 */
public class RequiresConsent implements Serializable {
}
