package com.renvaren.tgv.lib.request;

/**
 * Extend this to handle only some request types; the rest are ignored.
 */
public class TGVRequestEventAdapter implements TGVRequestEventListener {

  /** Empty default implementation. */
  public void onDocumentPassword(TGVRequestDocumentPasswordEvent e) {
  }

  /** Empty default implementation. */
  public void onExcelCellEdit(TGVRequestExcelCellEdit e) {
  }

  /** Empty default implementation. */
  public void onSearchNextPage(TGVRequestSearchNextPageEvent e) {
  }

  /** Empty default implementation. */
  public void onString(TGVRequestString e) {
  }

  /** Empty default implementation. */
  public void onTransition(TGVRequestTransitionEvent e) {
  }
}
