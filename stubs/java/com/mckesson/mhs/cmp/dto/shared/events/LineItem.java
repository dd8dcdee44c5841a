/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.LineItem, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * LineItem.
 */
public class LineItem implements Serializable {
}
