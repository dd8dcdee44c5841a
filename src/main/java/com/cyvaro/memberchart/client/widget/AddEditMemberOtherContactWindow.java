/*
 * Opens a modal, headerless window whose only content is an iframe loading the member
 * other-contact page for the given member id and contact sequence. The constructor stores its
 * arguments, then builds and shows the window at once. A global JavaScript function is registered
 * so code outside GWT can close it, which hides the window and makes the grid reload.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.types.ContentsType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.HTMLPane;

public class AddEditMemberOtherContactWindow extends AbstractWindow {
	
	static Integer instanceIndex = 0;
	String memberId;
	Integer contactSeq;
	MemberOtherContactListGrid grid;
	
	public AddEditMemberOtherContactWindow(String memberId, UserProfile userProfile, Integer contactSeq, MemberOtherContactListGrid grid) {
		
		super(++AddEditMemberOtherContactWindow.instanceIndex);
		
		this.memberId = memberId;
		this.contactSeq = contactSeq;
		this.grid = grid;
		
		setShowHeader(false);
		layout();
		
	}
	
	
	private void layout() {
		
		setWidth("910");
		setHeight("465");
		
		setShowMinimizeButton(false);
		setShowCloseButton(false);
		
		setShowModalMask(true);
		setIsModal(true);
		centerInPage();
		
		setCanDragReposition(false);
		
		HTMLPane pane = new HTMLPane();
		
		// A null contactSeq is concatenated as the text null in both the URL and the frame id.
		String url = "./axisng/index.html#/memberOtherContact?memberId=" + memberId + "&memberOtherContactSeq="
				+ contactSeq;
		String frameId = "AddEditMemberOtherContactWindow_" + memberId + "_" + contactSeq;
		
		pane.setContents("<iframe frameBorder='0' width='100%' height='100%' id='" + frameId + "' name='" + frameId + "' src='" + url + "'/>");
	    pane.setOverflow(Overflow.HIDDEN);
		pane.setContentsType(ContentsType.PAGE);
		pane.setRedrawOnResize(false);
		pane.setWidth100();
		pane.setHeight100();
		
		addItem(pane);
		
		registerCloseOtherContactWindow();
		
		show();
		
	}
	
	
	/**
	 * Binding keeps this instance as the target; each new window replaces the global, so it closes
	 * the latest one.
	 */
	private native void registerCloseOtherContactWindow() /*-{
		$wnd.closeOtherContactWindow = this.@com.cyvaro.memberchart.client.widget.AddEditMemberOtherContactWindow::closeWindow().bind(this);
	}-*/;

	private void closeWindow() {
		hide();
		grid.invalidateCache();
	}


	@Override
	public String getAutomationIdPrefix() {
		return null;
	}


	@Override
	protected void initializeUiFieldMap() {
	}

}
