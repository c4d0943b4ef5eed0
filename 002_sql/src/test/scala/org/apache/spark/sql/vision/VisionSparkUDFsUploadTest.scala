/*
 * Tests the ...AndWrite UDFs and putObjectToObs against an object store started in a new temporary
 * folder for each test, where an object's bytes land at <folder>/<bucket>/<name>. Each upload must
 * equal what the matching plain function returns. An endpoint with no listener must give false,
 * and a refused first try must be followed by a full retry. The client cache, obsClientMap, must
 * stay at 101 entries, dropping the oldest, both for serial and for concurrent calls.
 */
package org.apache.spark.sql.vision

import java.io.ByteArrayInputStream
import java.net.{InetAddress, InetSocketAddress, ServerSocket}
import java.nio.file.Files
import java.util.concurrent.Executors

import scala.collection.mutable.ArrayBuffer

import com.obs.services.ObjectStoreServer
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.{assertArrayEquals, assertEquals, assertFalse, assertTrue}
import org.junit.{After, Test}

import org.apache.spark.sql.vision.TestImages._

class VisionSparkUDFsUploadTest {

  private val folder = Files.createTempDirectory("object-store")

  /**
   * Port 0 picks a free port; stopStore closes the server after each test.
   */
  private val store = ObjectStoreServer.start(folder, 0)

  // The UDFs take the security token Base64-encoded: this is "token".
  private val token = "dG9rZW4="

  @After
  def stopStore(): Unit = store.stop()

  /**
   * The store arguments follow the function's own values: bucket, object name, "ak", "sk", token
   * and endpoint.
   */
  private def upload(function: String, objectName: String, endPoint: String, values: Any*) =
    select(function, testImage, values ++ Seq("bucket", objectName, "ak", "sk", token, endPoint): _*)

  @Test
  def eachAndWriteFunctionUploadsWhatItsPlainTwinGives(): Unit = {
    val twins = Seq(
      ("crop", Seq(1, 0, 2, 2)),
      ("resize", Seq(8, 5)),
      ("rotate", Seq("90", "0,0,0")),
      ("rotateWithBgColor", Seq(45, "0,255,0")))
    for ((function, values) <- twins) {
      // Each upload returns true, and the stored object must match the plain function's output
      // byte for byte.
      assertEquals(true, upload(s"${ function }AndWrite", s"out/$function.png", store.endpoint,
        values: _*))
      assertArrayEquals(function, select(function, testImage, values: _*).asInstanceOf[Array[Byte]],
        Files.readAllBytes(folder.resolve(s"bucket/out/$function.png")))
    }
    // Noise is random, so only the stored image's size is checked.
    assertEquals(true, upload("addRandomNoiseAndWrite", "noisy.png", store.endpoint))
    val noisy = decode(Files.readAllBytes(folder.resolve("bucket/noisy.png")))
    assertEquals((4, 3), (noisy.cols, noisy.rows))
  }

  @Test
  def anEndpointWhereNothingListensGivesFalse(): Unit = {
    // Binds a free port and closes it again, so nothing listens there during the upload; the UDF
    // answers false instead of failing the query.
    val port = { val socket = new ServerSocket(0); try socket.getLocalPort finally socket.close() }
    assertEquals(false, upload("resizeAndWrite", "lost.png", s"http://localhost:$port", 2, 2))
  }

  @Test
  def aRetryAfterARefusedUploadSendsTheWholeImage(): Unit = {
    // A store that reads the first upload whole and refuses it, then takes the next one.
    val received = ArrayBuffer[Array[Byte]]()
    val flaky = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress, 0), 0)
    flaky.createContext("/", exchange => {
      // Reading each body whole lets the test compare the retried body with the full image.
      received += exchange.getRequestBody.readAllBytes()
      exchange.sendResponseHeaders(if (received.size == 1) 500 else 200, -1)
      exchange.close()
    })
    flaky.start()
    try {
      assertEquals(true, upload("resizeAndWrite", "retried.png",
        s"http://${ flaky.getAddress.getHostString }:${ flaky.getAddress.getPort }", 8, 5))
      // Two requests arrive: the refused one and the retry, whose body must equal the whole
      // resized PNG.
      assertEquals(2, received.size)
      assertArrayEquals(select("resize", testImage, 8, 5).asInstanceOf[Array[Byte]], received(1))
    } finally flaky.stop(0)
  }

  @Test
  def clientCacheKeepsAtMost101ClientsDroppingTheOldestFirst(): Unit = {
    // Clearing first makes the count start from an empty cache, whatever earlier tests left in it.
    VisionSparkUDFs.obsClientMap.clear()
    // 103 keys, ak-000 to ak-102; with room for 101, the test expects ak-000 and ak-001 gone and
    // ak-002 first. The three-digit padding keeps one key from containing another, as ak-1 would
    // ak-10.
    for (i <- 0 until 103) {
      assertTrue(VisionSparkUDFs.putObjectToObs("bucket", "cached", f"ak-$i%03d", "sk", token,
        store.endpoint, new ByteArrayInputStream(testImage)))
    }
    val keys = VisionSparkUDFs.obsClientMap.keys.toSeq
    assertEquals(101, keys.size)
    assertFalse(keys.exists(_.contains("ak-001")))
    assertTrue(keys.head.contains("ak-002"))
  }

  // An unguarded cache ends up in a loop that never empties it: the timeout makes that a failure.
  @Test(timeout = 120000)
  def concurrentUploadsKeepTheClientCacheWhole(): Unit = {
    VisionSparkUDFs.obsClientMap.clear()
    // Eight threads share 400 distinct keys, so the cache is filled and trimmed concurrently.
    val pool = Executors.newFixedThreadPool(8)
    val results = (0 until 400).map(i => pool.submit(() => VisionSparkUDFs.putObjectToObs("bucket",
      "concurrent", s"ak-$i", "sk", token, store.endpoint, new ByteArrayInputStream(testImage))))
    // get waits for each upload in turn, and shutdown runs even when an assertion fails.
    try assertTrue(results.forall(_.get)) finally pool.shutdown()
    // 400 keys exceed the limit, so the cache must settle at exactly 101.
    assertEquals(101, VisionSparkUDFs.obsClientMap.size)
  }

}
