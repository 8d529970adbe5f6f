/*
 * Text row of the review list. type() hands the row to TypeFactory, whose overload for this class
 * returns the layout id that CommentAdapter uses as the view type.
 */
package com.branetra.zhwmseller.entity;

import com.branetra.zhwmseller.view.comment.TypeFactory;
import com.branetra.zhwmseller.view.comment.Visitable;

/**
 * 评价列表的内容行。
 */
public class CommentContent implements Visitable {
    private String content;

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
