package com.cyvaro.common.client.mvp.helpers;

import com.smartgwt.client.util.Page;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides icon maps for action columns, keyed "true" for enabled and "false" for disabled.
 */
public class ImageHelper {

    /**
     * Directory of the silk icon set.
     */
    private static final String SILK_DIRECTORY =  Page.getAppImgDir() + "/" + "silk/";

    /**
     * Return a map of boolean (converted to string) values, keyed to Execute icon.
     * The "true" value represents the 'enabled' icon.  The "false" value is the disabled icon.
     *
     * @return map of Execute icons
     */
    public static Map<String, String> getExecuteImageMap() {
        // A new map each call, so callers may change it without affecting others.
        Map<String, String> executeIcons = new HashMap<String, String>();
        executeIcons.put("true", SILK_DIRECTORY + "connect.png");
        executeIcons.put("false", SILK_DIRECTORY + "connect_Disabled.png");
        return executeIcons;
    }


    /**
     * Return a map of boolean (converted to string) values, keyed to Forward icon.
     * The "true" value represents the 'enabled' icon.  The "false" value is the disabled icon.
     *
     * @return map of Forward icons
     */
    public static Map<String, String> getForwardImageMap() {
        Map<String, String> forwardIcons = new HashMap<String, String>();
        forwardIcons.put("true", SILK_DIRECTORY + "script_go.png");
        forwardIcons.put("false", SILK_DIRECTORY + "script_go_Disabled.png");
        return forwardIcons;
    }

    /**
     * Return a map of boolean (converted to string) values, keyed to Complete icon.
     * The "true" value represents the 'enabled' icon.  The "false" value is the disabled icon.
     *
     * @return map of Complete icons
     */
    public static Map<String, String> getCompleteImageMap() {
        Map<String, String> completeIcons = new HashMap<String, String>();
        // These paths are not under the silk directory, unlike the other maps.
        completeIcons.put("true", "icons/16/approved.png");
        completeIcons.put("false", "icons/16/approved_Disabled.png");
        return completeIcons;
    }

    /**
     * Return a map of boolean (converted to string) values, keyed to Edit icon.
     * The "true" value represents the 'enabled' icon.  The "false" value is the disabled icon.
     *
     * @return map of Edit icons
     */
    public static Map<String, String> getEditImageMap() {
        Map<String, String> editIcons = new HashMap<String, String>();
        editIcons.put("true", SILK_DIRECTORY + "comment_edit.png");
        editIcons.put("false", SILK_DIRECTORY + "comment_edit_Disabled.png");
        return editIcons;
    }

    /**
     * Return a map of boolean (converted to string) values, keyed to Delete icon.
     * The "true" value represents the 'enabled' icon.  The "false" value is the disabled icon.
     *
     * @return map of Delete icons
     */
    public static Map<String, String> getDeleteImageMap() {
        Map<String, String> deleteIcons = new HashMap<String, String>();
        deleteIcons.put("true", SILK_DIRECTORY + "delete.png");
        deleteIcons.put("false", SILK_DIRECTORY + "delete_Disabled.png");
        return deleteIcons;
    }

}
