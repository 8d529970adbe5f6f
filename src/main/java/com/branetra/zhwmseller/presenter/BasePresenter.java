package com.branetra.zhwmseller.presenter;

/**
 *  所有Presenter的基类
 */
public class BasePresenter {
}
