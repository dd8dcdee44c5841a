/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.service.CarePlanService, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.service;

/**
 * CarePlanService.
 */
public class CarePlanService {
}
