package org.apache.spark.sql

import java.nio.file.Files

/**
 * One local Spark session with Hive support for all tests of this JVM, its warehouse and embedded
 * Derby metastore in a new temporary folder.
 */
object SharedSpark {

  lazy val spark: SparkSession = {
    val folder = Files.createTempDirectory("spark-tests").toAbsolutePath
    System.setProperty("derby.system.home", folder.toString)
    SparkSession.builder()
      .master("local[2]")
      .config("spark.ui.enabled", "false")
      .config("spark.sql.warehouse.dir", folder.resolve("warehouse").toString)
      .config("spark.hadoop.javax.jdo.option.ConnectionURL",
        s"jdbc:derby:;databaseName=${ folder.resolve("metastore") };create=true")
      // As the README asks: lets the fix change the type found at a column position.
      .config("spark.hadoop.hive.metastore.disallow.incompatible.col.type.changes", "false")
      .enableHiveSupport()
      .getOrCreate()
  }

}
