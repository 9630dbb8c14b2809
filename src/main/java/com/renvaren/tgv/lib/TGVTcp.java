/*
 * Gives native code blocking TCP and SSL socket operations: connect or connectSsl opens a Socket,
 * read and write move bytes through its streams, and disconnect closes it. Failures are logged
 * only in debug builds and become return values instead of exceptions: null from the connect
 * methods and 0 from write.
 */
package com.renvaren.tgv.lib;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public final class TGVTcp {

  private static final String debugTag = "TGVTcp.java";

  private Context context;

  public TGVTcp(Context context) {
    this.context = context;
    // Native setup runs after the context field is stored.
    this.initTcp();
  }

  private native void initTcp();

  public Socket connect(String host, int port) {
    TGVLog.d(debugTag, "connect(" + host + ":" + port + ")");

    Socket socket = null;
    try {
      socket = new Socket(host, port);
    } catch(UnknownHostException ex) {
      TGVLog.d(debugTag, "UnknownHostException when connecting: " + ex);
    } catch(IOException ex) {
      TGVLog.d(debugTag, "IOException when connecting: " + ex);
    } catch(SecurityException ex) {
      TGVLog.d(debugTag, "SecurityException when connecting: " + ex);
    }

    return socket;
  }

  public Socket connectSsl(String host, int port) {
    TGVLog.d(debugTag, "connectSsl(" + host + ":" + port + ")");

    Socket socket = null;
    try {
        // The argument 0 sets no handshake timeout.
        socket = SSLCertificateSocketFactory.getDefault(0).createSocket(host, port);
    } catch(IOException ex) {
      TGVLog.d(debugTag, "IOException when connecting SSL: " + ex);
    }

    return socket;
  }

  /**
   * The socket must be non-null, as a failed connect returns null and only IOException is caught
   * here.
   */
  public void disconnect(Socket socket) {
    TGVLog.d(debugTag, "disconnect");

    try {
      socket.close();
    } catch(IOException ex) {
        TGVLog.d(debugTag, "IOException when disconnecting: " + ex);
    }
  }

  public int read(Socket socket, byte[] buffer, int bufferSize) {
    int bytesReadCount = 0;
    try {
      // Reads up to buffer.length bytes whatever bufferSize says, and returns -1 at end of stream
      // or the initial 0 when an IOException occurs.
      bytesReadCount = socket.getInputStream().read(buffer);
        TGVLog.d(debugTag, "read " + bytesReadCount + " bytes");
    } catch(IOException ex) {
      TGVLog.d(debugTag, "IOException when reading: " + ex);
    }

    return bytesReadCount;
  }

  public int write(Socket socket, byte[] buffer, int bufferSize) {
    try {
      // Sends the whole buffer regardless of bufferSize, yet reports bufferSize as the count
      // written unless an IOException resets it to 0.
      socket.getOutputStream().write(buffer);
      TGVLog.d(debugTag, "wrote " + bufferSize + "bytes");
    } catch(IOException ex) {
      TGVLog.d(debugTag, "IOException when writing: " + ex);
      bufferSize = 0;
    }

    return bufferSize;
  }
}
