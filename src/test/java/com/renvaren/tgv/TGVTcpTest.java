/*
 * Tests TGVTcp, built on the engine context that start() returns, against a ServerSocket on the
 * loopback address. The first test connects, sends "ping" and reads "pong" through the engine's
 * calls, then checks what read gives once the peer has closed and what read and write give after
 * disconnect. The second test connects, plain and over SSL, to a port whose server has already
 * closed and expects null from both.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvaren.tgv.lib.TGVTcp;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The engine's sockets, driven as libTGV drives them, against a server on this machine. */
public class TGVTcpTest extends ViewerTestCase {

  @Test
  public void engineTalksToAServerThroughTgvTcp() throws Exception {
    TGVTcp tcp = new TGVTcp(start());
    // Port 0 lets the system choose a free port, and the backlog of 1 is enough for the single
    // connection the test accepts.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      Socket socket = tcp.connect("127.0.0.1", server.getLocalPort());
      Socket peer = server.accept();
      assertEquals(4, tcp.write(socket, "ping".getBytes("US-ASCII"), 4));
      byte[] received = new byte[4];
      new DataInputStream(peer.getInputStream()).readFully(received);
      assertArrayEquals("ping".getBytes("US-ASCII"), received);
      peer.getOutputStream().write("pong".getBytes("US-ASCII"));
      byte[] buffer = new byte[4];
      assertEquals(4, tcp.read(socket, buffer, 4));
      assertArrayEquals("pong".getBytes("US-ASCII"), buffer);
      peer.close();
      // With the peer closed, the stream is at its end, so the engine's read reports -1 rather
      // than blocking.
      assertEquals(-1, tcp.read(socket, buffer, 4));
      tcp.disconnect(socket);
      assertTrue(socket.isClosed());
      // Once the socket is disconnected, the test expects 0 from both read and write, not -1 or an
      // exception.
      assertEquals(0, tcp.read(socket, buffer, 4));
      assertEquals(0, tcp.write(socket, buffer, 4));
    }
  }

  @Test
  public void refusedConnectionsGiveNull() throws Exception {
    TGVTcp tcp = new TGVTcp(start());
    int port;
    // The server closes when the try block ends, so nothing is listening on the port when connect
    // is called.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      port = closed.getLocalPort();
    }
    assertNull(tcp.connect("127.0.0.1", port));
    assertNull(tcp.connectSsl("127.0.0.1", port));
  }
}
