package org.apache.spark.sql.vision.image

import org.opencv.core.{Core, Mat, Point, Scalar, Size}
import org.opencv.imgproc.Imgproc

object GeometricTransformations {

  /**
   * The image turned clockwise by angle degrees, on a canvas just large enough to hold all of it.
   * The area it does not cover is filled with the background colour, given as "R,G,B" with each
   * part from 0 to 255, for example "255,255,255" for white.
   */
  def rotate(img: Mat, angle: Int, background: String): Mat = {
    val radians = Math.toRadians(angle)
    val cos = Math.abs(Math.cos(radians))
    val sin = Math.abs(Math.sin(radians))
    val width = Math.round(img.cols * cos + img.rows * sin).toInt
    val height = Math.round(img.cols * sin + img.rows * cos).toInt
    // OpenCV turns counter-clockwise for a positive angle. The centres lie between pixel centres,
    // so that a turn by a multiple of 90 degrees moves each pixel onto a pixel.
    val matrix = Imgproc.getRotationMatrix2D(
      new Point((img.cols - 1) / 2.0, (img.rows - 1) / 2.0), -angle, 1.0)
    matrix.put(0, 2, matrix.get(0, 2)(0) + (width - img.cols) / 2.0)
    matrix.put(1, 2, matrix.get(1, 2)(0) + (height - img.rows) / 2.0)
    val Array(red, green, blue) = background.split(",").map(_.trim.toDouble)
    val rotated = new Mat()
    Imgproc.warpAffine(img, rotated, matrix, new Size(width, height), Imgproc.INTER_LINEAR,
      Core.BORDER_CONSTANT, new Scalar(blue, green, red))
    rotated
  }

}
