/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * UserSearchCriteriaDTO.
 */
public class UserSearchCriteriaDTO implements Serializable {
}
