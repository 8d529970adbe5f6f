/*
 * Loads group-buy goods by page and sends publish and delete actions to the model, reporting back
 * to the GroupListView given at construction. List loading uses a plain StringCallback. The two
 * actions share ActionCallback, a StringDialogCallback subclass that calls handleSuccess only on
 * status 1.
 */
package com.branetra.zhwmseller.presenter.group;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GroupListBean;
import com.branetra.zhwmseller.model.group.GroupListModle;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.IBaseView;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;


/**
 * 团购商品列表：分页加载、上架/下架、删除
 */
public class GroupListPresenter extends BasePresenter {
    private GroupListView mView;
    private GroupListModle mModel;

    public GroupListPresenter(GroupListView view) {
        mView = view;
        mModel = new GroupListModle();
    }

    // 团购商品列表
    public void getList(final Context context, int page) {
        mModel.getList(context, page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    // The whole reply is parsed, not data(s), because GroupListBean holds the data
                    // list itself. A null list becomes an empty one, so setList never receives
                    // null.
                    GroupListBean bean = new Gson().fromJson(s, GroupListBean.class);
                    List<GroupListBean.DataBean> data = bean.getData();
                    mView.setList(data == null ? new ArrayList<GroupListBean.DataBean>() : data);
                }
            }
        });
    }

    // 删除
    public void remove(final Context context, String id) {
        mModel.remove(context, id, new ActionCallback(context));
    }

    // 上架/下架
    public void changeStatus(final Context context, String id, String status) {
        mModel.changeStatus(context, id, status, new ActionCallback(context));
    }

    /**
     * The class is non-static so it can reach mView. It stores the context because, unlike an
     * anonymous class, it cannot use the caller's final parameter, and status() needs that
     * context.
     */
    private class ActionCallback extends StringDialogCallback {
        private Context context;

        ActionCallback(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            if (status(context, s) == 1) {
                mView.handleSuccess();
            }
        }
    }

    public interface GroupListView extends IBaseView {
        void setList(List<GroupListBean.DataBean> data);

        void handleSuccess();
    }
}
