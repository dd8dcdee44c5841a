/*
 * Callback that receives a glossary together with start and end ints and an abbreviation.
 */
package com.cyvaro.common.client.service.helpers;

import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;

public interface GotGlossary 
{
	public void gotGlossary(int start, int end, GlossaryDTO glossary, String abbreviation);
	
}
