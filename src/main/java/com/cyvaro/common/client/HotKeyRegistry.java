package com.cyvaro.common.client;

import com.cyvaro.common.client.command.Command;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The hot keys of one screen: a command per key, run only while the screen's tab set is drawn and
 * visible, so screens open side by side in hidden tabs do not answer.
 */
public class HotKeyRegistry {

    /**
     * One command per key; keys compare by their upper-case letter.
     */
    private final Map<HotKeyManager.HotKey, Command> commands = new HashMap<HotKeyManager.HotKey, Command>();
    private TabSet tabSet;

    /**
     * Ties the registry to the screen's tab set and puts it in service; keys may be added before
     * or after.
     */
    public void initialize(TabSet tabSet) {
        this.tabSet = tabSet;
        // addRegistry ignores a repeat, so calling initialize again only changes the tab set.
        HotKeyManager.getInstance().addRegistry(this);
    }

    /**
     * A later command for the same key replaces the earlier one.
     */
    public void add(HotKeyManager.HotKey hotKey, Command command) {
        commands.put(hotKey, command);
        HotKeyManager.getInstance().registerKey(hotKey);
    }

    /**
     * Returns true only if this screen is showing and its command for the key ran.
     */
    boolean execute(HotKeyManager.HotKey hotKey) {
        Command command = commands.get(hotKey);
        // isDrawn may give null, which counts as not drawn. A registry that was never initialized
        // has no tab set and never answers.
        if (command == null || tabSet == null || !tabSet.isCreated() || !Boolean.TRUE.equals(tabSet.isDrawn())
                || !tabSet.isVisible()) {
            return false;
        }
        // The command's own result is returned, so false lets the next registry try.
        return command.execute();
    }
}
