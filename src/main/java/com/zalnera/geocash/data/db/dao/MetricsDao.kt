/*
 * Reads, with a blocking call, every Metrics row stored for one wallet address.
 */
package com.zalnera.geocash.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalnera.geocash.data.db.entity.Metrics

@Dao
interface MetricsDao {


    @Query("SELECT * FROM Metrics where address=:address")
    fun findAllMetrics(address: String): MutableList<Metrics>
}
