/*
 * Contract between the password-recovery screens and their presenter. The getters supply the
 * inputs, and onMsg and onResult carry the answers back.
 */
package com.branetra.zhwmseller.view.login;

import com.branetra.zhwmseller.entity.Msg;

public interface IForgetPawdView {
  String getTel();
  String getCode();
  String getPawd();
  String getPawd2();
  String getOldPawd();
  int getType();
  void onMsg(Msg.DataBean code);
  void onResult(int status);
}
