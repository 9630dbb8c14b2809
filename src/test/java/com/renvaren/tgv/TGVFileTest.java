/*
 * Drives TGVFile as the engine does: fileOpen on a content path returns a stream, which each later
 * fileSize, fileType, fileRead, fileSeek and fileClose call takes. DocumentProvider serves the
 * document under the authority named in the path; as the reads show, its CONTENT is the 22 bytes
 * "Quarter,Total\n" then "Q1,1200\n".
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvaren.tgv.lib.TGVFile;
import com.renvaren.tgv.stubs.TGVEngine;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The engine's side of TGVFile, driven as libTGV drives it. */
public class TGVFileTest extends ViewerTestCase {
  private static final String DOCUMENT = "/content/com.renvaren.test.docs/files/7/Budget.xls";
  private DocumentProvider provider;
  private TGVFile file;
  private Object stream;

  @Before
  public void openDocument() {
    provider = Robolectric.setupContentProvider(DocumentProvider.class, "com.renvaren.test.docs");
    file = new TGVFile(start());
    stream = TGVEngine.call(file, "fileOpen", DOCUMENT);
  }

  /**
   * Builds the string from only the byte count fileRead reports, so a read at the end, reporting
   * 0, gives "".
   */
  private String read(int bytes) {
    byte[] buffer = new byte[bytes];
    int read = (Integer) TGVEngine.call(file, "fileRead", stream, buffer, bytes);
    return new String(buffer, 0, read);
  }

  private int seek(int offset, int mode) {
    return (Integer) TGVEngine.call(file, "fileSeek", stream, offset, mode);
  }

  @Test
  public void engineReadsAContentDocumentThroughTgvFile() {
    assertEquals(DocumentProvider.CONTENT.length(), TGVEngine.call(file, "fileSize", stream));
    assertEquals("text/csv", TGVEngine.call(file, "fileType", stream));
    assertEquals("Quar", read(4));
    // Seeks return the new position: 8 from the start lands on "Total", reading it leaves 13, so
    // -3 from there gives 10, and -4 from the end of 22 gives 18.
    assertEquals(8, seek(8, TGVFile.SEEK_SET));
    assertEquals("Total", read(5));
    assertEquals(10, seek(-3, TGVFile.SEEK_CUR));
    assertEquals("tal", read(3));
    assertEquals(18, seek(-4, TGVFile.SEEK_END));
    // Asking for 10 bytes with 4 left returns just those 4; the next read returns none.
    assertEquals("200\n", read(10));
    assertEquals("", read(10));
    assertEquals(0, TGVEngine.call(file, "fileClose", stream));
  }

  @Test
  public void onlyTheStreamKeepsADescriptorOpen() {
    // After the one open in setup the provider has served two descriptors, and only the second,
    // held by the stream, is still valid.
    assertEquals(2, provider.served.size());
    assertFalse(provider.served.get(0).getFileDescriptor().valid());
    assertTrue(provider.served.get(1).getFileDescriptor().valid());
  }

  @Test
  public void anEmptyContentDocumentOpensWithNoBytes() {
    Object empty = TGVEngine.call(file, "fileOpen", "/content/com.renvaren.test.docs/empty/8/Empty.xls");
    assertEquals(0, TGVEngine.call(file, "fileSize", empty));
    assertEquals(0, TGVEngine.call(file, "fileRead", empty, new byte[4], 4));
  }

  @Test
  public void seeksBeforeTheStartOrPastTheEndFailAndKeepThePosition() {
    assertEquals("Quarter", read(7));
    // Both failing seeks return -1 and leave the position at 7, so the next read starts at ",Tot".
    assertEquals(-1, seek(-1, TGVFile.SEEK_SET));
    assertEquals(-1, seek(1, TGVFile.SEEK_END));
    assertEquals(",Tot", read(4));
    // Seeking from the start past the end does not fail but lands at the end, 22, where reads give
    // nothing.
    assertEquals(DocumentProvider.CONTENT.length(), seek(100, TGVFile.SEEK_SET));
    assertEquals("", read(4));
  }

  @Test
  public void aDocumentReadToItsEndCanBeReadAgainFromItsStart() {
    assertEquals("Quarter,Total\n", read(14));
    assertEquals("Q1,1200\n", read(14));
    assertEquals("", read(14));
    assertEquals(0, seek(0, TGVFile.SEEK_SET));
    assertEquals(DocumentProvider.CONTENT, read(100));
  }

  @Test
  public void pathsThatAreNeitherContentNorAssetsAreNotOpened() {
    assertNull(TGVEngine.call(file, "fileOpen", "/sdcard/report.doc"));
    assertNull(TGVEngine.call(file, "fileOpen", "fonts/missing.mcf"));
  }
}
