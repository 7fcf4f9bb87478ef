/*
 * Holds the six string fields of the init config response. parse uses optString, which yields an
 * empty string rather than null for a missing key, so every field is non-null after parsing.
 */
package report;

import org.json.JSONObject;

public final class InitConfig {
    public String ma;
    public String channel;
    public String cpid;
    public String aid;
    public String cid;
    public String content;

    public static InitConfig parse(JSONObject data) {
        InitConfig c = new InitConfig();
        c.ma = data.optString("ma");
        c.channel = data.optString("channel");
        c.cpid = data.optString("cpid");
        c.aid = data.optString("aid");
        c.cid = data.optString("cid");
        c.content = data.optString("content");
        return c;
    }
}
