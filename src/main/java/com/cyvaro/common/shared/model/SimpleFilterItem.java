package com.cyvaro.common.shared.model;

import java.io.Serializable;

/**
 * SimpleFilterItem.
 */
public class SimpleFilterItem implements Serializable {
}
