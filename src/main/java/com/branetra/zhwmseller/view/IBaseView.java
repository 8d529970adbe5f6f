package com.branetra.zhwmseller.view;

/** 各界面接口的公共部分：当前商家的 user_id 和登录 key */
public interface IBaseView {

    int getUid();

    String getKey();
}
