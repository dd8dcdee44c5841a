package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tracks which ICD code version the given code select items and line item widget share. Controls
 * hold the version fixed while any of them has a value.
 */
public class IcdVersionTracker {

	private List<CodeDescSelectItem> selectItems = new ArrayList<CodeDescSelectItem>();
	private LineItemWidget lineItemWidget;

	public void setSelectItems(CodeDescSelectItem... selectItems) {
		this.selectItems.addAll(Arrays.asList(selectItems));
	}

	public void addSelectItem(CodeDescSelectItem selectItem) {
		selectItems.add(selectItem);
	}
	
	/**
	 * Loop through all of the code select items that hold a value, then the line items, and return the first
	 * non-blank ICD version found.
	 * @return the ICD version, or zero when none is set.
	 */
	public int determineVersion() {
		
		//Does the versioning code control have a version?
		for(CodeDescSelectItem selectItem : selectItems) {
			// Only items holding a code are consulted, so an item with a version but no code
			// cannot fix the version.
			if(StringUtil.isNotEmpty(selectItem.getIdValue())) {
				Integer codeVersion = selectItem.getICDCodeVersion();
				if(isNotBlankVersion(codeVersion)){
					// Items are checked in the order they were added, and the first non-blank
					// version wins over the line items.
					return codeVersion;
				}
			}
		}
		
		//Does the line item have a version?
		if(lineItemWidget != null) {
			Integer codeVersion = lineItemWidget.determineIcdVersionOfLineItems();
			if(isNotBlankVersion(codeVersion)) {
				return codeVersion;				
			}
		}
		
		return 0;
	} 
	
	private boolean isNotBlankVersion(Integer codeVersion) {
		// Null and zero both mean no version, matching the zero that determineVersion returns.
		return codeVersion != null && codeVersion != 0;
	}

	public void setCodeVersion(Integer version) {
		
        //Sets the version in each of the code select items.
		for(CodeDescSelectItem selectItem : selectItems) {
			selectItem.lockDownICDCodeVersion(version);
		}
		
		//Set the version in the line items.
		if (lineItemWidget != null) {
			lineItemWidget.lockDownIcdVersion(version);
		}
	}

	/**
	 * Evaluate the controls that can affect the version. If all the controls have reverted to a blank version,
	 * then the version lock can be removed.
	 * @return integer specifying the version, which can be zero.
	 */
	public int evaluateVersionLock() { 
		// Locks are removed only when every control is blank; a nonzero result leaves the existing
		// locks in place.
		int codeVersion = determineVersion();
		
		//When no control has a version, remove the version lock from each code control and
		//from the line item widget.
		if(codeVersion == 0) {
			for(CodeDescSelectItem selectItem : selectItems) {
				selectItem.removeLockOnICDCodeVersionSelectItem();
			}
			
			if(lineItemWidget != null) {
				lineItemWidget.removeLockOnICDCodeVersionSelectItem();
			}
		}
		
		return codeVersion; 
	}

	public void setProcedureCodetoNull() {
		// Throws if no line item widget has been set, unlike the other methods, which skip it when
		// it is null.
		lineItemWidget.setProcedureCodetoNull();		
	}

	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> versions, Integer configuredVersion, Integer defaultVersion) {
		for(CodeDescSelectItem selectItem : selectItems) {
			selectItem.setICDCodeVersionList(versions, configuredVersion, defaultVersion);
		}
	}

	public void setLineItemWidget(LineItemWidget lineItemWidget) {
		this.lineItemWidget = lineItemWidget;
	}
}
