package com.cyvaro.searchprovider.client;

/**
 * ProviderSearchTabPresenter.
 */
public class ProviderSearchTabPresenter {
}
