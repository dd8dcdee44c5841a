package com.cyvaro.common.client.data;

/**
 * SortByToOrderByMapper.
 */
public class SortByToOrderByMapper {
}
