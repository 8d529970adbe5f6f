/*
 * Declares one callback that reports a checked state for a group position.
 */
package com.branetra.zhwmseller.view.material;

public interface CheckInterface {
	void checkChild(int groupPosition, boolean isChecked);// 验证选中状态
}
