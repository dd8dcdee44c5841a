package com.cyvaro.programmanagement.client;

/**
 * ProgramsPresenter.
 */
public class ProgramsPresenter {
}
