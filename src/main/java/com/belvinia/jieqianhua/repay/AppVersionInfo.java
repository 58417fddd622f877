package com.belvinia.jieqianhua.repay;

/**
 * 客户端版本信息
 */
public class AppVersionInfo {
    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 版本名称
     */
    public String versionName;

    /**
     * 更新说明
     */
    public String description;

    /**
     * 下载地址
     */
    public String downloadUrl;
}
