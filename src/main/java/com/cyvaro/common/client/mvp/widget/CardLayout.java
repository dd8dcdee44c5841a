/*
 * Declares a container that stores form items or canvases under keys and shows one at a time;
 * initialize picks the starting card and showCard switches, optionally clearing values.
 */
package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.FormItem;

public interface CardLayout
{
	public void addFormItem( String key, FormItem formItem );

	public void addCanvas( String key, Canvas canvas, String automationId );

	public void showCard( String id );

	public void showCard( String id, boolean clearValue );

	public void showCard( FormItem fi );

	public void showCard( FormItem fi, boolean clearValue );

	public FormItem getCurrentItem();

	public void initialize( String id );

	public void hideCurrentItem();

}
