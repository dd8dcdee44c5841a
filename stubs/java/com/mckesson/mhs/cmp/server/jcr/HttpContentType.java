/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.HttpContentType, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr;

/**
 * HttpContentType.
 */
public class HttpContentType {
}
