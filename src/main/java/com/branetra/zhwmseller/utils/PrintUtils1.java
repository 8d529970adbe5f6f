package com.branetra.zhwmseller.utils;

import android.app.Activity;

import com.branetra.zhwmseller.entity.HuoDongBean;
import com.branetra.zhwmseller.entity.PrintBean;
import com.branetra.zhwmseller.entity.PrintGoodsBean;

import java.util.List;

/** PrintUtils.print 取到打印数据后由此打印小票 */
public class PrintUtils1 {

    public static void printOrderUtil(Activity activity, List<PrintGoodsBean> goodsList, List<HuoDongBean> huodongList, PrintBean printBean) {
        PrintUtils.printOrderUtil(activity, goodsList, huodongList, printBean);
    }
}
