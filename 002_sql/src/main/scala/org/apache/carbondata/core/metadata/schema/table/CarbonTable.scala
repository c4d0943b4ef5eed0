package org.apache.carbondata.core.metadata.schema.table

import scala.collection.JavaConverters._

import org.apache.carbondata.format.ColumnSchema

/**
 * A table as its schema describes it: its columns in create order and, for a Hive partition
 * table, the names of the columns it is partitioned by.
 */
class CarbonTable(databaseName: String, tableName: String, columns: Seq[ColumnSchema],
    partitionColumnNames: Seq[String] = Seq.empty) {

  private val createOrderColumns = columns.map(new CarbonColumn(_)).asJava

  // The partition columns' schemas are the same objects as those of the table's columns.
  private val partitionInfo = new PartitionInfo(partitionColumnNames.map { name =>
    columns.find(_.getColumn_name == name)
      .getOrElse(throw new IllegalArgumentException(s"No column $name to partition by"))
  }.asJava)

  def getDatabaseName: String = databaseName

  def getTableName: String = tableName

  def getCreateOrderColumn: java.util.List[CarbonColumn] = createOrderColumns

  def isHivePartitionTable: Boolean = partitionColumnNames.nonEmpty

  def getPartitionInfo: PartitionInfo = partitionInfo

}

/**
 * A column of a table, with its schema.
 */
class CarbonColumn(columnSchema: ColumnSchema) {

  def isInvisible: Boolean = columnSchema.isInvisible

  def getColumnSchema: ColumnSchema = columnSchema

}

/**
 * The columns a table is partitioned by.
 */
class PartitionInfo(columnSchemaList: java.util.List[ColumnSchema]) {

  def getColumnSchemaList: java.util.List[ColumnSchema] = columnSchemaList

}
