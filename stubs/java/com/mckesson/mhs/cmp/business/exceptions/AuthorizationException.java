/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.exceptions.AuthorizationException, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.exceptions;

/**
 * AuthorizationException.
 */
public class AuthorizationException {
}
