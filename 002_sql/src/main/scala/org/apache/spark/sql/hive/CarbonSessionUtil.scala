package org.apache.spark.sql.hive

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.catalyst.TableIdentifier
import org.apache.spark.sql.types.{DataType, StructField, StructType}

import org.apache.carbondata.format.ColumnSchema

object CarbonSessionUtil {

  /**
   * Writes the given columns, with their data types, as the table's data schema into the
   * session's external catalog, the Hive metastore. The table's partition columns stay.
   */
  def alterExternalCatalogForTableWithUpdatedSchema(tableIdentifier: TableIdentifier,
      cols: Option[Seq[ColumnSchema]], sparkSession: SparkSession): Unit = {
    cols.foreach { columns =>
      val dataSchema = StructType(columns.map { column =>
        StructField(column.getColumn_name, DataType.fromDDL(column.getData_type))
      })
      val catalog = sparkSession.sessionState.catalog
      catalog.externalCatalog.alterTableDataSchema(
        tableIdentifier.database.getOrElse(catalog.getCurrentDatabase),
        tableIdentifier.table,
        dataSchema)
    }
  }

}
