/*
 * Stand-in for libTGV, the native document engine, which can't be had here. It is not a
 * document engine: it keeps the engine contexts, accepts and logs the commands the Java side
 * sends, and opens documents only as far as reading their bytes. Its shadows are registered in
 * src/test/resources/robolectric.properties.
 */
package com.renvaren.tgv.stubs;

import android.util.Log;

import com.renvaren.tgv.lib.TGVFile;
import com.renvaren.tgv.lib.app.TGVApp;
import com.renvaren.tgv.lib.app.TGVAppLoadedStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The engine's state and the work its shadows share. */
public final class TGVEngine {
  public static final String TAG = "TGVEngine";

  private static final ThreadLocal<Integer> context = new ThreadLocal<Integer>();
  private static int lastContext = 0;
  private static int lastCode = 1000;
  private static final Map<Integer, TGVFile> files = new HashMap<Integer, TGVFile>();

  private TGVEngine() {}

  /** Gives the calling thread a new engine context. */
  static synchronized void newContext() {
    context.set(++lastContext);
  }

  static int getContext() {
    Integer c = context.get();
    return c == null ? 0 : c;
  }

  static void setContext(int c) {
    context.set(c);
  }

  /** A value that no earlier enum constant was given. */
  static synchronized int nextCode() {
    return ++lastCode;
  }

  static void registerFile(TGVFile file) {
    files.put(getContext(), file);
  }

  /** Logs a command with its arguments and accepts it. */
  static int accept(String command, Object... args) {
    StringBuilder line = new StringBuilder(command);
    for (Object arg : args) {
      line.append(' ').append(arg);
    }
    Log.d(TAG, line.toString());
    return 1;
  }

  /**
   * Opens a document for the given TGVApp: reads it, then reports it loaded and on screen.
   * Returns 1, or 0 when it can't be read.
   */
  static int open(TGVApp app, String path) {
    byte[] data = (path.startsWith("/content/") || path.contains(".mcf")) ? readThroughFile(path) : readFromDisk(path);
    if (data == null) {
      Log.d(TAG, "cannot open " + path);
      return 0;
    }
    Log.d(TAG, "opened " + path + " (" + data.length + " bytes)");
    return shown(app, path);
  }

  /** Reports a document loaded in full, one page, and then on screen. */
  static int shown(TGVApp app, String path) {
    call(app, "fireDocumentLoadedEvent", TGVAppLoadedStatus.FULLY_LOADED.toInt(), 1, false, false, false, 0, 0, 0);
    call(app, "fireDocumentOnScreenEvent", path);
    return 1;
  }

  private static byte[] readFromDisk(String path) {
    try {
      return Files.readAllBytes(new File(path).toPath());
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  /** Reads through the TGVFile the app registered, as libTGV does. */
  private static byte[] readThroughFile(String path) {
    TGVFile file = files.get(getContext());
    Object stream = file == null ? null : call(file, "fileOpen", path);
    if (stream == null) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int read;
    while ((read = (Integer) call(file, "fileRead", stream, buffer, buffer.length)) > 0) {
      out.write(buffer, 0, read);
    }
    call(file, "fileClose", stream);
    return read < 0 ? null : out.toByteArray();
  }

  /** Calls a method of the library the way native code does, whatever its access. */
  public static Object call(Object target, String name, Object... args) {
    // Unlike JNI, which finds a method by its exact signature and also searches superclasses, this
    // looks only at methods declared on the target's own class, matches by name and argument
    // count, and takes the first one found.
    for (Method method : target.getClass().getDeclaredMethods()) {
      if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
        try {
          method.setAccessible(true);
          return method.invoke(target, args);
        } catch (InvocationTargetException e) {
          if (e.getCause() instanceof RuntimeException) {
            throw (RuntimeException) e.getCause();
          }
          throw new IllegalStateException(name, e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(name, e);
        }
      }
    }
    throw new IllegalArgumentException("no method " + name);
  }
}
