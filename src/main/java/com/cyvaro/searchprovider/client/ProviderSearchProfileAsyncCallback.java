package com.cyvaro.searchprovider.client;

/**
 * ProviderSearchProfileAsyncCallback.
 */
public class ProviderSearchProfileAsyncCallback {
}
