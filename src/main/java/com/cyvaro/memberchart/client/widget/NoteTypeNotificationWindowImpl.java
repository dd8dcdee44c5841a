/*
 * Builds one lazily created modal window that shows a fixed note-type notification message with a
 * single OK button. A handler added in the constructor makes OK always hide the window.
 * setOkClickHandler adds one caller handler alongside it and removes the one it added before, so
 * at most one caller handler is attached at a time. The two manager IDs are only stored for
 * callers to read back; the window itself never uses them.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

public class NoteTypeNotificationWindowImpl extends Window implements NoteTypeNotificationWindow
{
	private IButton	okButton	= new IButton("OK");
	private Integer origMgrId	= null;
	private Integer newMgrId	= null;
	private Label messageLabel = new Label(); 
	private HandlerRegistration previousOkClickHandler;
	
	/**
	 * Created on the first getInstance call and shared by every caller afterwards, so any ID or
	 * handler set by one caller is seen by the next.
	 */
	private static NoteTypeNotificationWindowImpl singleton = null;
	
	/**
	 * Singleton getInstance method.
	 * 
	 * @return - the single instance of the NoteTypeNotificationWindowImpl class.
	 */
	public static NoteTypeNotificationWindowImpl getInstance() 
	{
		if( singleton == null ) 
		{
			singleton = new NoteTypeNotificationWindowImpl();
		}
		return singleton;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain the window.
	 */
	private NoteTypeNotificationWindowImpl()
	{
		okButton.setID("noteTypeNotificationOkButton");
		
		setWidth( 420 );
		setHeight( 140 );
		setTitle( Constants.NOTE_TYPE_NOTIFICATION_TITLE );
		setShowMinimizeButton( false );
		setShowModalMask( true );
		setIsModal(true);
		setShowCloseButton( false );
		
		centerInPage();
				
		VStack rootVLayout = new VStack();
		rootVLayout.setWidth100();
		rootVLayout.setHeight(115);
		rootVLayout.setMargin( 15 );
		
		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setHeight(40);
		buttonsHLayout.setMembersMargin( 15 );
		buttonsHLayout.setMargin(12);
		buttonsHLayout.setLayoutLeftMargin(120);
		buttonsHLayout.addMember( okButton );
		
		messageLabel.setContents( Constants.NOTE_TYPE_NOTIFICATION_MESSAGE );
		messageLabel.setID("noteTypeNotificationMessageLabel");
		messageLabel.setHeight(40);
		messageLabel.setPadding(5);
		rootVLayout.addMember( messageLabel );
		
		rootVLayout.addMember( buttonsHLayout );
		
		addItem( rootVLayout );
		
		// This hide handler is never removed by setOkClickHandler, because only the registration
		// returned there is tracked.
		okButton.addClickHandler(new ClickHandler()
		{
			public void onClick( ClickEvent event )
			{
				hide();
			}
		});
	}
	
	@Override
	public void setLocation(int top, int left)
	{
		setTop( top );
		setLeft( left );
	}
	
	@Override
	public void setOrigMgrId( Integer id )
	{
		origMgrId = id;
	}
	
	@Override
	public Integer getOrigMgrId()
	{
		return origMgrId;
	}
	
	@Override
	public void setNewMgrId( Integer id )
	{
		newMgrId = id;
	}
	
	@Override
	public Integer getNewMgrId()
	{
		return newMgrId;
	}
	
	@Override
	public void setOkClickHandler( ClickHandler clickHandler )
	{
		// Removing the earlier registration means that repeated calls replace the caller's handler
		// rather than stacking more handlers on OK.
		if( previousOkClickHandler != null )
			previousOkClickHandler.removeHandler();
		previousOkClickHandler = okButton.addClickHandler( clickHandler );
	}
}
