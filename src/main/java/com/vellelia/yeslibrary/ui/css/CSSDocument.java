/*
 * Indexes the CSS nodes read from one file. nodeMap holds each node under its key joined with its
 * state suffix, and stateMap records which suffixes exist for each key.
 */
package com.vellelia.yeslibrary.ui.css;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CSSDocument {
    private final String parentPath;
    private final String name;
    private final HashMap<String/*相对路径 + selector + 属性伪类*/, CSSNode/*实例*/> nodeMap;
    private final HashMap<String/*相对路径 + selector*/, HashSet<String/*相对路径 + selector + 属性伪类*/>> stateMap;

    public CSSDocument(File f) {
        this.name = f.getName();
        // File.getParent gives null when the path has no parent part.
        this.parentPath = f.getParent();
        this.nodeMap = new HashMap<>();
        this.stateMap = new HashMap<>();
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Example: put("a.css.btn", n, ":pressed") stores n under "a.css.btn:pressed" and adds
     * ":pressed" to the set for "a.css.btn". Repeating a key and state replaces the node.
     */
    public void put(String key, CSSNode node, String states) {
        this.nodeMap.put(key + states, node);
        HashSet<String> set = this.stateMap.get(key);
        if (set == null) {
            this.stateMap.put(key, set = new HashSet<>());
        }
        set.add(states);
    }

    /**
     * Returns the stored suffixes rather than full keys, or null for an unknown key. Join a suffix
     * to the key before calling getNode.
     */
    public Set<String/*相对路径 + selector + 属性伪类*/> getNameByTag(String key) {
        return this.stateMap.get(key);
    }

    public CSSNode getNode(String key) {
        return this.nodeMap.get(key);
    }
}
