/*
 * Gives plain blocking Room access to stored GeoData readings. It reads all of them, counts them,
 * inserts with replace on a clashing id, and wipes the table. It also deletes one row through an
 * RxJava Completable that runs only when subscribed.
 */
package com.zalnera.geocash.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnera.geocash.data.db.entity.GeoData
import io.reactivex.Completable

@Dao
interface GeoDataDao {

    @Query("SELECT * FROM GeoData")
    fun findAll(): List<GeoData>

    @Query("SELECT COUNT(*) FROM GeoData")
    fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert( location: GeoData)

    @Query("DELETE FROM GeoData")
    fun nukeTable()

    @Delete
    fun delete(location: GeoData) : Completable

}
