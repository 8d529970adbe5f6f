/*
 * Represents one row of the system message list. The row type comes from the ListItem superclass,
 * and the message fields, all strings, have only getters.
 */
package com.branetra.zhwmseller.entity;

import com.branetra.zhwmseller.adapter.ExpandableRecyclerAdapter;

/**
 * 系统消息列表的一行 (SystemMsgAdapter)：itemType 为 1000 的是标题行，其余是它下面的明细行。
 */
public class SystemBean extends ExpandableRecyclerAdapter.ListItem {
    private String phone;
    private String rsason;
    private String time;
    private String address;
    private String name;
    private String price;

    public String getPhone() {
        return phone;
    }

    public String getRsason() {
        return rsason;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
