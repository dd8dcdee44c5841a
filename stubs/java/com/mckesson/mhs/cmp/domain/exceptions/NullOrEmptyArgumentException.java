/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.exceptions;

/**
 * NullOrEmptyArgumentException.
 */
public class NullOrEmptyArgumentException {
}
