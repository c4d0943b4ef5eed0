/*
 * Compares the column names Hive's catalog reports for a Carbon table with the column names in the
 * table's schema file. When the two sets differ, it rewrites the catalog's columns from the
 * schema. The single entry point checks a property gate first, then takes the table's meta and
 * compaction locks. It then compares the two sets, syncs the catalog and refreshes Spark's cached
 * table. The locks are released in a finally block, and exceptions after the gate are logged
 * rather than rethrown.
 */
package org.apache.spark.sql.util

import org.apache.spark.sql._
import org.apache.spark.sql.catalyst.TableIdentifier
import org.apache.spark.sql.hive.CarbonSessionUtil
import org.apache.spark.util.AlterTableUtil

import java.util.concurrent.TimeUnit

import scala.collection.JavaConverters._

import org.apache.carbondata.common.logging.LogServiceFactory
import org.apache.carbondata.core.locks.ICarbonLock
import org.apache.carbondata.core.metadata.schema.table.CarbonTable
import org.apache.carbondata.core.util.CarbonProperties
import org.apache.carbondata.processing.loading.model.CarbonDataLoadSchema
import org.apache.carbondata.processing.util.CarbonDataProcessorUtil

/**
 * Only used to fix column info inconsistent between CarbonTable(schema file) and Hive Metastore.
 */
object CarbonColumnInconsistentFixUtil {

  val LOGGER = LogServiceFactory.getLogService(CarbonColumnInconsistentFixUtil.getClass.getCanonicalName)

  def fixColumnsInConsistent(sparkSession: SparkSession, table: CarbonTable): Unit = {

    // Returns before any lock is requested when auto-fix is disabled, so nothing needs releasing.
    if (!CarbonProperties
      .getInstance().getAutoFixColumnInconsistentEnabled()) {
      return
    }

    val locksToBeAcquired = List(
      "meta.lock",
      "compaction.lock"
    )
    // Starts empty so the finally block still has a list to hand over if lock acquisition throws
    // before assignment.
    var locks = List.empty[ICarbonLock]

    val startTime = System.nanoTime()
    try {
      locks = AlterTableUtil
        .validateTableAndAcquireLock(table.getDatabaseName, table.getTableName, locksToBeAcquired)(
          sparkSession)
      val sucLockTime = System.nanoTime()
      LOGGER.info(
        s"[fixColumnsInConsistent] Success get lock for table [${ table.getTableName }]" +
        s", and cost [${ TimeUnit.NANOSECONDS.toMillis(sucLockTime - startTime) }]ms.")

      val hiveCols = sparkSession.catalog.listColumns(table.getDatabaseName, table.getTableName)
        .collectAsList()

      // The comparison uses names only, as sets, so order and types are ignored; for example, a
      // Hive list with the same names in a different order counts as consistent.
      val hiveColsSet = hiveCols.asScala.map(_.name).toSet

      // get column info from carbon table schema file
      val dataLoadSchema = new CarbonDataLoadSchema(table)
      val schemaColsSet = CarbonDataProcessorUtil.getSchemaColumnNames(
        dataLoadSchema).asScala.toSet

      if (schemaColsSet == hiveColsSet) {
        LOGGER.info(s"[fixColumnsInConsistent] Table [${ table.getTableName }] column" +
                    s" info is consistent, no need to fix.")
        // This early return still runs the finally block, so the locks are released.
        return
      }

      val compareFinishedTime = System.nanoTime()
      LOGGER.info("[fixColumnsInConsistent] Start to sync column info from schema file to hive" +
                  s" for table [${ table.getTableName }], and compare data cost " +
                  s"[${
                    TimeUnit.NANOSECONDS
                      .toMillis(compareFinishedTime - sucLockTime)
                  }]ms.")

      // sync column info to hive
      val tableIdentifier = TableIdentifier(table.getTableName, Some(table.getDatabaseName))
      val cols = {
        val carbonColumns = table.getCreateOrderColumn
          .asScala
          .collect {
            // Invisible columns are dropped, so only visible columns from the schema are written
            // to the catalog.
            case carbonColumn if !carbonColumn.isInvisible => carbonColumn.getColumnSchema
          }
        if (table.isHivePartitionTable) {
          val partitionColumns = table.getPartitionInfo.getColumnSchemaList.asScala
          // On Hive-partitioned tables, partition columns are removed from the data-column list by
          // ColumnSchema equality.
          val carbonColumnsWithoutPartition = carbonColumns.filterNot(col => partitionColumns
            .contains(col))
          Some(carbonColumnsWithoutPartition)
        } else {
          Some(carbonColumns)
        }
      }
      CarbonSessionUtil.alterExternalCatalogForTableWithUpdatedSchema(tableIdentifier,
        cols,
        sparkSession)

      // Refreshes Spark's cached metadata so later queries see the rewritten columns.
      sparkSession.catalog.refreshTable(tableIdentifier.quotedString)
      LOGGER.info("[fixColumnsInConsistent] End to sync column info from schema file to hive" +
                  s" for table [${ table.getTableName }], cost " +
                  s"[${
                    TimeUnit.NANOSECONDS
                      .toMillis(System.nanoTime() - compareFinishedTime)
                  }]ms.")
    } catch {
      // Only Exception is caught, and the method then returns normally, so a failed sync is
      // visible only in the log.
      case e: Exception =>
        LOGGER.error("[fixColumnsInConsistent] Sync column info from schema file to " +
                     "hive occur exception.", e)
    } finally {
      val endTime = System.nanoTime()
      // Runs on every exit after the gate, including the consistent-table return and the error
      // path.
      AlterTableUtil.releaseLocks(locks)
      val unlockSuccessTime = System.nanoTime()
      LOGGER.info(s"[fixColumnsInConsistent] Success to unlock for table " +
                  s"[${ table.getTableName }], unlock cost " +
                  s"[${ TimeUnit.NANOSECONDS.toMillis(unlockSuccessTime - endTime) }]ms," +
                  s" all cost [${ TimeUnit.NANOSECONDS.toMillis(unlockSuccessTime - startTime) }]ms.")
    }

  }

}
