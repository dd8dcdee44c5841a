/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.util.AddressFormatter, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.util;

import java.io.Serializable;

/**
 * AddressFormatter.
 */
public class AddressFormatter implements Serializable {
}
