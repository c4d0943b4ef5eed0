package org.apache.spark.sql.vision.image

import org.opencv.core.{Mat, MatOfByte}
import org.opencv.imgcodecs.Imgcodecs

object Utils {

  /**
   * Decodes the bytes of an encoded image (PNG, JPEG, BMP, ...) to a 3-channel BGR image. Bytes
   * that are no image fail.
   */
  def fromBytes(bytes: Array[Byte]): Mat = {
    val img = Imgcodecs.imdecode(new MatOfByte(bytes: _*), Imgcodecs.IMREAD_COLOR)
    if (img.empty()) {
      throw new IllegalArgumentException("The bytes are not an image")
    }
    img
  }

  /**
   * Encodes the image as PNG, which is lossless.
   */
  def toBytes(img: Mat): Array[Byte] = {
    val bytes = new MatOfByte()
    Imgcodecs.imencode(".png", img, bytes)
    bytes.toArray
  }

}
