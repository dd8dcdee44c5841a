/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * ApplicationPreRenderConfigDTO.
 */
public class ApplicationPreRenderConfigDTO implements Serializable {
}
