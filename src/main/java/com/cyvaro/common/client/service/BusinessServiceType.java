/*
 * Names each service kind as a constant, including a TEST entry, with no behavior attached.
 */
package com.cyvaro.common.client.service;

public enum BusinessServiceType {
  ADMIN,
  APPEAL,
  ASSESSMENT,
  CASE,
  EVENT,
  EXTENSION,
  MEMBER,
  NOTE,
  PROVFAC,
  REMINDER,
  REVIEW,
  USECASE,
  UTILITY,
  TEST
}
