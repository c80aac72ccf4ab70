package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Umeng push's UMessage: a push message read from its JSON, e.g.
 * {"msg_id":"..","body":{"title":"..","text":"..","ticker":".."}}. Without "body" the fields are
 * read from the top level.
 */
public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String ticker;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("null message");
        }
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
