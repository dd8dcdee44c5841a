/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Module, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Module.
 */
public class Module {
}
