/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.Model, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared;

import java.io.Serializable;

/**
 * A data object that a screen shows and edits.
 */
public interface Model extends Serializable
{
}
