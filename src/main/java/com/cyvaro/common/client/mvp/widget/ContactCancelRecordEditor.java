/*
 * Form item that renders a small delete icon inside a centred horizontal layout, used to cancel a
 * new contact record. Callers attach ContactCancelRecordClickHandler instances through
 * addCancelRecordClickHandler. Each registration is kept so destroy can remove it before disposing
 * of the icon and its layout.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.handlers.ContactCancelRecordClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.ImgButton;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image button editor used to cancel a new contact record.
 */
public class ContactCancelRecordEditor extends CanvasItem implements FieldEditor
{
	/**
	 * Shared counter that gives each editor a distinct suffix for its component IDs; the first
	 * editor built uses 0, the next 1.
	 */
	static int instance = 0;

	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	ImgButton deleteImage = null;
	HLayout recordCanvas = null;


	public ContactCancelRecordEditor()
	{
		this("cancelRecordEditor");
	}
	
	public ContactCancelRecordEditor(String name)
	{
		super(name);

		// The post-increment captures the value before the counter advances, so both IDs below
		// share the same suffix.
		int thisInstance = instance++;

		setShowTitle(false);

		recordCanvas = new HLayout(3);
		recordCanvas.setID("Contact_Cancel_Record_Editor_IconCanvas_" + thisInstance);
		recordCanvas.setHeight(22);
		recordCanvas.setMargin(5);
		recordCanvas.setWidth(50);
		recordCanvas.setAlign(Alignment.CENTER);

		deleteImage = new ImgButton();
		deleteImage.setShowDown(false);
		deleteImage.setShowRollOver(false);
		deleteImage.setShowHover(true);
		deleteImage.setSrc("silk/delete.png");
		deleteImage.setPrompt("Cancel new record");
		deleteImage.setID("Contact_Cancel_Record_Editor_Delete_imageButton_" + thisInstance);
		deleteImage.setHeight(16);
		deleteImage.setWidth(16);

		recordCanvas.addMember(deleteImage);

		setCanvas(recordCanvas);
	}

	public void addCancelRecordClickHandler(ContactCancelRecordClickHandler clickHandler)
	{
		if (deleteImage != null)
		{
			handlerRegistrationList.add(deleteImage.addClickHandler(clickHandler));
		}
	}

	@Override
	public void appendErrorMessages(ArrayList<String> errorMessages)
	{

	}

	public void destroy()
	{
		// Handlers are removed first, then the image button and finally the layout holding it are
		// destroyed; the list is cleared so its registrations are not removed again.
		if (handlerRegistrationList != null)
		{
			for (HandlerRegistration h : handlerRegistrationList)
			{
				h.removeHandler();
			}

			handlerRegistrationList.clear();
		}
		deleteImage.destroy();
		recordCanvas.destroy();
	}
}
