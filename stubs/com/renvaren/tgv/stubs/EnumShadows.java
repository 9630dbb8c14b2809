/*
 * Stand-in for libTGV, the native document engine, which can't be had here: the native values
 * of the library's enumerations. Each constant gets a value that no other constant has, so the
 * maps from native values to constants work as they do with libTGV.
 */
package com.renvaren.tgv.stubs;

import com.renvaren.tgv.lib.TGVError;
import com.renvaren.tgv.lib.TGVKey;
import com.renvaren.tgv.lib.TGVPointer;
import com.renvaren.tgv.lib.app.TGVAppCharSet;
import com.renvaren.tgv.lib.app.TGVAppFit;
import com.renvaren.tgv.lib.app.TGVAppInitFailedCode;
import com.renvaren.tgv.lib.app.TGVAppLoadFlags;
import com.renvaren.tgv.lib.app.TGVAppLoadedFlags;
import com.renvaren.tgv.lib.app.TGVAppLoadedStatus;
import com.renvaren.tgv.lib.app.TGVAppShutdownType;
import com.renvaren.tgv.lib.config.TGVConfigCursor;
import com.renvaren.tgv.lib.control.TGVControlPosition;
import com.renvaren.tgv.lib.control.TGVControlState;
import com.renvaren.tgv.lib.control.TGVControlViewStateResult;
import com.renvaren.tgv.lib.fileviewer.TGVFileviewerPageTurn;
import com.renvaren.tgv.lib.flow.TGVFlowMode;
import com.renvaren.tgv.lib.request.TGVRequestExcelCellCategory;
import com.renvaren.tgv.lib.request.TGVRequestResultType;
import com.renvaren.tgv.lib.request.TGVRequestTransitionResponse;
import com.renvaren.tgv.lib.request.TGVRequestTransitionType;
import com.renvaren.tgv.lib.screen.TGVScreenFormatType;
import com.renvaren.tgv.lib.screen.TGVScreenRotationType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadows for the static native getters of the engine's enumerations, which key
 * presses, pointer buttons, errors, load flags and statuses, character sets, control states and
 * positions, screen formats and rotations, request results and transitions, cell categories, page
 * turns and cursor modes use for their native values. Every getter here returns
 * TGVEngine.nextCode() and nothing else, so a constant's value is not fixed: it depends on the
 * order in which the getters are first called, across all these enumerations and also alongside
 * the view-state handles that ShadowTGVControl draws from the same counter. Tests should therefore
 * compare constants with the values their own getters return, never with literal numbers. For no
 * two constants to share a value, nextCode must give a new number on each call.
 */
public final class EnumShadows {
  private EnumShadows() {}

  @Implements(TGVKey.class)
  public static class ShadowTGVKey {
    @Implementation protected static int nativeEnumUp() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDown() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumLeft() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRight() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDedZoomIn() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDedZoomOut() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDedSelect() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumOK() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumCancel() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumBack() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumSoftKey1() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumSoftKey2() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumSoftKey3() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumSoftKey4() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVPointer.class)
  public static class ShadowTGVPointer {
    @Implementation protected static int nativeEnumPointerNone() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPointerLeft() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPointerMiddle() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPointerRight() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPointerTouchBase() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPointerCustomBase() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVError.class)
  public static class ShadowTGVError {
    @Implementation protected static int nativeEnumAgentMatchFailed() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumAgentMatchFailedNoData() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDocumentTranslationFailed() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumInternalError() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDocumentPasswordProtected() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumUnsupportedCharset() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumOutOfMemory() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumSettingsPathUndefined() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumUnsupportedJSPopup() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumUploadFileTooLarge() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppLoadedStatus.class)
  public static class ShadowTGVAppLoadedStatus {
    @Implementation protected static int nativeEnumNotLoaded() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPartiallyLoaded() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumFullyLoaded() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppCharSet.class)
  public static class ShadowTGVAppCharSet {
    @Implementation protected static int nativeEnumIso88591() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumBig5() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumGbk() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumShiftJis() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumIso2022Jp() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumEucJp() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumWindows949() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumUtf8() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumWin1251() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumKoi8() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumWin866() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumIso88595() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumIso88597() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumUnsupported() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppLoadedFlags.class)
  public static class ShadowTGVAppLoadedFlags {
    @Implementation protected static int nativeEnumSinglePageLoadingNotSupported() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumForceSize() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppInitFailedCode.class)
  public static class ShadowTGVAppInitFailedCode {
    @Implementation protected static int nativeEnumUnknown() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRenvarenContext() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumLicense() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumSplashscreen() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumEpage() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumThreadModel() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumTgvCore() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumUserRequests() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumEntryPoint() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumApp() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppShutdownType.class)
  public static class ShadowTGVAppShutdownType {
    @Implementation protected static int nativeEnumResumeHostApplication() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumShutdownHostApplication() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppLoadFlags.class)
  public static class ShadowTGVAppLoadFlags {
    @Implementation protected static int nativeEnumForceCache() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRefetch() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRefetchIfChanged() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumNewView() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumInBackground() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPreferCache() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumStartUpFile() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVAppFit.class)
  public static class ShadowTGVAppFit {
    @Implementation protected static int nativeEnumFitWidth() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumFitHeight() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumFitPage() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVControlState.class)
  public static class ShadowTGVControlState {
    @Implementation protected static int nativeEnumStart() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumContinue() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumEnd() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVControlViewStateResult.class)
  public static class ShadowTGVControlViewStateResult {
    @Implementation protected static int nativeEnumSuccess() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumFailure() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumReject() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVControlPosition.class)
  public static class ShadowTGVControlPosition {
    @Implementation protected static int nativeEnumTopLeft() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumTopRight() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumBottomLeft() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumBottomRight() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumCentre() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVFlowMode.class)
  public static class ShadowTGVFlowMode {
    @Implementation protected static int nativeEnumNormal() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumFitScreenWidth() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPowerZoom() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVScreenRotationType.class)
  public static class ShadowTGVScreenRotationType {
    @Implementation protected static int nativeEnumNoChange() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRotation0() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRotation180() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRotation270() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRotation90() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVScreenFormatType.class)
  public static class ShadowTGVScreenFormatType {
    @Implementation protected static int nativeEnumb4g4r4x4() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumb5g6r5() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumg8() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumr5g5b5x1() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumr8g8b8x8() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumuyvy() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumycbcr420() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumycbcr422() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumycbcr444() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVRequestResultType.class)
  public static class ShadowTGVRequestResultType {
    @Implementation protected static int nativeEnumAccepted() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumError() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRejected() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVRequestTransitionType.class)
  public static class ShadowTGVRequestTransitionType {
    @Implementation protected static int nativeEnumJavascript() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumNewView() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumNormal() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPopup() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumRefresh() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumReload() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVRequestTransitionResponse.class)
  public static class ShadowTGVRequestTransitionResponse {
    @Implementation protected static int nativeEnumAccept() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumReject() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVRequestExcelCellCategory.class)
  public static class ShadowTGVRequestExcelCellCategory {
    @Implementation protected static int nativeEnumAccounting() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumCurrency() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumCustom() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDate() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumFraction() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumGeneral() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumNumber() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPercentage() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumScientific() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumText() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumTime() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVFileviewerPageTurn.class)
  public static class ShadowTGVFileviewerPageTurn {
    @Implementation protected static int nativeEnumFirst() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumLast() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumNext() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumPrevious() { return TGVEngine.nextCode(); }
  }

  @Implements(TGVConfigCursor.class)
  public static class ShadowTGVConfigCursor {
    @Implementation protected static int nativeEnumEnable() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumEnableAndHide() { return TGVEngine.nextCode(); }
    @Implementation protected static int nativeEnumDisable() { return TGVEngine.nextCode(); }
  }
}
