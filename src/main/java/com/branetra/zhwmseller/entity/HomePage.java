package com.branetra.zhwmseller.entity;

/** 首页列表项（MainActivity 中只声明了列表，未填充） */
public class HomePage {
}
