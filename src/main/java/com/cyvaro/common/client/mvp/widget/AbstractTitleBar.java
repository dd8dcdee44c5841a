package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

/**
 * A base class that lays out a standard title bar.  Subclasses use the helper
 * methods to build the "other data" of the common title bar components.
 * 
 */
public class AbstractTitleBar extends HLayout
{
	protected static final int OTHER_DATA_LABEL_WIDTH = 125;
	
	protected VLayout otherDataLayout;
	
	protected AbstractTitleBar()
	{
		setStyleName("memberTitle");
		setHeight(70);
		setMembersMargin(5);
		setLayoutMargin(5);
	}
	
	/**
	 * Create the "Name and ID number" component to add to the title bar layout.
	 * 
	 * @param name the name
	 * @param idTitle the title of the number
	 * @param id the number
	 * @return Canvas the canvas containing the name and ID number
	 */
	protected Canvas createNameIdColumn(String name, String idTitle, String id)
	{
		VLayout layout = new VLayout(0);
		layout.setMinWidth(250);
		
		// The column takes the bar's height, set to 70 in the constructor, so it fills the bar
		// vertically.
		layout.setHeight(getHeight());
		
		Label facilityName = new Label(name);
		facilityName.setStyleName("memberName");
		facilityName.setWidth100();
		facilityName.setAutoHeight();
		
		Label facilityId = new Label(id);
		facilityId.setStyleName("memberNumber");
		facilityId.setWidth100();
		facilityId.setAutoHeight();
		facilityId.setTop(5);
		facilityId.setPrompt(idTitle);
		
		layout.setHeight(getHeight());
		// The ID label is added before the name, so the number appears above the name.
		layout.addMember(facilityId);
		layout.addMember(facilityName);
		
		return layout;
	}
		
	
	/**
	 * Create a vertical line divider to separate sections of the title bar.
	 * 
	 * @return Canvas the vertical line divider
	 */
	protected Canvas createVerticalLine()
	{
		VLayout layout = new VLayout();
		Img verticalImg2 = new Img("verticalLine.png");
		verticalImg2.setWidth(1);
		verticalImg2.setHeight100();
		verticalImg2.setAlign(Alignment.CENTER);
		layout.setWidth(5);
		layout.addMember(verticalImg2);
		layout.setHeight(getHeight());
		layout.setAlign(Alignment.CENTER);
		return layout;
	}
		
	
	/**
	 * Create the empty layout to contain the "other data" section of the title bar.
	 * 
	 * @return Canvas the empty layout 
	 */
	protected Canvas createOtherDataColumn()
	{
		// The new layout is kept in otherDataLayout so subclasses can add configRow rows to it
		// later; calling this again replaces the earlier reference.
		otherDataLayout = new VLayout(0);
		otherDataLayout.setMinWidth(250);
		otherDataLayout.setAutoHeight();
		otherDataLayout.setMembersMargin(3);
		return otherDataLayout;
	}
			
	
	/**
	 * Create a row component to add to the "other data" of the title bar.  The row contains two labels - a
	 * title and a value.
	 * 
	 * @param title the title
	 * @param value the value
	 * @return Canvas the row
	 */
	protected Canvas configRow(String title, String value)
	{
		HLayout layout = new HLayout();
		layout.setAutoHeight();
		layout.setTop(5);
		// A null value yields an empty row, so callers can pass optional data without checking it;
		// an empty string still shows the title.
		if ( value != null )
		{
			Label label = new Label(title);
			label.setWidth( OTHER_DATA_LABEL_WIDTH );
			label.setStyleName("otherLabels");
			Label data = new Label(value);
			data.setStyleName("otherData");
			data.setWidth100();
			layout.addMember(label);
			layout.addMember(data);
		}
		
		return layout;
	}
	
	
}
