/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.QueryField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * QueryField.
 */
public class QueryField implements Serializable {
}
