/*
 * Declares the Room queries over the GeoCashWallet table. They list and count wallets, look one up
 * by address or name, rename, insert and delete, and move the main flag between rows. Most calls
 * are suspend functions meant for coroutines. loadSingleByNameAsync and loadMainWallet block the
 * caller, and loadSingleAddress returns an RxJava Single instead.
 */
package com.zalnera.geocash.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import io.reactivex.Single

@Dao
interface CashWalletDao {

    @Query("SELECT * FROM GeoCashWallet")
    suspend fun findAllWallets(): MutableList<GeoCashWallet>

    @Query("SELECT COUNT(*) FROM GeoCashWallet")
    suspend fun getWalletsCount(): Int

    @Query("Select * from GeoCashWallet where address=:address")
    suspend fun loadWallet(address: String): GeoCashWallet?

    @Query("Select * from GeoCashWallet where name=:name")
    fun loadSingleByNameAsync(name: String): GeoCashWallet?

    @Query("UPDATE GeoCashWallet set name=:name where address=:address")
    suspend fun updateWalletName(name: String, address: String)

    /**
     * Clears the flag on every row that has it. Call this before enableMainWallet so the previous
     * main wallet loses its flag when another gains it.
     */
    @Query("UPDATE GeoCashWallet set main=0 where main=1")
    suspend fun disableMainWallet()

    @Query("Select * from GeoCashWallet where main=1")
    fun loadMainWallet(): GeoCashWallet?

    @Query("UPDATE GeoCashWallet set main=1 where address=:address")
    suspend fun enableMainWallet(address: String)

    @Query("Select * from GeoCashWallet where address=:address")
    fun loadSingleAddress(address: String): Single<GeoCashWallet>

    /**
     * REPLACE overwrites a row with the same primary key. A wallet built with id 0 gets a fresh id
     * from Room instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(geoCashWallet: GeoCashWallet)

    @Delete
    suspend fun delete(cashWallet: GeoCashWallet)
}
