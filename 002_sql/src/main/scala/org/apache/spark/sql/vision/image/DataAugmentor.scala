package org.apache.spark.sql.vision.image

import org.opencv.core.{Core, CvType, Mat}

object DataAugmentor {

  /**
   * The image with random Gaussian noise of the given mean and standard deviation, in pixel
   * values from 0 to 255, added to each channel of each pixel; the sums are clipped to 0 to 255.
   */
  def addRandomNoise(img: Mat, mean: Double, stdDev: Double): Mat = {
    val noise = new Mat(img.size, CvType.CV_32FC(img.channels))
    Core.randn(noise, mean, stdDev)
    val sum = new Mat()
    img.convertTo(sum, CvType.CV_32F)
    Core.add(sum, noise, sum)
    val noisy = new Mat()
    sum.convertTo(noisy, img.depth)
    noisy
  }

}
