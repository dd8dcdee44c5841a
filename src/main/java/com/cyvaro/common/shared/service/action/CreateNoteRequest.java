package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * CreateNoteRequest.
 */
public class CreateNoteRequest implements Serializable {
}
