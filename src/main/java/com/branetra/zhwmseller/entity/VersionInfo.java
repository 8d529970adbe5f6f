/*
 * Holds version data: number, file, change text and a forced-update flag, with version_code kept
 * as text but exposed as int.
 */
package com.branetra.zhwmseller.entity;

public class VersionInfo {

    private String version_code;
    private String android_num;
    private String file;
    private String android_content;
    private boolean forced_update;//	是否强制更新 true/false

    public boolean isForced_update() {
        return forced_update;
    }

    public void setForced_update(boolean forced_update) {
        this.forced_update = forced_update;
    }

    public String getAndroid_num() {
        return android_num;
    }

    public void setAndroid_num(String android_num) {
        this.android_num = android_num;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    /**
     * Parses on every call; the stored text must be decimal digits, else NumberFormatException is
     * thrown.
     */
    public int getVersion_code() {
        return Integer.parseInt(version_code);
    }

    /**
     * Stores the int as text, e.g. 12 becomes "12" and the getter returns 12 again.
     */
    public void setVersion_code(int version_code) {
        this.version_code = version_code + "";
    }
}
