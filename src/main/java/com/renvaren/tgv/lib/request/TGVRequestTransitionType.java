/*
 * Kinds of navigation a transition request can describe, each bound to an integer code from a
 * native method at class initialization. TGVRequest maps an incoming code back to a constant
 * through a lookup map and throws IllegalArgumentException for an unknown code.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVRequestTransitionType implements  TGVEnum  {

  /**
   * Declaration order fixes only the ordinal; the value passed to native code comes from these
   * calls.
   */
  NORMAL(nativeEnumNormal()),
  POPUP(nativeEnumPopup()),
  NEW_VIEW(nativeEnumNewView()),
  REFRESH(nativeEnumRefresh()),
  JAVA_SCRIPT(nativeEnumJavascript()),
  RELOAD(nativeEnumReload());

  private static native int nativeEnumJavascript();
  private static native int nativeEnumNewView();
  private static native int nativeEnumNormal();
  private static native int nativeEnumPopup();
  private static native int nativeEnumRefresh();
  private static native int nativeEnumReload();

  private final int value;

  private TGVRequestTransitionType(int value) {
    this.value = value;
  }

  public final int toInt() {
    return value;
  }
}
