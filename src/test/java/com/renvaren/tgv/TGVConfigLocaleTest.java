/*
 * Checks that config and locale calls on the library singletons are queued and reach the engine as
 * the expected native calls, that a config-ready event reaches listeners, and how colours pack
 * into one RGBA int. Each test starts the viewer and clears the shadow log, and the whole ordered
 * list from engineLog() is compared, so the order of calls in a test matters.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvaren.tgv.lib.TGVColourRgba;
import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.config.TGVConfig;
import com.renvaren.tgv.lib.config.TGVConfigCursor;
import com.renvaren.tgv.lib.config.TGVConfigEventAdapter;
import com.renvaren.tgv.lib.config.TGVConfigKeyString;
import com.renvaren.tgv.lib.config.TGVConfigZuiKeyString;
import com.renvaren.tgv.lib.locale.TGVLocale;
import com.renvaren.tgv.lib.locale.TGVLocaleLocales;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TGVConfigLocaleTest extends ViewerTestCase {

  @Before
  public void startViewer() {
    start();
    // Clearing here drops whatever start() logged, so engineLog() holds only the calls each test
    // makes.
    ShadowLog.clear();
  }

  @Test
  public void settingsReachTheEngineByKeyNameWithDotsRestored() {
    TGVConfig config = TGVConfig.getInstance();
    // Setters take both plain ints and enum values such as ENABLE_AND_HIDE, which the engine
    // receives as its toInt() code.
    TGVCommandResult[] results = { config.setInt(TGVConfigKeyString.reflow_DOT_reject_DOT_width, 640),
        config.setInt(TGVConfigKeyString.Renvaren_CacheMaxSize, TGVConfigCursor.ENABLE_AND_HIDE),
        config.setString(TGVConfigZuiKeyString.RenvarenConfig_DeviceLocale, "en-gb"),
        config.setInt(TGVConfigKeyString.Renvaren_FocusBorderColour, config.rgbaFromComponents(0x12, 0x34, 0x56, 0x78)) };
    for (TGVCommandResult result : results) {
      assertEquals(TGVCommandResult.COMMAND_QUEUED, result);
    }
    // The _DOT_ parts of a key name come back as dots, so reflow_DOT_reject_DOT_width reaches the
    // engine as reflow.reject.width, while the other keys pass unchanged.
    assertEquals(Arrays.asList("nativeSetInt reflow.reject.width 640",
        "nativeSetInt Renvaren_CacheMaxSize " + TGVConfigCursor.ENABLE_AND_HIDE.toInt(),
        "nativeSetString RenvarenConfig_DeviceLocale en-gb",
        "nativeSetInt Renvaren_FocusBorderColour " + 0x12345678), engineLog());
  }

  @Test
  public void configReadyReachesTheListeners() {
    final List<String> heard = new ArrayList<String>();
    TGVConfig.getInstance().addConfigEventListener(new TGVConfigEventAdapter() {
      @Override public void onConfigReady() { heard.add("ready"); }
    });
    fire(TGVConfig.getInstance(), "fireConfigReadyEvent");
    assertEquals(Arrays.asList("ready"), heard);
  }

  @Test
  public void coloursPackEightBitComponentsAsRgba() {
    // Each component keeps only its low eight bits, red in the top byte and alpha in the bottom:
    // 0x1FF becomes 0xFF, giving 0xFF0080FE.
    assertEquals(0xFF0080FE, TGVConfig.getInstance().rgbaFromComponents(0x1FF, 0x00, 0x80, 0xFE));
    TGVColourRgba colour = new TGVColourRgba(0x12, 0x34, 0x56, 0x78);
    assertEquals(0x12345678, colour.getRgba());
    // The setters mask the same way, so 0x1F0 stores 0xF0 and 0x1AB stores 0xAB, and the packed
    // value becomes 0xF03456AB.
    colour.setRed(0x1F0);
    colour.setAlpha(0x1AB);
    assertEquals(Arrays.asList(0xF0, 0x34, 0x56, 0xAB),
        Arrays.asList(colour.getRed(), colour.getGreen(), colour.getBlue(), colour.getAlpha()));
    assertEquals(0xF03456AB, colour.getRgba());
  }

  @Test
  public void localeSettingsReachTheEngine() {
    TGVLocale locale = TGVLocale.getInstance();
    String[] months = { "Jan", "Feb" };
    String[] days = { "Mon", "Tue" };
    assertTrue(locale.set(TGVLocaleLocales.FRENCH_CANADA));
    // The same month and day arrays are passed twice, so the expected entry cannot tell those
    // argument pairs apart.
    assertTrue(locale.setDateStrings("dd/MM/yyyy", "HH:mm", "AM", "PM", months, months, days, days, new String[0]));
    // The one-argument form sends null for the other two conventions; the three-argument call's
    // last separator is a space, which is why its expected entry ends in two spaces.
    assertTrue(locale.setNumberConventions(","));
    assertTrue(locale.setNumberConventions(",", ";", " "));
    assertTrue(locale.setUtcDifference(-3, 30));
    assertTrue(locale.setFromLocaleId(2057));
    assertEquals(Arrays.asList("nativeSet fr-ca", "nativeSetDateStrings dd/MM/yyyy HH:mm AM PM Jan,Feb Mon,Tue",
        "nativeSetNumberConventions , null null", "nativeSetNumberConventions , ;  ", "nativeSetUtcDifference -3 30",
        "nativeSetFromLocaleId 2057"), engineLog());
  }
}
