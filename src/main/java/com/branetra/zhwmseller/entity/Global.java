package com.branetra.zhwmseller.entity;

/** 打印相关的常量：WorkService.workThread 的命令和提示文字 */
public class Global {

    /** 打印位图命令，Bundle: parce1 位图，intpara1 纸宽(px)，intpara2 方向 */
    public static final int CMD_POS_PRINTBITMAP = 100306;

    public static String toast_notconnect = "打印机没有连接";
}
