/*
 * Maps key identifiers to the integer codes that native code uses. Most constants get their code
 * from a native static method that runs while the enum class initializes, so those native methods
 * must be bound before TGVKey is first used, or initialization fails with UnsatisfiedLinkError.
 */
package com.renvaren.tgv.lib;

public enum TGVKey {
  UP(nativeEnumUp()),
  DOWN(nativeEnumDown()),
  LEFT(nativeEnumLeft()),
  RIGHT(nativeEnumRight()),
  DED_ZOOM_IN(nativeEnumDedZoomIn()),
  DED_ZOOM_OUT(nativeEnumDedZoomOut()),
  DED_SELECT(nativeEnumDedSelect()),
  OK(nativeEnumOK()),
  CANCEL(nativeEnumCancel()),
  BACK(nativeEnumBack()),
  SOFT_KEY_1(nativeEnumSoftKey1()),
  SOFT_KEY_2(nativeEnumSoftKey2()),
  SOFT_KEY_3(nativeEnumSoftKey3()),
  SOFT_KEY_4(nativeEnumSoftKey4()),
  /**
   * BACKSPACE and NONE use fixed codes rather than native lookups.
   */
  BACKSPACE(8),
  NONE(0);

  private final int value;
  
  private native static int nativeEnumUp();
  private native static int nativeEnumDown();
  private native static int nativeEnumLeft();
  private native static int nativeEnumRight();
  private native static int nativeEnumDedZoomIn();
  private native static int nativeEnumDedZoomOut();
  private native static int nativeEnumDedSelect();
  private native static int nativeEnumOK();
  private native static int nativeEnumCancel();
  private native static int nativeEnumBack();
  private native static int nativeEnumSoftKey1();
  private native static int nativeEnumSoftKey2();
  private native static int nativeEnumSoftKey3();
  private native static int nativeEnumSoftKey4();
  
  TGVKey(int value){
    this.value = value;
  }

  /**
   * Returns the code fixed at construction, for passing back to native code.
   */
  public final int getValue() {
    return value;
  }
}
