package com.renvaren.tgv.lib.request;

import java.util.EventListener;

/**
 * All methods are called on the main thread through the handler in TGVRequest, never directly from
 * the native thread.
 */
public interface TGVRequestEventListener extends EventListener {

  /** Document password request. */
  public void onDocumentPassword(TGVRequestDocumentPasswordEvent e);

  /** User response for excel cell edit request. */
  public void onExcelCellEdit(TGVRequestExcelCellEdit e);

  /** Method invoked for a search next page request. */
  public void onSearchNextPage(TGVRequestSearchNextPageEvent e);

  /** User response line edit request. */
  public void onString(TGVRequestString e);

  /** User response for transition request. */
  public void onTransition(TGVRequestTransitionEvent e);
}
