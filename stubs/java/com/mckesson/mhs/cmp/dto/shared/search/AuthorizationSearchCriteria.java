/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AuthorizationSearchCriteria.
 */
public class AuthorizationSearchCriteria implements Serializable {
}
