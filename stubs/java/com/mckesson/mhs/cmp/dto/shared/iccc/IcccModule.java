/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccModule.
 */
public class IcccModule implements Serializable {
}
