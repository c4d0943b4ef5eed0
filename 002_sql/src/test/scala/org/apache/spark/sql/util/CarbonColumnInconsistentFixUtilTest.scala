/*
 * Checks what fixColumnsInConsistent does to a table's metastore columns, using the shared Hive
 * session. Each case creates a table from a DDL, runs the sync with a CarbonTable schema, then
 * compares the (name, type, isPartition) triples the catalog lists. The cases cover added and
 * dropped columns, a partition column, a schema that matches by name, the setting turned off,
 * errors that must be swallowed and locks held by another holder. Every case uses its own table
 * name in the default database, so no case depends on another's order.
 */
package org.apache.spark.sql.util

import scala.collection.JavaConverters._

import org.apache.spark.sql.SharedSpark.spark
import org.apache.spark.util.AlterTableUtil
import org.junit.Assert.assertEquals
import org.junit.Test

import org.apache.carbondata.core.metadata.schema.table.CarbonTable
import org.apache.carbondata.core.util.CarbonProperties
import org.apache.carbondata.format.ColumnSchema

class CarbonColumnInconsistentFixUtilTest {

  /**
   * The lock names the tests take on a table through AlterTableUtil, either to check that they
   * were freed or to hold the table while the sync runs.
   */
  private val locks = List("meta.lock", "compaction.lock")

  private def column(name: String, dataType: String) = new ColumnSchema(name, dataType)

  /** Creates the table in the metastore and returns the metastore's columns after the fix. */
  private def fix(ddl: String, schema: CarbonTable): Seq[(String, String, Boolean)] = {
    // Dropping first makes the case start from the DDL's columns, even when the table is left over
    // from an earlier run in the same session.
    spark.sql(s"DROP TABLE IF EXISTS ${ schema.getTableName }")
    spark.sql(ddl)
    CarbonColumnInconsistentFixUtil.fixColumnsInConsistent(spark, schema)
    columns(schema.getTableName)
  }

  /**
   * Reads the metastore's columns back as triples, in the order the catalog lists them.
   */
  private def columns(table: String) = spark.catalog.listColumns("default", table).collectAsList()
    .asScala.map(c => (c.name, c.dataType, c.isPartition))

  @Test
  def addsAndRemovesColumnsWithTheirTypesAndLeavesInvisibleOnesOut(): Unit = {
    // The invisible column must not reach the metastore, and dropped, which the schema lacks, must
    // go; price keeps its precision and scale.
    val schema = new CarbonTable("default", "fix_sync", Seq(column("id", "int"),
      column("price", "decimal(10,2)"), column("hidden", "string").setInvisible(true)))
    assertEquals(Seq(("id", "int", false), ("price", "decimal(10,2)", false)),
      fix("CREATE TABLE fix_sync (id int, dropped string) USING parquet", schema))
  }

  @Test
  def partitionColumnStaysAPartitionColumn(): Unit = {
    // The schema puts added between id and day; day must stay last and still be flagged as a
    // partition column.
    val schema = new CarbonTable("default", "fix_partitioned",
      Seq(column("id", "int"), column("added", "bigint"), column("day", "string")), Seq("day"))
    assertEquals(Seq(("id", "int", false), ("added", "bigint", false), ("day", "string", true)),
      fix("CREATE TABLE fix_partitioned (id int, day string) USING parquet PARTITIONED BY (day)",
        schema))
  }

  @Test
  def consistentTableAndDisabledSettingLeaveTheMetastoreAsItWas(): Unit = {
    // Same names, other type: a sync would write bigint.
    val consistent = new CarbonTable("default", "fix_consistent", Seq(column("id", "bigint")))
    // A type difference alone leaves the metastore as it was: id stays int although the schema
    // says bigint.
    assertEquals(Seq(("id", "int", false)),
      fix("CREATE TABLE fix_consistent (id int) USING parquet", consistent))

    val differs = new CarbonTable("default", "fix_disabled", Seq(column("id", "int"),
      column("added", "int")))
    // Any value but "true" turns the sync off, and the setting is read on each call, so it takes
    // effect at once; the finally clears it so later cases run with the default.
    System.setProperty(CarbonProperties.AUTO_FIX_COLUMN_INCONSISTENT_ENABLED, "false")
    try {
      assertEquals(Seq(("id", "int", false)),
        fix("CREATE TABLE fix_disabled (id int) USING parquet", differs))
    } finally {
      System.clearProperty(CarbonProperties.AUTO_FIX_COLUMN_INCONSISTENT_ENABLED)
    }
  }

  @Test
  def errorsAreLoggedNotThrownAndLeaveNoLockHeld(): Unit = {
    // The table is not in the catalog, so the call must return without throwing.
    CarbonColumnInconsistentFixUtil.fixColumnsInConsistent(spark,
      new CarbonTable("default", "fix_no_such_table", Seq(column("id", "int"))))

    // A type Spark can't parse fails the sync after the locks are taken.
    val badType = new CarbonTable("default", "fix_bad_type", Seq(column("id", "int"),
      column("added", "no_such_type")))
    assertEquals(Seq(("id", "int", false)),
      fix("CREATE TABLE fix_bad_type (id int) USING parquet", badType))
    // Both locks can be taken here only if the failed sync freed them; otherwise
    // validateTableAndAcquireLock throws and the test fails.
    AlterTableUtil.releaseLocks(
      AlterTableUtil.validateTableAndAcquireLock("default", "fix_bad_type", locks)(spark))
  }

  @Test
  def aTableLockedByAnotherHolderIsNotChanged(): Unit = {
    spark.sql("DROP TABLE IF EXISTS fix_locked")
    spark.sql("CREATE TABLE fix_locked (id int) USING parquet")
    // A LocalFileLock held in this JVM makes a second LocalFileLock on the same names fail through
    // the overlapping-lock check.
    val held = AlterTableUtil.validateTableAndAcquireLock("default", "fix_locked", locks)(spark)
    try {
      CarbonColumnInconsistentFixUtil.fixColumnsInConsistent(spark, new CarbonTable("default",
        "fix_locked", Seq(column("id", "int"), column("added", "int"))))
      // The added column is absent, so the sync left the locked table unchanged.
      assertEquals(Seq(("id", "int", false)), columns("fix_locked"))
    } finally {
      // Frees the lock files even when the assertion fails, so the JVM's other tests find them
      // free.
      AlterTableUtil.releaseLocks(held)
    }
  }

}
