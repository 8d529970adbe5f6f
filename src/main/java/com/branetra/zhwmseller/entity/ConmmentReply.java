/*
 * Merchant reply row whose only state is the reply text; type() lets TypeFactory's ConmmentReply
 * overload pick the int view type.
 */
package com.branetra.zhwmseller.entity;

import com.branetra.zhwmseller.view.comment.TypeFactory;
import com.branetra.zhwmseller.view.comment.Visitable;

/**
 * 评价列表的商家回复行。
 */
public class ConmmentReply implements Visitable {
    private String replyContent;

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
