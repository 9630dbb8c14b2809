package com.renvaren.tgv.lib.request;

/** Event containing information about a document password request. */
public class TGVRequestDocumentPasswordEvent extends TGVRequestResultEvent {
  /** The password sent back to native code; the listener sets it. */
  private String password;

  TGVRequestDocumentPasswordEvent(Object source,
                                  TGVUserRequest userRequest,
                                  String password) {
    super(source, userRequest);
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  /**
   * The only mutable field. Whatever value it holds after the listener runs is what goes back to
   * native code.
   */
  public void setPassword(String password) {
    this.password = password;
  }
}
