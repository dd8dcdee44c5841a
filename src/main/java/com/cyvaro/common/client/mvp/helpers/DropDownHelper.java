package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.data.SelectItemDS;
import com.cyvaro.common.client.data.SelectItemRecord;

import java.util.LinkedHashMap;
import java.util.Set;

public class DropDownHelper {


    // Fills the data source with one record per map entry, keeping the map's order.
    public static SelectItemDS createSortedDataSource(SelectItemDS DS, LinkedHashMap dropDownData){

        // Keys are taken as strings and values cast to String; other types throw a
        // ClassCastException.
        Set<String> contactTypeIds = dropDownData.keySet();
        int recordCount = contactTypeIds.size();

        SelectItemRecord[] recordArray = new SelectItemRecord[recordCount];
        int position = 0;
        for(String contactTypeId : contactTypeIds){

            recordArray[position] = new SelectItemRecord<>();
            recordArray[position].setId(contactTypeId);

            recordArray[position].setDescription((String)dropDownData.get(contactTypeId));
            position++;
        }

        // Replaces any cache data already on the data source; an empty map leaves it with no
        // records.
        DS.setCacheData(recordArray);

        return DS;
    }


    /**
     * The isSelectionBlank method determines whether a combo box selection
     * is blank based on the specified selection string being either &quot;&quot;, &nbsp;,
     * &nbsp;&oplus;&nbsp;where &oplus; represents 1 or more blanks, or null.
     * 
     * @param selectionString a string representing the selection, possibly &quot;&quot;, 
     * &nbsp;, &nbsp;&oplus;&nbsp;where &oplus; represents 1 or more blanks, or null.     <br><br>
     * 
     * @return true if the selectionString is &quot;&quot; or consists soley of white space or null, and false otherwise.    <br><br>
     * 
     * <br><br>
     * <table style="text-align: left; width: 20%;" border="1" cellpadding="2" cellspacing="2"> 
     * <tbody> <tr> <td colspan="2" rowspan="1">Example</td> <td rowspan="1" colspan="2">Returns</td> </tr> <tr> <td>&nbsp;&nbsp; <br> </td> <td >&nbsp;&quot;ABC&quot;&nbsp;</td> <td>&nbsp;false&nbsp;</td> <td >&nbsp;The string &quot;ABC&quot; is not blank&nbsp;</td> </tr> <tr> <td >&nbsp;&nbsp; <br> </td> <td >&nbsp;&quot; &quot;&nbsp;</td> <td >&nbsp;true&nbsp;</td> <td >&nbsp;The string &quot; &quot; is considered blank&nbsp;</td> </tr> <tr> <td >&nbsp;&nbsp; <br> </td> <td >&nbsp;&quot;&quot;&nbsp;</td> <td >&nbsp;true&nbsp;</td> <td >&nbsp;The empty string is considered blank&nbsp;</td> </tr> <tr> <td >&nbsp;&nbsp; <br> </td> <td>&nbsp;&quot; R &quot;&nbsp;</td> <td >&nbsp;false&nbsp;</td> <td >&nbsp;The string &quot; R &quot; is not blank&nbsp;</td> </tr> <tr> <td >&nbsp;&nbsp; <br> </td> <td >&nbsp;&quot;  &quot;&nbsp;</td> <td >&nbsp;true&nbsp;</td> <td >&nbsp;The string &quot;  &quot; is considered blank&nbsp;</td> </tr> <tr> <td >&nbsp;&nbsp; <br> </td> <td >&nbsp;&quot;Something &quot;&nbsp;</td> <td >&nbsp;false&nbsp;</td> <td >&nbsp;The string &quot;Something &quot;  is not blank&nbsp;</td> </tr> <tr> <td style="width: 1.986%;" >&nbsp;&nbsp; <br> <br></td> <td style=" text-align: left; width: 6.727%;">&nbsp;&quot; Even this &quot;&nbsp;</td> <td style="width: 2.019%;" >false </td> <td style="width: 15.3%;" >The string &quot; Even this &quot;  is not blank</td> </tr> </tbody> </table>
     * <br>
     */
    public static boolean isSelectionBlank(String selectionString) {

        // Null, empty and whitespace-only strings are blank; anything with a non-whitespace
        // character is not.
        boolean isBlank = true;
        if(selectionString == null || selectionString.trim().length() == 0) {
            isBlank = true;
        }
        else {
            selectionString = selectionString.trim();
            if(selectionString.length() > 0) {
                isBlank = false;
            }
        }
        return isBlank;
    }
}
