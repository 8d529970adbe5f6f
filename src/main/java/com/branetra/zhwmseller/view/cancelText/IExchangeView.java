/*
 * Callbacks and getters a view implements so its presenter can read page, id, code and date inputs
 * and hand back group info, list pages and write-off success.
 */
package com.branetra.zhwmseller.view.cancelText;

import com.branetra.zhwmseller.entity.GropInfoBean;
import com.branetra.zhwmseller.entity.ScanExchangeBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IExchangeView extends IBaseView {
    int getPage();

    String getId();

    String getCode();

    String getDataText();

    void onGroipInfo(GropInfoBean info);

    void onScanListRecord(ScanExchangeBean.DataBean result);

    /**
     * 核销成功
     */
    void onScanResult();
}
