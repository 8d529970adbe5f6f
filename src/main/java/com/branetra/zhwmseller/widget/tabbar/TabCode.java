package com.branetra.zhwmseller.widget.tabbar;

/** ScrollTabs 中的一个标签：编号和名称 */
public class TabCode {

    private int code;
    private String name;

    public TabCode(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
