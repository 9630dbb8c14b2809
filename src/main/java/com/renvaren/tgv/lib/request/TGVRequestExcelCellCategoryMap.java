/*
 * Gives one shared TGVEnumMap of TGVRequestExcelCellCategory constants, created from the enum's
 * class on the first getInstance call; getInstance is synchronized, so two threads making the
 * first call together still build only one instance.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native Excel cell category codes to {@link TGVRequestExcelCellCategory} constants.
 */
public final class TGVRequestExcelCellCategoryMap extends TGVEnumMap<TGVRequestExcelCellCategory>
{
  private static TGVRequestExcelCellCategoryMap instance = null;

  private TGVRequestExcelCellCategoryMap()
  {
    super(TGVRequestExcelCellCategory.class);
  }

  public static synchronized TGVRequestExcelCellCategoryMap getInstance()
  {
    if (instance == null)
    {
      instance = new TGVRequestExcelCellCategoryMap();
    }
    return instance;
  }
}
