/*
 * Callback contract for a main screen that receives home page data, a status code or an error
 * signal.
 */
package com.branetra.zhwmseller.view.main;

import com.branetra.zhwmseller.entity.MainBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IMainView extends IBaseView {
    void onHomePage(MainBean bean);

    void onStatus(int status);
    void onError();
}
