/*
 * Contract for a paged account screen: it supplies the page number and receives an AccountBean.
 */
package com.branetra.zhwmseller.view.account;

import com.branetra.zhwmseller.entity.AccountBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IAccountView extends IBaseView{
    int getPage();
    void onResult(AccountBean result);
}
