/*
 * Registration screen contract: it supplies the phone, the code and the password twice. It
 * receives the result through onRegister and code messages through onMsg.
 */
package com.branetra.zhwmseller.view.login;

import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.entity.RegisterBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IRegisterView extends IBaseView{
    String getmobile();
    String getcode();
    String getPwd();
    String getPawd2();
    void onRegister(RegisterBean.DataBean result);
    void onMsg(Msg.DataBean msg);
}
