/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.service.model.AssessmentModelImpl, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc.service.model;

/**
 * AssessmentModelImpl.
 */
public class AssessmentModelImpl {
}
