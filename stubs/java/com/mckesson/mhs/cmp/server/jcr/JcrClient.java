/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.JcrClient, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr;

/**
 * JcrClient.
 */
public class JcrClient {
}
