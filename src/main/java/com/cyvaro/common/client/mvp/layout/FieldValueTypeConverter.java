package com.cyvaro.common.client.mvp.layout;

/**
 * FieldValueTypeConverter.
 */
public class FieldValueTypeConverter {
}
