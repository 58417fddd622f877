/*
 * Turns a JSON array of log records into ActionLog objects, one per element, copying each field by
 * name with the JSON library's opt getters, so absent keys give defaults instead of exceptions.
 */
package com.belvinia.jieqianhua.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 操作记录
 *
 */
public final class ActionLog implements Serializable {
    public String action;
    public long actionTime;
    public long createTime;
    public int isRead;

    public int userId;
    public int adminId;
    public String username;
    public long parentId;
    public long logId; 

    public String content;
    public int replyCount;

    /**
     * Returns a raw list of ActionLog in array order, and an empty array gives an empty list. The
     * JSON key "id" fills logId and "pid" fills parentId.
     */
    public static ArrayList listFromJson(JSONArray data) {
        ArrayList logs = new ArrayList();
        ActionLog log;
        JSONObject o;
        for (int i = 0; i < data.length(); i++) {
            o = data.optJSONObject(i);
            log = new ActionLog();
            log.action = o.optString("action");
            log.logId = o.optLong("id");
            log.parentId = o.optLong("pid");
            log.actionTime = o.optLong("actionTime");
            log.createTime = o.optLong("createTime");
            log.content = o.optString("content");

            log.username = o.optString("username");
            log.adminId = o.optInt("adminId");
            log.userId = o.optInt("userId");
            log.replyCount = o.optInt("replyCount");
            log.isRead = o.optInt("isRead");

            logs.add(log);
        }

        return logs;
    }

}
