/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * UserActivitySearchSemanticType.
 */
public class UserActivitySearchSemanticType implements Serializable {
}
