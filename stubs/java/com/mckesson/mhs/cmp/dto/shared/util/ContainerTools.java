/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.util.ContainerTools, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.util;

import java.io.Serializable;

/**
 * ContainerTools.
 */
public class ContainerTools implements Serializable {
}
