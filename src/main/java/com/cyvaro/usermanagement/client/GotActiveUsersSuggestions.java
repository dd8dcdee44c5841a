package com.cyvaro.usermanagement.client;

/**
 * GotActiveUsersSuggestions.
 */
public class GotActiveUsersSuggestions {
}
