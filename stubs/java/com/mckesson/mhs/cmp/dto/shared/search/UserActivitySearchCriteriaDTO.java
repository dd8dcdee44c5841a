/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * UserActivitySearchCriteriaDTO.
 */
public class UserActivitySearchCriteriaDTO implements Serializable {
}
