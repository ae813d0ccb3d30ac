/*
 * Holds the column names and the content URI for the local leaderboard table, which DBHelper uses
 * to build its schema. The _ID column comes from BaseColumns.
 */
package org.cocos2dx.plugin;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * @Description 数据表字段参数
 */
public final class Tables implements BaseColumns {

    /**
     * The content URI below is built from this authority and the path "table".
     */
    public static final String AUTHORITY = "org.cocos2dx.plugin.TABLES";
    /** 内容URI*/
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/table");
    /** 分数字段*/
    public static final String SCORE = "score";
    /** 姓名*/
    public static final String NAME = "name";
    /** 创建时间*/
    public static final String CRT_TIME = "crt_time";
    /** 默认排序字段*/
    public static final String DEFAULT_SORT_ORDER = "num DESC";
}
