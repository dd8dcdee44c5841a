/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.ContentLoaderExtension, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc;

import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule;

/**
 * Work an installation adds after each content module is loaded and saved.
 */
public interface ContentLoaderExtension
{
	void doAfterLoad(IcccModule module);
}
