/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.providers.NewProvider, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * NewProvider.
 */
public class NewProvider implements Serializable {
}
