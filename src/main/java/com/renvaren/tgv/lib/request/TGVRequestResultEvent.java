package com.renvaren.tgv.lib.request;

import java.util.EventObject;

/**
    A base class which implements methods to interrogate and set the status
    of a result object, which is handed to the API user on a request to user.
 */
public class TGVRequestResultEvent extends EventObject {

  private TGVRequestResultType result;
  private final TGVUserRequest userRequest;

  TGVRequestResultEvent(Object source, TGVUserRequest userRequest) {
    super(source);
    this.userRequest = userRequest;
    // Every request starts as ACCEPTED; listeners call setResult to reject or report an error
    // before replying.
    this.result = TGVRequestResultType.ACCEPTED;
  }

  public TGVRequestResultType getResult() {
    return result;
  }

  /**
   * Protected so API users cannot read the native handle; TGVRequest reaches it through package
   * access.
   */
  protected TGVUserRequest getUserRequest() {
    return userRequest;
  }

  public void setResult(TGVRequestResultType result) {
    this.result = result;
  }
}
