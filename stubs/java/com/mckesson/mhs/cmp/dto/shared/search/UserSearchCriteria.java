/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * UserSearchCriteria.
 */
public class UserSearchCriteria implements Serializable {
}
