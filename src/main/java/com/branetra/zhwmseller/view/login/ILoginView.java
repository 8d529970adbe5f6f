/*
 * Login screen contract: it supplies the account and password and receives the logged-in user's
 * data through onLogin.
 */
package com.branetra.zhwmseller.view.login;

import com.branetra.zhwmseller.entity.LoginBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface ILoginView extends IBaseView{
    String getAccount();
    String getPwd();
    void onLogin(LoginBean.DataBean msg);
}
