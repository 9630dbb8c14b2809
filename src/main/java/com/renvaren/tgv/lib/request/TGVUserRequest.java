package com.renvaren.tgv.lib.request;

/** Wraps the native handle of a request to the user, which the reply hands back. */
public class TGVUserRequest {
  private final int handle;

  TGVUserRequest(int handle) {
    this.handle = handle;
  }

  /**
   * Package-private, so the raw handle is readable only inside this package.
   */
  int getHandle() {
    return handle;
  }
}
