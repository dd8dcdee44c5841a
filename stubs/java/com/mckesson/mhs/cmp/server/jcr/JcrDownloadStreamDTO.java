/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.JcrDownloadStreamDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr;

/**
 * JcrDownloadStreamDTO.
 */
public class JcrDownloadStreamDTO {
}
