/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.exception.ExceptionManager, which cannot be had.
 */
package com.mckesson.mhs.cmp.exception;

/**
 * ExceptionManager.
 */
public class ExceptionManager {
}
