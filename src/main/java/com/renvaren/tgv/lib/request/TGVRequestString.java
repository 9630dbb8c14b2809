/*
 * Carries a native text entry request to listeners: default text, caption, maximum length, and
 * flags for multiline and secret input, plus a response that starts as the default. Once a
 * listener has changed the response and result, TGVRequest.notifyString passes them back with the
 * request handle.
 */
package com.renvaren.tgv.lib.request;

/** Event containing information about a single line edit request. */
public class TGVRequestString extends TGVRequestResultEvent {

  private final String stringDefault;
  private String response;
  private final String caption;
  private final int maxChar;
  private final boolean multiline;
  private final boolean secret;

  TGVRequestString(Object source,
                   TGVUserRequest userRequest,
                   String stringDefault,
                   String caption,
                   int maxChar,
                   boolean multiline,
                   boolean secret) {
    super(source, userRequest);
    this.stringDefault = stringDefault;
    // Leaving the response unset sends the default text back as the answer.
    this.response = stringDefault;
    this.caption = caption;
    this.maxChar = maxChar;
    this.multiline = multiline;
    this.secret = secret;
  }

  public String getCaption() {
    return caption;
  }

  public String getDefaultString() {
    return stringDefault;
  }

  public int getMaxChar() {
    return maxChar;
  }

  public boolean getMultiline() {
    return multiline;
  }

  public String getResponse() {
    return response;
  }

  public boolean getSecret() {
    return secret;
  }

  /**
   * No check against maxChar or multiline is made here; any string, null included, is stored as
   * given.
   */
  public void setResponse(String response) {
    this.response = response;
  }
}
