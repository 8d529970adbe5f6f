/*
 * Implemented by the material list fragments: page, category and type feed each request, and
 * onResult receives its data.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.MaterialListBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IMaterialView extends IBaseView {

    int getPage();

    String getCat_id();

    String getType();

    void onResult(MaterialListBean.DataBean goods);
}
