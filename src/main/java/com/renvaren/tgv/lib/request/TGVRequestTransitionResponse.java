/*
 * Accept or reject answer to a transition request, each with a native integer code; transition
 * events start as ACCEPT, and toInt gives the code sent back.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVRequestTransitionResponse implements TGVEnum {

  ACCEPT(nativeEnumAccept()),
  REJECT(nativeEnumReject());

  private static native int nativeEnumAccept();
  private static native int nativeEnumReject();

  private final int value;

  private TGVRequestTransitionResponse(int value) {
    this.value = value;
  }

  public final int toInt() {
    return value;
  }
}
