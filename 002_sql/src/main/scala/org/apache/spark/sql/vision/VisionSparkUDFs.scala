/*
 * Registers Spark SQL UDFs that decode image bytes with Utils, apply one transform (crop, resize,
 * rotate or random noise) and re-encode the result. Each transform also has an "AndWrite" form
 * that uploads the encoded bytes to an OBS bucket and returns whether the upload succeeded. Call
 * registerUDFs or registerAll on the session first; registerAll loads the OpenCV native library
 * before it registers anything. Each UDF body catches any failure of its transform, loads the
 * native library and tries once more, so a second failure reaches Spark. Every upload goes through
 * putObjectToObs, which retries and shares one ObsClient cache per JVM.
 */
package org.apache.spark.sql.vision

import java.io.{ByteArrayInputStream, InputStream}

import nu.pattern.OpenCV
import org.apache.commons.codec.binary.Base64
import org.apache.spark.sql.SparkSession

import org.apache.spark.sql.vision.builtin.VisionUDF
import org.apache.spark.sql.vision.image.{BasicTransformations, DataAugmentor, Utils, GeometricTransformations}

import com.obs.services.ObsClient

import org.opencv.core.Core
import scala.collection.mutable.LinkedHashMap

object VisionSparkUDFs {
  /**
   * Loads the OpenCV natives in the calling JVM, then registers ten UDFs under fixed names.
   */
  def registerAll(sparkSession: SparkSession): Unit = {
    OpenCV.loadShared()
    System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
    registerRotate(sparkSession)
    registerRotateAndWrite(sparkSession)
    registerCrop(sparkSession)
    registerCropAndWrite(sparkSession)
    registerResize(sparkSession)
    registerResizeAndWrite(sparkSession);
    registerRotateWithBgColor(sparkSession)
    registerRotateWithBgColorAndWrite(sparkSession)
    registerAddNoise(sparkSession)
    registerAddNoiseAndWrite(sparkSession)
  }

  /**
   * Adds the "download" UDF, which hands the string straight to VisionUDF.download, and returns
   * the same session.
   */
  private def registerVisionBuiltinUDF(session: SparkSession) = {
    session.udf.register("download", (url: String) => VisionUDF.download(url))
    session
  }

  /**
   * Registers "download" first, then the ten image UDFs through registerAll.
   */
  def registerUDFs(session: SparkSession): Unit = {
    registerVisionBuiltinUDF(session)
    registerAll(session)
  }

  /**
   * Decodes, crops to the w by h region at (x, y), and re-encodes; range checks on the region are
   * left to BasicTransformations.
   */
  def crop(bytes: Array[Byte], x: Int, y: Int, w: Int, h: Int): Array[Byte] = {
    val img = Utils.fromBytes(bytes)
    val croppedImg = BasicTransformations.crop(img, x, y, w, h)
    Utils.toBytes(croppedImg)
  }

  def registerCrop(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "crop",
        (bytes: Array[Byte], x: Int, y: Int, w: Int, h: Int) =>
          try {
            VisionSparkUDFs.crop(bytes, x, y, w, h)
          } catch {
            // Matches any Throwable, including a native-link error in a JVM where OpenCV was never
            // loaded. After loading it, the crop runs once more, and a second failure propagates
            // to the Spark task.
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              VisionSparkUDFs.crop(bytes, x, y, w, h)
          })
  }

  def registerCropAndWrite(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "cropAndWrite",
        (bytes: Array[Byte],
            x: Int,
            y: Int,
            w: Int,
            h: Int,
            bucketName: String,
            objectName: String,
            ak: String,
            sk: String,
            securityToken: String,
            endPoint: String) => {
          // Uses the same reload-and-retry pattern as the "crop" UDF, so an upload starts only
          // after a crop succeeds.
          val croppedImg = try {
            VisionSparkUDFs.crop(bytes, x, y, w, h)
          } catch {
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              VisionSparkUDFs.crop(bytes, x, y, w, h)
          }

          // A ByteArrayInputStream supports mark and reset, which putObjectToObs needs to resend
          // the same bytes on a retry.
          val inputStream = new ByteArrayInputStream(croppedImg)
          try {
            // The Boolean from putObjectToObs becomes the UDF's result: true if some attempt
            // uploaded, false after three failed attempts.
            putObjectToObs(bucketName, objectName, ak, sk, securityToken,
              endPoint, inputStream);
          } finally {
            inputStream.close()
          }
        })
  }

  /**
   * One cache per JVM, shared by every call to putObjectToObs in that JVM. Spark runs several
   * tasks in one JVM at once, so it is read and changed only under this object's lock.
   */
  var obsClientMap = LinkedHashMap[String,ObsClient]()

  /**
   * Makes at most three upload attempts with no pause between them. It returns true on the first
   * success and false once the third attempt throws. Work done before the loop, such as decoding
   * the token, is outside the try, so its exceptions reach the caller.
   */
  def putObjectToObs(bucketName: String,
                     objectName: String,
                     ak: String,
                     sk: String,
                     securityToken: String,
                     endPoint: String,
                     inputStream: InputStream): Boolean = {
    var retry = 0;
    // The token arrives Base64-encoded and is decoded with the platform default charset. The
    // decoded form is used both in the cache key and to build the client.
    val securityTokenDecode = new String(Base64.decodeBase64(securityToken))
    val maxRetry = 3
    var needRetry = true
    // Each attempt sends the stream from here: a failed attempt may have read part or all of it.
    inputStream.mark(Int.MaxValue)
    while (retry < maxRetry && needRetry) {
      try {
        // A retry rewinds to the mark taken before the loop, so every attempt sends the full
        // image.
        if (retry > 0) inputStream.reset()
        // The key covers AK, SK, decoded token and endpoint, so callers with different credentials
        // or endpoints never share a client.
        val clientKey = obsClientKey(ak, sk, securityTokenDecode, endPoint)
        // The lookup, eviction and insert run under the object's lock, so two tasks cannot both
        // create a client for the same key. putObject runs after the lock is released, so uploads
        // from different tasks can overlap.
        val obsClient = synchronized {
          if (obsClientMap.get(clientKey) == None) {
            // Keep the cache of ObsClients (one per AK, SK, token and endpoint) bounded by evicting the oldest entries.
            while (obsClientMap.size > 100) {
              // LinkedHashMap keeps insertion order and lookups do not reorder it, so head is the
              // client added earliest, not the one least recently used. After this loop and the put
              // below, the map holds at most 101 clients. A dropped client is closed.
              obsClientMap.remove(obsClientMap.head._1).foreach(_.close())
            }
            obsClientMap.put(clientKey, new ObsClient(ak, sk, securityTokenDecode, endPoint))
          }
          obsClientMap.get(clientKey).get
        }
        // Any Exception thrown here, or while the client is built above, counts as one failed
        // attempt.
        obsClient.putObject(bucketName, objectName, inputStream);
        needRetry = false;
        return true
      } catch {
        // Trace for three failures: retry becomes 1 and then 2, and the loop continues. On the
        // third failure retry is 3, which meets maxRetry, so the method returns false.
        case _: Exception =>
          retry += 1;
          needRetry = true
          if (retry >= maxRetry) {
            needRetry = false;
            return false
          }
      }
    }
    return false
  }

  /**
   * Prefixes each part with its length, so different splits cannot collide. ("ab", "c") gives
   * "2:ab1:c" but ("a", "bc") gives "1:a2:bc". A null part becomes "-1:", which differs from the
   * "0:" of an empty string.
   */
  private def obsClientKey(parts: String*): String = {
    parts.map(p => if (p == null) "-1:" else s"${p.length}:$p").mkString
  }

  def registerResize(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "resize",
        (bytes: Array[Byte], w: Int, h: Int) =>
          try {
            // Same reload-and-retry pattern as crop, with only a target width and height.
            VisionSparkUDFs.resize(bytes, w, h)
          } catch {
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              VisionSparkUDFs.resize(bytes, w, h)
          })
  }

  def registerResizeAndWrite(sparkSession: SparkSession): Unit = {
    sparkSession.udf
    .register(
      "resizeAndWrite",
      (bytes: Array[Byte], w: Int, h: Int, 
        bucketName: String, objectName: String, ak: String, sk: String, securityToken: String, endPoint: String) => {
        val resizedImg = try {
          VisionSparkUDFs.resize(bytes, w, h)
        } catch {
          case e =>
            OpenCV.loadShared()
            System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
            VisionSparkUDFs.resize(bytes, w, h)
        }
        val inputStream = new ByteArrayInputStream(resizedImg)
        try {
          putObjectToObs(bucketName, objectName, ak, sk, securityToken,
          endPoint, inputStream);
        } finally {
          inputStream.close()
        }
      })
  }

  /**
   * Decodes, scales to w by h through BasicTransformations, and re-encodes.
   */
  def resize(bytes: Array[Byte], w: Int, h: Int): Array[Byte] = {
    val img = Utils.fromBytes(bytes)
    val resizedImg = BasicTransformations.resize(img, w, h)
    Utils.toBytes(resizedImg)
  }

  /**
   * Takes the angle as a string; rotate parses it before any OpenCV call.
   */
  def registerRotate(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "rotate",
        (bytes: Array[Byte],
            clockwiseAngle: String,
            rotateBackground: String) =>
          try {
            rotate(bytes, clockwiseAngle, rotateBackground)
          } catch {
            // A non-numeric angle throws NumberFormatException in the first call. The library load
            // runs, and the second call throws the same exception to Spark.
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              rotate(bytes, clockwiseAngle, rotateBackground)
          })
  }

  /**
   * Unlike "rotate", this form takes an integer angle and a background colour string.
   */
  def registerRotateWithBgColor(sparkSession: SparkSession): Unit = {
    sparkSession.udf.register("rotateWithBgColor",
      (bytes: Array[Byte],
       angle: Int,
       bgColor: String) =>
        try {
          VisionSparkUDFs.rotateWithBgColor(bytes, angle, bgColor)
        } catch {
          case e =>
            OpenCV.loadShared()
            System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
            VisionSparkUDFs.rotateWithBgColor(bytes, angle, bgColor)
        })
  }

  def registerRotateWithBgColorAndWrite(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "rotateWithBgColorAndWrite",
        (bytes: Array[Byte],
         angle: Int,
         bgColor: String,
         bucketName: String,
         objectName: String,
         ak: String,
         sk: String,
         securityToken: String,
         endPoint: String) => {
          // Transform first, with one reload-and-retry, and only then the upload.
          val rotatedImg = try {
            VisionSparkUDFs.rotateWithBgColor(bytes, angle, bgColor)
          } catch {
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              VisionSparkUDFs.rotateWithBgColor(bytes, angle, bgColor)
          }

          val inputStream = new ByteArrayInputStream(rotatedImg)
          try {
            putObjectToObs(bucketName, objectName, ak, sk, securityToken,
              endPoint, inputStream);
          } finally {
            inputStream.close()
          }
        })
  }

  /**
   * Passes the angle and colour string to GeometricTransformations.rotate unchanged.
   */
  def rotateWithBgColor(bytes: Array[Byte], angle: Int, bgColor: String):  Array[Byte] = {
    val img = Utils.fromBytes(bytes)
    val rotatedImg = GeometricTransformations.rotate(img, angle, bgColor)
    Utils.toBytes(rotatedImg)
  }

  /**
   * Integer.valueOf parses the angle, for example "90" to 90, and throws on anything that is not a
   * decimal integer.
   */
  def rotate(bytes: Array[Byte],
                     clockwiseAngle: String,
                     rotateBackground: String) = {
    val img = Utils.fromBytes(bytes)
    val rotatedImg = GeometricTransformations
      .rotate(img, Integer.valueOf(clockwiseAngle), rotateBackground)
    Utils.toBytes(rotatedImg)
  }

  def registerRotateAndWrite(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "rotateAndWrite",
        (bytes: Array[Byte],
            clockwiseAngle: String,
            rotateBackground: String,
            bucketName: String,
            objectName: String,
            ak: String,
            sk: String,
            securityToken: String,
            endPoint: String) => {
          val rotatedImg = try {
            rotate(bytes, clockwiseAngle, rotateBackground)
          } catch {
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              rotate(bytes, clockwiseAngle, rotateBackground)
          }

          // Wraps the rotated bytes so putObjectToObs can mark and reset them between attempts.
          val inputStream = new ByteArrayInputStream(rotatedImg)
          try {
            putObjectToObs(bucketName, objectName, ak, sk, securityToken,
              endPoint, inputStream);
          } finally {
            inputStream.close()
          }
        })
  }
  
  /**
   * Registered as "addRandomNoise", which differs from this method's name; SQL must use the
   * registered name.
   */
  def registerAddNoise(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "addRandomNoise",
        (bytes: Array[Byte]) =>
          try {
            addRandomNoise(bytes)
          } catch {
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              addRandomNoise(bytes)
          })
  }
  
  def registerAddNoiseAndWrite(sparkSession: SparkSession): Unit = {
    sparkSession.udf
      .register(
        "addRandomNoiseAndWrite",
        (bytes: Array[Byte],
         bucketName: String,
         objectName: String,
         ak: String,
         sk: String,
         securityToken: String,
         endPoint: String) => {
          // Noise is added and encoded before any upload attempt.
          val noisedImg = try {
            addRandomNoise(bytes)
          } catch {
            case e =>
              OpenCV.loadShared()
              System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
              addRandomNoise(bytes)
          }

          val inputStream = new ByteArrayInputStream(noisedImg)
          try {
            putObjectToObs(bucketName, objectName, ak, sk, securityToken,
              endPoint, inputStream);
          } finally {
            inputStream.close()
          }
        })
  }

  /**
   * Always passes the same fixed arguments 1 and 0.5 to DataAugmentor.addRandomNoise.
   */
  def addRandomNoise(bytes: Array[Byte]): Array[Byte] = {
    val img = Utils.fromBytes(bytes)
    val noisyImg = DataAugmentor.addRandomNoise(img, 1, 0.5)
    Utils.toBytes(noisyImg)
  }
  
}
