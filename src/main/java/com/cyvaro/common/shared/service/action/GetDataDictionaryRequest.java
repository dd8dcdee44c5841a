package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetDataDictionaryRequest.
 */
public class GetDataDictionaryRequest implements Serializable {
}
