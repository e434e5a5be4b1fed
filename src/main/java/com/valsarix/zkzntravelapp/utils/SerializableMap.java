/*
 * Wraps a Map in a Serializable holder so it can travel in a Bundle. Serialising succeeds only if
 * the map and its values are serializable too.
 */
package com.valsarix.zkzntravelapp.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 通过Bundle在页面间传递Map
 */
public class SerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
