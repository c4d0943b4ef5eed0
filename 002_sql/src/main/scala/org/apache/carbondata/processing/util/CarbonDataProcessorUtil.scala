package org.apache.carbondata.processing.util

import scala.collection.JavaConverters._

import org.apache.carbondata.processing.loading.model.CarbonDataLoadSchema

object CarbonDataProcessorUtil {

  /**
   * The names of the schema's visible columns, in create order.
   */
  def getSchemaColumnNames(schema: CarbonDataLoadSchema): java.util.List[String] =
    schema.getCarbonTable.getCreateOrderColumn.asScala
      .filterNot(_.isInvisible)
      .map(_.getColumnSchema.getColumn_name)
      .asJava

}
