/*
 * Response type with no fields beyond what AbstractResponse provides.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class GetServerMessageResponse extends AbstractResponse implements Serializable {
}
