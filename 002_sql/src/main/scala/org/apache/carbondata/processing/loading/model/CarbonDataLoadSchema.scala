package org.apache.carbondata.processing.loading.model

import org.apache.carbondata.core.metadata.schema.table.CarbonTable

/**
 * The schema data is loaded by: that of its table.
 */
class CarbonDataLoadSchema(carbonTable: CarbonTable) {

  def getCarbonTable: CarbonTable = carbonTable

}
