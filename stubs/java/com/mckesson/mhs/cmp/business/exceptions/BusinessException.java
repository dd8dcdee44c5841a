/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.exceptions.BusinessException, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.exceptions;

/**
 * BusinessException.
 */
public class BusinessException extends Exception {
}
