package org.apache.spark.sql.vision.image

import org.opencv.core.{Mat, Rect, Size}
import org.opencv.imgproc.Imgproc

object BasicTransformations {

  /**
   * The w x h region of the image whose top left corner is at (x, y).
   */
  def crop(img: Mat, x: Int, y: Int, w: Int, h: Int): Mat = img.submat(new Rect(x, y, w, h))

  /**
   * The image scaled to w x h.
   */
  def resize(img: Mat, w: Int, h: Int): Mat = {
    val resized = new Mat()
    Imgproc.resize(img, resized, new Size(w, h))
    resized
  }

}
