/*
 * Runs each vision UDF in SQL on the 4 x 3 test image with one red pixel, then checks the decoded
 * result's size and pixels. It also covers download from a loopback HTTP server and the failure
 * raised for bytes that are no image. Results travel as lossless PNG, so exact pixel values can be
 * compared.
 */
package org.apache.spark.sql.vision

import java.net.{InetAddress, InetSocketAddress}

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.{assertArrayEquals, assertEquals, assertNotEquals, fail}
import org.junit.Test

import org.apache.spark.sql.vision.TestImages._

class VisionSparkUDFsTest {

  /**
   * The UDF's exception arrives wrapped by Spark, so its message is read from the innermost cause.
   */
  private def rootCause(e: Throwable): Throwable =
    if (e.getCause == null) e else rootCause(e.getCause)

  private def run(function: String, values: Any*) =
    decode(select(function, testImage, values: _*).asInstanceOf[Array[Byte]])

  @Test
  def cropGivesTheRegionWithItsPixelsAndResizeTheSize(): Unit = {
    val source = decode(testImage)
    // Crop at x 1, y 0, 2 x 2: cropped (0, 0) is source (1, 0), the red pixel.
    val cropped = run("crop", 1, 0, 2, 2)
    assertEquals((2, 2), (cropped.cols, cropped.rows))
    for (x <- 0 until 2; y <- 0 until 2) {
      assertEquals(pixel(source, x + 1, y), pixel(cropped, x, y))
    }
    assertEquals(Red, pixel(cropped, 0, 0))

    val resized = run("resize", 8, 5)
    assertEquals((8, 5), (resized.cols, resized.rows))
  }

  @Test
  def rotateTurnsClockwiseAndFillsTheUncoveredAreaWithTheBackground(): Unit = {
    // Turning the 4 x 3 image by 90 degrees gives 3 wide and 4 high; rotate gets its angle as a
    // string here, rotateWithBgColor as a number.
    val turned = run("rotate", "90", "0,0,0")
    assertEquals((3, 4), (turned.cols, turned.rows))
    // The red pixel at x 1, y 0 of the 3-pixel-high image moves to x 3 - 1 - 0, y 1.
    assertEquals(Red, pixel(turned, 2, 1))

    val slanted = run("rotateWithBgColor", 45, "0,255,0")
    // At 45 degrees the canvas is round(4·0.707 + 3·0.707) = 5 square, and its corner lies outside
    // the turned image, so it shows the background; 0,255,0 reads the same as R,G,B and as the
    // pixel's B,G,R.
    assertEquals(Seq(0.0, 255.0, 0.0), pixel(slanted, 0, 0))
  }

  @Test
  def addRandomNoiseKeepsTheSizeAndChangesPixels(): Unit = {
    val source = decode(testImage)
    val noisy = run("addRandomNoise")
    assertEquals((4, 3), (noisy.cols, noisy.rows))
    // Noise is random; the test expects it to change at least one of the 12 pixels.
    assertNotEquals(
      for (x <- 0 until 4; y <- 0 until 3) yield pixel(source, x, y),
      for (x <- 0 until 4; y <- 0 until 3) yield pixel(noisy, x, y))
  }

  @Test
  def downloadGivesTheBytesServedAtTheUrl(): Unit = {
    // Port 0 lets the system pick a free port, which getAddress then reports.
    val server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress, 0), 0)
    server.createContext("/image.png", exchange => {
      exchange.sendResponseHeaders(200, testImage.length)
      exchange.getResponseBody.write(testImage)
      exchange.close()
    })
    server.start()
    try {
      val address = server.getAddress
      val url = s"http://${ address.getHostString }:${ address.getPort }/image.png"
      assertArrayEquals(testImage,
        spark.sql("SELECT download(?)", Array(url)).head.getAs[Array[Byte]](0))
    } finally {
      server.stop(0)
    }
  }

  @Test
  def bytesThatAreNoImageFailTheQuery(): Unit = {
    try {
      // Four bytes that decode to nothing; the error surfaces when the query runs.
      select("resize", Array[Byte](1, 2, 3, 4), 2, 2)
      fail("resized bytes that are no image")
    } catch {
      case e: Exception => assertEquals("The bytes are not an image", rootCause(e).getMessage)
    }
  }

}
