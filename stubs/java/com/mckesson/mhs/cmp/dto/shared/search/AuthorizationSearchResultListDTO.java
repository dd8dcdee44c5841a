/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AuthorizationSearchResultListDTO.
 */
public class AuthorizationSearchResultListDTO implements Serializable {
}
