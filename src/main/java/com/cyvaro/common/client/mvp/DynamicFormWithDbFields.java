package com.cyvaro.common.client.mvp;

import com.smartgwt.client.widgets.form.DynamicForm;

import java.util.Map;

/**
 * DynamicForm class extended with new methods, required for allowing report query to be formed.
 * 
 */
public abstract class DynamicFormWithDbFields extends DynamicForm {
	
	/**
	 * This method is used for going through each of the child's of this form and checking for
	 * any that have a DB column specified.
	 * @return Map<String,Object>
	 * Each child that has a DB column must be a FormItem or CanvasItem.
	 */
	public abstract Map<String,Object> getChildrenWithDBColumn();
	
	
}
