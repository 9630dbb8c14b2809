package com.renvaren.tgv.lib.request;

/** Event containing information about a transition request. */
public class TGVRequestTransitionEvent extends TGVRequestResultEvent {

  /** Information about the requested transition. */
  private final String targetUrl;
  /**
   * The post buffer may be null when the transition is not a form post.
   */
  private final String postbuf;
  private final boolean frame;
  private final TGVRequestTransitionType type;

  /** The request response to be set by the user. */
  private TGVRequestTransitionResponse response;

  /** Constructor which initializes the response to accepted and sets the rest accordingly. */
  TGVRequestTransitionEvent(Object source,
                            TGVUserRequest userRequest,
                            String targetUrl,
                            String postbuf,
                            boolean frame,
                            TGVRequestTransitionType type) {
    super(source, userRequest);
    this.targetUrl = targetUrl;
    this.postbuf = postbuf;
    this.frame = frame;
    this.type = type;
    // Transitions default to ACCEPT, so listeners must call setResponse with REJECT to block one.
    this.response = TGVRequestTransitionResponse.ACCEPT;
  }

  public boolean getFrame() {
    return frame;
  }

  public String getPostbuf() {
    return postbuf;
  }

  public TGVRequestTransitionResponse getResponse() {
    return response;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public TGVRequestTransitionType getType() {
    return type;
  }

  public void setResponse(TGVRequestTransitionResponse response) {
    this.response = response;
  }
}
