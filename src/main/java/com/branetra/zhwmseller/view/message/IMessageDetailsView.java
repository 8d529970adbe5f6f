/*
 * View contract for a message-details screen: it supplies the message id and receives the loaded
 * details.
 */
package com.branetra.zhwmseller.view.message;

import com.branetra.zhwmseller.entity.MessageDetails;
import com.branetra.zhwmseller.view.IBaseView;

public interface IMessageDetailsView extends IBaseView{

    //获取消息id
    String getId();

    void  onResult(MessageDetails.DataBean result);

}
