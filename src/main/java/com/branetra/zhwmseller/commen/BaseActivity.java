package com.branetra.zhwmseller.commen;

/** 与 BaseAppCompatActivity 相同的带标题栏基类（FinanceActivity 使用） */
public abstract class BaseActivity extends BaseAppCompatActivity {
}
