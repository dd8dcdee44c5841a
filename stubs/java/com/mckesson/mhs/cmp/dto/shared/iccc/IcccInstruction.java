/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccInstruction, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccInstruction.
 */
public class IcccInstruction implements Serializable {
}
