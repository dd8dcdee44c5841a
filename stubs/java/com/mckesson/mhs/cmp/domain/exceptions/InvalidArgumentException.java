/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.exceptions;

/**
 * InvalidArgumentException.
 */
public class InvalidArgumentException {
}
