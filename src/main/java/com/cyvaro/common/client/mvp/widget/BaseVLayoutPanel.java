/*
 * Keeps a list of objects registered through addManagedItem and, when the panel is destroyed,
 * releases the kinds it recognizes before destroying the layout itself. Data sources and windows
 * are destroyed directly, select and combo box items have only their option data source destroyed,
 * and objects of unrecognized types or null entries are skipped.
 */
package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout panel that destroys its managed items when it is destroyed.
 */
public class BaseVLayoutPanel extends VLayout
{

	/**
	 * Holds items in registration order with no duplicate check, so an item added twice is handled
	 * twice on destroy.
	 */
	private final List<Object> _managedItemList = new ArrayList<Object>();

	public BaseVLayoutPanel()
	{
	}

	public void addManagedItem(Object item)
	{
		// The item must be destroyable, so no one has to worry to release
		// these items manually.
		_managedItemList.add(item);
	}

	@Override
	public void destroy()
	{
		for (Object targetItem : _managedItemList)
		{
			if (targetItem != null)
			{
				if (targetItem instanceof DataSource)
				{
					((DataSource) targetItem).destroy();
				}
				else if (targetItem instanceof SelectItem)
				{
					SelectItem targetSelectItem = (SelectItem) targetItem;

					// Items with no option data source are skipped; the select item itself is
					// never destroyed here.
					if (targetSelectItem.getOptionDataSource() != null)
					{
						targetSelectItem.getOptionDataSource().destroy();
					}
				}
				else if (targetItem instanceof CodeDescSelectItem)
				{
					((CodeDescSelectItem) targetItem).destroy();
				}
				else if (targetItem instanceof ComboBoxItem)
				{
					ComboBoxItem targetComboItem = (ComboBoxItem) targetItem;

					if (targetComboItem.getOptionDataSource() != null)
					{
						targetComboItem.getOptionDataSource().destroy();
					}
				}
				else if (targetItem instanceof Window)
				{
					((Window) targetItem).destroy();
				}
			}
		}

		// Called after the loop, so managed items are released before the layout tears itself
		// down.
		super.destroy();
	}
}
