/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * OrderBySpecifier.
 */
public class OrderBySpecifier implements Serializable {
}
