/*
 * Lists recipient kinds, each paired with the display text that records store in their type
 * attribute and that fromText maps back to the constant.
 */
package com.cyvaro.common.client.data;

public enum RecipientType
{
   Users ("Users"),
   Groups ("Groups"),
   ReminderGroups ("Reminder Groups"),   
   ReviewGroups ( "ReviewGroups"),
   External ("External Users"),
   None("None");
   
   private RecipientType( String text )
   {
      _text = text;
   }
   
   public String getText()
   {
      return( _text );
   }
   
   /**
    * Matches on the display text, not the constant name, with case-sensitive equals; null or
    * unmatched text gives None, so "Reminder Groups" yields ReminderGroups but "ReminderGroups"
    * yields None.
    */
   public static RecipientType fromText( String text )
   {
      if( text == null )
      {
         return( None );
      }
      RecipientType[] types = values();
      for( int i = 0; i < types.length; i++ )
      {
         if( types[i].getText().equals( text ))
         {
            return( types[i] );
         }
      }
      return( None );
   }
   
   private String _text;
}
