package examples

import java.nio.file.{Files, Path, Paths}
import java.util.Base64

import scala.collection.JavaConverters._

import com.obs.services.ObjectStoreServer
import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.util.CarbonColumnInconsistentFixUtil
import org.apache.spark.sql.vision.VisionSparkUDFs

import org.apache.carbondata.core.metadata.schema.table.CarbonTable
import org.apache.carbondata.format.ColumnSchema

/**
 * The jobs of 002_sql on a local Spark session with Hive support: the column fix on a table whose
 * metastore columns differ from its schema; each image function applied in SQL to the images of
 * a folder (the first argument), the results written as PNG files to a folder (the second); and
 * each ...AndWrite function uploading to the stand-in object store, started on a loopback port.
 */
object SqlExample {

  // Each function with the values it takes after the image, which go into the queries as
  // parameters.
  private val functions = Seq(
    ("crop", ", ?, ?, ?, ?", Seq(0, 0, 16, 16)),
    ("resize", ", ?, ?", Seq(64, 32)),
    ("rotate", ", ?, ?", Seq("90", "0,0,0")),
    ("rotateWithBgColor", ", ?, ?", Seq(30, "255,255,255")),
    ("addRandomNoise", "", Seq()))

  def main(args: Array[String]): Unit = {
    val Array(images, output) = args.map(Paths.get(_).toAbsolutePath)
    val work = Files.createTempDirectory("sql-example")
    System.setProperty("derby.system.home", work.toString)
    val spark = SparkSession.builder()
      .master("local[2]")
      .config("spark.ui.enabled", "false")
      .config("spark.sql.warehouse.dir", work.resolve("warehouse").toString)
      .config("spark.hadoop.javax.jdo.option.ConnectionURL",
        s"jdbc:derby:;databaseName=${ work.resolve("metastore") };create=true")
      .config("spark.hadoop.hive.metastore.disallow.incompatible.col.type.changes", "false")
      .enableHiveSupport()
      .getOrCreate()
    spark.sparkContext.setLogLevel("WARN")
    try {
      fixColumns(spark)
      VisionSparkUDFs.registerUDFs(spark)
      spark.read.format("binaryFile").load(images.toString).createOrReplaceTempView("images")
      transform(spark, output)
      upload(spark, output.resolve("store"))
    } finally {
      spark.stop()
    }
  }

  private def printColumns(spark: SparkSession, when: String): Unit =
    println(s"metastore columns of sales $when the fix: " + spark.catalog.listColumns("sales")
      .collect().map(c => s"${ c.name } ${ c.dataType }").mkString(", "))

  private def fixColumns(spark: SparkSession): Unit = {
    spark.sql("CREATE TABLE sales (id int, note string) USING parquet")
    printColumns(spark, "before")
    val schema = new CarbonTable("default", "sales", Seq(new ColumnSchema("id", "int"),
      new ColumnSchema("amount", "decimal(10,2)"),
      new ColumnSchema("row_hash", "string").setInvisible(true)))
    CarbonColumnInconsistentFixUtil.fixColumnsInConsistent(spark, schema)
    printColumns(spark, "after")
  }

  private def transform(spark: SparkSession, output: Path): Unit = {
    Files.createDirectories(output)
    for ((function, parameters, values) <- functions) {
      val results = spark.sql(s"SELECT path, $function(content$parameters) FROM images",
        values.toArray).collect()
      for (row <- results) {
        val file = output.resolve(s"${ Paths.get(row.getString(0)).getFileName }.$function.png")
        Files.write(file, row.getAs[Array[Byte]](1))
        println(s"$function: wrote $file")
      }
    }
  }

  private def upload(spark: SparkSession, storeFolder: Path): Unit = {
    val store = ObjectStoreServer.start(storeFolder, 0)
    try {
      val credentials = Seq("example-ak", "example-sk",
        Base64.getEncoder.encodeToString("example-token".getBytes("UTF-8")), store.endpoint)
      for ((function, parameters, values) <- functions) {
        val results = spark.sql(s"SELECT path, ${ function }AndWrite(content$parameters, " +
          "?, concat(?, regexp_extract(path, '[^/]+$', 0)), ?, ?, ?, ?) FROM images",
          (values ++ Seq("images", s"$function/") ++ credentials).toArray).collect()
        results.foreach(row => println(s"${ function }AndWrite ${ row.getString(0) }: ${ row.get(1) }"))
      }
    } finally {
      store.stop()
    }
    println(s"objects in the store's folder $storeFolder:")
    Files.walk(storeFolder).iterator().asScala.filter(Files.isRegularFile(_))
      .foreach(file => println(s"  ${ storeFolder.relativize(file) } (${ Files.size(file) } bytes)"))
  }

}
