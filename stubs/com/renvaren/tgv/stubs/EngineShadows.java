/*
 * Stand-in for libTGV, the native document engine, which can't be had here: Robolectric shadows
 * for the native methods of com.renvaren.tgv.lib. Commands are accepted (1) and logged under the
 * tag TGVEngine with their arguments; see TGVEngine.
 */
package com.renvaren.tgv.stubs;

import android.content.Context;

import com.renvaren.tgv.lib.TGVCore;
import com.renvaren.tgv.lib.TGVFile;
import com.renvaren.tgv.lib.TGVFileSys;
import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVLog;
import com.renvaren.tgv.lib.TGVTimer;
import com.renvaren.tgv.lib.TGVTrial;
import com.renvaren.tgv.lib.TGVVideo;
import com.renvaren.tgv.lib.config.TGVConfig;
import com.renvaren.tgv.lib.control.TGVControl;
import com.renvaren.tgv.lib.fileviewer.TGVFileviewer;
import com.renvaren.tgv.lib.locale.TGVLocale;
import com.renvaren.tgv.lib.print.TGVPrint;
import com.renvaren.tgv.lib.request.TGVRequest;
import com.renvaren.tgv.lib.screen.TGVScreen;
import com.renvaren.tgv.lib.screen.TGVScreenFormatType;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

public final class EngineShadows {
  private EngineShadows() {}

  @Implements(TGVCore.class)
  public static class ShadowTGVCore {
    @Implementation
    protected void initCore(Context context) {
      TGVEngine.newContext();
      TGVEngine.accept("initCore", TGVEngine.getContext());
    }

    @Implementation
    protected static boolean useOpenGL() {
      return false;
    }
  }

  @Implements(TGVInstanceManager.class)
  public static class ShadowTGVInstanceManager {
    @Implementation
    protected static int getAlienContext() {
      return TGVEngine.getContext();
    }
  }

  @Implements(TGVTimer.class)
  public static class ShadowTGVTimer {
    @Implementation
    protected int getAlienContext() {
      return TGVEngine.getContext();
    }

    @Implementation
    protected void setAlienContext(int c) {
      TGVEngine.setContext(c);
    }
  }

  @Implements(TGVLog.class)
  public static class ShadowTGVLog {
    @Implementation
    protected static boolean isDebugBuild() {
      return true;
    }
  }

  @Implements(TGVVideo.class)
  public static class ShadowTGVVideo extends ShadowViewGroup {
    @Implementation
    protected static boolean nativeIsVideoEnabled() {
      return true;
    }

    @Implementation
    protected void nativeNotifyPrepared() {
      TGVEngine.accept("nativeNotifyPrepared");
    }

    @Implementation
    protected void nativeNotifyError() {
      TGVEngine.accept("nativeNotifyError");
    }

    @Implementation
    protected void nativeNotifyEOF() {
      TGVEngine.accept("nativeNotifyEOF");
    }
  }

  /** A trial build, limited in time and features; never a full build. */
  @Implements(TGVTrial.class)
  public static class ShadowTGVTrial {
    @Implementation
    protected static boolean isTimeLimited() {
      return true;
    }

    @Implementation
    protected static boolean isFeatureLimited() {
      return true;
    }

    @Implementation
    protected static int trialLength() {
      return 30;
    }

    @Implementation
    protected static String appMarketUrlFormat() {
      return "market://details?id=";
    }
  }

  @Implements(TGVFile.class)
  public static class ShadowTGVFile {
    @RealObject TGVFile file;

    @Implementation
    protected void initFile() {
      TGVEngine.registerFile(file);
    }
  }

  @Implements(TGVFileSys.class)
  public static class ShadowTGVFileSys {
    @Implementation
    protected void nativeNotifyCardEvent(boolean isAvailable) {
      TGVEngine.accept("nativeNotifyCardEvent", isAvailable);
    }
  }

  @Implements(TGVConfig.class)
  public static class ShadowTGVConfig {
    private final Map<String, Object> settings = new HashMap<String, Object>();

    /** The value last set for a key, or null. */
    public Object getSetting(String id) {
      return settings.get(id);
    }

    @Implementation
    protected int nativeSetInt(String id, int value) {
      settings.put(id, value);
      return TGVEngine.accept("nativeSetInt", id, value);
    }

    @Implementation
    protected int nativeSetString(String id, String string) {
      settings.put(id, string);
      return TGVEngine.accept("nativeSetString", id, string);
    }
  }

  @Implements(TGVLocale.class)
  public static class ShadowTGVLocale {
    private String locale;

    /** The locale last set, in RFC 3066 form. */
    public String getLocale() {
      return locale;
    }

    @Implementation
    protected int nativeSet(String locale) {
      this.locale = locale;
      return TGVEngine.accept("nativeSet", locale);
    }

    @Implementation
    protected int nativeSetDateStrings(String dateFormat, String timeFormat, String am, String pm,
        String[] abbreviatedMonthNames, String[] monthNames, String[] abbreviatedDayNames,
        String[] dayNames, String[] eraNames) {
      return TGVEngine.accept("nativeSetDateStrings", dateFormat, timeFormat, am, pm,
          String.join(",", monthNames), String.join(",", dayNames));
    }

    @Implementation
    protected int nativeSetFromLocaleId(int localeId) {
      return TGVEngine.accept("nativeSetFromLocaleId", localeId);
    }

    @Implementation
    protected int nativeSetNumberConventions(String decimalSeparator, String separator, String groupingSeparator) {
      return TGVEngine.accept("nativeSetNumberConventions", decimalSeparator, separator, groupingSeparator);
    }

    @Implementation
    protected int nativeSetUtcDifference(int hours, int minutes) {
      return TGVEngine.accept("nativeSetUtcDifference", hours, minutes);
    }
  }

  @Implements(TGVFileviewer.class)
  public static class ShadowTGVFileviewer {
    @Implementation
    protected int nativeGotoPage(int pageNumber) {
      return TGVEngine.accept("nativeGotoPage", pageNumber);
    }

    @Implementation
    protected int nativeTurnPage(int pageTurn) {
      return TGVEngine.accept("nativeTurnPage", pageTurn);
    }
  }

  @Implements(TGVRequest.class)
  public static class ShadowTGVRequest {
    @Implementation
    protected void nativeNotifyDocumentPassword(int request, int state, String password) {
      TGVEngine.accept("nativeNotifyDocumentPassword", request, state, password);
    }

    @Implementation
    protected void nativeNotifyExcelCellEdit(int request, int state, String string) {
      TGVEngine.accept("nativeNotifyExcelCellEdit", request, state, string);
    }

    @Implementation
    protected void nativeNotifyString(int request, int state, String string) {
      TGVEngine.accept("nativeNotifyString", request, state, string);
    }

    @Implementation
    protected void nativeNotifySearchNextPage(int request, int state) {
      TGVEngine.accept("nativeNotifySearchNextPage", request, state);
    }

    @Implementation
    protected void nativeNotifyTransition(int request, int state) {
      TGVEngine.accept("nativeNotifyTransition", request, state);
    }
  }

  @Implements(TGVPrint.class)
  public static class ShadowTGVPrint {
    @Implementation
    protected int nativeGetPageSizes() {
      return TGVEngine.accept("nativeGetPageSizes");
    }

    @Implementation
    protected int nativePrintBand(int pageDataHandle, int bandNumber) {
      return TGVEngine.accept("nativePrintBand", pageDataHandle, bandNumber);
    }

    @Implementation
    protected int nativePrintBandCancel(int pageDataHandle) {
      return TGVEngine.accept("nativePrintBandCancel", pageDataHandle);
    }

    @Implementation
    protected int nativePrintPageFinalise(int pageDataHandle) {
      return TGVEngine.accept("nativePrintPageFinalise", pageDataHandle);
    }

    @Implementation
    protected int nativePrintPageInitialise(String pageSettingsId, int width, int height, int resolution,
        byte[] settingsValues, int settingsLength, int pageCount, int pageRange, boolean collate, boolean duplex) {
      return TGVEngine.accept("nativePrintPageInitialise", pageSettingsId, width, height, resolution,
          settingsLength, pageCount, pageRange, collate, duplex);
    }
  }

  @Implements(TGVScreen.class)
  public static class ShadowTGVScreen {
    private int width;
    private int height;

    @Implementation
    protected int nativeCapture(byte[] dest, int size, int type) {
      return TGVEngine.accept("nativeCapture", size, type);
    }

    /** The bytes a capture of the content area takes in the given format. */
    @Implementation
    protected int nativeGetScreenFormatSize(int target) {
      TGVEngine.accept("nativeGetScreenFormatSize", target);
      int bitsPerPixel = 0;
      for (TGVScreenFormatType type : TGVScreenFormatType.values()) {
        if (type.toInt() == target) {
          switch (type) {
            case G8: bitsPerPixel = 8; break;
            case YCBCR420: bitsPerPixel = 12; break;
            case YCBCR444: bitsPerPixel = 24; break;
            case R8G8B8X8: bitsPerPixel = 32; break;
            default: bitsPerPixel = 16;
          }
        }
      }
      return width * height * bitsPerPixel / 8;
    }

    @Implementation
    protected int nativePhysicalRotation(int rotationType) {
      return TGVEngine.accept("nativePhysicalRotation", rotationType);
    }

    @Implementation
    protected void nativeRedraw() {
      TGVEngine.accept("nativeRedraw");
    }

    @Implementation
    protected int nativeResize(int x, int y, int width, int height) {
      this.width = width;
      this.height = height;
      return TGVEngine.accept("nativeResize", x, y, width, height);
    }

    @Implementation
    protected int nativeResizeRotate(int x, int y, int width, int height, int rotationType) {
      this.width = width;
      this.height = height;
      return TGVEngine.accept("nativeResizeRotate", x, y, width, height, rotationType);
    }

    @Implementation
    protected int nativeRotate(int rotationType) {
      return TGVEngine.accept("nativeRotate", rotationType);
    }
  }

  @Implements(TGVControl.class)
  public static class ShadowTGVControl {
    @Implementation
    protected int nativeGetPan() {
      return TGVEngine.accept("nativeGetPan");
    }

    @Implementation
    protected int nativeGetViewState() {
      return TGVEngine.accept("nativeGetViewState");
    }

    @Implementation
    protected int nativeGetZoom() {
      return TGVEngine.accept("nativeGetZoom");
    }

    @Implementation
    protected int nativePan(int x, int y, int state) {
      return TGVEngine.accept("nativePan", x, y, state);
    }

    @Implementation
    protected int nativePanPosition(int position) {
      return TGVEngine.accept("nativePanPosition", position);
    }

    @Implementation
    protected int nativeSetPan(int x, int y) {
      return TGVEngine.accept("nativeSetPan", x, y);
    }

    @Implementation
    protected long nativeSetViewStateBegin(int count, int rot, boolean fullscreen) {
      long handle = TGVEngine.nextCode();
      TGVEngine.accept("nativeSetViewStateBegin", count, rot, fullscreen, handle);
      return handle;
    }

    @Implementation
    protected int nativeSetViewStateOne(long handle, int index, String urlname, int mode, int zoom,
        int page, int xscroll, int yscroll, int width) {
      return TGVEngine.accept("nativeSetViewStateOne", handle, index, urlname, mode, zoom, page,
          xscroll, yscroll, width);
    }

    @Implementation
    protected int nativeSetViewStateCall(long handle) {
      return TGVEngine.accept("nativeSetViewStateCall", handle);
    }

    @Implementation
    protected void nativeSetViewStateEnd(long handle) {
      TGVEngine.accept("nativeSetViewStateEnd", handle);
    }

    @Implementation
    protected int nativeSetZoom(long scalingFactor, long xPoint, long yPoint) {
      return TGVEngine.accept("nativeSetZoom", scalingFactor, xPoint, yPoint);
    }

    @Implementation
    protected int nativeZoom(long x, long y, int state, long delta) {
      return TGVEngine.accept("nativeZoom", x, y, state, delta);
    }
  }
}
