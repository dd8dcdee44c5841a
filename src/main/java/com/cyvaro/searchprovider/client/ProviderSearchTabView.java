package com.cyvaro.searchprovider.client;

/**
 * ProviderSearchTabView.
 */
public interface ProviderSearchTabView {
}
