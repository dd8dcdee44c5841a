/*
 * Checked exception that the extension factory's create methods declare; it carries no state.
 */
package com.cyvaro.memberchart.client.extension;

public class ExtensionException extends Exception 
{

}
