/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.message.ServerMessageDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.message;

import java.io.Serializable;

/**
 * ServerMessageDTO.
 */
public class ServerMessageDTO implements Serializable {
}
