/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiSubSection, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * A part of a section: a form or a grid.
 */
public abstract class UiSubSection implements Serializable
{
}
