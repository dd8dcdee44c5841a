package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.widget.MemberSavingsCreateWindow;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;

/**
 * This class handles blur events fired from fields of the savings create window. If the blurred field requires a calculation
 * its called from this handler.
 *
 */
public class MemberSavingsCreateBlurHandler implements BlurHandler{
	
	private final MemberSavingsCreateWindow createSavingsWindow; 
	private final SavingsComputeTarget computeTarget; 
	
	/**
	 * SAVED_DOLLARS, SAVED_UNITS or BOTH picks which recalculation runs when the field loses
	 * focus.
	 */
	public enum SavingsComputeTarget {
		SAVED_DOLLARS, SAVED_UNITS, BOTH
	}
	
	public MemberSavingsCreateBlurHandler(MemberSavingsCreateWindow createSavingsWindow, SavingsComputeTarget computeTarget) {
		this.createSavingsWindow = createSavingsWindow;	
		this.computeTarget = computeTarget;
	}
	
	@Override
	public void onBlur(BlurEvent event) {
		
		// call the specific computation method to recalculate some savings dollars/units based on what field was edited
		if(computeTarget != null) {
				
			// A null target makes blur do nothing.
			if(computeTarget.equals(SavingsComputeTarget.SAVED_DOLLARS))
				createSavingsWindow.computeActualSavings();
			else if(computeTarget.equals(SavingsComputeTarget.SAVED_UNITS))
				createSavingsWindow.computeSavedUnits();
			else if(computeTarget.equals(SavingsComputeTarget.BOTH)) {
				// BOTH computes actual savings first and saved units after, the same order as the
				// two single targets.
				createSavingsWindow.computeActualSavings();
				createSavingsWindow.computeSavedUnits();
			}	
		}
		
	}

	@Override
	public String toString() {
		return "MemberSavingsCreateBlurHandler [createSavingsWindow=" + createSavingsWindow + ", computeTarget=" + computeTarget
				+ "]";
	}


}
