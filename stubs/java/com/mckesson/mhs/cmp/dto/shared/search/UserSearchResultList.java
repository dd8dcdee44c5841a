/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultList, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * UserSearchResultList.
 */
public class UserSearchResultList implements Serializable {
}
