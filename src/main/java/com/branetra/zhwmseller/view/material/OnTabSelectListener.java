/*
 * Callback contract for selecting, or selecting again, a tab by position.
 */
package com.branetra.zhwmseller.view.material;

/**
 * 选择监听
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
