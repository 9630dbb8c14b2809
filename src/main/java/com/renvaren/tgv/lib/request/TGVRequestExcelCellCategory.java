/*
 * Lists the number formats a spreadsheet cell can have, each bound to an integer code read from a
 * native method when the enum class initializes. TGVRequest turns an incoming code back into a
 * constant through a lookup map and throws IllegalArgumentException for an unknown code; toInt
 * gives the code back.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVRequestExcelCellCategory implements TGVEnum {

  /**
   * The native methods run during class initialization, so the native library must be loaded
   * before this enum is first touched or initialization fails.
   */
  GENERAL(nativeEnumGeneral()),
  TEXT(nativeEnumText()),
  NUMBER(nativeEnumNumber()),
  FRACTION(nativeEnumFraction()),
  PERCENTAGE(nativeEnumPercentage()),
  SCIENTIFIC(nativeEnumScientific()),
  CURRENCY(nativeEnumCurrency()),
  ACCOUNTING(nativeEnumAccounting()),
  DATE(nativeEnumDate()),
  TIME(nativeEnumTime()),
  CUSTOM(nativeEnumCustom());

  private static native int nativeEnumAccounting();
  private static native int nativeEnumCurrency();
  private static native int nativeEnumCustom();
  private static native int nativeEnumDate();
  private static native int nativeEnumFraction();
  private static native int nativeEnumGeneral();
  private static native int nativeEnumNumber();
  private static native int nativeEnumPercentage();
  private static native int nativeEnumScientific();
  private static native int nativeEnumText();
  private static native int nativeEnumTime();

  /**
   * The code is set once per constant and never changes afterwards.
   */
  private final int value;

  private TGVRequestExcelCellCategory(int value) {
    this.value = value;
  }

  public final int toInt() {
    return value;
  }
}
