/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.MultipleChoiceQuestion, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * MultipleChoiceQuestion.
 */
public class MultipleChoiceQuestion {
}
