package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Umeng push's UMessage: a push message read from its JSON, e.g.
 * {"msg_id":"..","display_type":"notification","body":{"title":"..","text":"..","ticker":"..",
 * "custom":".."},"extra":{"k":"v"}}. Without "body" the fields are read from the top level.
 */
public class UMessage {

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public Map<String, String> extra = new HashMap<String, String>();

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("null message");
        }
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                extra.put(k, ex.optString(k));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
