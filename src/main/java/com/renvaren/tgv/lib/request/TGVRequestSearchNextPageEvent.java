package com.renvaren.tgv.lib.request;

/** Event containing information about a request to search the next page. */
public class TGVRequestSearchNextPageEvent extends TGVRequestResultEvent {
  /**
   * The page number exactly as the event was built with it. It never changes afterwards.
   */
  private final int page;

  TGVRequestSearchNextPageEvent(Object source,
                                TGVUserRequest userRequest,
                                int page) {
    super(source, userRequest);
    this.page = page;
  }

  public int getPage() {
    return page;
  }
}
