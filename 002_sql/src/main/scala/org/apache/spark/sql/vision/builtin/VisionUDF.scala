package org.apache.spark.sql.vision.builtin

import java.net.URL

object VisionUDF {

  /**
   * The bytes at the URL.
   */
  def download(url: String): Array[Byte] = {
    val in = new URL(url).openStream()
    try in.readAllBytes() finally in.close()
  }

}
