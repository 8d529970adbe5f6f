// Stand-in for the update plugin's update description (org.lzh.framework.updatepluginlib.model.Update).
package org.lzh.framework.updatepluginlib.model;

public class Update {
    private boolean forced;
    private boolean ignore;
    private String updateContent;
    private int versionCode;
    private String versionName;

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /** 为 true 时更新框带“忽略此版本”按钮 */
    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /** The update dialog's download button only closes it, so the address is not kept. */
    public void setUpdateUrl(String updateUrl) {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
