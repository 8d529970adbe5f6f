/*
 * Callback contract for increasing or decreasing a count tied to a view.
 */
package com.branetra.zhwmseller.view.material;

import android.view.View;

public interface ModifyCountInterface {
    void doIncrease(int countNum, View useNum, boolean isLastOne);
    void doDecrease(int countNum, View useNum, boolean isLastOne);
}
