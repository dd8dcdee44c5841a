/*
 * Holds the page's hot keys in one shared instance: each HotKeyRegistry adds itself, registerKey
 * hooks each distinct key onto the page once, and the page callback hands the key to dispatch.
 * Dispatch does nothing until enable has been called, and nothing here turns it off again. After
 * that, each key is offered to the registries in the order they were added.
 */
package com.cyvaro.common.client;

import com.smartgwt.client.core.KeyIdentifier;
import com.smartgwt.client.util.KeyCallback;
import com.smartgwt.client.util.Page;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Page-wide hot keys: Ctrl+Alt plus a letter runs the command that the visible screen's
 * HotKeyRegistry holds for that letter. Keys do nothing until enable is called (AssignHotKeys).
 */
public class HotKeyManager {

    /**
     * A letter key, pressed together with Ctrl and Alt.
     */
    public static final class HotKey {
        private final char key;

        private HotKey(char key) {
            // Stored upper case, so HotKey.of('s') and HotKey.of('S') are equal, name the key "S"
            // and print as Ctrl+Alt+S.
            this.key = Character.toUpperCase(key);
        }

        public static HotKey of(char key) {
            return new HotKey(key);
        }

        public String getKeyName() {
            return String.valueOf(key);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof HotKey && ((HotKey) other).key == key;
        }

        @Override
        public int hashCode() {
            // The char code, so equal keys hash alike, as the HashSet and HashMap lookups need.
            return key;
        }

        @Override
        public String toString() {
            return "Ctrl+Alt+" + key;
        }
    }

    private static HotKeyManager instance;

    private final List<HotKeyRegistry> registries = new ArrayList<HotKeyRegistry>();
    private final Set<HotKey> registeredKeys = new HashSet<HotKey>();
    private boolean enabled = false;

    public static HotKeyManager getInstance() {
        if (instance == null) {
            instance = new HotKeyManager();
        }
        return instance;
    }

    private HotKeyManager() {
    }

    public void enable() {
        enabled = true;
    }

    void addRegistry(HotKeyRegistry registry) {
        // A registry added twice stays listed once, so it is not asked twice per key press.
        if (!registries.contains(registry)) {
            registries.add(registry);
        }
    }

    /**
     * Each key is registered with the page once, however many registries use it.
     */
    void registerKey(final HotKey hotKey) {
        // Set.add returns false for a key already held, which skips a second Page.registerKey for
        // it.
        if (registeredKeys.add(hotKey)) {
            KeyIdentifier keyIdentifier = new KeyIdentifier();
            keyIdentifier.setKeyName(hotKey.getKeyName());
            keyIdentifier.setCtrlKey(true);
            keyIdentifier.setAltKey(true);
            Page.registerKey(keyIdentifier, new KeyCallback() {
                public void execute(String keyName) {
                    dispatch(hotKey);
                }
            });
        }
    }

    private void dispatch(HotKey hotKey) {
        // Keys pressed before enable are dropped, not kept for later.
        if (!enabled) {
            return;
        }
        for (HotKeyRegistry registry : registries) {
            // The first registry that runs a command stops the search, so when two showing screens
            // hold the same key, the one added first wins.
            if (registry.execute(hotKey)) {
                return;
            }
        }
    }
}
