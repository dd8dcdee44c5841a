/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlert, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAlert.
 */
public class IcccAlert implements Serializable {
}
