/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AuthorizationSearchCriteriaDTO.
 */
public class AuthorizationSearchCriteriaDTO implements Serializable {
}
