package org.apache.carbondata.core.util

/**
 * The program's settings, read from Java system properties (-Dname=value) on each call.
 */
class CarbonProperties private {

  /**
   * Whether fixColumnsInConsistent may sync the Hive metastore's columns with the table's schema.
   * True unless the setting is given as anything but "true".
   */
  def getAutoFixColumnInconsistentEnabled(): Boolean =
    java.lang.Boolean.parseBoolean(
      System.getProperty(CarbonProperties.AUTO_FIX_COLUMN_INCONSISTENT_ENABLED, "true"))

}

object CarbonProperties {

  val AUTO_FIX_COLUMN_INCONSISTENT_ENABLED = "auto.fix.column.inconsistent.enabled"

  private val INSTANCE = new CarbonProperties

  def getInstance(): CarbonProperties = INSTANCE

}
