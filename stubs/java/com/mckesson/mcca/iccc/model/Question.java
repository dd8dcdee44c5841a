/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Question, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Question.
 */
public class Question {
}
