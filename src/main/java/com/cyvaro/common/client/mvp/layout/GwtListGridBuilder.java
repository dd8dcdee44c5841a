package com.cyvaro.common.client.mvp.layout;

/**
 * GwtListGridBuilder.
 */
public class GwtListGridBuilder {
}
