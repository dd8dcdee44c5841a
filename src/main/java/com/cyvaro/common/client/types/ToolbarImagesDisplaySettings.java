/*
 * Decides which toolbar images are shown on event, case and reminder toolbars. Visibility comes
 * from static boolean tables looked up by the view mode's ordinal and the image type's ordinal.
 * The setDisplay methods walk an array of controls, hide any control whose allowed flag is false,
 * and otherwise show or hide it as the table says. The setImageAllowed methods change that flag,
 * so they must run before the matching setDisplay call for the change to appear on screen.
 */
package com.cyvaro.common.client.types;

import com.cyvaro.common.client.core.CasesToolbarImageControl;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.RemindersToolbarImageControl;
import com.cyvaro.extension.client.types.ViewModeType;
import com.smartgwt.client.widgets.Img;

public class ToolbarImagesDisplaySettings 
{
	/**
	 * Aliases that make the tables readable; the table arrays copy these values once during static
	 * initialization, so reassigning show or hide later would not change any table.
	 */
	private static boolean show = true; 
	private static boolean hide = false; 
	
	// Rows are indexed by ViewModeType ordinal, columns by toolbar image type ordinal.
	private static boolean [][] _admissionReferralServiceEventImageList = { { show, hide, hide, hide, hide, hide, hide, hide },
                                                                        		  { hide, show, show, show, hide, show, show, show },
                                                                        		  { show, hide, show, show, hide, show, show, show },
                                                                        		  { hide, hide, hide, hide, show, show, show, show },
                                                                        		  { hide, hide, hide, hide, hide, hide, hide, hide },
                                                                        		  { hide, hide, show, show, hide, show, show, show } };
		
	/**
	 * Used for BIRTH, PRENATAL and QAEVENT; its values currently match the admission table entry
	 * for entry, so editing only one of the two makes those event groups behave differently.
	 */
	private static boolean [][] _prenatalBirthQAEventImageList = 	{ { show, hide, hide, hide, hide, hide, hide, hide },
                                                                        	   { hide, show, show, show, hide, show, show, show },
                                                                        	   { show, hide, show, show, hide, show, show, show },
                                                                        	   { hide, hide, hide, hide, show, show, show, show },
                                                                        	   { hide, hide, hide, hide, hide, hide, hide, hide },
                                                                        	   { hide, hide, show, show, hide, show, show, show } };
	
	/**
	 * Seven columns, one per CasesToolbarImageType constant from SAVE to HISTORY; unlike the
	 * events tables, row 3 hides ADD_NOTE in column 5.
	 */
	private static boolean [][] _casesViewImageList =			    	{ { show, hide, hide, hide, hide, hide, hide },
                                                                        	   { hide, show, show, show, hide, show, show },
                                                                        	   { show, hide, show, show, hide, show, show },
                                                                        	   { hide, hide, hide, hide, show, hide, show },
                                                                        	   { hide, hide, hide, hide, hide, hide, hide },
                                                                        	   { hide, hide, show, show, hide, show, show } };
	
	/**
	 * Has six rows like the other tables. The last row hides every reminders image.
	 */
	private static boolean [][] _remindersViewImageList =			    	{ { show, hide, hide, hide, hide, hide },
                                                                        	     { hide, show, hide, hide, hide, hide },
                                                                        	     { show, hide, hide, hide, hide, show },
                                                                        	     { hide, hide, hide, hide, hide, hide },
                                                                        	     { hide, hide, hide, hide, hide, hide },
                                                                        	     { hide, hide, hide, hide, hide, hide } };
	
	
	/**
	 * All members are static, so the private constructor keeps the class from being instantiated.
	 */
	private ToolbarImagesDisplaySettings()
	{		
	}
	
	/**
	 * Picks the table by event type, then indexes the row by view-mode ordinal and the column by
	 * image ordinal. Example: ADMISSION with a view mode of ordinal 3 and REOPEN (ordinal 4) reads
	 * row 3, column 4, which is show, so the method returns true. A view-mode ordinal past the
	 * last row throws ArrayIndexOutOfBoundsException, and a null argument throws
	 * NullPointerException, rather than returning false.
	 */
	public static boolean shouldDisplayEventsImage(final ToolbarEventType toolbarEventType, 
                                                   final ViewModeType viewModeType,
                                                   final EventsToolbarImageType toolbarImageType)
	{
	    switch (toolbarEventType)
		{
	        case ADMISSION: 
	        case APPEAL: 
	        case REFERRAL: 
	        case SERVICE: 
		        return _admissionReferralServiceEventImageList[viewModeType.ordinal()][toolbarImageType.ordinal()];
	        case BIRTH:
	        case PRENATAL:
	        case QAEVENT:
		        return _prenatalBirthQAEventImageList[viewModeType.ordinal()][toolbarImageType.ordinal()];
		}
	    
	    // Every ToolbarEventType constant has a case above, so this line satisfies the compiler
	    // and is reached only if a constant is added without a matching case.
	    return false;
	}
	
	/**
	 * Example: a view mode of ordinal 1 with EDIT (ordinal 1) reads row 1, column 1, which is
	 * show, so the edit image is displayed; with SAVE (column 0) the same row gives hide.
	 */
	public static boolean shouldDisplayCasesImage(final ViewModeType viewModeType, 
            final CasesToolbarImageType toolbarImageForCasesType)
	{
	    return _casesViewImageList[viewModeType.ordinal()][toolbarImageForCasesType.ordinal()];
	}
	
	/**
	 * Save is column 0 and Edit is column 1; for example, view-mode ordinal 2 reads { show, hide,
	 * ... }, so Save is displayed and Edit hidden.
	 */
	public static boolean shouldDisplayRemindersImage(final ViewModeType viewModeType, 
												final RemindersToolbarImageType toolbarImageForRemindersType)
	{
		return _remindersViewImageList[viewModeType.ordinal()][toolbarImageForRemindersType.ordinal()];
	}


	
	/**
	 * Applies the events table to each control in the array. A control whose allowed flag is false
	 * is hidden whatever the table says, so permission always overrides view mode. Each image is
	 * shown or hidden explicitly, so no state from an earlier view mode lingers. The array must
	 * not be null.
	 */
	public static void setDisplayForEventsToolbarImageControlList(final EventsToolbarImageControl[] eventsToolbarImageControlList, 
	                                                              final ToolbarEventType toolbarEventType,
	                                                              final ViewModeType viewModeType)
	{
	    for (EventsToolbarImageControl eventsToolbarImageControl : eventsToolbarImageControlList)
	    {
	        Img toolbarImage = eventsToolbarImageControl.getImg();
	        EventsToolbarImageType toolbarImageType = eventsToolbarImageControl.getEventsToolbarImageType();

	         if (eventsToolbarImageControl.isAllowed() == false)
	         {
	        	 toolbarImage.hide(); 
	         }
	         else if (shouldDisplayEventsImage(toolbarEventType, viewModeType, toolbarImageType) == true)
	         {
	        	 toolbarImage.show(); 
	         }
	         else
	         {
	        	 toolbarImage.hide(); 
	         }
	    }
	}	

	/**
	 * Same precedence as the events version: disallowed controls are hidden first, and the cases
	 * table decides for the rest.
	 */
	public static void setDisplayForCasesToolbarImageControlList(final CasesToolbarImageControl[] casesToolbarImageControlList, 
															  final ViewModeType viewModeType)
	{
		for (CasesToolbarImageControl casesToolbarImageControl : casesToolbarImageControlList)
		{
			Img toolbarImage = casesToolbarImageControl.getImg();
			CasesToolbarImageType casesToolbarImageType = casesToolbarImageControl.getCasesToolbarImageType();

			if (casesToolbarImageControl.isAllowed() == false)
			{
				toolbarImage.hide(); 
			}
			else if (shouldDisplayCasesImage(viewModeType, casesToolbarImageType) == true)
			{
				toolbarImage.show(); 
			}
			else
			{
				toolbarImage.hide(); 
			}
		}
	}	

	/**
	 * Same precedence rule for reminder controls, using the reminders table.
	 */
	public static void setDisplayForRemindersToolbarImageControlList(final RemindersToolbarImageControl[] remindersToolbarImageControlList, 
																			 final ViewModeType viewModeType)
	{
		for (RemindersToolbarImageControl remindersToolbarImageControl : remindersToolbarImageControlList)
		{
			Img toolbarImage = remindersToolbarImageControl.getImg();
			RemindersToolbarImageType remindersToolbarImageType = remindersToolbarImageControl.getRemindersToolbarImageType();

			if (remindersToolbarImageControl.isAllowed() == false)
			{
				toolbarImage.hide(); 
			}
			else if (shouldDisplayRemindersImage(viewModeType, remindersToolbarImageType) == true)
			{
				toolbarImage.show(); 
			}
			else
			{
				toolbarImage.hide(); 
			}
		}
	}	

	
	
	/**
	 * Sets the allowed flag on the first control whose image type equals the given type, then
	 * stops. Later controls of the same type keep their old flag, and if no control matches
	 * nothing changes. The new flag takes effect on the next
	 * setDisplayForEventsToolbarImageControlList call.
	 */
	public static void setImageAllowedForEventsToolbarImageControlList(final EventsToolbarImageControl[] eventsToolbarImageControlList, 
                                                                       final EventsToolbarImageType eventsToolbarImageType,
                                                                       final boolean isAllowed)
	{
		for (EventsToolbarImageControl eventsToolbarImageControl : eventsToolbarImageControlList)
		{
			if (eventsToolbarImageControl.getEventsToolbarImageType().equals(eventsToolbarImageType))
			{
				eventsToolbarImageControl.setAllowed(isAllowed);
				break;
			}
		}
	}	
	
	/**
	 * Cases counterpart with the same first-match rule; call
	 * setDisplayForCasesToolbarImageControlList afterwards to apply the new flag.
	 */
	public static void setImageAllowedForCasesToolbarImageControlList(final CasesToolbarImageControl[] casesToolbarImageControlList, 
																   final CasesToolbarImageType casesToolbarImageType,
																   final boolean isAllowed)
	{
		for (CasesToolbarImageControl casesToolbarImageControl : casesToolbarImageControlList)
		{
			if (casesToolbarImageControl.getCasesToolbarImageType().equals(casesToolbarImageType))
			{
				casesToolbarImageControl.setAllowed(isAllowed);
				break;
			}
		}
	}	
	
}
