/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.exceptions.JcrException, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr.exceptions;

/**
 * JcrException.
 */
public class JcrException {
}
