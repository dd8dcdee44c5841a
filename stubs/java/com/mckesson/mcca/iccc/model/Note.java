/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Note, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Note.
 */
public class Note {
}
