package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO;

import java.io.Serializable;

/**
 * Uses java.io.Serializable rather than GWT's IsSerializable, unlike most of the responses here.
 */
public class GetDataDictionaryResponse extends AbstractResponse implements Serializable {

	private DataDictionaryDTO dataDictionaryDTO;
	
	/**
	 * get Data Dictionary
	 * 
	 * @return Data Dictionary
	 */
	public DataDictionaryDTO getDataDictionary() {
		// Returns null until setDataDictionary is called.
		return dataDictionaryDTO;
	}

	/**
	 * @param dataDictionaryDTO the dataDictionaryDTO to set
	 */
	public void setDataDictionary(DataDictionaryDTO dataDictionaryDTO) {
		this.dataDictionaryDTO = dataDictionaryDTO;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GetDataDictionaryResponse ["
					+ "dataDictionaryDTO="
					+ dataDictionaryDTO
					+ "]";
	}

}
