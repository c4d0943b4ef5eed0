package org.apache.spark.sql.vision

import org.apache.spark.sql.{SharedSpark, SparkSession}
import org.opencv.core.{CvType, Mat, MatOfByte, Scalar}
import org.opencv.imgcodecs.Imgcodecs

/**
 * The shared session with the vision UDFs registered, and small images to run them on.
 */
object TestImages {

  lazy val spark: SparkSession = {
    VisionSparkUDFs.registerUDFs(SharedSpark.spark)
    SharedSpark.spark
  }

  val Red: Seq[Double] = Seq(0, 0, 255)

  /** A grey image 4 pixels wide and 3 high, red at x 1, y 0, as PNG bytes. */
  lazy val testImage: Array[Byte] = {
    spark
    val img = new Mat(3, 4, CvType.CV_8UC3, new Scalar(100, 100, 100))
    img.put(0, 1, Red.map(_.toByte).toArray)
    encode(img)
  }

  def encode(img: Mat): Array[Byte] = {
    val bytes = new MatOfByte()
    Imgcodecs.imencode(".png", img, bytes)
    bytes.toArray
  }

  def decode(bytes: Array[Byte]): Mat = Imgcodecs.imdecode(new MatOfByte(bytes: _*),
    Imgcodecs.IMREAD_COLOR)

  def pixel(img: Mat, x: Int, y: Int): Seq[Double] = img.get(y, x).toSeq

  /** Runs function(img, ?...) over a table holding the given image bytes, the values as parameters. */
  def select(function: String, bytes: Array[Byte], values: Any*): Any = {
    import spark.implicits._
    Seq(bytes).toDF("img").createOrReplaceTempView("images")
    val parameters = values.map(_ => ", ?").mkString
    spark.sql(s"SELECT $function(img$parameters) FROM images", values.toArray).head.get(0)
  }

}
