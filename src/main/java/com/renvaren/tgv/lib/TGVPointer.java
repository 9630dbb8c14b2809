/*
 * Maps pointer identifiers to integer codes that native static methods return while the enum class
 * initializes, so those methods must be bound before TGVPointer is first used; getValue returns
 * each constant's code.
 */
package com.renvaren.tgv.lib;

public enum TGVPointer {
  NONE(nativeEnumPointerNone()),
  LEFT(nativeEnumPointerLeft()),
  MIDDLE(nativeEnumPointerMiddle()),
  RIGHT(nativeEnumPointerRight()),
  TOUCHBASE(nativeEnumPointerTouchBase()),
  CUSTOMBASE(nativeEnumPointerCustomBase());

  private final int value;

  private native static int nativeEnumPointerNone();
  private native static int nativeEnumPointerLeft();
  private native static int nativeEnumPointerMiddle();
  private native static int nativeEnumPointerRight();
  private native static int nativeEnumPointerTouchBase();
  private native static int nativeEnumPointerCustomBase();

  TGVPointer(int value){
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
