package org.apache.spark.util

import scala.collection.mutable.ListBuffer

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.catalyst.analysis.NoSuchTableException

import org.apache.carbondata.core.locks.{ICarbonLock, LocalFileLock}

object AlterTableUtil {

  /**
   * Checks that the table is in the session's catalog and takes the named locks on it, all or
   * none: when one can't be taken, those taken before it are freed and this throws.
   */
  def validateTableAndAcquireLock(dbName: String, tableName: String, locksToBeAcquired: List[String])
    (sparkSession: SparkSession): List[ICarbonLock] = {
    if (!sparkSession.catalog.tableExists(dbName, tableName)) {
      throw new NoSuchTableException(dbName, tableName)
    }
    val acquiredLocks = ListBuffer[ICarbonLock]()
    try {
      locksToBeAcquired.foreach { lockName =>
        val lock = new LocalFileLock(dbName, tableName, lockName)
        if (!lock.lock()) {
          throw new IllegalStateException(s"Table $dbName.$tableName is locked: $lockName")
        }
        acquiredLocks += lock
      }
      acquiredLocks.toList
    } catch {
      case e: Exception =>
        releaseLocks(acquiredLocks.toList)
        throw e
    }
  }

  def releaseLocks(locks: List[ICarbonLock]): Unit = locks.foreach(_.unlock())

}
