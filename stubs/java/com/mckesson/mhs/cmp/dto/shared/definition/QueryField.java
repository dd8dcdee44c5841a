/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.QueryField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * A field a program query filters on.
 */
public class QueryField implements Serializable
{
}
