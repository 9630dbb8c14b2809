/*
 * Outcome a listener sets on a request event, each constant carrying a native integer code read at
 * class initialization; events start as ACCEPTED, and toInt supplies the code sent back to native
 * code.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVRequestResultType implements TGVEnum {

  ACCEPTED(nativeEnumAccepted()),
  REJECTED(nativeEnumRejected()),
  ERROR(nativeEnumError());

  private static native int nativeEnumAccepted();
  private static native int nativeEnumError();
  private static native int nativeEnumRejected();

  private final int value;

  private TGVRequestResultType(int value) {
    this.value = value;
  }

  public final int toInt() {
    return value;
  }
}
