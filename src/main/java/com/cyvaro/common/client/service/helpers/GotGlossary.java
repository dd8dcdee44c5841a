package com.cyvaro.common.client.service.helpers;

import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;

/**
 * Callback that receives a glossary together with its accompanying values.
 */
public interface GotGlossary 
{
	public void gotGlossary(int sel_sno, int nbrGainNbrLoss, GlossaryDTO glossary, String code_string);
	
}
