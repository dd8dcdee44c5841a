/*
 * Contract between the member log presenter and its UI. It fixes the component IDs that the click
 * handler matches by prefix, and it exposes layout and root widget access. The member tree is
 * loaded with MemberLogRecord arrays and with per-node item responses. It also covers the selected
 * member, button state, an add-permission flag, and the reminder date range with its loader.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaResponse;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.tree.TreeNode;

public interface MemberLogView extends View 
{
	/**
	 * The click handler matches these IDs with startsWith in the order refresh, add, remove, so no
	 * button ID may start with another button's ID.
	 */
	public static final String MEMBER_LOG_REFRESH_BUTTON = "myWorkMemberLogRefreshButton";
	public static final String MEMBER_LOG_ADD_MEMBER_BUTTON = "myWorkMemberLogAddMemberButton";
	public static final String MEMBER_LOG_REMOVE_MEMBER_BUTTON = "myWorkMemberLogRemoveMemberButton";
	public static final String MEMBER_LOG_MEMBER_TREEVIEW = "myWorkMemberLogMemberTreeview";
	public static final String MEMBER_LOG_INCLUDE_FORM = "myWorkMemberLogIncludeForm";
	public static final String MEMBER_LOG_MEMBERS_FORM = "myWorkMemberLogMembersForm";

	/**
	 * Return the container to be used for the view.
	 * @return The container for the view.
	 */
	Widget asWidget();
	
	Canvas getRootCanvas();
	
	void layout();

	/**
	 * Returns the ID to be used for automation tests.
	 * @return String The automation ID.
	 */
	String getAutomationID();

	/**
	 * Sets the presenter.
	 * @param presenter The presenter.
	 */
	void setPresenter(MemberLogPresenter presenter);

	void refreshMemberLog();
	
	void setMemberDataToTreeview(MemberLogRecord[] dataArr);
	
	/**
	 * Returns the member id string that the click handler puts into the remove request.
	 */
	public String getSelectedMemberLogMember();
	public void disableMemberLogRemoveMemberButton();
	public void hideMemberLogAddMemberButton();	
	
	/**
	 * Adds the items from response under parentNode in the member tree, for the given sub-node and
	 * member.
	 */
	public void loadMemberLogItemsIntoTree(TreeNode parentNode, Integer subNodeId, String memberId, GetMemberLogItemsListBySearchCriteriaResponse response);
	
	
	/**
	 * The add-permission flag is set and read through this pair.
	 */
	public void setAllowViewMemberLogAdd(boolean allow);
	public boolean isAllowViewMemberLogAdd();
	
	/**
	 * Date items bounding the reminder range that loadReminderData works with.
	 */
	public RelativeDateItem getReminderStartDate();
	public RelativeDateItem getReminderEndDate();
		
	public void loadReminderData();
 }
