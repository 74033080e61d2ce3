/*
 * JSON-mapped description of an ad placement: channel, type, and two string maps of parameters and
 * extras.
 */
package app.config;

import json.JsonKey;

import java.util.HashMap;
import java.util.Map;

public class AdPlacementConfig {
    @JsonKey("")
    private String channel = null;
    @JsonKey("")
    private String type;
    /**
     * The maps start empty, so the getters return a usable map when nothing assigns them.
     */
    @JsonKey("")
    private Map<String, String> params = new HashMap<String, String>();
    @JsonKey("")
    private Map<String, String> extras = new HashMap<String, String>();
    public Map<String, String> getParams() {
        return params;
    }
    public String getType() {
        return type;
    }
    public Map<String, String> getExtras() {
        return extras;
    }
}
