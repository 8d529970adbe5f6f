/*
 * View contract shared by the message list fragments: it supplies the message type and page, and
 * receives list and delete results.
 */
package com.branetra.zhwmseller.view.message;

import com.branetra.zhwmseller.entity.Message;
import com.branetra.zhwmseller.view.IBaseView;

public interface MessageView extends IBaseView{
    //获取类型
    int getType();
    //回传的数据
    void onResult(Message result);
    //获取页码
    int getPage();
    //删除信息返回的数据
    void onDelResult(int status);
}
