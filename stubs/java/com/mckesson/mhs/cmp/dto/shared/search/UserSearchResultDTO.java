/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * UserSearchResultDTO.
 */
public class UserSearchResultDTO implements Serializable {
}
