/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.exceptions;

/**
 * DuplicateDataException.
 */
public class DuplicateDataException {
}
