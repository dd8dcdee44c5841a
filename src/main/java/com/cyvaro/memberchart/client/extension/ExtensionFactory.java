/*
 * Creates client extension objects through GWT deferred binding and gives each caller an object of
 * the type it expects, or null. Each public create method calls doDeferredBinding, checks the
 * result against its expected class, then compares the result's runtime class name with
 * defaultType. A match means the plain base binding was chosen, so a built-in implementation is
 * returned instead, or null for tabs and labels. A result of the wrong type, or a failure during
 * creation, is reported through logUIException rather than thrown.
 */
package com.cyvaro.memberchart.client.extension;

import com.cyvaro.common.client.core.callbacks.LogUIExceptionAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.LogUIExceptionRequest;
import com.cyvaro.extension.client.FileAttachmentsExtension;
import com.cyvaro.extension.client.helpers.MemberConsentFileUploadingFormHelperBase;
import com.cyvaro.extension.client.mvp.handlers.ClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.ClickHandlerExtension;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerExtension;
import com.cyvaro.extension.client.mvp.widget.FileUploadAndAttachmentsPanel;
import com.cyvaro.memberchart.client.handler.MemberConsentListGridViewAttachmentClickHandler;
import com.cyvaro.memberchart.client.handler.NoteListGridViewAttachmentClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.MemberConsentFileUploadingFormHelperImpl;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;

public final class ExtensionFactory
{
	
	/**
	 * Maps the extension interface name to one of four GWT.create calls; type and defaultType are
	 * used only in the failure log. Any other name leaves widget null, and any Throwable from
	 * creation is logged and also yields null, so every caller must handle a null result.
	 */
	private static Object doDeferredBinding(final String extensionInterface, final String type, final String defaultType)
	{
		Object widget = null;
	    
	    try
	    {
	    	if(extensionInterface.equals(FileAttachmentsExtension.class.getName()))
	        {
	    		widget = GWT.create(FileAttachmentsExtension.class);
	        }
	    	else if(extensionInterface.equals(ClickHandlerExtension.class.getName()))
	    	{
	    		GWT.log("ExtensionFactory doDeferredBinding extensionInterface ClickHandlerExtension base class");
	    		widget = GWT.create(ClickHandlerBase.class);
	    	}
	    	else if(extensionInterface.equals(RecordClickHandlerExtension.class.getName()))
	    	{
	    		GWT.log("ExtensionFactory doDeferredBinding extensionInterface RecordClickHandlerExtension base class");
	    		widget = GWT.create(RecordClickHandlerBase.class);
	    	}
	    	else if(extensionInterface.equals(MemberConsentFileUploadingFormHelperBase.class.getName()))
	    	{
	    		GWT.log("ExtensionFactory doDeferredBinding extensionInterface MemberConsentFileUploadingFormHelperBase base class");
	    		widget = GWT.create(MemberConsentFileUploadingFormHelperBase.class);
	    	}
	    }
	    catch (final Throwable t)
	    {
	        logUIException(extensionInterface, type, defaultType);
	    }		
		
		
		return widget;
	}
	
	/**
	 * Returns the bound click handler, or MemberConsentListGridViewAttachmentClickHandler in place
	 * of the default binding. For example, if GWT.create(ClickHandlerBase.class) yields a plain
	 * ClickHandlerBase and defaultType is that class's full name, the built-in handler is
	 * returned.
	 */
	public static ClickHandlerBase createClickHandlerExtensionForFileViewing(final String extensionInterface, final String type, final String defaultType) throws ExtensionException
    {
		GWT.log("createClickHandlerExtensionForFileViewing entered with extensionInterface, type, defaultType : " +  extensionInterface + ", " + type + ", " + defaultType);
		final Object widget = doDeferredBinding(extensionInterface, type, defaultType);    
		
		if (widget != null) 
		{
			if(widget instanceof ClickHandlerBase)
			{
				GWT.log("createClickHandlerExtensionForFileViewing widget instanceof ClickHandlerBase");
				// The runtime class names must match exactly, so a subclass of the default type
				// does not match and is returned as it is.
				if(widget.getClass().getName().equals(defaultType))
				{
					GWT.log("createClickHandlerExtensionForFileViewing widget is default, returning MemberConsentListGridViewAttachmentClickHandler");
					return new MemberConsentListGridViewAttachmentClickHandler();
				}
				else
				{
					GWT.log("createClickHandlerExtensionForFileViewing widget is NOT default, returning widget as ClickHandlerBase");
		            return (ClickHandlerBase) widget;
				}
			}
			else
			{
				GWT.log("createClickHandlerExtensionForFileViewing widget NOT instanceof ClickHandlerBase, logging exception");
				// A wrong type is only logged; control falls through to return null.
				logUIException(extensionInterface, type, defaultType);
			}
		}
	        
	    return null;
    }
	
	/**
	 * Same flow as the click handler method, but for record click handlers, with
	 * NoteListGridViewAttachmentClickHandler as the built-in default.
	 */
	public static RecordClickHandlerBase createRecordClickHandlerExtensionForFileViewing(final String extensionInterface, final String type, final String defaultType) throws ExtensionException
    {
		GWT.log("createNoteClickHandlerExtensionForFileViewing entered with extensionInterface, type, defaultType : " +  extensionInterface + ", " + type + ", " + defaultType);
		final Object widget = doDeferredBinding(extensionInterface, type, defaultType);    
		
		if (widget != null) 
		{
			if(widget instanceof RecordClickHandlerBase)
			{
				GWT.log("createClickHandlerExtensionForFileViewing widget instanceof RecordClickHandlerBase : "+ widget.getClass().getName());
				if(widget.getClass().getName().equals(defaultType))
				{
					GWT.log("createNoteClickHandlerExtensionForFileViewing widget is default, returning NoteListGridViewAttachmentClickHandler");
					return new NoteListGridViewAttachmentClickHandler();
				}
				else
				{
					GWT.log("createNoteClickHandlerExtensionForFileViewing widget is NOT default, returning widget as RecordClickHandlerBase");
		            return (RecordClickHandlerBase) widget;
				}
			}
			else
			{
				GWT.log("createNoteClickHandlerExtensionForFileViewing widget NOT instanceof ClickHandlerBase, logging exception");
				logUIException(extensionInterface, type, defaultType);
			}
		}
	        
	    return null;
    }
	
	/**
	 * Returns a file attachment panel; the default binding is replaced by a new
	 * FileUploadAndAttachmentsPanel, and a result that is not a VLayout is logged and yields null.
	 */
	public static VLayout createAdditiveExtensionForFileAttachment(final String extensionInterface, final String type, final String defaultType) throws ExtensionException
    {
		final Object widget = doDeferredBinding(extensionInterface, type, defaultType);
		
		if (widget != null) 
		{
			if(widget instanceof VLayout)
			{
				if(widget.getClass().getName().equals(defaultType))
				{
					return new FileUploadAndAttachmentsPanel();
				}
				else
				{
					return (VLayout) widget;
				}
			}
			else
			{
				logUIException(extensionInterface, type, defaultType);
			}
		}
		
		return null;
    }
	
	/**
	 * Unlike the methods above, a default match returns null, so the caller adds no tab; only a
	 * Tab that is not the default is returned.
	 */
	public static Tab createAdditiveExtensionTab(final String extensionInterface, final String type, final String defaultType) throws ExtensionException
	{
		final Object widget = doDeferredBinding(extensionInterface, type, defaultType);
		
		if (widget != null) 
		{
			if(widget instanceof Tab)
			{
				if(widget.getClass().getName().equals(defaultType)) //base class is instantiated when there is no default tab to add
				{
					return null;
				}
				else
				{
					return (Tab) widget;
				}
			}
			else
			{
				logUIException(extensionInterface, type, defaultType);
			}
		}
		
		return null;
	}
	
	/**
	 * Same rule as for tabs: null means no extra label, whether it comes from the default binding,
	 * a wrong type or a failed binding.
	 */
	public static Label createAdditiveExtensionLabel(final String extensionInterface, final String type, final String defaultType) throws ExtensionException
	{
		Object widget = doDeferredBinding(extensionInterface, type, defaultType);
		
		if (widget != null) 
		{
			if(widget instanceof Label)
			{
				if(widget.getClass().getName().equals(defaultType)) //base class is instantiated when there is no default label to add
				{
					return null;
				}
				else
				{
					return (Label) widget;
				}
			}
			else
			{
				logUIException(extensionInterface, type, defaultType);
			}
		}
		
		return null;
	}
	
	/**
	 * Reports a binding problem twice, with the same text: as an asynchronous
	 * LogUIExceptionRequest to the admin business service, with LogUIExceptionAsyncCallback
	 * handling the reply, and as a local debug log line. It throws nothing, so callers carry on
	 * and return null.
	 */
	private static void logUIException(final String extensionInterface, final String type, final String defaultType) {
		final LogUIExceptionRequest logUIExceptionRequest = new LogUIExceptionRequest(
				"Extension of incorrect type.  Looking for [" + type + "] at extension point [" + extensionInterface + "]" +
						" with default [" + defaultType + "]");
		BusinessServiceFactory.getAdminBusinessService().execute(logUIExceptionRequest, new LogUIExceptionAsyncCallback());
		GwtLogger.debug("Extension of incorrect type.  Looking for [" + type + "] at extension point [" + extensionInterface + "]" +
				" with default [" + defaultType + "]");
	}

	/**
	 * Returns the consent upload form helper, replacing the default binding with a new
	 * MemberConsentFileUploadingFormHelperImpl.
	 */
	public static MemberConsentFileUploadingFormHelperBase createMemberConsentFileUploadingFormHelper(final String extensionInterface, final String type, final String defaultType) throws ExtensionException
	{
		Object widget = doDeferredBinding(extensionInterface, type, defaultType);
		
		if (widget != null) 
		{
			if(widget instanceof MemberConsentFileUploadingFormHelperBase)
			{
				if(widget.getClass().getName().equals(defaultType))
				{
					return new MemberConsentFileUploadingFormHelperImpl();
				}
				else
				{
					return (MemberConsentFileUploadingFormHelperBase) widget;
				}
			}
			else
			{
				logUIException(extensionInterface, type, defaultType);
			}
		}
		
		return null;
	}
	
	

}
