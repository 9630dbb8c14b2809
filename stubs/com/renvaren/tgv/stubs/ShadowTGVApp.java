/*
 * Stand-in for libTGV, the native document engine, which can't be had here: the shadow of
 * TGVApp's native methods. Commands are accepted (1) and logged under the tag TGVEngine; starting
 * and loading open the document as TGVEngine describes.
 */
package com.renvaren.tgv.stubs;

import com.renvaren.tgv.lib.app.TGVApp;
import com.renvaren.tgv.lib.config.TGVConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(TGVApp.class)
public class ShadowTGVApp {
  @RealObject TGVApp app;
  private boolean softKeyRelease;
  private boolean softKeyRepeats;

  /** Reports config ready, then init complete, then opens the document if there is one. */
  @Implementation
  protected int nativeStart(String pageName, String path) {
    TGVEngine.accept("nativeStart", pageName, path);
    TGVEngine.call(TGVConfig.getInstance(), "fireConfigReadyEvent");
    TGVEngine.call(app, "fireInitCompleteEvent", TGVEngine.getContext(), TGVEngine.nextCode());
    return path == null ? 1 : TGVEngine.open(app, path);
  }

  @Implementation
  protected int nativeLoadDocument(String path, int loadFlags) {
    TGVEngine.accept("nativeLoadDocument", path, loadFlags);
    return TGVEngine.open(app, path);
  }

  @Implementation
  protected int nativeLoadDocumentFromMemory(byte[] docContents, long size, String filename, int loadFlags) {
    TGVEngine.accept("nativeLoadDocumentFromMemory", size, filename, loadFlags);
    return (docContents == null || size <= 0) ? 0 : TGVEngine.shown(app, filename);
  }

  @Implementation
  protected int nativeLoadDocumentUrl(String docUrl, int loadFlags) {
    return TGVEngine.accept("nativeLoadDocumentUrl", docUrl, loadFlags);
  }

  @Implementation
  protected int nativeLoadUrlUserInput(String url, int loadFlags) {
    return TGVEngine.accept("nativeLoadUrlUserInput", url, loadFlags);
  }

  @Implementation
  protected int nativeShutDown() {
    return TGVEngine.accept("nativeShutDown");
  }

  @Implementation
  protected int nativeAddEmbedded(String skinname, String jsonopts) {
    return TGVEngine.accept("nativeAddEmbedded", skinname, jsonopts);
  }

  @Implementation
  protected int nativeBringEmbeddedToFront(int appHandlePtr, int initFn) {
    return TGVEngine.accept("nativeBringEmbeddedToFront", appHandlePtr, initFn);
  }

  @Implementation
  protected int nativeRemoveEmbedded(int appHandlePtr) {
    return TGVEngine.accept("nativeRemoveEmbedded", appHandlePtr);
  }

  @Implementation
  protected int nativeCloseDocument() {
    return TGVEngine.accept("nativeCloseDocument");
  }

  @Implementation
  protected int nativeReloadDocument(int loadFlags) {
    return TGVEngine.accept("nativeReloadDocument", loadFlags);
  }

  @Implementation
  protected int nativeStopDocument() {
    return TGVEngine.accept("nativeStopDocument");
  }

  @Implementation
  protected int nativeFitDocument(int what) {
    return TGVEngine.accept("nativeFitDocument", what);
  }

  @Implementation
  protected int nativeGetFileInfo() {
    return TGVEngine.accept("nativeGetFileInfo");
  }

  @Implementation
  protected int nativeExposed() {
    return TGVEngine.accept("nativeExposed");
  }

  @Implementation
  protected int nativeHidden() {
    return TGVEngine.accept("nativeHidden");
  }

  @Implementation
  protected void nativeSuspend() {
    TGVEngine.accept("nativeSuspend");
  }

  @Implementation
  protected void nativeResume() {
    TGVEngine.accept("nativeResume");
  }

  @Implementation
  protected int nativeSetHeapLimit(int limit) {
    return TGVEngine.accept("nativeSetHeapLimit", limit);
  }

  @Implementation
  protected int nativeSetExpandingHeap() {
    return TGVEngine.accept("nativeSetExpandingHeap");
  }

  @Implementation
  protected void nativeSetTimeSlice(int lowActivityMsec, int highActivityMsec) {
    TGVEngine.accept("nativeSetTimeSlice", lowActivityMsec, highActivityMsec);
  }

  @Implementation
  protected void nativeYieldNow() {
    TGVEngine.accept("nativeYieldNow");
  }

  @Implementation
  protected boolean nativeGetSoftKeyRelease() {
    return softKeyRelease;
  }

  @Implementation
  protected void nativeSetSoftKeyRelease(boolean releaseAlsoNeedsRepeat) {
    softKeyRelease = releaseAlsoNeedsRepeat;
    TGVEngine.accept("nativeSetSoftKeyRelease", releaseAlsoNeedsRepeat);
  }

  @Implementation
  protected boolean nativeGetSoftKeyRepeats() {
    return softKeyRepeats;
  }

  @Implementation
  protected void nativeSetSoftKeyRepeats(boolean isSoftKeyRefire) {
    softKeyRepeats = isSoftKeyRefire;
    TGVEngine.accept("nativeSetSoftKeyRepeats", isSoftKeyRefire);
  }

  @Implementation
  protected int nativeKeyPress(int inKey, int inSubEvents) {
    return TGVEngine.accept("nativeKeyPress", inKey, inSubEvents);
  }

  @Implementation
  protected int nativeKeyRelease(int inKey) {
    return TGVEngine.accept("nativeKeyRelease", inKey);
  }

  @Implementation
  protected int nativeKeyboardVisible(boolean visible, boolean isDocked) {
    return TGVEngine.accept("nativeKeyboardVisible", visible, isDocked);
  }

  @Implementation
  protected int nativeImeTextCommitted(String committedText) {
    return TGVEngine.accept("nativeImeTextCommitted", committedText);
  }

  @Implementation
  protected int nativeImeTextComposing(String composingText) {
    return TGVEngine.accept("nativeImeTextComposing", composingText);
  }

  @Implementation
  protected int nativePointerDown(int pointerID, long timestamp, int x, int y) {
    return TGVEngine.accept("nativePointerDown", pointerID, x, y);
  }

  @Implementation
  protected int nativePointerMove(int pointerID, long timestamp, int x, int y) {
    return TGVEngine.accept("nativePointerMove", pointerID, x, y);
  }

  @Implementation
  protected int nativePointerUp(int pointerID, long timestamp, int x, int y) {
    return TGVEngine.accept("nativePointerUp", pointerID, x, y);
  }
}
