/*
 * Shows a modal, fixed-position window containing an iframe that loads the page for a member's
 * other contact, addressed by member id and contact sequence. The constructor stores the inputs,
 * lays out and shows the window, and registers a global JavaScript function that the embedded page
 * can call to close it. closeWindow hides the window and invalidates the grid's cache so the grid
 * reloads its rows.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.widget.BaseOtherContactListGrid;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.types.ContentsType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.HTMLPane;

public class AddEditMemberOtherContactWindow extends AbstractWindow {

    /**
     * Static counter shared by all instances; it is incremented before the super call, so the
     * first window passes 1.
     */
    static Integer instanceIndex = 0;

    String memberId;
    Integer contactSeq;
    BaseOtherContactListGrid grid;

    public AddEditMemberOtherContactWindow(String memberId, UserProfile user, Integer contactSeq,
	    BaseOtherContactListGrid listGrid) {
	super(++instanceIndex);
	this.memberId = memberId;
	this.contactSeq = contactSeq;
	this.grid = listGrid;
	setShowHeader(false);
	layout();
    }

    private void layout() {
	this.setWidth("910");
	this.setHeight("465");
	this.setShowMinimizeButton(false);
	this.setShowCloseButton(false);
	this.setShowModalMask(true);
	this.setIsModal(true);
	this.centerInPage();
	this.setCanDragReposition(false);

	HTMLPane pane = new HTMLPane();

	String url = "./axisng/index.html#/memberOtherContact?memberId=" + memberId + "&memberOtherContactSeq="
		+ contactSeq;
	// The frame id and name join member id and sequence, so member 42 with sequence 3 gives
	// AddEditMemberOtherContactWindow_42_3.
	String frameId = "AddEditMemberOtherContactWindow_" + memberId + "_" + contactSeq;

	pane.setContents("<iframe frameBorder='0' width='100%' height='100%' id='" + frameId + "' name='" + frameId + "' src='" + url
		+ "'/>");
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
     * setTimeout with a delay of 0 runs the close call after the calling script has returned.
     */
    private native void registerCloseOtherContactWindow()
    /*-{
	$wnd.closeProviderAndOtherContactWindow = function() {
		var that = this;
		$wnd.setTimeout(function(){
			window.top.AxisCmp.AddEditMemberOtherContactWindow_0.closeWindow();
		},0);
			
	};
	$wnd.closeProviderAndOtherContactWindow.length = 1;
    }-*/;

    /**
     * Reached through the registered JavaScript. Invalidating the cache makes the grid fetch its
     * data again.
     */
    private void closeWindow() {
	this.hide();
	grid.invalidateCache();
    }

    protected void initializeUiFieldMap() {
    }

    @Override
    public String getAutomationIdPrefix() {
	return null;
    }

}
