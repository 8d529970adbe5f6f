/*
 * Holds a tab's display name, readable through getName.
 */
package com.branetra.zhwmseller.widget.tabbar;

/** ScrollTabs 中的一个标签：名称（构造时的编号不保存，没有地方读它） */
public class TabCode {

    private String name;

    public TabCode(int code, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
