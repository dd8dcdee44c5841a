/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.BlankContentLoaderExtension, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc;

import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule;

/**
 * The extension used when an installation names none: does nothing.
 */
public class BlankContentLoaderExtension implements ContentLoaderExtension
{
	public void doAfterLoad(IcccModule module)
	{
	}
}
